/*
 * Tests BaseFragment's helpers from inside a BaseActivity: a single reused loading dialog with
 * dismiss and cancel, toasts from a resource id or text, fragment stack navigation and exit, an
 * ASCII-only input filter, and colour lookup. Before each test one fragment is pushed and the main
 * looper idled so the fragment is attached before it is used.
 */
package com.wa.sdk.wa.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.wa.sdk.wa.R;
import com.wa.sdk.wa.widget.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    private BaseActivity activity;
    private BaseFragment first;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        first = new BaseFragment();
        activity.addFragmentToStack(first);
        // Runs the pending fragment transaction, so first is attached and shown before any test
        // uses it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loadingDialogIsSharedAndCancelled() {
        // A one-element array works as a counter the lambdas can change.
        final int[] cancels = {0};
        LoadingDialog dialog = first.showLoadingDialog("Loading", d -> cancels[0]++);
        // A second show returns the same dialog, even with new text and a null listener.
        assertSame(dialog, first.showLoadingDialog("Again", null));
        // Dismissing hides the dialog without calling its cancel listener, so the count stays 0.
        first.dismissLoadingDialog();
        assertFalse(dialog.isShowing());
        assertEquals(0, cancels[0]);

        first.showLoadingDialog("Loading", d -> cancels[0]++);
        // Cancelling calls the listener: the count goes from 0 to 1.
        first.cancelLoadingDialog();
        LoadingDialog kept = first.showLoadingDialog("Loading", d -> cancels[0]++);
        // Removing the fragment while its dialog shows closes the dialog through cancel, so the
        // count reaches 2.
        activity.getSupportFragmentManager().beginTransaction().remove(first).commitNow();
        ShadowLooper.idleMainLooper();
        assertFalse(kept.isShowing());
        assertEquals(2, cancels[0]);
    }

    @Test
    public void toastsFromStringIdAndText() {
        first.showShortToast(R.string.wa_sdk_copied);
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        first.showLongMessage("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fragmentStackBackAndExit() {
        BaseFragment second = new BaseFragment();
        first.addFragmentToStack(second);
        ShadowLooper.idleMainLooper();
        // The added fragment takes the activity's content container.
        assertSame(second, activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        // Going back pops to first and leaves the activity running; exitApp then finishes it.
        second.navigateBack();
        ShadowLooper.idleMainLooper();
        assertSame(first, activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertFalse(activity.isFinishing());
        first.exitApp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asciiOnlyFilterDropsMultiBytePaste() {
        EditText edit = new EditText(activity);
        first.applyAsciiOnlyFilter(edit);
        edit.append("abc");
        // The whole append is dropped, not only the non-ASCII character: "abc" stays and "d" and
        // "f" do not get in.
        edit.append("d\u00e9f");
        assertEquals("abc", edit.getText().toString());
        // The colour comes back as an opaque ARGB int.
        assertEquals(0xFF212121, first.getColorCompat(R.color.wa_sdk_text));
    }
}
