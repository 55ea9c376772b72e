package com.wa.sdk.common.http;

import com.wa.sdk.common.model.WAResult;

/**
 * HTTP status code and message, with the response data.
 */
public class HttpResult<T> extends WAResult {

    /**
     * Unset until setResponseData runs, so results built without data answer null here.
     */
    private T responseData;

    public HttpResult(int code, String message) {
        super(code, message);
    }

    public T getResponseData() {
        return responseData;
    }

    public void setResponseData(T responseData) {
        this.responseData = responseData;
    }
}
