/*
 * STAND-IN, not the real service: a plain replacement for a billing service. It answers unpaid;
 * only a test's own call to setPaid makes it answer paid.
 */
package com.wa.sdk.stubs;

import android.app.Activity;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.pay.WAIPay;
import com.wa.sdk.pay.model.WAPurchaseResult;

import java.util.UUID;

public class WAStubPay extends WAComponent implements WAIPay {

    private boolean paid = false;

    /**
     * For tests only: no start, setting or other class calls it.
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    @Override
    public void initialize(Activity activity, WACallback<WAResult> callback) {
        if (callback != null) {
            callback.onSuccess(200, getPlaf() + " billing ready", new WAResult(200, getPlaf() + " billing ready"));
        }
    }

    @Override
    public void payUI(Activity activity, String productId, String extInfo, WACallback<WAPurchaseResult> callback) {
        if (!paid) {
            String message = "Product " + productId + " not paid";
            callback.onError(402, message, new WAPurchaseResult(402, message, productId, null, extInfo), null);
            return;
        }
        String message = "Product " + productId + " paid";
        callback.onSuccess(200, message, new WAPurchaseResult(200, message, productId,
                UUID.randomUUID().toString(), extInfo));
    }
}
