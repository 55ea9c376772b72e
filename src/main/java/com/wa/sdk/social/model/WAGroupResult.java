/*
 * Result carrying the ids of found groups as strings, as the social group queries answer them.
 */
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

/**
 * Ids of the groups found.
 */
public class WAGroupResult extends WAResult {

    private final List<String> groupIds;

    public WAGroupResult(int code, String message, List<String> groupIds) {
        super(code, message);
        // The list is stored as passed; nothing checks it for null.
        this.groupIds = groupIds;
    }

    public List<String> getGroupIds() {
        return groupIds;
    }
}
