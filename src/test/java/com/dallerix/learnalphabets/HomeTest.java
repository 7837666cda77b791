/*
 * Checks the home screen's exits: every button and back must release the background music player
 * and record the intent for the next screen, and leaving and coming back must start fresh music.
 * App launches screens from the intents that the app records. TestMyApplication keeps every player
 * that the app creates, so the last one right after a launch belongs to that screen.
 */
package com.dallerix.learnalphabets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void eachButtonStopsTheMusicAndOpensItsScreen() throws Exception {
        // Parallel arrays: the button at index i must start the class at index i of screens, so
        // both lists need the same length.
        int[] ids = {R.id.fruits, R.id.alphabets, R.id.numbers, R.id.words, R.id.colors,
                R.id.vegetables, R.id.settings};
        Class<?>[] screens = {Fruits.class, Alphabets.class, Numbers.class, Words.class,
                Colors.class, Vegetables.class, Settings.class};
        for (int i = 0; i < ids.length; i++) {
            Activity home = App.home();
            // Captured before the click. App.started only reads the recorded intent and launches
            // nothing, so no later player can take this one's place.
            MediaPlayer music = App.lastPlayer();
            home.findViewById(ids[i]).performClick();
            assertTrue(App.released(music));
            assertEquals(screens[i].getName(), App.started(home));
        }
    }

    @Test
    public void backStopsTheMusicAndOpensExit() throws Exception {
        Activity home = App.home();
        MediaPlayer music = App.lastPlayer();
        App.back(home);
        assertTrue(App.released(music));
        assertEquals(Exit.class.getName(), App.started(home));
    }

    @Test
    public void leavingHomeStopsTheMusicAndComingBackPlaysIt() throws Exception {
        // Built by hand rather than through App.home, so the test can step through pause, stop,
        // restart and resume itself.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MediaPlayer music = App.lastPlayer();
        home.get().findViewById(R.id.fruits).performClick();
        home.pause().stop();
        assertTrue(App.released(music));
        home.restart().resume();
        // A released player cannot play again, so coming back must create a new one.
        assertTrue(App.lastPlayer() != music && App.lastPlayer().isPlaying());
    }

    /** Any "key_name" in "MyPref" but "false" makes back do nothing on these screens. */
    @Test
    public void backDoesNothingWhileKeyNameIsSet() throws Exception {
        // commit writes at once, before any of the screens below starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .edit().putString("key_name", "true").commit();
        for (Class<?> screen : new Class<?>[] {MainActivity.class, Settings.class, Numbers.class,
                Colors.class, Rateus.class}) {
            Activity activity = App.start(screen);
            App.back(activity);
            // No recorded intent and no finishing together mean that back did nothing.
            assertNull(screen.getName(), App.started(activity));
            assertFalse(screen.getName(), activity.isFinishing());
        }
    }
}
