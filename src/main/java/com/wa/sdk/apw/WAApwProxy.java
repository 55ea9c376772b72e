/*
 * Shows or hides the app-wall entry icon by creating the app-wall component for its own channel on
 * every call and passing the activity on. If creation returns null, the call logs an error and
 * does nothing else.
 */
package com.wa.sdk.apw;

import android.app.Activity;

import com.wa.sdk.WAConstants;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponentFactory;

public final class WAApwProxy {

    /**
     * 打开应用墙入口 flow 图标
     * @param activity
     */
    public static void showEntryFlowIcon(Activity activity) {
        // Nothing is cached, so each show or hide call asks the factory again.
        WAIApw apw = (WAIApw) WAComponentFactory.createComponent(
                WAConstants.CHANNEL_APW, WAConstants.MODULE_APP_WALL);
        if (apw == null) {
            LogUtil.e(WAConstants.TAG, "App wall module dose not supported");
            return;
        }
        apw.showEntryFlowIcon(activity);
    }

    /**
     * 关闭应用墙入口 flow 图标
     * @param activity
     */
    public static void hideEntryFlowIcon(Activity activity) {
        WAIApw apw = (WAIApw) WAComponentFactory.createComponent(
                WAConstants.CHANNEL_APW, WAConstants.MODULE_APP_WALL);
        if (apw == null) {
            LogUtil.e(WAConstants.TAG, "App wall module dose not supported");
            return;
        }
        apw.hideEntryFlowIcon(activity);
    }

}
