/*
 * Starts the app through the manifest's launcher intent, as a phone's launcher does. It checks the
 * application, the home activity, its music and its button animations, and prints the labels and
 * the music state for whoever runs it.
 */
package com.dallerix.learnalphabets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start, as the launcher does it; the README's start command runs this test. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensHomeWithMusicAndPulsingButtons() throws Exception {
        Activity home = App.home();

        // Passes under TestMyApplication too, since it extends MyApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(home instanceof MainActivity);
        boolean music = App.lastPlayer().isPlaying();
        assertTrue(music);
        StringBuilder labels = new StringBuilder();
        for (int id : new int[] {R.id.fruits, R.id.alphabets, R.id.numbers, R.id.words, R.id.colors,
                R.id.vegetables}) {
            Button button = home.findViewById(id);
            assertNotNull(button.getAnimation());
            // -1 is Animation.INFINITE: each button pulses without end.
            assertEquals(-1, button.getAnimation().getRepeatCount());
            labels.append(labels.length() == 0 ? "" : ", ").append(button.getText());
        }
        // Printed so that a run shows the home screen without a device.
        System.out.println("Home screen buttons: " + labels);
        System.out.println("Background music playing: " + music);
    }
}
