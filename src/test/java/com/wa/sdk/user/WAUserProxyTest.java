/*
 * Robolectric tests of WAUserProxy's static calls, each starting from a fresh MainActivity and a
 * logout, so no login carries over from an earlier test. The login helper logs in and returns the
 * result at once, and most tests chain it with the call under test: session and account listeners,
 * account switching through a started chooser activity, binding and unbinding on the signed-in
 * account, and the user-centre notice dialog, which needs the main looper idled before its data
 * shows. Error cases check the codes -102, -203, 400, 401 and 404 that the callbacks report.
 */
package com.wa.sdk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralnemex.apiplay.MainActivity;
import com.wa.sdk.Recorder;
import com.wa.sdk.WAConstants;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;
import com.wa.sdk.user.model.WAUserCenterResult;
import com.wa.sdk.wa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WAUserProxyTest {

    private Activity activity;

    /**
     * Lets one recorder be passed to queryBoundAccount, bindingAccount and openAccountManager,
     * which take these callback types.
     */
    private static class AccountRecorder extends Recorder<WAAccountResult> implements WABindCallback, WAAccountCallback {
    }

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears any login left by an earlier test; the 401 answers below on a fresh start depend
        // on it.
        WAUserProxy.logout();
    }

    /**
     * Reads the result right after the call, so it relies on the login callback having already
     * fired.
     */
    private WALoginResult login(String platform, String feedback) {
        Recorder<WALoginResult> login = new Recorder<>();
        WAUserProxy.login(activity, platform, login, feedback);
        return login.result;
    }

    @Test
    public void loginOnNamedPlatformWrapsYsdkFeedback() {
        // On YSDK_QQ the feedback is wrapped in an object holding the platform and the original
        // feedback under "realExtInfo"; on GOOGLE it passes through unchanged.
        assertEquals("{\"platform\":\"YSDK_QQ\",\"realExtInfo\":{\"a\":1}}", login("YSDK_QQ", "{\"a\":1}").getFeedback());
        assertEquals("{\"a\":1}", login("GOOGLE", "{\"a\":1}").getFeedback());

        Recorder<WALoginResult> unlisted = new Recorder<>();
        WAUserProxy.login(activity, "WECHAT", unlisted, null);
        // An unlisted platform answers -102 on login, not the 400 that per-platform calls give.
        assertEquals(-102, unlisted.code);
    }

    @Test
    public void logoutEndsEveryUserModuleAndTellsTheSessionListener() {
        login("WINGA", null);
        login("GOOGLE", null);
        Recorder<WAResult> session = new Recorder<>();
        WAUserProxy.setSessionInvalidListener("GOOGLE", session);

        // One logout with the activity ends the login on every user platform and answers success
        // to the session listener set for GOOGLE.
        WAUserProxy.logout(activity);

        assertEquals("success", session.outcome);
        for (String platform : new String[]{"WINGA", "GOOGLE"}) {
            Recorder<WAUser> info = new Recorder<>();
            WAUserProxy.getAccountInfo(activity, platform, info);
            assertEquals(401, info.code);
        }
    }

    @Test
    public void switchAccountOnQihu360OpensItsSignInAndTellsTheChangeListener() {
        login("QIHU360", null);
        Recorder<WALoginResult> changed = new Recorder<>();
        WAUserProxy.setSuspendWindowChangeAccountListener(activity, "QIHU360", changed);
        // With the rebind flow type the chooser shows the rebind text checked below.
        WAUserProxy.setLoginFlowType(WAConstants.LOGIN_FLOW_TYPE_REBIND);
        Recorder<WALoginResult> switched = new Recorder<>();
        WAUserProxy.switchAccount(activity, "QIHU360", switched);
        // switchAccount starts the chooser for a result instead of answering at once, so the test
        // captures the started intent.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("Choose the account to bind again", chooser.getStringExtra("descriptionTextOverride"));
        // Feeding back RESULT_OK with account name "bob" completes the switch: "bob" becomes the
        // user id in both the switch callback and the change-account listener.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "bob"));
        assertEquals("QIHU360", switched.result.getPlatform());
        assertEquals("bob", switched.result.getUserId());
        assertEquals("bob", changed.result.getUserId());
    }

    @Test
    public void switchAccountElsewhereLogsOutThenLogsIn() {
        String before = login("GOOGLE", null).getUserId();
        Recorder<WALoginResult> switched = new Recorder<>();
        WAUserProxy.switchAccount(activity, "GOOGLE", switched);
        // Switching on GOOGLE logs out and in again, so the new user id must differ from the one
        // before.
        assertNotEquals(before, switched.result.getUserId());

        // Once the activity is finishing, switchAccount answers -203.
        activity.finish();
        WAUserProxy.switchAccount(activity, "GOOGLE", switched);
        assertEquals(-203, switched.code);
    }

    @Test
    public void accountManagerCallsActOnTheWingaAccount() {
        AccountRecorder accounts = new AccountRecorder();
        // Answers 401 here because start has logged out and no account exists yet.
        WAUserProxy.queryBoundAccount(accounts);
        assertEquals(401, accounts.code);

        Recorder<WALoginResult> created = new Recorder<>();
        // Creates the account that binding, unbinding and openAccountManager below all act on.
        WAUserProxy.createNewAccount(created);
        WAUserProxy.bindingAccount(activity, "FACEBOOK", "fb", accounts);
        assertEquals(Collections.singletonMap("FACEBOOK", "fb"), accounts.result.getBoundAccounts());
        assertTrue(WAUserProxy.isBoundPlatformAccount());

        Recorder<WAResult> unbound = new Recorder<>();
        // The first unbind answers success; repeating it answers 404, and the account then has no
        // bound platform.
        WAUserProxy.unBindAccount("FACEBOOK", "fb", unbound);
        assertEquals("success", unbound.outcome);
        WAUserProxy.unBindAccount("FACEBOOK", "fb", unbound);
        assertEquals(404, unbound.code);
        assertFalse(WAUserProxy.isBoundPlatformAccount());

        WAUserProxy.openAccountManager(activity, accounts);
        // The account manager answers with the user id of the account made by createNewAccount.
        assertEquals(created.result.getUserId(), accounts.result.getUserId());
    }

    @Test
    public void perPlatformCallOnAnUnlistedPlatformAnswers400() {
        Recorder<Integer> state = new Recorder<>();
        WAUserProxy.queryLoginUserAuthenticateState(activity, "VIVO", state);
        assertEquals(400, state.code);
        // The message quotes the platform name as passed.
        assertEquals("Platform \"VIVO\" not supported!", state.message);
    }

    @Test
    public void userCenterNoticeShowsLoadingThenTheDataThenCallsTheListener() {
        login("WINGA", null);
        Recorder<WAUserCenterResult> notice = new Recorder<>();
        // The dialog shows its loading view at once and its data only after the main looper runs.
        WAUserProxy.showUserCenterNoticeUI(activity, notice);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_loading).getVisibility());

        // Runs the queued main-thread work; only then does the content view show a user name
        // starting with "winga_".
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_content).getVisibility());
        String user = ((TextView) dialog.findViewById(R.id.tv_username)).getText().toString();
        assertTrue(user.startsWith("winga_"));
        // No callback has fired yet: the listener is called only when OK is clicked, with the name
        // that was shown.
        assertEquals(null, notice.outcome);

        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(user, notice.result.getUsername());
    }

    @Test
    public void currentChannelIsTheFirstOtherThanWinga() {
        // GOOGLE is the current channel; QIHU360 counts as available, and the unlisted VIVO does
        // not.
        assertEquals("GOOGLE", WAUserProxy.getCurrChannel());
        assertTrue(WAUserProxy.isAvailable("QIHU360"));
        assertFalse(WAUserProxy.isAvailable("VIVO"));
    }
}
