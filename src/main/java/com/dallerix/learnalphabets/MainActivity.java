/*
 * Runs the home screen. It plays background music, pulses six menu buttons with a repeating zoom
 * animation, and opens a section screen from each button or a settings screen from the gear image.
 * The music player sits in a static field that all methods share. stopMusic releases it before
 * each navigation and again in onPause, and onResume builds a new one when the field is null, so
 * coming back restarts the track from its beginning. The back key reads "key_name" from the
 * "MyPref" preferences and by default opens the exit screen. Ad SDK initialisation starts at
 * creation, and its completion callback is left empty.
 */
package com.dallerix.learnalphabets;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The activity is the listener for its own zoom animation, so this one instance gets the end event
 * no matter which button's animation triggered it.
 */
public class MainActivity extends Activity implements Animation.AnimationListener {
    Button fruitsButton;
    Button alphabetsButton;
    Button numbersButton;
    Button wordsButton;
    Button colorsButton;
    Button vegetablesButton;
    ImageView settingsImage;
    /**
     * A single Animation object is shared by all six buttons, and onAnimationEnd replaces it with
     * a newly loaded copy.
     */
    Animation zoomOutAnimation;
    /**
     * Static, so it is shared across instances of this activity. stopMusic leaves it null, each
     * onCreate replaces it, and onResume recreates it when it is null.
     */
    private static MediaPlayer backgroundMusic;

    /**
     * Pauses the player, releases it and clears the static reference, so onResume knows it must
     * build a new one. When nothing is held, the null check makes the call do nothing, which lets
     * onPause run it after a click listener already has.
     */
    private void stopMusic() {
        if (backgroundMusic != null) {
            backgroundMusic.pause();
            backgroundMusic.release();
            backgroundMusic = null;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Loads a new copy instead of reusing the animation that ended. This copy takes its repeat
        // settings from the zoom_out resource only, not from the INFINITE count set in onCreate.
        zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        // Listening again keeps the chain going: when this copy ends, this method runs once more
        // and starts another copy on all six buttons.
        zoomOutAnimation.setAnimationListener(this);
        fruitsButton.startAnimation(zoomOutAnimation);
        alphabetsButton.startAnimation(zoomOutAnimation);
        numbersButton.startAnimation(zoomOutAnimation);
        wordsButton.startAnimation(zoomOutAnimation);
        colorsButton.startAnimation(zoomOutAnimation);
        vegetablesButton.startAnimation(zoomOutAnimation);
    }

    public void onAnimationRepeat(Animation animation) {

    }

    public void onAnimationStart(Animation animation) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        // Initialisation runs asynchronously, and nothing on this screen waits for it because the
        // callback body is empty.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        zoomOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_out);
        zoomOutAnimation.setAnimationListener(this);
        // The pulse repeats until the animation on each view is replaced.
        zoomOutAnimation.setRepeatCount(Animation.INFINITE);
        // The reference is static, so this replaces whatever player an earlier instance of the
        // screen had stored. The field is non-null from here on, until stopMusic clears it.
        backgroundMusic = MediaPlayer.create(getApplicationContext(), R.raw.bgg);
        backgroundMusic.start();
        fruitsButton = (Button) findViewById(R.id.fruits);
        alphabetsButton = (Button) findViewById(R.id.alphabets);
        numbersButton = (Button) findViewById(R.id.numbers);
        wordsButton = (Button) findViewById(R.id.words);
        colorsButton = (Button) findViewById(R.id.colors);
        vegetablesButton = (Button) findViewById(R.id.vegetables);
        settingsImage = (ImageView) findViewById(R.id.settings);
        // All six buttons run the same Animation object, so they pulse in step.
        fruitsButton.startAnimation(zoomOutAnimation);
        alphabetsButton.startAnimation(zoomOutAnimation);
        numbersButton.startAnimation(zoomOutAnimation);
        wordsButton.startAnimation(zoomOutAnimation);
        colorsButton.startAnimation(zoomOutAnimation);
        vegetablesButton.startAnimation(zoomOutAnimation);
        // Each navigation listener stops the music before starting the next screen, so the track
        // does not play under it. onPause would also release the player, but only once the new
        // screen is already coming up.
        settingsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.stopMusic();
                Intent intent = new Intent(MainActivity.this.getApplicationContext(), Settings.class);
                MainActivity.this.startActivity(intent);
            }
        });
        fruitsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.stopMusic();
                Intent i = new Intent(MainActivity.this.getApplicationContext(), Fruits.class);
                MainActivity.this.startActivity(i);
            }
        });
        alphabetsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.stopMusic();
                Intent i = new Intent(MainActivity.this.getApplicationContext(), Alphabets.class);
                MainActivity.this.startActivity(i);
            }
        });
        numbersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.stopMusic();
                Intent i = new Intent(MainActivity.this.getApplicationContext(), Numbers.class);
                MainActivity.this.startActivity(i);
            }
        });
        wordsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.stopMusic();
                Intent i = new Intent(MainActivity.this.getApplicationContext(), Words.class);
                MainActivity.this.startActivity(i);
            }
        });
        colorsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.stopMusic();
                Intent i = new Intent(MainActivity.this.getApplicationContext(), Colors.class);
                MainActivity.this.startActivity(i);
            }
        });
        vegetablesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.stopMusic();
                Intent i = new Intent(MainActivity.this.getApplicationContext(), Vegetables.class);
                MainActivity.this.startActivity(i);
            }
        });
    }

    /**
     * Only the back key is handled here. All other keys get the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // A missing "key_name" reads as "false", so by default back stops the music and opens the
        // Exit screen.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        if (prefs.getString("key_name", "false").equals("false")) {
            stopMusic();
            Intent exitintent = new Intent(getApplicationContext(), Exit.class);
            startActivity(exitintent);
        }
        // Back is consumed even when "key_name" holds anything other than "false", so in that case
        // the key does nothing on this screen.
        return true;
    }

    /**
     * Releases the player whenever this screen is paused. When a click listener has already
     * stopped it, the field is null here and the call has no effect.
     */
    protected void onPause() {
        super.onPause();
        stopMusic();
    }

    /**
     * Coming back to the screen, after leaving it by any path, starts the music again.
     */
    protected void onResume() {
        super.onResume();
        // Right after onCreate the field is already set, so this check stops the first onResume
        // from starting a second copy of the track. After any pause the field is null, and a fresh
        // player starts from the beginning.
        if (backgroundMusic == null) {
            backgroundMusic = MediaPlayer.create(getApplicationContext(), R.raw.bgg);
            backgroundMusic.start();
        }
    }
}
