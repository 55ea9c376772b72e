/*
 * A full-screen dialog that shows a notice text, a username, an optional password and a
 * payment-center text, each with a copy button that places the shown text on the clipboard and
 * toasts a confirmation. The constructor inflates the layout, stretches the window, then looks up
 * views and binds clicks. Callers fill it through setNoticeData and switch between the loading
 * layer and the content layer with showLoading and showContent. Closing it through the close or OK
 * button goes through dismiss, which then notifies an optional listener.
 */
package com.wa.sdk.wa.user.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.wa.sdk.wa.R;

public class UserNoticeDialog extends Dialog implements View.OnClickListener {

    /**
     * The loading layer swaps with this one: showContent and showLoading always leave exactly one
     * of the two visible.
     */
    private View contentLayout = null;
    private ImageButton closeButton = null;
    private TextView contentText = null;
    private TextView usernameText = null;
    private Button copyUsernameButton = null;
    private View passwordLayout = null;
    private TextView passwordText = null;
    private Button copyPasswordButton = null;
    private Button okButton = null;
    private TextView initialPaymentCenterText;
    private Button copyPaymentCenterButton;
    private View loadingLayout = null;

    /**
     * Stays null unless set; dismiss then only closes the dialog.
     */
    private DismissListener dismissListener = null;

    public UserNoticeDialog(Context context) {
        super(context, R.style.WAActivityTheme);
        initDialog();
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this);
        copyUsernameButton.setOnClickListener(this);
        copyPasswordButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        copyPaymentCenterButton.setOnClickListener(this);
    }

    private void findViews() {
        this.contentLayout = findViewById(R.id.ll_content);
        this.closeButton = findViewById(R.id.ibtn_close);
        this.contentText = findViewById(R.id.tv_content);
        this.usernameText = findViewById(R.id.tv_username);
        this.copyUsernameButton = findViewById(R.id.btn_copy_username);
        this.passwordLayout = findViewById(R.id.ll_password);
        this.passwordText = findViewById(R.id.tv_password);
        this.copyPasswordButton = findViewById(R.id.btn_copy_password);
        this.okButton = findViewById(R.id.btn_ok);
        this.initialPaymentCenterText = findViewById(R.id.tv_initial_payment_center);
        this.copyPaymentCenterButton = findViewById(R.id.btn_copy_payment_center);
        this.loadingLayout = findViewById(R.id.ll_loading);
    }

    private void initDialog() {
        // The layout must be inflated before findViews, or every findViewById lookup returns null.
        setContentView(R.layout.wa_sdk_layout_user_notice_dialog);
        Window window = getWindow();
        // getWindow can return null, so the size and gravity change is skipped in that case rather
        // than crashing.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        // findViews has to come first, because bindClickListeners dereferences the fields it sets.
        findViews();
        bindClickListeners();
    }

    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener runs after super.dismiss, so it fires on every path that reaches this
        // override, including both the close and OK buttons.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void showLoading() {
        contentLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_close) {
            dismiss();
        } else if (v.getId() == R.id.btn_copy_username) {
            // Copies whatever is shown at the time of the click, meaning the value from the last
            // setNoticeData call.
            copyToClipboard(usernameText.getText().toString());
        } else if (v.getId() == R.id.btn_copy_password) {
            copyToClipboard(passwordText.getText().toString());
        } else if (v.getId() == R.id.btn_ok) {
            dismiss();
        } else if (v.getId() == R.id.btn_copy_payment_center) {
            copyToClipboard(initialPaymentCenterText.getText().toString());
        }

    }

    public void setNoticeData(String content, String username, String password, String paymentCenter) {
        contentText.setText(content);
        usernameText.setText(username);
        initialPaymentCenterText.setText(paymentCenter);
        // A null or empty password hides the whole password row; for example, passing "" sets it
        // to GONE. The text is still assigned on the next line, so the hidden view holds "".
        boolean hasPassword = password != null && !"".equals(password);
        passwordLayout.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
        passwordText.setText(password);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {

        void onDismiss();
    }

    /**
     * The clip label "text" is fixed for every copy.
     */
    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        // The toast message is looked up by name at runtime rather than through a generated R
        // constant.
        Toast.makeText(getContext(), getResourceId("wa_sdk_copied", "string"), Toast.LENGTH_SHORT).show();
    }

    private int getResourceId(String name, String type) {
        // Resolves a resource by name and type within the context's own package; getIdentifier
        // returns 0 when no such resource exists.
        return getContext().getResources().getIdentifier(name, type, getContext().getPackageName());
    }

}
