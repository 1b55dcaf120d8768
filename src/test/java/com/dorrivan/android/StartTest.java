/*
 * Launches AndroidLauncher through a Device and checks what the activity sets up from launch
 * alone, before showDisplay() brings up the surface. It then checks that the menu comes up with
 * music playing and that it survives going to the background and back.
 */
package com.dorrivan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dorrivan.bubblefruit.android.R;
import com.dorrivan.game.Assets;
import com.dorrivan.game.GameInfo;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchShowsTheMenuAndSurvivesPauseAndResume() {
        Device device = new Device();
        AndroidLauncher activity = device.activity;

        // The keep-screen-on flag, portrait orientation, phone-state permission request, game view
        // placement, banner and loaded ads are all expected before any frame is drawn.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
        // The game view sits two levels below the GameView container.
        assertEquals(activity.findViewById(R.id.GameView), device.graphics.getView().getParent().getParent());
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_ad)).getChildAt(0) instanceof AdView);
        assertTrue("AppBrain interstitial on a fresh start", ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.interstitialAd.isLoaded());
        assertTrue(activity.isRewardedVideoAdLoaded());

        device.showDisplay();
        System.out.println("Bubble Fruit is up: " + Device.screen() + " shows, GameInfo.gameScreen " + GameInfo.gameScreen);
        assertEquals("MenuScreen", Device.screen());
        assertEquals(0, GameInfo.gameScreen);
        assertTrue(Assets.bgMusic.isPlaying());

        // Device.pause() keeps drawing on another thread, so that the pause, which waits for a
        // frame, can finish.
        device.pause();
        device.controller.resume();
        device.frame();
        assertEquals("MenuScreen", Device.screen());
    }
}
