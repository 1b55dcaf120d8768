/*
 * Robolectric tests of playing a level: the level grid, steering falling items by touch arrows and
 * tilt, scoring into buckets, winning, losing an expert level and pausing. Its static helpers are
 * also used by the Android tests. They start a level by tapping its grid cell and place the next
 * falling item over a chosen bucket. Each then plays real-time frames until the game reacts, so
 * every wait has a time limit.
 */
package com.dorrivan.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.dorrivan.android.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * Valid only while the current screen is a GameScreen; otherwise the cast throws.
     */
    public static GameScreen game() {
        return (GameScreen) BucketBall.getInstance().getScreen();
    }

    static void tapLevel(Device device, int level) {
        // Levels fill a grid of five columns from the top. Column level % 5 steps 96 from x 44,
        // and row level / 5 steps 100 down from y 746; level 12, for example, is tapped at (236,
        // 546).
        device.tap(44 + 96 * (level % 5), 746 - 100 * (level / 5));
    }

    /** menu Play, then the level's cell in the grid */
    public static GameScreen startLevel(Device device, int level) {
        device.tap(170, 600);
        tapLevel(device, level);
        // gameScreen 2 means the level is running; it starts after a delay, so frames are played
        // until then.
        device.playUntil(() -> GameInfo.gameScreen == 2, 2000);
        return game();
    }

    /** the player steers the next falling item just over a bucket, its group's or the next one, and it lands */
    static void land(Device device, GameScreen game, boolean ownBucket) {
        device.playUntil(() -> game.balls.size > 0, 3000);
        RectBall item = game.balls.first();
        // Buckets are taken as three 160-wide columns in colorIdx order, and the wrong bucket is
        // the next one round; colorIdx 2 with ownBucket false moves the item to x 40. y 136 puts
        // the item just above the buckets.
        item.x = 160 * ((item.colorIdx + (ownBucket ? 0 : 1)) % 3) + 40;
        item.y = 136;
        // Waits until the game removes the item from balls, which happens when it lands.
        device.playUntil(() -> !game.balls.contains(item, true), 2000);
    }

    /** one catch short of the level's target, then the last catch */
    public static void winLevel(Device device, GameScreen game, int level) {
        // Starting one below the target means the next right catch reaches it exactly.
        game.lastScore = Assets.levelInfo[level].maxScore - 1;
        land(device, game, true);
    }

    @Test
    public void playOpensTheGridWhereOnlyOpenLevelsStart() {
        Device device = new Device().showDisplay();
        device.tap(170, 600);
        assertEquals("GameScreen", Device.screen());
        assertEquals(3, GameInfo.gameScreen);

        tapLevel(device, 1);
        // Waiting past the start delay and then playing frames shows that the locked level never
        // starts.
        Device.sleep(700);
        device.frames(3);
        assertEquals("level 1 is locked until level 0 is passed", 3, GameInfo.gameScreen);

        long tapped = System.nanoTime();
        tapLevel(device, 0);
        assertEquals(3, GameInfo.gameScreen);
        device.playUntil(() -> GameInfo.gameScreen == 2, 2000);
        // The level starts at least 450 ms after its cell is tapped.
        assertTrue((System.nanoTime() - tapped) / 1000000 >= 450);
        assertEquals(GameScreen.GAME_RUNNING, game().state);
        assertEquals(0, game().lastScore);
    }

    @Test
    public void arrowsSteerFallingItemsAndCatchesWinTheLevel() {
        Device device = new Device().showDisplay();
        GameScreen game = startLevel(device, 0);
        device.playUntil(() -> game.balls.size > 0, 3000);
        RectBall item = game.balls.first();
        float x = item.x, y = item.y;
        device.playUntil(() -> item.y < y - 5, 2000);
        // Without input, an item falls straight down.
        assertEquals(x, item.x, 0);
        // Holding the left arrow at the bottom left moves the item left; the right arrow at the
        // bottom right moves it right.
        device.touch(MotionEvent.ACTION_DOWN, 55, 45);
        device.playUntil(() -> item.x < x - 1, 2000);
        device.touch(MotionEvent.ACTION_UP, 55, 45);
        device.touch(MotionEvent.ACTION_DOWN, 425, 45);
        device.playUntil(() -> item.x > x + 1, 2000);
        device.touch(MotionEvent.ACTION_UP, 425, 45);

        land(device, game, true);
        // A catch in the item's own bucket is worth one point.
        assertEquals(1, game.lastScore);
        winLevel(device, game, 0);
        assertEquals(GameScreen.GAME_WIN, game.state);
        // gameScreen 4 is the win state, and the win saves levelPassed0, which unlocks level 1;
        // the tap at (240, 250) then returns to the grid.
        assertEquals(4, GameInfo.gameScreen);
        assertTrue(Device.prefs().getBoolean("levelPassed0", false));

        device.tap(240, 250);
        assertEquals(3, GameInfo.gameScreen);
        tapLevel(device, 1);
        device.playUntil(() -> GameInfo.gameScreen == 2, 2000);
    }

    @Test
    public void tiltSteersFallingItemsWhenThereIsAnAccelerometer() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added before the Device launches the activity; an x reading of -4
        // must move the item right.
        shadowOf(sensors).addSensor(accelerometer);
        Device device = new Device().showDisplay();
        GameScreen game = startLevel(device, 0);
        device.playUntil(() -> game.balls.size > 0, 3000);
        RectBall item = game.balls.first();
        float x = item.x;

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {-4, 0, 9}).setTimestamp(1).build());
        device.playUntil(() -> item.x > x + 1, 2000);
    }

    @Test
    public void wrongBucketCostsAPointButNotBelowZeroInNormalLevels() {
        Device device = new Device().showDisplay();
        GameScreen game = startLevel(device, 0);
        land(device, game, true);
        // In a normal level a wrong bucket takes one point, so 1 becomes 0; a further miss keeps
        // the score at 0 and the level running.
        land(device, game, false);
        assertEquals(0, game.lastScore);
        land(device, game, false);
        assertEquals(0, game.lastScore);
        assertEquals(GameScreen.GAME_RUNNING, game.state);
    }

    @Test
    public void wrongBucketEndsAnExpertLevelAndTheScoreEntersTheTopFive() {
        // The saved top five starts as 5, 4, 0, 0, 0. The level's score of 1 enters at index 2,
        // pushing one 0 out, and is saved as score2.
        Device.prefs().edit().putInt("score0", 5).putInt("score1", 4).putInt("score2", 0).putInt("score3", 0)
                .putInt("score4", 0).commit();
        Device device = new Device().showDisplay();
        GameScreen game = startLevel(device, 20);
        land(device, game, true);
        // In an expert level, one wrong bucket ends the game.
        land(device, game, false);
        assertEquals(GameScreen.GAME_OVER, game.state);
        assertArrayEquals(new int[] {5, 4, 1, 0, 0}, Assets.highscores);
        assertEquals(1, Device.prefs().getInt("score2", -1));

        device.tap(240, 120);
        assertEquals("MenuScreen", Device.screen());
        assertEquals(0, GameInfo.gameScreen);
    }

    @Test
    public void pauseButtonBackKeyAndBackgroundPauseTheLevel() {
        Device device = new Device().showDisplay();
        GameScreen game = startLevel(device, 0);
        // The pause button at the top left pauses the level with gameScreen 5. In the pause menu,
        // (240, 400) toggles the sound, (80, 400) resumes and (400, 400) quits to the menu.
        device.tap(35, 765);
        assertEquals(GameScreen.GAME_PAUSED, game.state);
        assertEquals(5, GameInfo.gameScreen);

        device.tap(240, 400);
        assertEquals(1, Device.prefs().getInt("sound_state", 0));
        assertFalse(Assets.bgMusic.isPlaying());
        device.tap(240, 400);
        assertEquals(0, Device.prefs().getInt("sound_state", 1));
        assertTrue(Assets.bgMusic.isPlaying());

        device.tap(80, 400);
        assertEquals(GameScreen.GAME_RUNNING, game.state);
        // The back key pauses a running level, and a level paused before going to the background
        // is still paused after coming back.
        device.activity.onBackPressed();
        assertEquals(GameScreen.GAME_PAUSED, game.state);

        device.tap(80, 400);
        device.pause();
        assertEquals(GameScreen.GAME_PAUSED, game.state);
        device.controller.resume();
        device.frame();

        device.tap(400, 400);
        assertEquals("MenuScreen", Device.screen());
    }
}
