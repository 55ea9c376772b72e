/*
 * Static facade that routes account operations (login, logout, binding, account queries,
 * listeners, role data and notices) to user-module components, which WAComponentFactory creates
 * from a platform or channel key. Most methods resolve one component, either the platform the
 * caller names or a fixed channel such as WA or Google, and forward their arguments to it
 * unchanged. The logout overloads and entryLoginInit instead go through every component registered
 * for the user module in WASdkProperties. When no component can be created, a method returns early
 * and reports this through the callback, the log, or both. The class has no fields, so all shared
 * state lives in the WASdkProperties singleton and in the components themselves.
 */
package com.wa.sdk.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.WAConstants;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.common.utils.WAUtil;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;
import com.wa.sdk.user.model.WAUserCenterResult;

import java.util.Map;

public final class WAUserProxy {

    /**
     * 帐号功能是否可用
     *
     * @param channel 渠道号
     */
    public static boolean isAvailable(String channel) {
        // The result is only whether the factory can produce a user-module component for this
        // channel. This method keeps nothing, so every call asks the factory again.
        return WAComponentFactory.createComponent(channel, WAConstants.MODULE_USER) != null;
    }

    /**
     * 获取当前用户登录的渠道（跳过WINGA、WECHAT、QQ，找不到时读取Manifest配置）
     */
    public static String getCurrChannel(){
        // Reads the registry of user-module components keyed by channel. Which key wins depends on
        // the iteration order of the returned map.
        Map<String, WAComponent> components = WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_USER);
        // An empty registry returns an empty string at once, without reading the manifest.
        if(components.isEmpty()){
            return "";
        }
        for (String channel : components.keySet()){
            // WA, WeChat and QQ are skipped, so the first other key is returned. For example, with
            // WA and one third-party channel registered, the third-party key comes back. With
            // several third-party keys, the first one the map yields is returned.
            if(channel.equals(WAConstants.CHANNEL_WA) || channel.equals(WAConstants.CHANNEL_WECHAT) || channel.equals(WAConstants.CHANNEL_QQ)){
                continue;
            }
            return channel;
        }

