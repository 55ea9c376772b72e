/*
 * Robolectric tests of the SDK proxies with the component configuration present and with it
 * cleared. Each test builds MainActivity. After each test WACoreProxy.initialize runs again, so a
 * configuration cleared in one test does not reach the next.
 */
package com.wa.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ralnemex.apiplay.MainActivity;
import com.wa.sdk.Recorder;
import com.wa.sdk.apw.WAApwProxy;
import com.wa.sdk.pay.WAPayProxy;
import com.wa.sdk.pay.model.WAPurchaseResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/**
 * The app wall and the calls bound to one channel, with and without their component configured.
 */
@RunWith(RobolectricTestRunner.class)
public class MissingComponentsTest {

    private Activity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void restoreConfig() {
        WACoreProxy.initialize(activity);
    }

    @Test
    public void appWallIconIsShownAndHidden() {
        WAApwProxy.showEntryFlowIcon(activity);
        // The icon is found by its view tag under the content view and is removed, not just
        // hidden, when it is turned off.
        View icon = activity.findViewById(android.R.id.content).findViewWithTag("wa_apw_entry_icon");
        assertEquals(View.VISIBLE, icon.getVisibility());
        WAApwProxy.hideEntryFlowIcon(activity);
        assertNull(activity.findViewById(android.R.id.content).findViewWithTag("wa_apw_entry_icon"));
    }

    @Test
    public void unconfiguredComponentsAreMissing() {
        // Initializing with an empty map leaves no components configured, so the proxy calls after
        // it find none.
        WASdkProperties.getInstance().init(activity, Collections.<String, String>emptyMap());

        WAApwProxy.showEntryFlowIcon(activity);
        // The last line under the SDK tag is the app-wall not-supported message, so the call logs
        // instead of adding the icon.
        assertEquals("App wall module dose not supported", ShadowLog.getLogsForTag("WA_INTERFACE_3.9.1")
                .get(ShadowLog.getLogsForTag("WA_INTERFACE_3.9.1").size() - 1).msg);
        Recorder<WAPurchaseResult> pay = new Recorder<>();
        WAPayProxy.payUI(activity, "wap_1", null, pay);
        // With no pay component configured, the callback gets code -102.
        assertEquals(-102, pay.code);
        // Asking for the USR module's components returns an empty collection rather than null.
        assertTrue(WASdkProperties.getInstance().getComponentsByModule("USR").isEmpty());
    }
}
