/*
 * Platform services the game core calls; for example, Assets.load() calls isAccelExists() and
 * Assets.playSound() calls checkPhoneState().
 */
package com.dorrivan.game;

public interface GameController {
	public void showNewGame();
	public void showMoreGames();
	public void showGlobalScores(BucketBall.GameMode gameMode);
	public void setGlobalScore(BucketBall.GameMode gameMode, int result);
	public void showAppBrainOnExitAd();
	public void rateApp();

	boolean isAccelExists();

    public void exitGame();

	public void checkPhoneState();
}
