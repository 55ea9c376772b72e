/*
 * Result wrapping a list of per-achievement states, each a WAUpdateAchievementResult with its own
 * code and message.
 */
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

/**
 * The achievements of the player.
 */
public class WALoadAchievementResult extends WAResult {

    private final List<WAUpdateAchievementResult> achievements;

    public WALoadAchievementResult(int code, String message, List<WAUpdateAchievementResult> achievements) {
        super(code, message);
        // Kept as passed; a null or empty list is accepted unchanged.
        this.achievements = achievements;
    }

    public List<WAUpdateAchievementResult> getAchievements() {
        return achievements;
    }
}
