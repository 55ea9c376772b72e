/*
 * A single test that takes UserNoticeDialog through its uses: a full-width window, a password row
 * hidden for an empty password, copy buttons that put the password or payment-centre id on the
 * clipboard and toast "Copied", a swap between loading and content views, and a close button that
 * dismisses the dialog and calls the dismiss listener.
 */
package com.wa.sdk.wa.user.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.wa.sdk.wa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserNoticeDialogTest {

    @Test
    public void showsTheNoticeCopiesAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserNoticeDialog dialog = new UserNoticeDialog(activity);
        final boolean[] dismissed = {false};
        dialog.setDismissListener(() -> dismissed[0] = true);
        dialog.show();
        // The window width is checked after show, once the dialog has a window.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);

        // The arguments are title, user name, password and payment-centre id; an empty password
        // hides the password row, a non-empty one shows it.
        dialog.setNoticeData("Welcome", "player1", "", "pc-9");
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_password).getVisibility());
        dialog.setNoticeData("Welcome", "player1", "secret", "pc-9");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_password).getVisibility());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each copy button replaces the clipboard's primary clip, so the second click leaves
        // "pc-9".
        dialog.findViewById(R.id.btn_copy_password).performClick();
        assertEquals("secret", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        dialog.findViewById(R.id.btn_copy_payment_center).performClick();
        assertEquals("pc-9", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The main looper is idled before the latest toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        // showLoading hides the content and shows the loading view; showContent turns them back.
        dialog.showLoading();
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_content).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_loading).getVisibility());
        dialog.showContent();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_content).getVisibility());

        // The close button both dismisses the dialog and calls the listener set with
        // setDismissListener.
        dialog.findViewById(R.id.ibtn_close).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(dismissed[0]);
    }
}
