/*
 * Robolectric tests that drive MainActivity through its buttons and read outcomes from the latest
 * toast. A login click opens a screen for result, and login() answers it by hand. Pay depends on
 * the PAY component from WAComponentFactory, whose paid flag one test flips and then resets. The
 * last test checks that a result registered outside the SDK still reaches its own launcher.
 */
package com.ralnemex.apiplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;

import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.stubs.WAStubPay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so the buttons exist before
        // each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String latestToast() {
        // Toasts may be posted to the main looper, so it is idled before reading. A call with no
        // toast shown fails the test with an exception.
        ShadowLooper.idleMainLooper();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message))
                .getText().toString();
    }

    private String login(int resultCode, Intent answer) {
        activity.findViewById(R.id.btn_gg_login).performClick();
        // The click must have started an activity for result; its intent is reused so
        // receiveResult matches that request.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Feeds the answer back through the activity's result path, as if the opened screen had
        // returned.
        shadowOf(activity).receiveResult(chooser, resultCode, answer);
        return latestToast();
    }

    @Test
    public void startShowsBothButtons() {
        assertEquals("Login", ((Button) activity.findViewById(R.id.btn_gg_login)).getText().toString());
        assertEquals("Pay", ((Button) activity.findViewById(R.id.btn_gg_pay)).getText().toString());
    }

    @Test
    public void loginAnswersThroughActivityResult() {
        Intent named = new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "alice");
        assertEquals("code-> 200 , msg: Login success", login(Activity.RESULT_OK, named));
        // An OK result without the account name extra is reported as an error with code 400, not
        // as a success.
        assertEquals("error-> 400 , msg: No account chosen", login(Activity.RESULT_OK, new Intent()));
        // A cancelled result with null data reaches the cancel branch.
        assertEquals("cancel", login(Activity.RESULT_CANCELED, null));
    }

    @Test
    public void payIsUnpaidUnlessTheTestSetsIt() {
        activity.findViewById(R.id.btn_gg_pay).performClick();
        assertEquals("Pay error :402 , msg:Product wap_1 not paid", latestToast());

        // Setting the paid flag on the WINGA PAY component from the factory changes what the next
        // click reports, as the assertion below checks.
        WAStubPay pay = (WAStubPay) WAComponentFactory.createComponent("WINGA", "PAY");
        pay.setPaid(true);
        try {
            activity.findViewById(R.id.btn_gg_pay).performClick();
            assertEquals("Pay Success", latestToast());
        } finally {
            pay.setPaid(false);
        }
    }

    @Test
    public void resultTheSdkDidNotAskForReachesSuper() {
        AtomicReference<ActivityResult> received = new AtomicReference<>();
        // Registers a launcher under the key other, one the SDK did not create, and launches it.
        activity.getActivityResultRegistry().register("other",
                new ActivityResultContracts.StartActivityForResult(), received::set)
                .launch(new Intent("other.ACTION"));
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Nothing is delivered before the result is fed back.
        assertNull(received.get());
        // The assertion after this proves the activity passed a result it did not ask for on to
        // its registry instead of consuming it.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, received.get().getResultCode());
    }
}
