package com.dorrivan.android;

/** Google Play Games services of the activity */
public interface ActionResolver {
	/**
	 * Tests expect this true once the activity is up with Google Play on.
	 */
	public boolean getSignedInGPGS();
	public void loginGPGS();
	public void unlockAchievementGPGS(String achievementId);
	public void getLeaderboardGPGS();
	public void getAchievementsGPGS();
}
