/* Device stand-in for tests: the phone's GPU, display and touch screen for AndroidLauncher under Robolectric.
 * It launches the activity as the host does, hands libGDX a GL20 that answers like a driver, brings the surface up
 * (480x800) and plays frames; touches are MotionEvents on the game view, given in game coordinates (y up). */
package com.dorrivan.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.dorrivan.bubblefruit.android.R;
import com.dorrivan.game.BucketBall;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

public class Device {
    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final AndroidGraphics graphics;
    /** the textures bound while the last frame was drawn */
    public final List<Integer> boundTextures = new ArrayList<Integer>();
    /**
     * Last id handed out by an int-returning GL call. It starts at 0, so ids are 1, 2, 3... and
     * never repeat.
     */
    private int lastId = 0;
    private final GL10 gl10;
    private final GL20 gl20;

    /** the host's settings a phone has, then AndroidLauncher launched as the launcher starts it */
    public Device() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Set before buildActivity so the activity finds it when it launches.
        info.signatures = new Signature[] {new Signature("30820122")};
        // Every media file reports a length of 1000 ms and no preparation delay, so the music can
        // play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);
        gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> driver(method.getName(), method.getReturnType(), args));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        // Runs posted main-thread work before the GameView fragment is looked up.
        idle();
        graphics = (AndroidGraphics) ((GameFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.GameView)).getGraphics();
    }

    private Object driver(String name, Class<?> type, Object[] args) {
        // glBindTexture(target, texture): the handle is the second argument.
        if (name.equals("glBindTexture")) boundTextures.add((Integer) args[1]);
        if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
            int pname = (Integer) args[1];
            ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
        }
        // glGetError reports no error. Every other int result is a new id.
        if (type == int.class) return name.equals("glGetError") ? 0 : ++lastId;
        if (type == boolean.class) return false;
        if (type == float.class) return 0f;
        if (type == String.class) return name.equals("glGetString") ? "OpenGL ES 2.0" : "";
        return null;
    }

    /** the surface comes up: BucketBall.create() runs, then the first frame */
    public Device showDisplay() {
        // setGL20 must come before onSurfaceCreated so libGDX draws through the gl20 proxy.
        graphics.setGL20(gl20);
        graphics.onSurfaceCreated(gl10, null);
        // 480x800 is the size the tests' tap coordinates assume.
        graphics.onSurfaceChanged(gl10, 480, 800);
        frame();
        return this;
    }

    public void frame() {
        // Cleared first so boundTextures holds only this frame's bindings.
        boundTextures.clear();
        graphics.onDrawFrame(gl10);
        // Runs the main-thread work that the frame posted.
        idle();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) frame();
    }

    /** frames until the condition holds; fails after the given real time */
    public void playUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            // Real time, not a frame count, bounds the wait, so the timeout holds however fast
            // frames go.
            if (System.currentTimeMillis() > end) throw new AssertionError("not reached in " + millis + " ms");
            frame();
            // Lets time-based game logic and libGDX timers advance between frames.
            sleep(5);
        }
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // View y grows downward, so 800 - y converts it; game y 765 becomes view y 35.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 800 - y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** a finger put down and lifted, each seen by a frame */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /** the activity goes to the background; its render thread draws the frame the pause waits for */
    public void pause() {
        // controller.pause() waits for a drawn frame, so another thread must draw while it blocks.
        Thread renderThread = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                graphics.onDrawFrame(gl10);
                sleep(5);
            }
        });
        renderThread.start();
        try {
            controller.pause();
        } finally {
            // Interrupted even if pause throws, so the thread always ends.
            renderThread.interrupt();
        }
        try {
            renderThread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** real time: the game and libGDX's Timer count it with System.nanoTime() */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the flag that sleep cleared, so the render loop in pause() sees it and
            // stops.
            Thread.currentThread().interrupt();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the game's saved settings (libGDX Preferences "PrefBubbleFruit") */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PrefBubbleFruit", Context.MODE_PRIVATE);
    }

    public static String screen() {
        return BucketBall.getInstance().getScreen().getClass().getSimpleName();
    }
}
