package com.wa.sdk.common.model;

/**
 * Base result: a code and a message. The other results extend it.
 */
public class WAResult {

    private final int code;
    private final String message;

    public WAResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Uses the runtime class name, so a subclass prints as e.g. HttpResult{code=200,
        // message=OK}, with only the code and message.
        return getClass().getSimpleName() + "{code=" + code + ", message=" + message + "}";
    }
}
