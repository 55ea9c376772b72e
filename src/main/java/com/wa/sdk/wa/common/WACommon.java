/*
 * Common module of the WINGA channel as a WAComponent: logging calls go to LogUtil, permission
 * checks go through AndroidX, and the store link is built from the app's package name. Permission
 * handling spans two calls that share permissionRequests. checkSelfPermission stores a pending
 * request under a fresh request code and asks Android. onRequestPermissionsResult removes that
 * entry, shows an optional notice dialog on refusal and answers the callback. The float view,
 * announcement, ad page, analytics and lifecycle methods do nothing here or return null.
 */
package com.wa.sdk.wa.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.wa.sdk.WAActivityAnalytics;
import com.wa.sdk.WAConstants;
import com.wa.sdk.common.WAActivityAdPage;
import com.wa.sdk.common.WAICommon;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WASdkProperties;

import java.util.HashMap;
import java.util.Map;

/**
 * Common module of the WINGA channel: log switch, custom logs, runtime permissions and the store
 * link. The per-channel features and lifecycle calls belong to other channels' modules.
 */
public class WACommon extends WAComponent implements WAICommon {

    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    /**
     * Pending requests keyed by request code. An entry lives from the request until its result
     * arrives, and a result with a code not in this map is left to other handlers.
     */
    private final Map<Integer, PermissionRequest> permissionRequests = new HashMap<>();
    /**
     * Grows by one per request and is never reset when entries are removed, so each request from
     * this instance gets its own code.
     */
    private int nextRequestCode = 0x5701;

    /**
     * Holds everything onRequestPermissionsResult needs to answer one request, taken from the
     * checkSelfPermission arguments.
     */
    private static final class PermissionRequest {
        final String permission;
        final boolean showNoticeDialog;
        final String title;
        final String message;
        final WAPermissionCallback callback;

        PermissionRequest(String permission, boolean showNoticeDialog, String title, String message,
                          WAPermissionCallback callback) {
            this.permission = permission;
            this.showNoticeDialog = showNoticeDialog;
            this.title = title;
            this.message = message;
            this.callback = callback;
        }
    }

    @Override
    public void enableLogcat(Activity activity) {
        LogUtil.enableLogcat();
    }

    @Override
    public void disableLogcat(Activity activity) {
        LogUtil.disableLogcat();
    }

    @Override
    public void log(String tag, String log) {
        LogUtil.i(tag, log);
    }

    @Override
    public void logEvent(String flag, String eventName, long eventTime, String eventLog) {
        LogUtil.i(WAConstants.TAG, "Event flag: " + flag + ", name: " + eventName + ", time: " + eventTime
                + ", log: " + eventLog);
    }

    @Override
    public void checkSelfPermission(Activity activity, String permission, WAPermissionCallback callback) {
        // Short form with no notice dialog, so a refusal is reported only through the callback.
        checkSelfPermission(activity, permission, false, null, null, callback);
    }

    /**
     * A held permission is reported granted at once; otherwise Android is asked for it, and
     * onRequestPermissionsResult answers through the callback.
     */
    @Override
    public void checkSelfPermission(Activity activity, String permission, boolean showNoticeDialog,
                                    String title, String message, WAPermissionCallback callback) {
        // Already granted: the callback is answered synchronously and nothing is stored, so no
        // request code is used and no result arrives later.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            if (callback != null) {
                callback.onRequestPermissionResult(permission, true);
            }
            return;
        }
        // Post-increment, so the first request gets 0x5701 and the next 0x5702.
        int requestCode = nextRequestCode++;
        permissionRequests.put(requestCode,
                new PermissionRequest(permission, showNoticeDialog, title, message, callback));
        // The entry is stored before this call so the result can find it. The array holds one
        // permission, which is why the result reads only index 0.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * @return true for a request this module made, false for any other request code.
     */
    @Override
    public boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                              int[] grantResults) {
        // remove rather than get means each code is answered once; a second result with the same
        // code returns false.
        PermissionRequest request = permissionRequests.remove(requestCode);
        if (request == null) {
            return false;
        }
        // An empty grantResults array counts as refused instead of failing on index 0.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // The dialog has only an OK button that closes it, and it is shown before the callback
        // runs.
        if (!granted && request.showNoticeDialog) {
            new AlertDialog.Builder(activity)
                    .setTitle(request.title)
                    .setMessage(request.message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
        if (request.callback != null) {
            request.callback.onRequestPermissionResult(request.permission, granted);
        }
        return true;
    }

    @Override
    public void getAppUpdateLink(WACallback<String> callback) {
        if (callback != null) {
            // The link is STORE_LINK with the package name appended after id=. A null callback
            // skips even this lookup.
            String packageName = WASdkProperties.getInstance().getApplicationContext().getPackageName();
            // There is no failure path: a non-null callback always gets success with code 200.
            callback.onSuccess(200, "OK", STORE_LINK + packageName);
        }
    }

    /**
     * In this module the channel features are empty bodies or return null, so callers get no float
     * view, announcement, ad page or analytics from it.
     */
    @Override
    public void floatView(Activity activity, boolean display) {
    }

    @Override
    public void getAnnouncementInfo(Activity activity) {
    }

    @Override
    public WAActivityAdPage getActivityAdPage(Activity activity, WACallback<WAResult> callback) {
        return null;
    }

    @Override
    public WAActivityAnalytics getActivityAnalytics(Activity activity) {
        return null;
    }

    /**
     * The lifecycle calls are empty; none of them touches the permission map.
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }
}
