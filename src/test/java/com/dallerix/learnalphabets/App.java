package com.dallerix.learnalphabets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Drives the app as a user does: screens start from the intents that the app itself sends. */
final class App {
    private App() {
    }

    /** Starts the screen that an intent names, as Android does. */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts a screen by an intent that names it, as the app's own code does. */
    static Activity start(Class<?> screen) throws ClassNotFoundException {
        return launch(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Starts the app through the launcher intent of its manifest. */
    static Activity home() throws ClassNotFoundException {
        return launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dallerix.learnalphabets"));
    }

    /** Taps a view of the screen and starts the screen that the tap opens. */
    static Activity open(Activity from, int viewId) throws ClassNotFoundException {
        from.findViewById(viewId).performClick();
        return launch(shadowOf(from).getNextStartedActivity());
    }

    static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the screen that the activity started last, or null when none. */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void tap(Activity activity, int viewId, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(viewId).performClick();
        }
    }

    /** Whether the laid-out view lies whole within the screen. */
    static boolean onScreen(View view) {
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown)
                && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    /** Whether the app has stopped and released the player. */
    static boolean released(MediaPlayer player) {
        return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
    }

    /** The player that the app created last. */
    static MediaPlayer lastPlayer() {
        return TestMyApplication.players.get(TestMyApplication.players.size() - 1);
    }
}