        // Reached only when every registered key is one of the three skipped channels. The
        // manifest meta-data named by CHANNEL_CONFIG_MARK then supplies the channel.
        String markValue = WAUtil.getMataDataFromManifest(WASdkProperties.getInstance().getApplicationContext(), WAConstants.CHANNEL_CONFIG_MARK);
        if (!StringUtil.isEmpty(markValue)){
            return markValue;
        }
        // Returned when neither the registry nor the manifest gives a non-empty channel.
        return "";
    }

    /**
     * 设置SDK Login流程类型。
     *
     * @param  loginFlowType SDK Login流程类型
     */
    public static void setLoginFlowType(int loginFlowType) {
        // The value is stored in the shared WASdkProperties singleton; no component is called
        // here.
        WASdkProperties.getInstance().setLoginFlowType(loginFlowType);
    }

    /**
     * 用SDK定义的平台进行登录。无SDK登录界面，直接掉到用户指定平台登录接口
     * @param plaf SDK定义的平台
     * @param feedback 额外参数，YSDK平台会包装为JSON
     */
    public static void login(Activity activity, String plaf, WACallback<WALoginResult> callback, String feedback) {
        // The component is chosen by plaf itself, unlike loginUI, which always uses the WA channel
        // component.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_USER);
        // Without a component, the callback gets -102 with the platform in the message and no
        // login is attempted. A null callback means the failure is silent.
        if (user == null) {
            if (callback != null) {
                callback.onError(
                        -102,
                        "Login api not supported for " + plaf + " platform : load api failed",
                        null,
                        null);
            }
            return;
        }
        // This is a prefix match, so any platform key that starts with the YSDK constant gets its
        // feedback wrapped.
        boolean isYsdk = plaf.startsWith(WAConstants.CHANNEL_YSDK);
        if (isYsdk){
            StringBuffer sb = new StringBuffer();
            if(isYsdk){
                sb.append("{");
                // The wrapped form is {"platform":"P","realExtInfo":F}. For plaf P and feedback
                // {"a":1}, this gives {"platform":"P","realExtInfo":{"a":1}}.
                String tempParam = "\"platform\":\"" + plaf + "\"";
                sb.append(tempParam);

                tempParam = ",\"realExtInfo\":";
                // Feedback is inserted raw, not quoted or escaped, so it must already be a valid
                // JSON value. A null or empty feedback becomes the JSON string "".
                feedback = StringUtil.isEmpty(feedback) ? "\"\"" : feedback;
                tempParam += feedback;
                sb.append(tempParam);

                sb.append("}");
            }
            if(sb.length() > 0){
                feedback = sb.toString();
            }
        }
        // For non-YSDK platforms, feedback reaches the component exactly as the caller passed it.
        user.login(activity, false, callback, feedback);
    }

    /**
     * 通过WINGA平台进行登录
     */
    public static void loginUI(Activity activity, boolean isExit, WACallback<WALoginResult> callback) {
        // The WA component is used whatever channel is currently logged in. isExit is passed
        // through untouched.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_USER);
        if (user == null) {
            if (callback != null) {
                callback.onError(
                        -102,
                        "Login api not supported ui login : load api failed",
                        null,
                        null);
            }
            return;
        }
        // Results and cancellation reach the caller only through the component, which receives the
        // callback directly.
        user.loginUI(activity, isExit, callback);
    }

    /**
     * 强制清除登陆数据缓存
     */
    public static void clearLoginCache() {
        // If the WA component is unavailable, nothing is cleared and nothing is reported.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_USER);
        if (user == null) {
            return;
        }
        user.clearLoginCache();
    }

    /**
     * 注销当前登录账号
     */
    public static void logout() {
        // Every registered user component is logged out, not just the current channel. Each entry
        // is created again through the factory from its plaf and module instead of the map value
        // being used directly, and null results are skipped.
        Map<String, WAComponent> userCaches = WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_USER);
        for (WAComponent component: userCaches.values()) {
            WAIUser user = (WAIUser) WAComponentFactory.createComponent(component.getPlaf(), component.getModule());
            if (user != null) {
                user.logout();
            }
        }
    }

    /**
     * 注销当前登录账号，带Activity参数
     */
    public static void logout(Activity activity) {
        // Same fan-out as the no-argument logout, but the activity is handed to each component.
        Map<String, WAComponent> userCaches = WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_USER);
        for (WAComponent component: userCaches.values()) {
            WAIUser user = (WAIUser) WAComponentFactory.createComponent(component.getPlaf(), component.getModule());
            if (user != null) {
                user.logout(activity);
            }
        }
    }

    /**
     * 绑定平台账号
     * @param platform 指定绑定哪个平台帐号
     * @param type 指定绑定哪种类型帐号
     */
    public static void bindingAccount(Activity activity, String platform, String type,  WABindCallback callback) {

        // Binding goes through the WA component whatever the platform argument names; platform and
        // type are forwarded unchanged. If the component is missing, an error is logged only when
        // a callback was supplied, and the callback itself is not invoked.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_USER);
        if (user == null) {
            if(callback != null) {
                LogUtil.e(WAConstants.TAG, "WAUserProxy--" + "WA account manager not supported");
            }
            return;
        }
        user.bindingAccount(activity, platform, type, callback);
    }

    /**
     * 关联查询接口
     */
    public static void queryBoundAccount(WACallback<WAAccountResult> callback) {
        // Querying bound accounts also goes through the WA component. When that component is
        // missing, the caller's callback gets no result.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_USER);
        if (user == null) {
            if(callback != null) {
                LogUtil.e(WAConstants.TAG, "WAUserProxy--" + "WA account manager not supported");
            }
            return;
        }
        user.queryBoundAccount(true, callback);
    }

    /**
     * 解除关联关系
     */
    public static void unBindAccount(String platform, String type, WACallback<WAResult> callback) {
        // Unbinding uses the WA component and forwards platform and type as given. On a missing
        // component the callback is not called.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_USER);
        if (user == null) {
            if(callback != null) {
                LogUtil.e(WAConstants.TAG, "WAUserProxy--" + "WA account manager not supported");
            }
            return;
        }
        user.unBindAccount(platform, type, callback);
    }

    /**
     * 切换账号
     */
    public static void switchAccount(Activity activity, String platformID,final WACallback<WALoginResult> callback) {
        // QIHU360 has its own switch call. Every other platform emulates a switch by logging out
        // of all components and then logging in again.
        if(WAConstants.CHANNEL_QIHU360.equals(platformID)){
            WAIUser user = (WAIUser) WAComponentFactory.createComponent(platformID, WAConstants.MODULE_USER);
            // The QIHU360 path reports a missing component both in the log and through the
            // callback with -102.
            if (user == null) {
                LogUtil.e(WAConstants.TAG, "Login platform QIHU360 not supported!");
                if (callback != null){
                    callback.onError(-102,
                            "Login platform QIHU360 not supported!", null, null);
                }
                return;
            }
            user.switchAccount(activity,callback);
        } else {
            // logout runs over all registered components before the new login starts. Running it
            // afterwards would also log out the platform that has just signed in.
            logout();
            // Feedback is null here. For a YSDK platform, login therefore sends
            // {"platform":"P","realExtInfo":""}.
            login(activity, platformID, new WACallback<WALoginResult>() {
                @Override
                public void onSuccess(int code, String msg, WALoginResult result) {
                    if (callback != null) {
                        callback.onSuccess(code, msg, result);
                    }
                }

                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onError(-203, "Login failed!", null, null);
                    }
                }

                @Override
                public void onError(int code, String message, WALoginResult result, Throwable e) {
                    if (callback != null) {
                        callback.onError(code, message, result, e);
                    }
                }
            }, null);
        }
    }

    /**
     * 创建新系统账户
     */
    public static void createNewAccount(final WACallback<WALoginResult> callback) {
        // Account creation is handled by the WA component. A missing component is only logged, and
        // the callback is left uncalled.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_USER);
        if (user == null) {
            if(callback != null) {
                LogUtil.e(WAConstants.TAG, "WAUserProxy--" + "WA account manager not supported");
            }
            return;
        }
        user.createNewAccount(callback);
    }

    /**
     * 打开账户管理接口
     */
    public static void openAccountManager(Activity activity, WAAccountCallback callback) {
        // The account manager also resolves to the WA component, so the caller's activity and
        // callback go there unchanged.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_USER);
        if (user == null) {
            if(callback != null) {
                LogUtil.e(WAConstants.TAG, "WAUserProxy--" + "WA account manager not supported");
            }
            return;
        }
        user.openAccountManager(activity, callback);
    }

    /**
     * 是否已绑定平台账号
     */
    public static boolean isBoundPlatformAccount(){
        // False is returned both when no account is bound and when the WA component is missing.
        // The two cases cannot be told apart from the result.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_USER);
        if (user == null) {
            return false;
        }
        return user.isBoundPlatformAccount();
    }

    /**
     * 获取当前账户信息
     */
    public static void getAccountInfo(Activity activity, String channelID, WACallback<WAUser> callback) {

        // The caller-named channel picks the component, so account info comes from that platform
        // rather than from WA.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(channelID, WAConstants.MODULE_USER);

        // A missing platform produces a 400 error on the callback, and the failure is logged even
        // when no callback was given.
        if (user == null) {
            if (callback != null) {
                callback.onError(400,
                        "Platform \"" + channelID + "\" not supported!", null, null);
            }
            LogUtil.e(WAConstants.TAG, "Get account info failed: Platform \"" + channelID + "\" not found");
            return;
        }
        user.getAccountInfo(activity, callback);
    }

    /**
     * 查询当前登录用户的认证状态
     */
    public static void queryLoginUserAuthenticateState(Activity activity, String platform, WACallback<Integer> callback) {
        // Authentication state is asked of the named platform's component, and the outcome comes
        // back to the callback as an Integer.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(platform, WAConstants.MODULE_USER);
        if(user == null){
            if (callback != null) {
                callback.onError(400,
                        "Platform \"" + platform + "\" not supported!", null, null);
            }
            LogUtil.e(WAConstants.TAG, "Query loginUser authenticate state failed: Platform \"" + platform + "\" not found");
            return;
        }
        user.queryLoginUserAuthenticateState(activity, callback);
    }

    /**
     * 设置游戏悬浮窗切换账号监听器
     */
    public static void setSuspendWindowChangeAccountListener(Activity activity, String platform, final WACallback<WALoginResult> listener) {
        // The listener is registered on the named platform's component. Without that component,
        // the listener receives a single 400 error instead.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(platform, WAConstants.MODULE_USER);
        if(user == null){
            if (listener != null) {
                listener.onError(400,
                        "Platform \"" + platform + "\" not supported!", null, null);
            }
            LogUtil.e(WAConstants.TAG, "Set suspend window change account listener failed: Platform \"" + platform + "\" not found");
            return;
        }
        user.setSuspendWindowChangeAccountListener(activity, listener);
    }

    /**
     * 设置APP Session失效监听器
     */
    public static void setSessionInvalidListener(String platform, final WACallback<WAResult> listener) {
        // The session-invalid listener follows the same rule: it is registered on the named
        // platform, or it gets one 400 error if that platform has no component.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(platform, WAConstants.MODULE_USER);
        if(user == null){
            if (listener != null) {
                listener.onError(400,
                        "Platform \"" + platform + "\" not supported!", null, null);
            }
            LogUtil.e(WAConstants.TAG, "Set session invalid listener failed: Platform \"" + platform + "\" not found");
            return;
        }
        user.setSessionInvalidListener(listener);
    }

    /**
     * 向指定平台提交角色数据
     */
    public static void submitRoleData(String platform, Activity activity, Map<String, Object> roleData) {
        // No callback exists here, so a missing platform shows up only in the log and the role
        // data is dropped.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(platform, WAConstants.MODULE_USER);
        if (user == null) {
            LogUtil.e(WAConstants.TAG, "Submit role data failed: Platform \"" + platform + "\" not found");
            return;
        }

        // The roleData map is handed to the component as given; no keys are checked here.
        user.submitRoleData(activity, roleData);
    }

    /**
     * 对所有帐号组件执行登录初始化
     */
    public static void entryLoginInit(Context context, Intent intent) {
        // Each registered user component gets the same context and intent, in the iteration order
        // of the registry map. Null components are skipped.
        Map<String, WAComponent> userCaches = WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_USER);
        for (WAComponent component: userCaches.values()) {
            WAIUser user = (WAIUser) WAComponentFactory.createComponent(component.getPlaf(), component.getModule());
            if (user != null) {
                user.entryLoginInit(context, intent);
            }
        }
    }

    /**
     * 获取用户中心公告
     */
    public static void getUserCenterNotice(final WACallback<WAUserCenterResult> listener) {
        // Notice data is fetched only from the WA component. A missing component yields a 400
        // error on the listener as well as a log entry.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_USER);
        if(user == null){
            if (listener != null) {
                listener.onError(400,
                        "Platform \"WAConstants.CHANNEL_WA\" not supported!", null, null);
            }
            LogUtil.e(WAConstants.TAG, "WAUserProxy--" + "WA get user center Notice not supported");
            return;
        }
        user.getUserCenterNoticeData(listener);
    }

    /**
     * 显示用户中心公告UI
     */
    public static void showUserCenterNoticeUI(final Context context, final WACallback<WAUserCenterResult> listener) {
        // Unlike most UI calls here, this one takes a Context rather than an Activity, and it
        // forwards that Context unchanged to the WA component.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_USER);
        if(user == null){
            if (listener != null) {
                listener.onError(400,
                        "Platform \"WAConstants.CHANNEL_WA\" not supported!", null, null);
            }
            LogUtil.e(WAConstants.TAG, "WAUserProxy--" + "WA show user center ui not supported");
            return;
        }
        user.showUserCenterNoticeUI(context, listener);
    }

    /**
     * 查询实名认证信息
     */
    public static void queryUserCertificationInfo(Activity activity, String platform, WACallback<WACertificationInfo> callback) {
        // Certification info comes from the caller-named platform. An unknown platform gets a 400
        // error and a log entry.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(platform, WAConstants.MODULE_USER);
        if(user == null){
            if (callback != null) {
                callback.onError(400,
                        "Platform \"" + platform + "\" not supported!", null, null);
            }
            LogUtil.e(WAConstants.TAG, "Query loginUser authenticate state failed: Platform \"" + platform + "\" not found");
            return;
        }
        user.queryUserCertificationInfo(activity, callback);
    }

    /**
     * 帐号中心界面（目前仅检查WINGA组件是否可用）
     */
    public static void openAccountCenter(final Activity activity, WAAccountCallback listener) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_USER);
        if(user == null){
            LogUtil.e(WAConstants.TAG, "WAUserProxy--" + "WA AccountCenter not supported");
            return;
        }
    }

    /**
     * 实名认证界面（目前仅检查WINGA组件是否可用）
     */
    public static void openRealNameAuthManager(final Activity activity, WACallback<WACertificationInfo> listener) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_USER);
        if(user == null){
            LogUtil.e(WAConstants.TAG, "WAUserProxy--" + "WA RealNameAuth not supported");
            return;
        }
    }

    /**
     * 是否能调起实名认证界面（目前总是返回false）
     */
    public static boolean canOpenRealNameAuth(final Activity activity) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_USER);
        if(user == null){
            LogUtil.e(WAConstants.TAG, "WAUserProxy--" + "WA RealNameAuth not supported");
            return false;
        }
        return false;
    }

    /**
     * 帐号切换界面（目前仅检查WINGA组件是否可用）
     */
    public static void openAccountSwitchManager(final Activity activity, WACallback<WALoginResult> listener) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_USER);
        if(user == null){
            LogUtil.e(WAConstants.TAG, "WAUserProxy--" + "WA AccountSwitch not supported");
            return;
        }
    }

    /**
     * 能否调起帐号切换界面（目前总是返回false）
     */
    public static boolean canOpenAccountSwitch() {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_USER);
        if(user == null){
            LogUtil.e(WAConstants.TAG, "WAUserProxy--" + "WA canOpenAccountSwitch not supported");
            return false;
        }
        return false;
    }

    /**
     * 能否调起帐号管理界面（目前总是返回false）
     */
    public static boolean canOpenAccountManager() {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_USER);
        if(user == null){
            LogUtil.e(WAConstants.TAG, "WAUserProxy--" + "WA canOpenAccountManager not supported");
            return false;
        }
        return false;
    }

    /**
     * 通过GOOGLE帐号组件打开评价
     */
    public static void openReview(Activity activity, WACallback<Boolean> callback){
        // The review flow goes through the Google channel's user component rather than WA. If that
        // component is missing, only a log line is written and the callback receives nothing.
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(WAConstants.CHANNEL_GOOGLE, WAConstants.MODULE_USER);
        if(user == null){
            LogUtil.e(WAConstants.TAG, "WAUserProxy--" + "WA openReview not supported");
            return;
        }
        user.openReview(activity, callback);
    }
}
