/*
 * Routes common-module features (log output, custom event logs, runtime permission checks, the
 * store update link, the float view, announcements, activity ads and analytics) and Activity
 * lifecycle events to components made by WAComponentFactory. Methods without a channel argument
 * share one CHANNEL_WA component, created on first use and kept in the static mCommonComponent.
 * Methods with a channel argument first check WASdkProperties for a configured common component
 * and then create one per call. Lifecycle methods fan out to every channel configured for the
 * common module, and the Activity overload of onActivityResult reaches channels only when
 * WACallbackManager has not consumed the result.
 */
package com.wa.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wa.sdk.WAActivityAnalytics;
import com.wa.sdk.WAConstants;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WACallbackManager;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;

import java.util.Map;

/**
 * 通用模块
 */
public final class WACommonProxy {

    /**
     * 打开日志输出。
     * @param activity
     */
    public static void enableLogcat(Activity activity) {
        // Lazy creation: the field stays null when the factory returns null, so every later call
        // tries creation again instead of giving up for good.
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(
                    WAConstants.CHANNEL_WA, WAConstants.MODULE_COMMON);
            if (mCommonComponent == null) {
                LogUtil.e(WAConstants.TAG, "Logcat dose not supported");
                return;
            }
        }
        // Reached only with a non-null cached component, created either just now or by an earlier
        // call to any method here that takes no channel argument.
        mCommonComponent.enableLogcat(activity);
    }

    /**
     * 关闭日志输出。
     * @param activity
     */
    public static void disableLogcat(Activity activity) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(
                    WAConstants.CHANNEL_WA, WAConstants.MODULE_COMMON);
            if (mCommonComponent == null) {
                LogUtil.e(WAConstants.TAG, "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.disableLogcat(activity);
    }

    /**
     * 自定义LOG。
     * @param tag
     * @param log
     */
    public static void log(String tag, String log) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(
                    WAConstants.CHANNEL_WA, WAConstants.MODULE_COMMON);
            if (mCommonComponent == null) {
                LogUtil.e(WAConstants.TAG, "Logcat dose not supported");
                return;
            }
        }
        // Tag and message pass through unchanged. When no component exists, the message is dropped
        // and only this class's own error line is logged.
        mCommonComponent.log(tag, log);
    }

    /**
     * 自定义日志上传事件。
     *
     * @param flag      记录标识。
     * @param eventName 自定义事件名称。
     * @param eventTime 事件发生时间。
     * @param eventLog  自定义日志内容。
     */
    public static void logEvent(String flag, String eventName, long eventTime, String eventLog) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(
                    WAConstants.CHANNEL_WA, WAConstants.MODULE_COMMON);
            if (mCommonComponent == null) {
                LogUtil.e(WAConstants.TAG, "Logcat dose not supported");
                return;
            }
        }
        // Arguments are forwarded as received; this proxy neither checks nor converts eventTime.
        mCommonComponent.logEvent(flag, eventName, eventTime, eventLog);
    }

    /**
     * onActivityResult() 事件回调，交由回调管理器处理。
     *
     * @param requestCode
     * @param resultCode
     * @param data
     * @return true 表示处理完毕，false 表示未处理。
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns whatever WACallbackManager reports, with true meaning a registered callback
        // handled the result. The Activity overload below uses this value to decide whether to fan
        // out to channels.
        return WACallbackManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared by every method without a channel argument. It is assigned only while null and never
     * cleared in this class, so one successful creation serves every later call for as long as the
     * class stays loaded.
     */
    private static WAICommon mCommonComponent;

    /* 申请检查单个权限, 解决 Android 动态权限 */
    public static void checkSelfPermission(Activity activity, String permission, WAPermissionCallback callback) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(
                    WAConstants.CHANNEL_WA, WAConstants.MODULE_COMMON);
            if (mCommonComponent == null) {
                LogUtil.e(WAConstants.TAG, "Logcat dose not supported");
                return;
            }
        }
        // No result is returned here; the outcome arrives later through callback.
        mCommonComponent.checkSelfPermission(activity, permission, callback);
    }

    /**
     * 增加检查权限
     *
     * @param activity
     * @param permission       权限字段
     * @param showNoticeDialog 是否在拒绝后弹出无法自动申请的提示弹窗
     * @param title            弹窗标题
     * @param message          弹窗内容
     * @param callback
     */
    public static void checkSelfPermission(Activity activity, String permission,
                                           boolean showNoticeDialog, String title, String message,
                                           WAPermissionCallback callback){
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(
                    WAConstants.CHANNEL_WA, WAConstants.MODULE_COMMON);
            if (mCommonComponent == null) {
                LogUtil.e(WAConstants.TAG, "Logcat dose not supported");
                return;
            }
        }
        // Uses the same lazy setup as the shorter overload, and also passes whether to show a
        // notice dialog, with its title and message, once the permission is refused.
        mCommonComponent.checkSelfPermission(activity, permission, showNoticeDialog, title, message, callback);
    }

    /**
     * 处理动态权限申请结果。
     * <blockquote><pre>
     *     权限申请的结果会在方法 WACommonProxy#checkSelfPermission() 的回调中返回结果。
     * </pre></blockquote>
     *
     * @param activity
     * @param requestCode
     * @param permissions
     * @param grantResults
     * @return true 表示处理了权限回调
     */
    public static boolean onRequestPermissionsResult(Activity activity, int requestCode,
                                                     String[] permissions, int[] grantResults) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(
                    WAConstants.CHANNEL_WA, WAConstants.MODULE_COMMON);
            if (mCommonComponent == null) {
                LogUtil.e(WAConstants.TAG, "Logcat dose not supported");
                // Returning false when there is no component tells the caller the permission
                // result was not handled, so the caller can deal with it itself.
                return false;
            }
        }
        return mCommonComponent.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * 获取当前应用的商店下载链接。
     */
    public static void getAppUpdateLink(final WACallback<String> callback) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(
                    WAConstants.CHANNEL_WA, WAConstants.MODULE_COMMON);
            if (mCommonComponent == null) {
                LogUtil.e(WAConstants.TAG, "Logcat dose not supported");
                if (callback != null) {
                    // Unlike the other methods without a channel argument, this one also reports
                    // failure to the caller, with code 400, so a waiting callback still gets an
                    // answer. A null callback is allowed.
                    callback.onError(400, "WINGA platform not support module CMN", null, null);
                }
                return;
            }
        }
        // The link is delivered through callback rather than returned.
        mCommonComponent.getAppUpdateLink(callback);
    }

    /**
     * 是否显示用户浮标
     * @param activity
     * @param channel 渠道标记
     * @param display
     */
    public static void floatView(Activity activity, String channel, boolean display) {
        /* 如果渠道未配置通用模块，则忽略 */
        if (WASdkProperties.getInstance().getComponent(channel, WAConstants.MODULE_COMMON) == null) {
            LogUtil.e(WAConstants.TAG, "Common module dose not supported");
            return;
        }
        // The configuration check above comes first, so a channel with no common component
        // configured never reaches the factory. The component is created per call and not cached,
        // because the channel can differ from call to call; a null from either step only logs and
        // returns.
        WAICommon commonComponent = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
        if (commonComponent == null) {
            LogUtil.e(WAConstants.TAG, "Logcat dose not supported");
            return;
        }
        // display is passed through unchanged and decides between showing and hiding.
        commonComponent.floatView(activity, display);
    }

    /**
     * 显示维护公告。
     * @param activity
     * @param channel 渠道标记
     */
    public static void getAnnouncementInfo(Activity activity, String channel) {
        /* 如果渠道未配置通用模块，则忽略 */
        if (WASdkProperties.getInstance().getComponent(channel, WAConstants.MODULE_COMMON) == null) {
            LogUtil.e(WAConstants.TAG, "Common module dose not supported");
            return;
        }
        WAICommon commonComponent = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
        if (commonComponent == null) {
            LogUtil.e(WAConstants.TAG, "Logcat dose not supported");
            return;
        }
        commonComponent.getAnnouncementInfo(activity);
    }

    /**
     * 获取应用内活动推广广告界面。
     * @param activity
     * @param channel 渠道标记
     * @param callback
     */
    public static WAActivityAdPage getActivityAdPage(Activity activity, String channel, WACallback<WAResult> callback) {
        /* 如果渠道未配置通用模块，则忽略 */
        if (WASdkProperties.getInstance().getComponent(channel, WAConstants.MODULE_COMMON) == null) {
            LogUtil.e(WAConstants.TAG, "Common module dose not supported");
            // Both failure paths return null, so callers must check the returned page before using
            // it.
            return null;
        }
        WAICommon commonComponent = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
        if (commonComponent == null) {
            LogUtil.e(WAConstants.TAG, "Logcat dose not supported");
            return null;
        }
        return commonComponent.getActivityAdPage(activity, callback);
    }

    /**
     * 获取应用内活动统计对象。
     * @param activity
     * @param channel 渠道标记
     */
    public static WAActivityAnalytics getActivityAnalytics(Activity activity, String channel) {
        /* 如果渠道未配置通用模块，则忽略 */
        if (WASdkProperties.getInstance().getComponent(channel, WAConstants.MODULE_COMMON) == null) {
            LogUtil.e(WAConstants.TAG, "Common module dose not supported");
            // As with the ad page, null means the channel has no usable common component.
            return null;
        }
        WAICommon commonComponent = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
        if (commonComponent == null) {
            LogUtil.e(WAConstants.TAG, "Logcat dose not supported");
            return null;
        }
        return commonComponent.getActivityAnalytics(activity);
    }

    /* common lifecycle callback */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        // The map's keys are channel codes and its values are not used. Each channel's component
        // is obtained again from the factory for every lifecycle event.
        Map<String, WAComponent> components = WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_COMMON);
        for (String channel : components.keySet()) {
            WAICommon commonComponent = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
            if (commonComponent == null) {
                // A channel whose component cannot be created is skipped, so the remaining
                // channels still receive the event.
                continue;
            }
            commonComponent.onCreate(activity, savedInstanceState);
        }
    }

    public static void onStart(Activity activity) {
        // Uses the same fan-out as onCreate; delivery order follows the map's key iteration order.
        Map<String, WAComponent> components = WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_COMMON);
        for (String channel : components.keySet()) {
            WAICommon commonComponent = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
            if (commonComponent == null) {
                continue;
            }
            commonComponent.onStart(activity);
        }
    }

    public static void onResume(Activity activity) {
        Map<String, WAComponent> components = WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_COMMON);
        for (String channel : components.keySet()) {
            WAICommon commonComponent = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
            if (commonComponent == null) {
                continue;
            }
            commonComponent.onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        Map<String, WAComponent> components = WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_COMMON);
        for (String channel : components.keySet()) {
            WAICommon commonComponent = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
            if (commonComponent == null) {
                continue;
            }
            commonComponent.onPause(activity);
        }
    }

    public static void onStop(Activity activity) {
        Map<String, WAComponent> components = WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_COMMON);
        for (String channel : components.keySet()) {
            WAICommon commonComponent = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
            if (commonComponent == null) {
                continue;
            }
            commonComponent.onStop(activity);
        }
    }

    public static void onRestart(Activity activity) {
        Map<String, WAComponent> components = WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_COMMON);
        for (String channel : components.keySet()) {
            WAICommon commonComponent = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
            if (commonComponent == null) {
                continue;
            }
            commonComponent.onRestart(activity);
        }
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Map<String, WAComponent> components = WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_COMMON);
        for (String channel : components.keySet()) {
            WAICommon commonComponent = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
            if (commonComponent == null) {
                continue;
            }
            commonComponent.onNewIntent(activity, intent);
        }
    }

    /**
     * onActivityResult() 事件回调，分发给各渠道的通用模块。
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        /* 已由回调管理器处理的结果不再分发 */
        if (onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // Reached only when the callback manager returned false. For example, a request code owned
        // by a registered callback stops at the check above, and no channel sees it.
        Map<String, WAComponent> components = WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_COMMON);
        for (String channel : components.keySet()) {
            WAICommon commonComponent = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
            if (commonComponent == null) {
                continue;
            }
            // Every configured channel gets the same request code, result code and data. No return
            // value is read, so no channel can stop delivery to the others.
            commonComponent.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public static void onDestroy(Activity activity) {
        Map<String, WAComponent> components = WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_COMMON);
        for (String channel : components.keySet()) {
            WAICommon commonComponent = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
            if (commonComponent == null) {
                continue;
            }
            // Dispatch only; the cached mCommonComponent is left in place after destroy.
            commonComponent.onDestroy(activity);
        }
    }

}
