package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

/**
 * Game requests (gifts sent or asked for) of the player.
 */
public class WAFBGameRequestResult extends WAResult {

    /**
     * Each request carries its own type, a WAConstants.REQUEST_* value, along with its message and
     * data.
     */
    private final List<WAGiftingResult> requests;

    public WAFBGameRequestResult(int code, String message, List<WAGiftingResult> requests) {
        super(code, message);
        this.requests = requests;
    }

    public List<WAGiftingResult> getRequests() {
        return requests;
    }
}
