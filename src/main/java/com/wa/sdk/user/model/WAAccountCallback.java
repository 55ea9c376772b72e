package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WACallback;

/**
 * Callback of the account manager: answers the signed-in user's accounts.
 */
public interface WAAccountCallback extends WACallback<WAAccountResult> {
}
