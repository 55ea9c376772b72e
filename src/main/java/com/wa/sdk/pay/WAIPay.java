package com.wa.sdk.pay;

import android.app.Activity;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.pay.model.WAPurchaseResult;

/**
 * Pay module of a platform, as WAPayProxy calls it.
 */
public interface WAIPay {

    void initialize(Activity activity, WACallback<WAResult> callback);

    /**
     * The result reaches the callback as a WAPurchaseResult carrying the product and the extra
     * info.
     */
    void payUI(Activity activity, String productId, String extInfo, WACallback<WAPurchaseResult> callback);
}
