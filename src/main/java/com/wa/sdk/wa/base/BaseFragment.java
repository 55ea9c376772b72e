/*
 * Gives SDK fragments shared helpers for one loading dialog, toasts, activity results and
 * navigation. Navigation and exit calls reach the host only when it is a BaseActivity, and the
 * toast helpers do nothing while the fragment is detached. showLoadingDialog fills the
 * loadingDialog field, dismissLoadingDialog and cancelLoadingDialog clear it, and onDestroyView
 * cancels it so no dialog outlives the view.
 */
package com.wa.sdk.wa.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.wa.sdk.wa.widget.LoadingDialog;

/**
 * Class <code>BaseFragment</code>
 *
 * Base {@link Fragment} with loading dialog, toast and navigation helpers.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Last dialog made by showLoadingDialog. It may still point to a dialog the user already
     * closed, which is why every helper checks isShowing.
     */
    protected LoadingDialog loadingDialog = null;

    protected void setActivityResultIntent(int resultCode, Intent extra) {
        Activity activity = getActivity();
        activity.setResult(resultCode, extra);
    }

    /**
     * Does nothing while detached, because getActivity then returns null.
     */
    protected void setActivityResultCode(int resultCode) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(resultCode);
        }
    }

    /**
     * Unlike cancel, dismiss does not fire the OnCancelListener. The reference is cleared even
     * when the dialog was already closed, so the next show builds a new one.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Does nothing unless the host activity is a BaseActivity; the same holds for navigateBack and
     * addFragmentToStack.
     */
    protected void exitApp() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).exit();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here runs the listener given to showLoadingDialog, which tells it that the
        // view went away.
        cancelLoadingDialog();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected void navigateBack() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).popBack();
        }
    }

    /**
     * Cancel runs the registered OnCancelListener before closing the dialog.
     */
    public void cancelLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        loadingDialog = null;
    }

    protected void showShortToast(@StringRes int id) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, id, Toast.LENGTH_SHORT).show();
        }
    }

    protected void addFragmentToStack(Fragment fragment) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).addFragmentToStack(fragment);
        }
    }

    protected void showShortMessage(CharSequence message) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Skips null and already-cancelled tasks; true lets a running worker thread be interrupted.
     */
    protected void cancelTask(AsyncTask task) {
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
    }

    public void onLoadComplete() {
    }

    /**
     * If a dialog is already on screen it is returned, and the new message, flags and listener are
     * ignored.
     */
    public LoadingDialog showLoadingDialog(String msg, boolean cancelable, boolean canceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return loadingDialog;
        }
        loadingDialog = LoadingDialog.showLoadingDialog(getActivity(), msg, cancelable, canceledOnTouchOutside, cancelListener);
        return loadingDialog;
    }

    /**
     * The back key cancels the dialog; outside touches do not.
     */
    public LoadingDialog showLoadingDialog(String msg, DialogInterface.OnCancelListener cancelListener) {
        return showLoadingDialog(msg, true/*cancelable*/, false, cancelListener);
    }

    protected void showLongMessage(CharSequence message) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    protected int getColorCompat(@ColorRes int id) {
        return getResources().getColor(id);
    }

    /**
     * Replaces any filters already on the field with one that rejects text holding a character
     * wider than one byte in the default charset.
     */
    protected void applyAsciiOnlyFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Null keeps the input and an empty string drops the whole chunk. In UTF-8, 'a'
                // has length 1 and 1 byte, so it is kept. 'é' has length 1 and 2 bytes, so it is
                // dropped, and a pasted "ab é" is rejected entirely.
                return source.toString().length() != source.toString().getBytes().length ? "" : null;
            }
        }});
    }
}
