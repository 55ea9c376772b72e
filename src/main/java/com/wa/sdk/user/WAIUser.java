/*
 * Declares the user calls a platform module answers: login and logout, binding and switching
 * accounts, user info and certification queries, role data submission and user-center notices.
 * Results come through WACallback or its WAAccountCallback and WABindCallback forms.
 * isBoundPlatformAccount instead answers at once, and the void calls without a callback report
 * nothing.
 */
package com.wa.sdk.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;
import com.wa.sdk.user.model.WAUserCenterResult;

import java.util.Map;

/**
 * User module of a platform, as WAUserProxy calls it.
 */
public interface WAIUser {

    /**
     * Unlike loginUI, login takes a feedback string; both take isExit and answer a WALoginResult.
     */
    void login(Activity activity, boolean isExit, WACallback<WALoginResult> callback, String feedback);

    void loginUI(Activity activity, boolean isExit, WACallback<WALoginResult> callback);

    void clearLoginCache();

    void logout();

    /**
     * The two logout overloads differ only in whether an Activity is passed.
     */
    void logout(Activity activity);

    void bindingAccount(Activity activity, String platform, String type, WABindCallback callback);

    void queryBoundAccount(boolean fromServer, WACallback<WAAccountResult> callback);

    void unBindAccount(String platform, String type, WACallback<WAResult> callback);

    void switchAccount(Activity activity, WACallback<WALoginResult> callback);

    void createNewAccount(WACallback<WALoginResult> callback);

    void openAccountManager(Activity activity, WAAccountCallback callback);

    boolean isBoundPlatformAccount();

    void getAccountInfo(Activity activity, WACallback<WAUser> callback);

    void queryLoginUserAuthenticateState(Activity activity, WACallback<Integer> callback);

    void setSuspendWindowChangeAccountListener(Activity activity, WACallback<WALoginResult> listener);

    void setSessionInvalidListener(WACallback<WAResult> listener);

    /**
     * Role data is an untyped map from String to Object.
     */
    void submitRoleData(Activity activity, Map<String, Object> roleData);

    void entryLoginInit(Context context, Intent intent);

    void getUserCenterNoticeData(WACallback<WAUserCenterResult> callback);

    /**
     * Takes a Context rather than an Activity, while getUserCenterNoticeData takes neither.
     */
    void showUserCenterNoticeUI(Context context, WACallback<WAUserCenterResult> listener);

    void queryUserCertificationInfo(Activity activity, WACallback<WACertificationInfo> callback);

    void openReview(Activity activity, WACallback<Boolean> callback);
}
