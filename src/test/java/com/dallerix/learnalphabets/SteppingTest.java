/*
 * Checks the screens that are stepped with previous and next. It looks at the picture by its
 * drawable resource, the name, a playing sound, replay on tap, the button states at both ends, and
 * the interstitial. The interstitial from the ads library closes as soon as it shows, so the tests
 * count log entries under the tag TAG, which ShadowLog keeps for the whole test.
 */
package com.dallerix.learnalphabets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Fruits, Vegetables, Words and Alphabets: screens stepped with previous and next. */
@RunWith(RobolectricTestRunner.class)
public class SteppingTest {
    private static void assertShows(Activity screen, int imageId, int drawable, String name) {
        ImageView image = screen.findViewById(imageId);
        // Compares the resource that the drawable was made from. A null name skips the name check,
        // as Words passes null.
        assertEquals(drawable, shadowOf(image.getDrawable()).getCreatedFromResId());
        if (name != null) {
            assertEquals(name, ((TextView) screen.findViewById(R.id.name)).getText().toString());
        }
        assertTrue(App.lastPlayer().isPlaying());
    }

    /** Tapping the picture replays its sound in a new player and releases the one before. */
    private static void assertTapReplaysAlone(Activity screen, int imageId) {
        // Taken before the tap, so the new player can be told apart and the old one checked as
        // released.
        MediaPlayer before = App.lastPlayer();
        screen.findViewById(imageId).performClick();
        assertTrue(App.lastPlayer() != before && App.lastPlayer().isPlaying());
        assertTrue(App.released(before));
    }

    /** The interstitial shown on reaching the last item closes back to the screen. */
    private static void assertClosedAdStays(Activity screen) {
        // One TAG entry means one interstitial was shown; no recorded intent means its close left
        // the screen open.
        assertEquals(1, ShadowLog.getLogsForTag("TAG").size());
        assertNull(App.started(screen));
    }

    private static void assertEnabled(Activity screen, boolean previous, boolean next) {
        assertEquals(previous, screen.findViewById(R.id.btnprevious).isEnabled());
        assertEquals(next, screen.findViewById(R.id.btnnext).isEnabled());
    }

    @Test
    public void fruitsStepToTheLastFruitWhereTheInterstitialShows() throws Exception {
        Activity fruits = App.open(App.home(), R.id.fruits);
        assertShows(fruits, R.id.imagenumber, R.drawable.banana, "Banana");
        FrameLayout banner = fruits.findViewById(R.id.ad_view_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // Two taps from Banana at index 0 reach index 2, Apple; seven more reach index 9, the last
        // fruit.
        App.tap(fruits, R.id.btnnext, 2);
        assertShows(fruits, R.id.imagenumber, R.drawable.apples, "Apple");
        assertTapReplaysAlone(fruits, R.id.imagenumber);

        App.tap(fruits, R.id.btnnext, 7);
        assertShows(fruits, R.id.imagenumber, R.drawable.strewberry, "Strawberry");
        assertClosedAdStays(fruits);
    }

    @Test
    public void vegetablesStepFromCarrotToCucumber() throws Exception {
        Activity vegetables = App.open(App.home(), R.id.vegetables);
        assertShows(vegetables, R.id.imagenumber, R.drawable.carrot, "Carrot");
        assertTapReplaysAlone(vegetables, R.id.imagenumber);
        // Six taps reach index 6, the last vegetable.
        App.tap(vegetables, R.id.btnnext, 6);
        assertShows(vegetables, R.id.imagenumber, R.drawable.cucumber, "Cucumber");
        assertClosedAdStays(vegetables);
    }

    @Test
    public void wordsStepFromAppleToZebra() throws Exception {
        Activity words = App.open(App.home(), R.id.words);
        assertShows(words, R.id.word, R.drawable.apple, null);
        // Twelve taps reach index 12, monkey; thirteen more reach 25, zebra.
        App.tap(words, R.id.btnnext, 12);
        assertShows(words, R.id.word, R.drawable.monkey, null);
        assertTapReplaysAlone(words, R.id.word);
        App.tap(words, R.id.btnnext, 13);
        assertShows(words, R.id.word, R.drawable.zebra, null);
        assertClosedAdStays(words);
    }

    @Test
    public void alphabetsStepFromAToZAndBack() throws Exception {
        Activity alphabets = App.open(App.home(), R.id.alphabets);
        TextView letter = alphabets.findViewById(R.id.letter);
        assertEquals("A", letter.getText().toString());
        assertTrue(App.lastPlayer().isPlaying());
        assertEnabled(alphabets, false, true);

        App.tap(alphabets, R.id.btnnext, 1);
        assertEquals("B", letter.getText().toString());
        // Tapping next released A's player and added B's, so A's player is second from the end of
        // the list.
        MediaPlayer soundOfA = TestMyApplication.players.get(TestMyApplication.players.size() - 2);
        assertTrue(App.released(soundOfA));
        // 24 more taps move from B at index 1 to Z at 25; then 25 previous taps return to A.
        App.tap(alphabets, R.id.btnnext, 24);
        assertEquals("Z", letter.getText().toString());
        assertEnabled(alphabets, true, false);
        App.tap(alphabets, R.id.btnprevious, 25);
        assertEquals("A", letter.getText().toString());
        assertEnabled(alphabets, false, true);

        MediaPlayer before = App.lastPlayer();
        // The letter has no button id, so onClick only stops the sound and replays the same
        // letter.
        letter.performClick();
        assertTrue(App.lastPlayer() != before && App.lastPlayer().isPlaying());
        App.back(alphabets);
        // Alphabets answers back by starting MainActivity.
        assertEquals(MainActivity.class.getName(), App.started(alphabets));
    }

    /** Previous is disabled on the first item and next on the last, both ways. */
    @Test
    public void endsDisableTheirButton() throws Exception {
        int[] buttons = {R.id.fruits, R.id.vegetables, R.id.words};
        // The next taps needed from the first item to the last: Fruits 0 to 9, Vegetables 0 to 6,
        // Words 0 to 25.
        int[] lastIndex = {9, 6, 25};
        for (int i = 0; i < buttons.length; i++) {
            Activity screen = App.open(App.home(), buttons[i]);
            assertEnabled(screen, false, true);
            App.tap(screen, R.id.btnnext, lastIndex[i]);
            assertEnabled(screen, true, false);
            // One step back from the last item enables both buttons; lastIndex minus one more
            // steps reach the first item again.
            App.tap(screen, R.id.btnprevious, 1);
            assertEnabled(screen, true, true);
            App.tap(screen, R.id.btnprevious, lastIndex[i] - 1);
            assertEnabled(screen, false, true);
        }
    }

    /** Back shows the loaded interstitial, whose close opens home; then back opens home itself. */
    @Test
    public void interstitialShowsOnceThenBackGoesHome() throws Exception {
        Class<?>[] screens = {Fruits.class, Vegetables.class, Words.class, Colors.class, Numbers.class};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = App.start(screens[i]);
            // The first back shows the loaded interstitial, and its close records the home intent.
            // App.started consumes that intent, so the second back must record its own.
            App.back(screen);
            assertEquals(MainActivity.class.getName(), App.started(screen));
            App.back(screen);
            assertEquals(MainActivity.class.getName(), App.started(screen));
            // ShadowLog keeps entries across the loop, so each screen adds exactly one: after
            // Numbers, the fifth screen, the count is 5.
            assertEquals(screens[i].getName(), i + 1, ShadowLog.getLogsForTag("TAG").size());
        }
    }
}
