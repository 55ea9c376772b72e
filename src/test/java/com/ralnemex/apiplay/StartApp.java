/*
 * Runs as a single JUnit method under Robolectric with native graphics, so the layout can be drawn
 * into a real bitmap. The flow is fixed: build the activity, lay it out at 480 by 800, print its
 * text views and save the PNG. Then, for each pressed id, it records the log count, clicks,
 * answers any screen opened for result, drains the main looper and prints only the toast and log
 * lines that appeared after that click.
 */
package com.ralnemex.apiplay;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * Starts the app with Robolectric as its host (not a test): prints the screen, saves it as
 * target/screen.png, then presses the buttons named by -Dpress (ids, comma separated), answers a
 * screen opened for result with -Daccount=NAME (no -Daccount cancels it) and prints the toasts and
 * log lines that follow.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Measuring and laying out at fixed exact sizes makes the printed tree and the PNG the
        // same size on every run.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create
        // folders, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screen] saved target/screen.png");

        // Without -Dpress the property is empty and splits into one empty string, which the loop
        // skips. A leading or doubled comma gives empty entries that are skipped the same way.
        for (String button : System.getProperty("press", "").split(",")) {
            if (button.isEmpty()) {
                continue;
            }
            // The log count before the click marks where this press's lines start.
            int logs = ShadowLog.getLogs().size();
            // Clearing toasts keeps a toast from an earlier press from being printed again.
            ShadowToast.reset();
            System.out.println("[press] " + button);
            // The id is looked up by name in this app's package at run time, so any id in the
            // layout can be pressed.
            activity.findViewById(activity.getResources().getIdentifier(button, "id", activity.getPackageName()))
                    .performClick();
            // Only a screen opened for result is answered; an activity started without a result is
            // left alone.
            ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
            if (opened != null) {
                String account = System.getProperty("account");
                System.out.println("[answer] " + opened.intent + " -> " + (account == null ? "cancel" : "account '" + account + "'"));
                // With -Daccount=alice the answer is RESULT_OK with the account name extra set to
                // alice. Without the property it is RESULT_CANCELED with no data.
                shadowOf(activity).receiveResult(opened.intent,
                        account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                        account == null ? null : new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account));
            }
            // Drains posted work so toasts and logs from the result callback exist before they are
            // read.
            ShadowLooper.idleMainLooper();
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("[toast] " + ((TextView) ShadowToast.getLatestToast().getView()
                        .findViewById(android.R.id.message)).getText());
            }
            // subList from the earlier count prints only the lines logged during this press.
            for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(logs, ShadowLog.getLogs().size())) {
                System.out.println("[log] " + item.tag + ": " + item.msg);
            }
        }
    }

    /**
     * Walks the view tree depth first and prints visible TextViews, which include Buttons since
     * Button extends TextView. A child inside a hidden group is still visited and printed if its
     * own visibility is VISIBLE.
     */
    private static void print(View view) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            System.out.println("[screen] " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
