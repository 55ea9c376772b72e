/*
 * Base result for sent requests; WAInviteResult and WAGiftingResult extend it and reuse its id and
 * recipient fields.
 */
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

/**
 * A sent request: its id and recipients.
 */
public class WARequestSendResult extends WAResult {

    private final String requestId;
    private final List<String> recipients;

    public WARequestSendResult(int code, String message, String requestId, List<String> recipients) {
        super(code, message);
        this.requestId = requestId;
        // The recipient list is kept as passed, not copied, so callers share it.
        this.recipients = recipients;
    }

    public String getRequestId() {
        return requestId;
    }

    public List<String> getRecipients() {
        return recipients;
    }
}
