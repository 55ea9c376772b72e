package com.wa.sdk.apw;

import android.app.Activity;

/**
 * App wall module, as WAApwProxy calls it.
 */
public interface WAIApw {

    /**
     * Show and hide come as a pair, each given the activity the icon belongs to.
     */
    void showEntryFlowIcon(Activity activity);

    void hideEntryFlowIcon(Activity activity);
}
