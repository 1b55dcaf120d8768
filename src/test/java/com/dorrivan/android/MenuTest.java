/*
 * Robolectric tests of the main menu and the screens it leads to: the sound toggle, highscores,
 * help, the rating prompt, the more-games page, exit with and without a network, and the back key
 * on each screen. The button positions are in game coordinates with y up, and a Device taps them.
 * Outcomes are read from the current screen's class, GameInfo.gameScreen, saved preferences, the
 * textures bound in the last frame and the intents the activity started.
 */
package com.dorrivan.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import com.dorrivan.bubblefruit.android.R;
import com.dorrivan.game.Assets;
import com.dorrivan.game.BucketBall;
import com.dorrivan.game.GameInfo;
import com.dorrivan.game.PlayTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Centres of the menu buttons and of the three rating-screen buttons, on the 480x800 surface
     * with y counted from the bottom.
     */
    static final float[] PLAY = {170, 600}, SCORES = {400, 480}, HELP = {100, 400}, MORE_GAMES = {300, 200},
            EXIT = {100, 200}, SOUND = {420, 750}, RATE = {80, 125}, REMIND_LATER = {240, 125}, NO_THANKS = {400, 125};

    static void tap(Device device, float[] button) {
        device.tap(button[0], button[1]);
    }

    /** a browser on the phone that opens the link */
    static void browserFor(String uri) {
        // Registering an activity for ACTION_VIEW on the link gives the view intent for this link
        // an activity to resolve to.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), browser);
    }

    static void assertOpened(Device device, String uri) {
        // Takes the next started intent from the activity's queue and checks that it views the
        // given link.
        Intent started = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(uri), started.getData());
    }

    @Test
    public void speakerTogglesAndSavesTheSoundAndItsImageFollows() {
        Device device = new Device().showDisplay();
        // Texture handles of the two speaker images, compared with the handles the Device recorded
        // from glBindTexture during the last frame.
        int on = Assets.btnVolumeOn.getTextureObjectHandle(), off = Assets.btnVolumeOff.getTextureObjectHandle();
        assertTrue(device.boundTextures.contains(on));

        // sound_state 1 means sound off: the music stops, and the next frame draws the off image
        // instead of the on image. A second tap writes 0 and restarts the music.
        tap(device, SOUND);
        device.frame();
        assertEquals(1, Device.prefs().getInt("sound_state", 0));
        assertFalse(Assets.bgMusic.isPlaying());
        assertTrue(device.boundTextures.contains(off));
        assertFalse(device.boundTextures.contains(on));

        tap(device, SOUND);
        device.frame();
        assertEquals(0, Device.prefs().getInt("sound_state", 1));
        assertTrue(Assets.bgMusic.isPlaying());
        assertTrue(device.boundTextures.contains(on));
    }

    @Test
    public void scoresListsTheSavedHighscoresAndATapReturns() {
        int[] saved = {90, 70, 50, 30, 10};
        // score0 to score4 are the five saved highscores, and they must appear in
        // Assets.highscores in the same order once the Scores screen opens.
        for (int i = 0; i < 5; i++) Device.prefs().edit().putInt("score" + i, saved[i]).commit();
        Device device = new Device().showDisplay();
        tap(device, SCORES);
        device.frame();
        assertEquals("HighscoresScreen", Device.screen());
        // 5 is the gameScreen value expected while the highscores screen shows.
        assertEquals(5, GameInfo.gameScreen);
        assertArrayEquals(saved, Assets.highscores);
        assertTrue(device.boundTextures.contains(Assets.bgScores.getTextureObjectHandle()));

        device.tap(240, 400);
        assertEquals("MenuScreen", Device.screen());
    }

    @Test
    public void helpShowsTheHelpImageAndATapReturns() {
        Device device = new Device().showDisplay();
        tap(device, HELP);
        device.frame();
        assertEquals("HelpScreen", Device.screen());
        assertEquals(7, GameInfo.gameScreen);

        device.tap(240, 400);
        assertEquals("MenuScreen", Device.screen());
        // The shared batch must have blending on again after help is left.
        assertTrue("the shared batch blends again", BucketBall.getInstance().batch.isBlendingEnabled());
    }

    @Test
    public void everySixthPlayAsksForARatingUntilRated() {
        String rateUri = RuntimeEnvironment.getApplication().getString(R.string.RATE_APP);
        browserFor(rateUri);
        // With game_start_count at 4, the next Play goes straight to the game and the one after
        // shows the rating screen. A Play press that finds the count at 5 asks for a rating unless
        // already_rated is 1.
        Device.prefs().edit().putInt("game_start_count", 4).commit();
        Device device = new Device().showDisplay();
        tap(device, PLAY);
        assertEquals("the 5th press after the first start", "GameScreen", Device.screen());
        device.activity.onBackPressed();
        tap(device, PLAY);
        assertEquals("RateScreen", Device.screen());
        assertEquals(8, GameInfo.gameScreen);

        // Rate saves already_rated as 1 and opens the rating link but keeps the rating screen up;
        // Remind later then continues to the game.
        tap(device, RATE);
        assertEquals(1, Device.prefs().getInt("already_rated", 0));
        assertOpened(device, rateUri);
        tap(device, REMIND_LATER);
        assertEquals("GameScreen", Device.screen());

        device.activity.onBackPressed();
        Device.prefs().edit().putInt("game_start_count", 5).commit();
        tap(device, PLAY);
        assertEquals("rated: straight to the game", "GameScreen", Device.screen());

        device.activity.onBackPressed();
        // Clearing already_rated brings the prompt back, and No thanks also saves already_rated as
        // 1.
        Device.prefs().edit().putInt("already_rated", 0).putInt("game_start_count", 5).commit();
        tap(device, PLAY);
        assertEquals("RateScreen", Device.screen());
        tap(device, NO_THANKS);
        assertEquals("GameScreen", Device.screen());
        assertEquals(1, Device.prefs().getInt("already_rated", 0));
    }

    @Test
    public void moreGamesOpensTheDeveloperPage() {
        // A browser is registered for the developer page so that the More games button can open
        // it.
        browserFor("https://developer-site.example/games");
        Device device = new Device().showDisplay();
        tap(device, MORE_GAMES);
        assertOpened(device, "https://developer-site.example/games");
    }

    @Test
    public void exitOnlineFinishesThroughTheExitInterstitial() {
        Device device = new Device().showDisplay();
        tap(device, EXIT);
        // Online, Exit shows the exit interstitial, and the activity finishes only once that
        // dialog is dismissed; the back key on the menu takes the same route.
        Dialog exitAd = ShadowDialog.getLatestDialog();
        assertEquals("AppBrain EXIT", shadowOf(exitAd).getTitle());
        assertFalse(device.activity.isFinishing());
        exitAd.dismiss();
        Device.idle();
        assertTrue(device.activity.isFinishing());

        device = new Device().showDisplay();
        device.activity.onBackPressed();
        ShadowDialog.getLatestDialog().dismiss();
        Device.idle();
        assertTrue(device.activity.isFinishing());
    }

    @Test
    public void exitOfflineDisposesTheAssetsAndEndsTheProcess() {
        // Airplane mode at launch, or no active network at the moment of exit, makes both Exit and
        // back end the process with status 0 and stop the music.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        Device device = new Device().showDisplay();
        assertExits(() -> tap(device, EXIT));
        assertFalse(Assets.bgMusic.isPlaying());

        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        Device offline = new Device().showDisplay();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        assertExits(offline.activity::onBackPressed);
        assertFalse(Assets.bgMusic.isPlaying());
    }

    /** the action ends the process with status 0; the exit itself is stopped so that the tests go on */
    @SuppressWarnings("removal")
    static void assertExits(Runnable action) {
        // checkPermission is emptied so that installing the manager and every other check succeed;
        // only checkExit throws, which turns System.exit into a SecurityException carrying the
        // status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // Reached only if the action returned without trying to exit.
            fail("the process did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removing the manager in finally stops the exit interception from reaching later
            // tests, whether or not the assertion passed.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void backKeyFollowsTheScreen() {
        Device device = new Device().showDisplay();
        tap(device, PLAY);
        // 3 is the level-grid state, and back from it returns to the menu.
        assertEquals(3, GameInfo.gameScreen);
        device.activity.onBackPressed();
        assertEquals("MenuScreen", Device.screen());

        for (float[] button : new float[][] {HELP, SCORES}) {
            tap(device, button);
            device.activity.onBackPressed();
            assertEquals("MenuScreen", Device.screen());
        }

        // Forces the rating screen on the next Play so that its back key can be checked.
        Device.prefs().edit().putInt("game_start_count", 5).commit();
        tap(device, PLAY);
        assertEquals("RateScreen", Device.screen());
        device.activity.onBackPressed();
        assertEquals("MenuScreen", Device.screen());

        // Pausing a running level gives gameScreen 5, and back from there leaves the level for the
        // menu.
        PlayTest.startLevel(device, 0);
        device.tap(35, 765);
        assertEquals(5, GameInfo.gameScreen);
        device.activity.onBackPressed();
        assertEquals("MenuScreen", Device.screen());
    }
}
