/*
 * STAND-IN, not the real service: a plain replacement for a platform's sign-in service, so that
 * the SDK's user module runs without it. Accounts live only in this object.
 */
package com.wa.sdk.stubs;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.wa.sdk.WAConstants;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WACallbackManager;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.user.WAIUser;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;
import com.wa.sdk.user.model.WAUserCenterResult;
import com.wa.sdk.wa.user.widget.UserNoticeDialog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Sign-in stand-in: loginUI lets the user pick an account in Android's account chooser (the
 * answer comes back through WACallbackManager); the other calls act on the account it keeps.
 */
public class WAStubUser extends WAComponent implements WAIUser {

    static final int REQUEST_CODE_SIGN_IN = 0x5711;
    private static final int OK = 200;
    private static final int NOT_LOGGED_IN = 401;

    private WALoginResult account;
    private final Map<String, String> boundAccounts = new LinkedHashMap<>();
    private WACallback<WALoginResult> changeAccountListener;
    private WACallback<WAResult> sessionInvalidListener;
    private Map<String, Object> roleData;

    private WALoginResult signIn(String userId, String feedback) {
        WALoginResult previous = account;
        String token = UUID.nameUUIDFromBytes((getPlaf() + "/" + userId + "/" + System.nanoTime()).getBytes()).toString();
        account = new WALoginResult(OK, "Login success", getPlaf(), userId, token, feedback);
        if (previous != null && !previous.getUserId().equals(userId)) {
            boundAccounts.clear();
            if (changeAccountListener != null) {
                changeAccountListener.onSuccess(OK, "Account changed", account);
            }
        }
        return account;
    }

    private boolean notLoggedIn(WACallback<?> callback) {
        if (account == null && callback != null) {
            callback.onError(NOT_LOGGED_IN, "Not logged in on " + getPlaf(), null, null);
        }
        return account == null;
    }

    private WAAccountResult accountResult() {
        return new WAAccountResult(OK, "OK", account.getUserId(), new LinkedHashMap<>(boundAccounts));
    }

    @Override
    public void login(Activity activity, boolean isExit, WACallback<WALoginResult> callback, String feedback) {
        // A sign-in whose activity is going away was left by the user.
        if (activity != null && activity.isFinishing()) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        answer(callback, signIn(account != null ? account.getUserId() : newUserId(), feedback));
    }

    private String newUserId() {
        return getPlaf().toLowerCase() + "_" + UUID.randomUUID().toString().substring(0, 8);
    }

    private static void answer(WACallback<WALoginResult> callback, WALoginResult result) {
        if (callback != null) {
            callback.onSuccess(OK, result.getMessage(), result);
        }
    }

