/*
 * Checks Numbers, Colors, Settings, Exit and Rateus. Most of them are reached as a user reaches
 * them: a tap on home, then a launch of the intent that the tap recorded. Rateus is started
 * directly. The sound checks rely on TestMyApplication giving every sound ten seconds, so a
 * started player keeps playing until the test ends it. The ad checks rely on the ads library
 * posting its result to the main looper.
 */
package com.dallerix.learnalphabets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Numbers, Colors, Settings, Exit and Rateus. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.dallerix.learnalphabets";

    /**
     * setSelection may post the selection callback, so idling the main looper runs it before the
     * caller asserts.
     */
    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void numbersPlayTheDigitThenSlideItUp() throws Exception {
        Activity numbers = App.open(App.home(), R.id.numbers);
        assertTrue(App.onScreen(numbers.findViewById(R.id.zero)));
        numbers.findViewById(R.id.one).performClick();
        assertTrue(App.lastPlayer().isPlaying());
        // While the digit sounds it has no animation; only the completion call below starts one.
        assertNull(numbers.findViewById(R.id.one).getAnimation());
        // The host's player ends the sound.
        shadowOf(App.lastPlayer()).invokeCompletionListener();
        assertNotNull(numbers.findViewById(R.id.one).getAnimation());
    }

    @Test
    public void colorsUseTheFontAndPlayTheTappedColor() throws Exception {
        Activity colors = App.open(App.home(), R.id.colors);
        TextView red = colors.findViewById(R.id.red);
        assertTrue(App.onScreen(red));
        assertEquals("PoiretOne-Regular.ttf",
                shadowOf(red.getTypeface()).getFontDescription().getFamilyName());
        red.performClick();
        assertTrue(App.lastPlayer().isPlaying());
        colors.findViewById(R.id.blue).performClick();
        // The players are home music at 0, red at 1 and blue at 2, so size minus one equals 2 only
        // when exactly these three exist.
        assertEquals(2, TestMyApplication.players.size() - 1);
        // Red's player must stop once blue plays, so only one color sounds at a time.
        assertFalse(TestMyApplication.players.get(1).isPlaying());
        assertTrue(App.lastPlayer().isPlaying());
    }

    @Test
    public void settingsSwitchTheLanguageAndGoHome() throws Exception {
        Activity settings = App.open(App.home(), R.id.settings);
        Spinner spinner = settings.findViewById(R.id.spinner1);
        // Position 15 is the entry that the toast names as French, and the resources' locale must
        // change with it.
        select(spinner, 15);
        assertEquals("You have selected French", ShadowToast.getTextOfLatestToast());
        assertEquals("fr", settings.getResources().getConfiguration().locale.getLanguage());

        settings.findViewById(R.id.button1).performClick();
        assertEquals(MainActivity.class.getName(), App.started(settings));
        App.back(settings);
        assertEquals(MainActivity.class.getName(), App.started(settings));
    }

    @Test
    public void settingsPromptLeavesTheLocale() throws Exception {
        Activity settings = App.open(App.home(), R.id.settings);
        Spinner spinner = settings.findViewById(R.id.spinner1);
        // Position 0 is the prompt. Choosing it after 42 must leave the locale that 42 set, which
        // the check below gives as zu.
        select(spinner, 42);
        select(spinner, 0);
        assertEquals("zu", settings.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void exitShowsTheNativeAdAndAnswersNoRatingAndYes() throws Exception {
        Activity home = App.home();
        App.back(home);
        // Launched by hand from the intent that back recorded, since App.open works only with
        // taps.
        Activity exit = App.launch(shadowOf(home).getNextStartedActivity());
        FrameLayout placeholder = exit.findViewById(R.id.fl_adplaceholder);
        // The native loader sets the headline to the unit id, so this shows that Exit loaded with
        // that id and put the ad in its placeholder.
        assertEquals("native-unit",
                ((TextView) placeholder.findViewById(R.id.ad_headline)).getText().toString());

        exit.findViewById(R.id.no).performClick();
        assertEquals(MainActivity.class.getName(), App.started(exit));

        // The rate-us view is driven here by a raw touch sequence, down, move and up at one point
        // and one time, rather than by performClick.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            exit.findViewById(R.id.rateus).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
        }
        Intent store = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        // The gesture must start the store exactly once.
        assertNull(shadowOf(exit).getNextStartedActivity());

        exit.findViewById(R.id.yes).performClick();
        Intent phoneHome = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, phoneHome.getAction());
        assertTrue(phoneHome.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void rateusStoresTheAnswer() throws Exception {
        Activity rateus = App.start(Rateus.class);
        rateus.findViewById(R.id.rateus).performClick();
        assertEquals(STORE, shadowOf(rateus).getNextStartedActivity().getDataString());
        // The answer is kept as Rated in the MyRating preferences.
        assertTrue(rateus.getSharedPreferences("MyRating", Context.MODE_PRIVATE).getBoolean("Rated", false));

        rateus.findViewById(R.id.notnow).performClick();
        // Read with a default of true, so false proves that a false value was written, not that
        // the key is missing.
        assertFalse(rateus.getSharedPreferences("MyRating", Context.MODE_PRIVATE).getBoolean("Rated", true));
        assertTrue(rateus.isFinishing());
    }

    @Test
    public void rateusRatingOpensTheStoreAndBackCloses() throws Exception {
        Activity rateus = App.start(Rateus.class);
        ((android.widget.RatingBar) rateus.findViewById(R.id.ratingBar)).setRating(4);
        assertEquals(STORE, shadowOf(rateus).getNextStartedActivity().getDataString());
        assertTrue(rateus.getSharedPreferences("MyRating", Context.MODE_PRIVATE).getBoolean("Rated", false));
        App.back(rateus);
        assertTrue(rateus.isFinishing());
    }
}
