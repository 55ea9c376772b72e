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

/**
 * Demo screen with one button that opens the login UI and one that starts a purchase through the
 * WA SDK proxies.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The core proxy is set up before the pay proxy and before any button can be pressed, so
        // later proxy calls run after initialization.
        WACoreProxy.initialize(this);

        // The result of pay initialization is only logged. Cancellation is ignored.
        WAPayProxy.initialize(this, new WACallback<WAResult>() {
            @Override
            public void onSuccess(int i, String s, WAResult waResult) {

                LogUtils.iTag("demo-", i, s, waResult);
            }

            @Override
            public void onError(int i, String s, WAResult waResult, Throwable throwable) {

                LogUtils.iTag("demo-", i, s, waResult, throwable);
            }

            @Override
            public void onCancel() {

            }
        });
        findViewById(R.id.btn_gg_login).setOnClickListener(this);
        findViewById(R.id.btn_gg_pay).setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        // The common proxy is given first look at every activity result. If it reports the result
        // as its own, the superclass never receives it.
        if (WACommonProxy.onActivityResult(i, i1, intent)) {
            return;
        }
        super.onActivityResult(i, i1, intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_gg_login:
                // The false argument is passed unchanged to loginUI. Each outcome of the login
                // flow shows a toast and writes a log line.
                WAUserProxy.loginUI(MainActivity.this, false, new WACallback<WALoginResult>() {
                    @Override
                    public void onSuccess(int i, String s, WALoginResult waLoginResult) {

                        ToastUtils.showLong("code-> " + i + " , msg: " + s);
                        LogUtils.iTag("demo-", i, s, waLoginResult);
                    }

                    @Override
                    public void onCancel() {

                        ToastUtils.showLong("cancel");
                        LogUtils.iTag("demo-", "cancel");
                    }

                    @Override
                    public void onError(int i, String s, WALoginResult waLoginResult, Throwable throwable) {

                        ToastUtils.showLong("error-> " + i + " , msg: " + s);
                        LogUtils.iTag("demo-", i, s, waLoginResult);
                    }
                });
                break;
            case R.id.btn_gg_pay:

                // Starts a purchase of item "wap_1" with a null third argument. A cancel is only
                // logged, with no toast, unlike login.
                WAPayProxy.payUI(this, "wap_1" , null, new WACallback<WAPurchaseResult>() {
                    @Override
                    public void onSuccess(int i, String s, WAPurchaseResult waPurchaseResult) {

                        ToastUtils.showLong("Pay Success");
                        LogUtils.iTag("demo-", i, s, waPurchaseResult);
                    }

                    @Override
                    public void onCancel() {

                        LogUtils.iTag("demo-", "cancel pay");
                    }

                    @Override
                    public void onError(int i, String s, WAPurchaseResult waPurchaseResult, Throwable throwable) {

                        ToastUtils.showLong("Pay error :" + i + " , msg:" + s);
                        LogUtils.iTag("demo-", i, s, waPurchaseResult, throwable);
                    }
                });

                break;
        }
    }
}
