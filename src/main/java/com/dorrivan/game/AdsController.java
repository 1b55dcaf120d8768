/*
 * Lets the game ask its host to show and check ads.
 */
package com.dorrivan.game;

public interface AdsController {
	public void showInterstitialAd();
	public void showRewardedVideoAd(int rewVideoAdType);
	public boolean isRewardedVideoAdLoaded();
}
