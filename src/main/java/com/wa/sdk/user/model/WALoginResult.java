/*
 * Value object for a finished login. WAResult keeps the code and message passed to super. This
 * class adds four final strings that are set once in the constructor and returned unchanged by
 * their getters.
 */
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

/**
 * A signed-in account: its platform, user id and token, and the feedback the login was given.
 */
public class WALoginResult extends WAResult {

    private final String platform;
    private final String userId;
    private final String token;
    private final String feedback;

    public WALoginResult(int code, String message, String platform, String userId, String token,
                         String feedback) {
        // No argument is checked, so any of the four login fields may be stored and returned as
        // null.
        super(code, message);
        this.platform = platform;
        this.userId = userId;
        this.token = token;
        this.feedback = feedback;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getFeedback() {
        return feedback;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null, so toString does not throw on
        // missing values.
        return "WALoginResult{platform=" + platform + ", userId=" + userId + ", token=" + token
                + ", feedback=" + feedback + "}";
    }
}
