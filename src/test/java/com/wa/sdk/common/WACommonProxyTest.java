/*
 * Robolectric tests of the WACommonProxy facade against MainActivity, checked through ShadowLog,
 * the shadow activity's permission requests and the alert dialog shadow. Each test starts with the
 * SDK log switch on. The permission tests share answers, which the permission callback fills with
 * permission to result. The channel tests use HUAWEI, which serves float view, announcement, ad
 * page and analytics, and VIVO, which is refused with a log line.
 */
package com.wa.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.ralnemex.apiplay.MainActivity;
import com.wa.sdk.Recorder;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WACommonProxyTest {

    private Activity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Turns the SDK log switch on so LogUtil lines reach ShadowLog; the switch test relies on
        // starting from the on state.
        WACommonProxy.enableLogcat(activity);
    }

    /**
     * True when any line under the tag contains the text; it matches substrings, not whole
     * messages.
     */
    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void logSwitchShowsAndHidesSdkLines() {
        // A debug line is logged while on, then logging is switched off. The info line must then
        // be dropped while the error line is still written, so the switch does not hide errors.
        LogUtil.d("switch", "shown");
        WACommonProxy.disableLogcat(activity);
        LogUtil.i("switch", "hidden");
        LogUtil.e("switch", "error");
        assertTrue(logged("switch", "shown"));
        assertFalse(logged("switch", "hidden"));
        assertTrue(logged("switch", "error"));
    }

    @Test
    public void customLogAndEventAreWritten() {
        WACommonProxy.log("game", "hello");
        WACommonProxy.logEvent("flag1", "levelUp", 1234L, "to 5");
        assertTrue(logged("game", "hello"));
        // The event line goes under the SDK tag WA_INTERFACE_3.9.1, with flag, name, time and log
        // in that order.
        assertTrue(logged("WA_INTERFACE_3.9.1", "Event flag: flag1, name: levelUp, time: 1234, log: to 5"));
    }

    /**
     * Filled by the method reference answers::put, mapping permission name to result; a later
     * answer for the same permission overwrites the earlier one.
     */
    private final Map<String, Boolean> answers = new LinkedHashMap<>();

    private int requestPermission(String permission, boolean showNoticeDialog) {
        WACommonProxy.checkSelfPermission(activity, permission, showNoticeDialog, "Camera", "Allow it in settings",
                answers::put);
        // Returns the code Android was given, so the test can feed a result back under it.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(permission, request.requestedPermissions[0]);
        return request.requestCode;
    }

    @Test
    public void heldPermissionIsGrantedAtOnce() {
        // With the permission granted up front, the callback runs synchronously and no request is
        // made.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WACommonProxy.checkSelfPermission(activity, Manifest.permission.CAMERA, answers::put);
        assertEquals(Boolean.TRUE, answers.get(Manifest.permission.CAMERA));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void missingPermissionIsRequestedAndAnsweredThroughTheResult() {
        String[] audio = {Manifest.permission.RECORD_AUDIO};
        int granted = requestPermission(audio[0], false);
        // Nothing is answered until the result is fed back.
        assertTrue(answers.isEmpty());
        assertTrue(WACommonProxy.onRequestPermissionsResult(activity, granted, audio,
                new int[]{PackageManager.PERMISSION_GRANTED}));
        assertEquals(Boolean.TRUE, answers.get(audio[0]));

        int refused = requestPermission(audio[0], false);
        assertTrue(WACommonProxy.onRequestPermissionsResult(activity, refused, audio,
                new int[]{PackageManager.PERMISSION_DENIED}));
        assertEquals(Boolean.FALSE, answers.get(audio[0]));
        // A refusal without showNoticeDialog shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The refusal above consumed this code, so the same code now returns false and leaves
        // answers unchanged.
        assertFalse(WACommonProxy.onRequestPermissionsResult(activity, refused, audio,
                new int[]{PackageManager.PERMISSION_GRANTED}));
    }

    @Test
    public void refusalShowsTheNoticeDialogWhenAsked() {
        String[] camera = {Manifest.permission.CAMERA};
        int code = requestPermission(camera[0], true);
        // A denial with showNoticeDialog true shows a dialog with the title and message that
        // requestPermission passed in.
        WACommonProxy.onRequestPermissionsResult(activity, code, camera, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Camera", shadowOf(dialog).getTitle().toString());
        assertEquals("Allow it in settings", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void appUpdateLinkIsThisPackagesStoreLink() {
        Recorder<String> link = new Recorder<>();
        WACommonProxy.getAppUpdateLink(link);
        // The store link ends with the test app's own package name, com.ralnemex.apiplay.
        assertEquals("https://play.google.com/store/apps/details?id=com.ralnemex.apiplay", link.result);
    }

    @Test
    public void listedChannelServesItsFeaturesAndLifecycleReachesIt() {
        // The float view is found by its tag. onPause hides it with GONE and onResume shows it
        // again, which shows the lifecycle calls reach the HUAWEI module; switching it off removes
        // the view.
        WACommonProxy.floatView(activity, "HUAWEI", true);
        View floatView = activity.findViewById(android.R.id.content).findViewWithTag("wa_float_view");
        WACommonProxy.onPause(activity);
        assertEquals(View.GONE, floatView.getVisibility());
        WACommonProxy.onResume(activity);
        assertEquals(View.VISIBLE, floatView.getVisibility());
        WACommonProxy.floatView(activity, "HUAWEI", false);
        assertNull(activity.findViewById(android.R.id.content).findViewWithTag("wa_float_view"));

        WACommonProxy.getAnnouncementInfo(activity, "HUAWEI");
        // The HUAWEI announcement shows an alert dialog titled with the channel name.
        assertEquals("HUAWEI", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        Recorder<WAResult> adPage = new Recorder<>();
        // The ad page is returned, and its callback gets success.
        assertNotNull(WACommonProxy.getActivityAdPage(activity, "HUAWEI", adPage));
        assertEquals("success", adPage.outcome);
        // Two calls return the same analytics object.
        assertSame(WACommonProxy.getActivityAnalytics(activity, "HUAWEI"),
                WACommonProxy.getActivityAnalytics(activity, "HUAWEI"));
    }

    @Test
    public void unlistedChannelIsNotSupported() {
        Recorder<WAResult> adPage = new Recorder<>();
        // An unlisted channel returns null without calling the callback, so outcome stays null,
        // and a not-supported line is logged.
        assertNull(WACommonProxy.getActivityAdPage(activity, "VIVO", adPage));
        assertNull(adPage.outcome);
        assertTrue(logged("WA_INTERFACE_3.9.1", "Common module dose not supported"));
    }

    @Test
    public void unclaimedActivityResultReachesEveryCommonModule() {
        // A request code that no module claimed is passed to every common module. The HUAWEI
        // module's line shows code 77 and RESULT_OK, which is -1.
        WACommonProxy.onActivityResult(activity, 77, Activity.RESULT_OK, null);
        assertTrue(logged("WA_INTERFACE_3.9.1", "HUAWEI onActivityResult 77 -1"));
    }
}
