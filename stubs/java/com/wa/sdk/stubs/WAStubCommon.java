/*
 * STAND-IN, not the real service: a plain replacement for a channel SDK's common module (float
 * view, announcement, activity ad page and analytics). The WINGA-only calls never reach it.
 */
package com.wa.sdk.stubs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.wa.sdk.WAActivityAnalytics;
import com.wa.sdk.WAConstants;
import com.wa.sdk.common.WAActivityAdPage;
import com.wa.sdk.common.WAICommon;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.wa.R;

public class WAStubCommon extends WAComponent implements WAICommon {

    static final String FLOAT_VIEW_TAG = "wa_float_view";

    private boolean floatViewShown = false;
    private WAActivityAnalytics analytics;

    private void setFloatViewVisibility(Activity activity, int visibility) {
        View view = activity.findViewById(android.R.id.content).findViewWithTag(FLOAT_VIEW_TAG);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void floatView(Activity activity, boolean display) {
        floatViewShown = display;
        if (display) {
            WAStubApw.addOverlay(activity, FLOAT_VIEW_TAG, R.drawable.wa_float_view, Gravity.START | Gravity.TOP);
        } else {
            WAStubApw.removeOverlay(activity, FLOAT_VIEW_TAG);
        }
    }

    @Override
    public void getAnnouncementInfo(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(getPlaf())
                .setMessage(activity.getTitle())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public WAActivityAdPage getActivityAdPage(Activity activity, WACallback<WAResult> callback) {
        WAActivityAdPage page = new WAActivityAdPage();
        if (callback != null) {
            callback.onSuccess(200, getPlaf() + " ad page", new WAResult(200, getPlaf() + " ad page"));
        }
        return page;
    }

    @Override
    public WAActivityAnalytics getActivityAnalytics(Activity activity) {
        if (analytics == null) {
            analytics = new WAActivityAnalytics();
        }
        return analytics;
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        LogUtil.i(WAConstants.TAG, getPlaf() + " onCreate " + activity);
    }

    @Override
    public void onStart(Activity activity) {
        onResume(activity);
    }

    @Override
    public void onResume(Activity activity) {
        setFloatViewVisibility(activity, floatViewShown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause(Activity activity) {
        setFloatViewVisibility(activity, View.GONE);
    }

    @Override
    public void onStop(Activity activity) {
        onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        LogUtil.i(WAConstants.TAG, getPlaf() + " onRestart " + activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        LogUtil.i(WAConstants.TAG, getPlaf() + " onNewIntent " + intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.i(WAConstants.TAG, getPlaf() + " onActivityResult " + requestCode + " " + resultCode);
    }

    @Override
    public void onDestroy(Activity activity) {
        WAStubApw.removeOverlay(activity, FLOAT_VIEW_TAG);
    }

    /* The WINGA common module's calls: not this channel's. */

    @Override
    public void enableLogcat(Activity activity) {
    }

    @Override
    public void disableLogcat(Activity activity) {
    }

    @Override
    public void log(String tag, String log) {
    }

    @Override
    public void logEvent(String flag, String eventName, long eventTime, String eventLog) {
    }

    @Override
    public void checkSelfPermission(Activity activity, String permission, WAPermissionCallback callback) {
    }

    @Override
    public void checkSelfPermission(Activity activity, String permission, boolean showNoticeDialog,
                                    String title, String message, WAPermissionCallback callback) {
    }

    @Override
    public boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                              int[] grantResults) {
        return false;
    }

    @Override
    public void getAppUpdateLink(WACallback<String> callback) {
    }
}
