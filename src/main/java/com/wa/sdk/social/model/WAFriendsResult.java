/*
 * Result carrying the friend list as plain strings beside the base code and message.
 */
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

/**
 * Friends of the signed-in player.
 */
public class WAFriendsResult extends WAResult {

    private final List<String> friends;

    public WAFriendsResult(int code, String message, List<String> friends) {
        super(code, message);
        // Stored as given, with no null check and no copy.
        this.friends = friends;
    }

    public List<String> getFriends() {
        return friends;
    }
}
