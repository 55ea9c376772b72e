package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

/**
 * Result of a share: the platform and the id of the post.
 */
public class WAShareResult extends WAResult {

    /**
     * The platform and post id are fixed once built, next to the code and message.
     */
    private final String platform;
    private final String postId;

    public WAShareResult(int code, String message, String platform, String postId) {
        super(code, message);
        this.platform = platform;
        this.postId = postId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPostId() {
        return postId;
    }
}
