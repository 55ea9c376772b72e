package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

/**
 * Scores in descending order and the 1-based rank of the queried score among them.
 */
public class WARankResult extends WAResult {

    private final List<Integer> scores;
    /**
     * 1-based: the top score ranks 1, so 750 among 900, 750 and 500 ranks 2.
     */
    private final int rank;

    public WARankResult(int code, String message, List<Integer> scores, int rank) {
        super(code, message);
        this.scores = scores;
        this.rank = rank;
    }

    public List<Integer> getScores() {
        return scores;
    }

    public int getRank() {
        return rank;
    }
}
