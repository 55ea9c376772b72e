/*
 * Routes pay calls to configured components: initialize goes to every channel configured for the
 * pay module, while payUI goes only to the CHANNEL_WA component.
 */
package com.wa.sdk.pay;

import android.app.Activity;

import com.wa.sdk.WAConstants;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.pay.model.WAPurchaseResult;

/**
 * 支付模块
 */
public final class WAPayProxy {

    private WAPayProxy() {}

    /**
     * Initializes every configured pay component with the same callback.
     */
    public static void initialize(Activity activity, WACallback<WAResult> callback) {
        // Each pay component's class must implement WAIPay, or the cast throws; when none is
        // configured the callback is never called.
        for (WAComponent component : WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_PAY).values()) {
            ((WAIPay) component).initialize(activity, callback);
        }
    }

    /**
     * 通过WINGA平台支付
     */
    public static void payUI(Activity activity, String productId, String extInfo, WACallback<WAPurchaseResult> callback) {
        WAIPay pay = (WAIPay) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_PAY);
        // Null means the pair is not configured or its class could not be created.
        if (pay == null) {
            if (callback != null) {
                // The callback may be null; the error passes neither a result nor a throwable.
                callback.onError(-102, "Pay api not supported ui pay : load api failed", null, null);
            }
            return;
        }
        pay.payUI(activity, productId, extInfo, callback);
    }
}
