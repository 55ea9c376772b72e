package com.wa.sdk.social.model;

import java.util.List;

/**
 * A sent game request: its type (a WAConstants.REQUEST_* value), message and data, besides its id
 * and recipients.
 */
public class WAGiftingResult extends WARequestSendResult {

    private final String type;
    /**
     * Request text, apart from the result message: getMessage() answers the result message,
     * getRequestMessage() answers this one.
     */
    private final String message;
    private final String data;

    public WAGiftingResult(int code, String resultMessage, String requestId, List<String> recipients,
                           String type, String message, String data) {
        super(code, resultMessage, requestId, recipients);
        this.type = type;
        this.message = message;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getRequestMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
