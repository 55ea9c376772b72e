/*
 * Modal progress dialog built in code. The constructor lays out a spinner and a message side by
 * side in a default horizontal LinearLayout. The static helper applies the cancel settings and
 * shows the dialog.
 */
package com.wa.sdk.wa.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wa.sdk.wa.R;

/**
 * Dialog with a progress spinner and a message.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, CharSequence message) {
        // Uses the SDK's WAActivityTheme style instead of the default dialog theme; the message
        // colour comes from the wa_sdk_text colour resource.
        super(context, R.style.WAActivityTheme);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // The 48 is in pixels, so the visible margin depends on screen density.
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        TextView messageText = new TextView(context);
        messageText.setText(message);
        messageText.setTextColor(context.getResources().getColor(R.color.wa_sdk_text));
        layout.addView(messageText);
        setContentView(layout);
    }

    /**
     * Returns the dialog already showing so the caller can dismiss it later. cancelListener may be
     * null.
     */
    public static LoadingDialog showLoadingDialog(Activity activity, String message, boolean cancelable,
                                                  boolean canceledOnTouchOutside,
                                                  DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog dialog = new LoadingDialog(activity, message);
        dialog.setCancelable(cancelable);
        // In Android, setCanceledOnTouchOutside(true) also makes the dialog cancelable. Because it
        // runs after setCancelable, canceledOnTouchOutside true overrides cancelable false.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
