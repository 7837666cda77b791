/*
 * Shows seven vegetables one at a time, each with an image, a name string and a sound from the app
 * assets, all driven by a single index from 0 to 6. The previous and next buttons change the
 * index, update the view, enable or disable themselves at the two ends, and replay the matching
 * sound; tapping the image replays the current sound. onCreate loads an adaptive banner ad and
 * requests one interstitial ad. That interstitial is shown when the last vegetable is reached or
 * when back is pressed, and the leaving flag decides whether closing it moves on to MainActivity.
 * The single MediaPlayer is released before each new sound and when the activity is destroyed.
 */
package com.dallerix.learnalphabets;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Vegetables extends Activity implements View.OnClickListener {
    private ImageView vegetableImage;
    private ImageButton nextButton;
    private ImageButton previousButton;
    /**
     * Position of the current vegetable, from 0 to 6. It indexes soundFiles and picks the branch
     * in onClick; the buttons are disabled at the ends, which keeps it in range.
     */
    private int index = 0;
    private TextView nameText;
    private MediaPlayer mediaPlayer;
    AdView bannerAd;
    /**
     * Null until the load succeeds. It is set back to null on load failure or once the ad has been
     * shown, so at most one interstitial is displayed per load.
     */
    private InterstitialAd interstitialAd; // Add interstitial ad
    /** Set by back, so that closing the ad then leads home. */
    private boolean leaving;
    /**
     * The order must match the index branches in onClick, which pair each position with its
     * drawable and name string.
     */
    private String[] soundFiles = {
            "carrot.mp3",
            "tomato.mp3",
            "capsicum.mp3",
            "cauliflower.mp3",
            "eggplant.mp3",
            "potato.mp3",
            "cucumber.mp3"
    };

    private FrameLayout adContainer;

    /**
     * Converts the screen width from pixels to density-independent units, which the adaptive
     * banner size expects. Example: 1080 px at density 3.0 gives 360, so the banner is sized for a
     * 360 dp wide anchor in the current orientation.
     */
    private AdSize getAdSize() {

        // Determine the screen width (less decorations) to use for the ad
        // width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        // Return the appropriate size for the ad
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The ad size has to be set on the AdView before loadAd is called, so setAdSize comes first.
     */
    private void loadBannerAd() {
        // Create the ad request and load the ad.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size
        bannerAd.setAdSize(adSize);
        // Start loading the ad.
        bannerAd.loadAd(adRequest);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vegetables);

        //Banner ad code

        adContainer = findViewById(R.id.ad_view_container);
        // The AdView is created in code, given its unit id from resources, and attached to the
        // container before it is loaded.
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getResources().getString(R.string.admobbannerid));
        adContainer.addView(bannerAd);
        loadBannerAd();

        // Add interstitial ad code
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous, so interstitialAd stays null, and the show paths do nothing or
        // navigate directly, until onAdLoaded runs.
        InterstitialAd.load(this, getResources().getString(R.string.admobinterstitalid), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Clearing the field makes back fall through to starting MainActivity
                        // directly.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // The callback is attached as soon as the ad is loaded, so it is in place
                        // before any show call.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // After back, MainActivity is started, which is how leaving through
                                // the ad reaches the home screen. The last vegetable's ad closes
                                // back to this screen.
                                if (leaving) {
                                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show leaves interstitialAd set, so a later show call
                                // may try it again.
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Nulling the field on display means later back presses skip the
                                // ad and start MainActivity themselves; the code shown here does
                                // not request another interstitial.
                                interstitialAd = null;

                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                });
        SharedPreferences mSharedPreferences = getSharedPreferences("mydata", MODE_PRIVATE);
        mSharedPreferences.getInt("index", 0);

        vegetableImage = (ImageView) findViewById(R.id.imagenumber);
        nameText = (TextView) findViewById(R.id.name);

        previousButton = (ImageButton) findViewById(R.id.btnprevious);
        // The index starts at 0, so there is nothing before the first item.
        previousButton.setEnabled(false);
        previousButton.setOnClickListener(this);

        nextButton = (ImageButton) findViewById(R.id.btnnext);
        nextButton.setOnClickListener(this);

        // No player exists yet, so the first sound plays without a release beforehand.
        playSound(soundFiles[index]);

        // Releasing first keeps a single player alive, so repeated taps restart the sound instead
        // of overlapping it.
        vegetableImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play current sound file
                releaseMediaPlayer();
                playSound(soundFiles[index]);
            }
        });
    }

    /**
     * Nulling the field after release lets playSound create a fresh player and makes repeated
     * calls harmless.
     */
    private void releaseMediaPlayer() {
        // release and garbage collect the MediaPlayer resources
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Does nothing when no ad has loaded or when it has already been shown.
     */
    public void showInterstitialAd() {
        // Show the interstitial ad if it's ready
        if (interstitialAd != null) {
            interstitialAd.show(Vegetables.this);
        }
    }

    /**
     * Each call creates a new MediaPlayer and overwrites the field, so callers release the old one
     * first. Assets are opened by descriptor with an offset and length, because the file sits
     * inside a larger package file. The descriptor is closed once setDataSource has been given its
     * values. prepare() runs synchronously on the calling thread. Any exception, such as a missing
     * asset name, is logged and otherwise ignored, so the screen stays silent.
     */
    public void playSound(String filename) {
        try {
            mediaPlayer = new MediaPlayer();
            AssetFileDescriptor afd = getAssets().openFd(filename);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Log.i("Error playing sound: ", e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        // The index is decremented before branching, so the branch reflects the new position.
        // Example: going from 1 to 0 disables previous, enables next and shows the carrot.
        if (v.getId() == R.id.btnprevious) {
            releaseMediaPlayer();
            index--;
            if (index == 0) {
                previousButton.setEnabled(false);
                nextButton.setEnabled(true);
                vegetableImage.setImageResource(R.drawable.carrot);
                nameText.setText(R.string.carrot);
                playSound(soundFiles[index]);
            } else if (index == 1) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                vegetableImage.setImageResource(R.drawable.tomato);
                nameText.setText(R.string.tomato);
                playSound(soundFiles[index]);
            } else if (index == 2) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                vegetableImage.setImageResource(R.drawable.capsicum);
                nameText.setText(R.string.capsicum);
                playSound(soundFiles[index]);
            } else if (index == 3) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                vegetableImage.setImageResource(R.drawable.cauliflower);
                nameText.setText(R.string.cauliflower);
                playSound(soundFiles[index]);
            } else if (index == 4) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                vegetableImage.setImageResource(R.drawable.eggplant);
                nameText.setText(R.string.eggplant);
                playSound(soundFiles[index]);
            } else if (index == 5) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                vegetableImage.setImageResource(R.drawable.potato);
                nameText.setText(R.string.potato);
                playSound(soundFiles[index]);
            } else if (index == 6) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(false);
                vegetableImage.setImageResource(R.drawable.cucumber);
                nameText.setText(R.string.cucumber);
                playSound(soundFiles[index]);
            }
        } else if (v.getId() == R.id.btnnext) {
            releaseMediaPlayer();
            // Example: going from 5 to 6 disables next, shows the cucumber, plays its sound, and
            // then tries to show the interstitial. Going from 0 to 1 re-enables previous.
            index++;
            if (index == 0) {
                previousButton.setEnabled(false);
                nextButton.setEnabled(true);
                vegetableImage.setImageResource(R.drawable.carrot);
                nameText.setText(R.string.carrot);
                playSound(soundFiles[index]);
            } else if (index == 1) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                vegetableImage.setImageResource(R.drawable.tomato);
                nameText.setText(R.string.tomato);
                playSound(soundFiles[index]);
            } else if (index == 2) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                vegetableImage.setImageResource(R.drawable.capsicum);
                nameText.setText(R.string.capsicum);
                playSound(soundFiles[index]);
            } else if (index == 3) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                vegetableImage.setImageResource(R.drawable.cauliflower);
                nameText.setText(R.string.cauliflower);
                playSound(soundFiles[index]);
            } else if (index == 4) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                vegetableImage.setImageResource(R.drawable.eggplant);
                nameText.setText(R.string.eggplant);
                playSound(soundFiles[index]);
            } else if (index == 5) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                vegetableImage.setImageResource(R.drawable.potato);
                nameText.setText(R.string.potato);
                playSound(soundFiles[index]);
            } else if (index == 6) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(false);
                vegetableImage.setImageResource(R.drawable.cucumber);
                nameText.setText(R.string.cucumber);
                playSound(soundFiles[index]);

                //Show the intersital ad
                showInterstitialAd();
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The flag is set before the ad is shown, so the dismiss callback sees it and opens
            // MainActivity after the ad closes.
            leaving = true;
            if (interstitialAd != null) {
                interstitialAd.show(Vegetables.this);
            } else {
                Intent myintent = new Intent(this, MainActivity.class);
                startActivity(myintent);
            }
        }
        // Every key, back included, is also passed on to the default Activity handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Frees the player so its audio and native resources do not outlive the activity.
        releaseMediaPlayer();
        super.onDestroy();
    }
}
