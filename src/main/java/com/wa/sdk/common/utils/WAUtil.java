/*
 * Reads one application meta-data value from the app's own manifest, as text.
 */
package com.wa.sdk.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.wa.sdk.WAConstants;

public final class WAUtil {

    private WAUtil() {}

    /**
     * @return the application's {@code <meta-data>} value under the name, or null when absent.
     */
    public static String getMataDataFromManifest(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data at all.
            Object value = info.metaData == null ? null : info.metaData.get(name);
            // Values that are not strings are converted, so an integer 5 comes back as "5".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // On NameNotFoundException the stack trace is logged and null is returned.
            LogUtil.e(WAConstants.TAG, LogUtil.getStackTrace(e));
            return null;
        }
    }
}
