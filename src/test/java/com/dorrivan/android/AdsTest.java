/*
 * Robolectric tests that drive the launcher through a Device to check four things: the banner's
 * size for each screen width, how often the interstitial appears, the rewards of rewarded videos,
 * and the Google Play Games paths. Each test builds a fresh Device and taps positions in game
 * coordinates. It then inspects the activity's started intents and dialogs and the game's static
 * state.
 */
package com.dorrivan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;

import com.dorrivan.bubblefruit.android.R;
import com.dorrivan.game.Assets;
import com.dorrivan.game.BucketBall;
import com.dorrivan.game.GameInfo;
import com.dorrivan.game.GameScreen;
import com.dorrivan.game.PlayTest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Positions of the Normal and Expert faces in the Scores menu shown when Google Play Games is
     * on, in game coordinates with y up.
     */
    static final float[] NORMAL = {120, 250}, EXPERT = {360, 250};

    /**
     * GameInfo.GOOGLE_PLAY is static and some tests set it to 1, so it is put back to 0 after
     * every test.
     */
    @After
    public void restoreTheBuildsSetting() {
        GameInfo.GOOGLE_PLAY = 0;
    }

    @Test
    public void bannerIsSizedByScreenWidth() {
        // Each case holds a width qualifier, the expected banner layout height and the ad size the
        // AdView names; for example w480dp must give height 60 and size 468x60.
        String[][] cases = {{"w320dp", "50", "320x50"}, {"w480dp", "60", "468x60"}, {"w800dp", "90", "728x90"}};
        for (String[] c : cases) {
            RuntimeEnvironment.setQualifiers(c[0]);
            ViewGroup banner = new Device().activity.findViewById(R.id.banner_ad);
            assertEquals(c[0], Integer.parseInt(c[1]), banner.getLayoutParams().height);
            String unit = RuntimeEnvironment.getApplication().getString(R.string.BANNER_AD_ID);
            assertEquals(unit + " " + c[2], ((AdView) banner.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void everyThirdLevelChoiceShowsTheLoadedInterstitial() {
        Device device = new Device().showDisplay();
        // The first two level choices show no interstitial; the third shows the loaded one, whose
        // dialog title is its ad unit id.
        for (int choice = 1; choice <= 3; choice++) {
            assertTrue(device.activity.interstitialAd.isLoaded());
            PlayTest.startLevel(device, 0);
            boolean shown = "YOUR_INTERSTITIAL_AD_UNIT_ID".equals(shadowOf(ShadowDialog.getLatestDialog()).getTitle());
            assertEquals("choice " + choice, choice == 3, shown);
            // Without the ad the level is running, so it is paused and then left for the menu, and
            // the next choice starts from there.
            if (!shown) {
                device.tap(35, 765);
                device.tap(400, 400);
            }
        }
        // Showing the ad uses it up; closing it must load a new one.
        assertFalse(device.activity.interstitialAd.isLoaded());
        ShadowDialog.getLatestDialog().dismiss();
        Device.idle();
        assertTrue("reloaded after it closed", device.activity.interstitialAd.isLoaded());
    }

    @Test
    public void rewardedVideoGivesCoinsOrALife() {
        new Device().showDisplay();
        int coins = Assets.coins;
        BucketBall.getInstance().adsController.showRewardedVideoAd(Assets.VIDEO_AD_COINS);
        assertEquals(coins + 100, Assets.coins);
        // The second reward is paid only if the video was loaded again after the first one closed;
        // each coin video pays 100.
        BucketBall.getInstance().adsController.showRewardedVideoAd(Assets.VIDEO_AD_COINS);
        assertEquals("reloaded after it closed", coins + 200, Assets.coins);
        // The lives video leaves the coins untouched.
        BucketBall.getInstance().adsController.showRewardedVideoAd(Assets.VIDEO_AD_LIVES);
        assertEquals(coins + 200, Assets.coins);
    }

    @Test
    public void googlePlayGamesSignsInAndScoresOpensEachModesLeaderboard() {
        GameInfo.GOOGLE_PLAY = 1;
        Device device = new Device().showDisplay();
        // Both the live connection and the flag set by the connection callback must report a
        // signed-in player.
        assertTrue(device.activity.getSignedInGPGS());
        assertTrue(device.activity.getAlikSignedIn());

        String[] boards = {"YOUR_LEADERBOARD_NORMAL_ID", "YOUR_LEADERBOARD_EXPERT_ID"};
        float[][] faces = {NORMAL, EXPERT};
        // Mode 0 taps the Normal face and expects the Normal board, mode 1 the Expert face and
        // board. Each board is started for a result with request code 10, while gameScreen is 1.
        for (int mode = 0; mode < 2; mode++) {
            MenuTest.tap(device, MenuTest.SCORES);
            device.frame();
            MenuTest.tap(device, faces[mode]);
            ShadowActivity.IntentForResult board = shadowOf(device.activity).getNextStartedActivityForResult();
            assertEquals(10, board.requestCode);
            assertEquals(boards[mode], board.intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
            assertEquals(1, GameInfo.gameScreen);

            // Cancelling the board returns to the menu with gameScreen 0.
            shadowOf(device.activity).receiveResult(board.intent, Activity.RESULT_CANCELED, null);
            assertEquals("MenuScreen", Device.screen());
            assertEquals(0, GameInfo.gameScreen);
        }

        // Going to the background with the Scores menu open and coming back must leave the menu's
        // Play button working.
        MenuTest.tap(device, MenuTest.SCORES);
        device.pause();
        device.controller.resume();
        device.frame();
        MenuTest.tap(device, MenuTest.PLAY);
        assertEquals("the menu keeps its buttons once the Scores menu closes", "GameScreen", Device.screen());
    }

    @Test
    public void wonLevelSubmitsItsScoreToItsModesLeaderboard() {
        GameInfo.GOOGLE_PLAY = 1;
        // Level 12 can only be chosen once level 11 is saved as passed.
        Device.prefs().edit().putBoolean("levelPassed11", true).commit();
        Device device = new Device().showDisplay();
        GameScreen game = PlayTest.startLevel(device, 12);
        PlayTest.winLevel(device, game, 12);
        device.activity.onBackPressed();

        MenuTest.tap(device, MenuTest.SCORES);
        device.frame();
        MenuTest.tap(device, NORMAL);
        Intent board = shadowOf(device.activity).getNextStartedActivityForResult().intent;
        // The Normal board must carry the level's target score as the submitted score.
        assertEquals(Assets.levelInfo[12].maxScore, board.getLongExtra(Games.EXTRA_SCORE, -1));
    }

    @Test
    public void airplaneModeLeavesGooglePlayForTheLocalHighscores() {
        GameInfo.GOOGLE_PLAY = 1;
        // With airplane mode on at launch, the Google Play setting is switched off, so Scores
        // opens the local highscores screen instead.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        Device device = new Device().showDisplay();
        assertEquals(0, GameInfo.GOOGLE_PLAY);
        MenuTest.tap(device, MenuTest.SCORES);
        assertEquals("HighscoresScreen", Device.screen());
    }
}
