/*
 * Result value for the user center. WAResult keeps the code and message, and this class adds four
 * final strings, each returned unchanged by its getter.
 */
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

/**
 * User center notice: its content, the user name, an optional password and the payment center.
 */
public class WAUserCenterResult extends WAResult {

    private final String content;
    private final String username;
    private final String password;
    private final String paymentCenter;

    public WAUserCenterResult(int code, String message, String content, String username,
                              String password, String paymentCenter) {
        // Nothing is validated here, so a null password or payment center is stored and later
        // returned as null.
        super(code, message);
        this.content = content;
        this.username = username;
        this.password = password;
        this.paymentCenter = paymentCenter;
    }

    public String getContent() {
        return content;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getPaymentCenter() {
        return paymentCenter;
    }
}
