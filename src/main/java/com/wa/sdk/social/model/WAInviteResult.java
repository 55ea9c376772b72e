package com.wa.sdk.social.model;

import java.util.List;

/**
 * A sent game invite: its id and the invited users.
 */
public class WAInviteResult extends WARequestSendResult {

    /**
     * Adds nothing to WARequestSendResult; the type alone marks the result as an invite.
     */
    public WAInviteResult(int code, String message, String requestId, List<String> recipients) {
        super(code, message, requestId, recipients);
    }
}
