package com.selvorix.symmetry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selvorix.symmetry.audio.AudioManager;
import com.selvorix.symmetry.audio.MusicManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** The host's part in the tests: media for the placeholder sounds, the launcher, touches and the clock. */
public final class Host {

    private Host() {
    }

    /** Gives the host media and drops the audio singletons of an earlier test's application. */
    public static void prepare() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        ReflectionHelpers.setStaticField(MusicManager.class, "instance", null);
        ReflectionHelpers.setStaticField(AudioManager.class, "instance", null);
    }

    /** Starts the manifest's launcher activity and runs the clock past the logo. */
    public static ActivityController<Activity> launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.selvorix.symmetry");
        @SuppressWarnings("unchecked")
        Class<Activity> launcher = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        idle(6000);
        return controller;
    }

    /** Starts the activity that the given activity started last, as the host would. */
    public static ActivityController<Activity> followStartedActivity(Activity from, long millis) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> next = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<Activity> controller = Robolectric.buildActivity(next, intent).setup();
        idle(millis);
        return controller;
    }

    /** Draws the window as the host's next frame would, and saves it as a PNG. */
    public static void savePicture(Activity activity, String path) throws IOException {
        View window = activity.getWindow().getDecorView();
        Object attachInfo = ReflectionHelpers.getField(window, "mAttachInfo");
        ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(path)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps through the tutorial pages in the container until it closes; returns how many there were. */
    public static int closeTutorial(ViewGroup pages) {
        int shown = 0;
        while (pages.getVisibility() == View.VISIBLE) {
            pages.findViewById(R.id.howToPlayButton).performClick();
            shown++;
        }
        return shown;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger down on the view's centre and up, moved by dx and dy, then the clock past the press effect. */
    public static void touch(View view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle(600);
    }
}
