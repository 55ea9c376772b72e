package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WACallback;

/**
 * Callback of an account binding: answers the user's accounts after it.
 */
public interface WABindCallback extends WACallback<WAAccountResult> {
}
