/*
 * Result giving a user id and that user's bound-account map; WAAccountCallback and WABindCallback
 * both answer it.
 */
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

import java.util.Map;

/**
 * The accounts bound to a user: platform to account type.
 */
public class WAAccountResult extends WAResult {

    private final String userId;
    private final Map<String, String> boundAccounts;

    public WAAccountResult(int code, String message, String userId, Map<String, String> boundAccounts) {
        super(code, message);
        this.userId = userId;
        // The map is kept as passed, so each platform appears at most once, and later changes made
        // by the caller show through.
        this.boundAccounts = boundAccounts;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, String> getBoundAccounts() {
        return boundAccounts;
    }
}
