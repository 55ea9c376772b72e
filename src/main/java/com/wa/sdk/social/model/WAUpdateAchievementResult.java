/*
 * Result giving one achievement's id, step count and unlocked and revealed flags after an update;
 * WALoadAchievementResult also uses it for each achievement it loads.
 */
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

/**
 * State of one achievement after an update: its steps, unlocked and revealed.
 */
public class WAUpdateAchievementResult extends WAResult {

    private final String achievementId;
    /**
     * Steps are held as an int with no range check, so any value passed is kept.
     */
    private final int steps;
    private final boolean unlocked;
    private final boolean revealed;

    public WAUpdateAchievementResult(int code, String message, String achievementId, int steps, boolean unlocked, boolean revealed) {
        super(code, message);
        this.achievementId = achievementId;
        this.steps = steps;
        this.unlocked = unlocked;
        this.revealed = revealed;
    }

    public String getAchievementId() {
        return achievementId;
    }

    public int getSteps() {
        return steps;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public boolean isRevealed() {
        return revealed;
    }
}
