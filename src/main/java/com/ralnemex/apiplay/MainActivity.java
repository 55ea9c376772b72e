/*
 * A demo screen that sets up the core and pay SDK proxies when it is created, then lets two
 * buttons start the login UI and the purchase UI. Each flow reports back through a callback with
 * success, error and cancel branches, which show a toast and/or log under the "demo-" tag.
 * Activity results go to the common proxy first, and the default handling runs only when the proxy
 * does not claim them.
 */
package com.ralnemex.apiplay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.wa.sdk.common.WACommonProxy;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.pay.WAPayProxy;
import com.wa.sdk.pay.model.WAPurchaseResult;
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WALoginResult;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Both initialize calls run before the buttons get listeners, so no login or pay request
        // can start before setup has been called.
        WACoreProxy.initialize(this);

        // The outcome of pay setup is only logged; a cancel is ignored without a log line or
        // toast.
        WAPayProxy.initialize(this, new WACallback<WAResult>() {
            @Override
            public void onSuccess(int code, String message, WAResult result) {

                LogUtils.iTag("demo-", code, message, result);
            }

            @Override
            public void onError(int code, String message, WAResult result, Throwable throwable) {

                LogUtils.iTag("demo-", code, message, result, throwable);
            }

            @Override
            public void onCancel() {

            }
        });
        findViewById(R.id.btn_gg_login).setOnClickListener(this);
        findViewById(R.id.btn_gg_pay).setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A true return means the proxy handled this result, so super is skipped; any other result
        // falls through to the default activity handling.
        if (WACommonProxy.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Only the login and pay buttons are registered with this listener, so other view ids
        // never reach this switch.
        switch (view.getId()) {
            case R.id.btn_gg_login:
                // Every outcome gives a toast and a log line; unlike the pay error branch, the
                // error log here leaves out the throwable.
                WAUserProxy.loginUI(MainActivity.this, false, new WACallback<WALoginResult>() {
                    @Override
                    public void onSuccess(int code, String message, WALoginResult result) {

                        ToastUtils.showLong("code-> " + code + " , msg: " + message);
                        LogUtils.iTag("demo-", code, message, result);
                    }

                    @Override
                    public void onCancel() {

                        ToastUtils.showLong("cancel");
                        LogUtils.iTag("demo-", "cancel");
                    }

                    @Override
                    public void onError(int code, String message, WALoginResult result, Throwable throwable) {

                        ToastUtils.showLong("error-> " + code + " , msg: " + message);
                        LogUtils.iTag("demo-", code, message, result);
                    }
                });
                break;
            case R.id.btn_gg_pay:

                // The purchase flow is launched with the literal "wap_1" and a null third
                // argument; a cancel here is only logged, with no toast.
                WAPayProxy.payUI(this, "wap_1" , null, new WACallback<WAPurchaseResult>() {
                    @Override
                    public void onSuccess(int code, String message, WAPurchaseResult result) {

                        ToastUtils.showLong("Pay Success");
                        LogUtils.iTag("demo-", code, message, result);
                    }

                    @Override
                    public void onCancel() {

                        LogUtils.iTag("demo-", "cancel pay");
                    }

                    @Override
                    public void onError(int code, String message, WAPurchaseResult result, Throwable throwable) {

                        ToastUtils.showLong("Pay error :" + code + " , msg:" + message);
                        LogUtils.iTag("demo-", code, message, result, throwable);
                    }
                });

                break;
        }
    }
}