    @Override
    public void loginUI(Activity activity, boolean isExit, final WACallback<WALoginResult> callback) {
        WACallbackManager.getInstance().registerCallbackHandler(REQUEST_CODE_SIGN_IN,
                new WACallbackManager.CallbackHandler() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            callback.onCancel();
                            return;
                        }
                        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                        if (StringUtil.isEmpty(name)) {
                            callback.onError(400, "No account chosen", null, null);
                            return;
                        }
                        answer(callback, signIn(name, null));
                    }
                });
        // In the rebind flow the chooser says that the account is chosen to be bound again.
        boolean rebind = WASdkProperties.getInstance().getLoginFlowType() == WAConstants.LOGIN_FLOW_TYPE_REBIND;
        activity.startActivityForResult(AccountManager.newChooseAccountIntent(null, null, null,
                rebind ? "Choose the account to bind again" : null, null, null, null), REQUEST_CODE_SIGN_IN);
    }

    @Override
    public void clearLoginCache() {
        boundAccounts.clear();
        logout();
    }

    @Override
    public void logout() {
        if (account == null) {
            return;
        }
        WAResult ended = new WAResult(OK, "Session of " + account.getUserId() + " ended");
        account = null;
        if (sessionInvalidListener != null) {
            sessionInvalidListener.onSuccess(ended.getCode(), ended.getMessage(), ended);
        }
    }

    @Override
    public void logout(Activity activity) {
        logout();
    }

    @Override
    public void bindingAccount(Activity activity, String platform, String type, WABindCallback callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        boundAccounts.put(platform, type);
        callback.onSuccess(OK, "Bound " + platform, accountResult());
    }

    @Override
    public void queryBoundAccount(boolean fromServer, WACallback<WAAccountResult> callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        callback.onSuccess(OK, "OK", accountResult());
    }

    @Override
    public void unBindAccount(String platform, String type, WACallback<WAResult> callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        if (!boundAccounts.remove(platform, type)) {
            callback.onError(404, platform + " " + type + " is not bound", null, null);
            return;
        }
        callback.onSuccess(OK, "Unbound " + platform, new WAResult(OK, "Unbound " + platform));
    }

    @Override
    public void switchAccount(Activity activity, WACallback<WALoginResult> callback) {
        loginUI(activity, false, callback);
    }

    @Override
    public void createNewAccount(WACallback<WALoginResult> callback) {
        answer(callback, signIn(newUserId(), null));
    }

    @Override
    public void openAccountManager(Activity activity, WAAccountCallback callback) {
        queryBoundAccount(true, callback);
    }

    @Override
    public boolean isBoundPlatformAccount() {
        return account != null && !boundAccounts.isEmpty();
    }

    @Override
    public void getAccountInfo(Activity activity, WACallback<WAUser> callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        callback.onSuccess(OK, "OK", new WAUser(account.getUserId(), account.getUserId()));
    }

    @Override
    public void queryLoginUserAuthenticateState(Activity activity, WACallback<Integer> callback) {
        callback.onSuccess(OK, "OK", account == null
                ? WAConstants.REAL_NAME_STATUS_UNKNOWN : WAConstants.REAL_NAME_STATUS_NO);
    }

    @Override
    public void setSuspendWindowChangeAccountListener(Activity activity, WACallback<WALoginResult> listener) {
        changeAccountListener = listener;
    }

    @Override
    public void setSessionInvalidListener(WACallback<WAResult> listener) {
        sessionInvalidListener = listener;
    }

    @Override
    public void submitRoleData(Activity activity, Map<String, Object> roleData) {
        this.roleData = roleData;
    }

    @Override
    public void entryLoginInit(Context context, Intent intent) {
        LogUtil.i(WAConstants.TAG, getPlaf() + " login entry: " + intent);
    }

    @Override
    public void getUserCenterNoticeData(WACallback<WAUserCenterResult> callback) {
        if (notLoggedIn(callback)) {
            return;
        }
        String content = getPlaf() + " notice for " + account.getUserId() + (roleData == null ? "" : ", role " + roleData);
        callback.onSuccess(OK, "OK", new WAUserCenterResult(OK, "OK", content, account.getUserId(), null,
                getPlaf() + ":" + account.getUserId()));
    }

    /**
     * Shows the notice dialog loading, then the notice data; the listener gets the data when the
     * dialog is dismissed.
     */
    @Override
    public void showUserCenterNoticeUI(Context context, final WACallback<WAUserCenterResult> listener) {
        if (notLoggedIn(listener)) {
            return;
        }
        final UserNoticeDialog dialog = new UserNoticeDialog(context);
        dialog.showLoading();
        dialog.show();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getUserCenterNoticeData(new WACallback<WAUserCenterResult>() {
                    @Override
                    public void onSuccess(final int code, final String message, final WAUserCenterResult result) {
                        dialog.setNoticeData(result.getContent(), result.getUsername(), result.getPassword(),
                                result.getPaymentCenter());
                        dialog.showContent();
                        dialog.setDismissListener(new UserNoticeDialog.DismissListener() {
                            @Override
                            public void onDismiss() {
                                listener.onSuccess(code, message, result);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(int code, String message, WAUserCenterResult result, Throwable throwable) {
                        dialog.dismiss();
                        listener.onError(code, message, result, throwable);
                    }
                });
            }
        });
    }

    @Override
    public void queryUserCertificationInfo(Activity activity, WACallback<WACertificationInfo> callback) {
        callback.onSuccess(OK, "OK", new WACertificationInfo(account == null
                ? WAConstants.REAL_NAME_STATUS_UNKNOWN : WAConstants.REAL_NAME_STATUS_NO,
                WAConstants.REAL_NAME_AGE_UNKNOWN));
    }

    /**
     * Answers whether the review can show: the activity is still running.
     */
    @Override
    public void openReview(Activity activity, WACallback<Boolean> callback) {
        if (callback != null) {
            callback.onSuccess(OK, "OK", activity != null && !activity.isFinishing());
        }
    }
}
