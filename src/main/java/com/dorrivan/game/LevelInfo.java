/*
 * Holds one level's mutable state: index, pass flag, item limit, best score and two flags. The
 * four-argument constructor sets scoreMayBeDecreased to true. Neither constructor sets
 * isTimerEnabled, so it stays false.
 */
package com.dorrivan.game;

public class LevelInfo {
	public int idx;
	public boolean passed;
	public int maxItems;
	public int maxScore;
	public boolean scoreMayBeDecreased;
	public boolean isTimerEnabled;

	public LevelInfo(int idx, boolean passed, int maxItems, int maxScore) {
		this.idx = idx;
		this.passed = passed;
		this.maxItems = maxItems;
		this.maxScore = maxScore;
		this.scoreMayBeDecreased = true;
	}

	public LevelInfo(int idx, boolean passed, int maxItems, int maxScore, boolean scoreMayBeDecreased) {
		this.idx = idx;
		this.passed = passed;
		this.maxItems = maxItems;
		this.maxScore = maxScore;
		this.scoreMayBeDecreased = scoreMayBeDecreased;
	}
}
