/*
 * Every callback method funnels into answer(), which overwrites all four public fields, so only
 * the latest call is kept. onCancel sets code to 0 and message and result to null. Before any
 * call, outcome is null, which lets a test see that the callback never ran.
 */
package com.wa.sdk;

import com.wa.sdk.common.model.WACallback;

/**
 * Test helper: a callback that keeps its last answer ("success", "cancel" or "error").
 */
public class Recorder<T> implements WACallback<T> {

    public String outcome;
    public int code;
    public String message;
    public T result;

    @Override
    public void onSuccess(int code, String message, T result) {
        answer("success", code, message, result);
    }

    @Override
    public void onCancel() {
        answer("cancel", 0, null, null);
    }

    @Override
    public void onError(int code, String message, T result, Throwable throwable) {
        answer("error", code, message, result);
    }

    private void answer(String outcome, int code, String message, T result) {
        this.outcome = outcome;
        this.code = code;
        this.message = message;
        this.result = result;
    }
}
