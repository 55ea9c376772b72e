package com.wa.sdk.common.model;

/**
 * Callback of the SDK's asynchronous calls.
 */
public interface WACallback<T> {

    void onSuccess(int code, String message, T result);

    void onCancel();

    /**
     * The result and the throwable may both be null; WAPayProxy passes null for each.
     */
    void onError(int code, String message, T result, Throwable throwable);
}
