/*
 * Steps through ten fruits with previous and next buttons, showing each fruit's picture and name
 * and playing its sound from the assets folder. An adaptive banner ad is built in code and placed
 * at the bottom. One interstitial is loaded in onCreate and can be shown either when next reaches
 * the last fruit or when back is pressed. The leaving flag is what lets the dismiss callback tell
 * these two cases apart, so that only a dismissal after back leads to MainActivity. The
 * mediaPlayer field is shared by every sound path, and each path calls stopPlayer before playSound
 * so that only one player exists at a time.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Displays fruits and plays audio files when they're selected.
 */
public class Fruits extends Activity implements View.OnClickListener {
    private ImageView fruitImage;
    private TextView nameLabel;
    private ImageButton nextButton;
    private ImageButton previousButton;
    /**
     * The position of the fruit on screen, from 0 to 9. It indexes soundFiles and picks the branch
     * in onClick. Disabling previous at 0 and next at 9 keeps it inside that range.
     */
    private int currentIndex = 0;
    AdView adView;
    private FrameLayout adContainer;
    /**
     * Null until the load succeeds, and set back to null once the ad is shown. A loaded ad can
     * therefore be shown at most once, and no new load is started afterwards.
     */
    private InterstitialAd interstitialAd;
    /** Set by back, so that closing the ad then leads home. */
    private boolean leaving;

    /**
     * playSound assigns a new player here without releasing the old one, so every caller runs
     * stopPlayer first.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The order must match the branches in onClick. For example, index 2 plays apple_audio.mp3
     * while showing the apples picture.
     */
    private String[] soundFiles = {
            "banana.mp3", "mango.mp3", "apple_audio.mp3",
            "orange.mp3", "avocado.mp3", "grapes.mp3",
            "kiwi.mp3", "watermelon.mp3","blueberry.mp3","strawberry.mp3"
    };

    /**
     * Converts the screen width from pixels to density-independent pixels, which is the unit the
     * adaptive size call expects. For example, 1080 px at a density of 2.75 gives 392.7, and the
     * cast truncates that to 392.
     */
    private AdSize computeAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get the adaptive ad size for the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Requires adView to already exist with its unit id set, which onCreate does before calling
     * this.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = computeAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    // Stop and release the resources of the player instance
    private void stopPlayer() {
        // Release frees the native resources. Nulling the field makes a repeated call, such as the
        // one in onDestroy, do nothing.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            // Set the player variable to null, in order to see that it is not in use anymore.
            mediaPlayer = null;
        }
    }

    /**
     * Does nothing if no ad has loaded yet or if the loaded ad has already been shown.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(Fruits.this);

        }
    }

    /**
     * Plays sound from the assets directory
     *
     * @param fileName File name of the sound resource.
     */
    public void playSound(String fileName) {
        // The offset and length are needed because an asset is a section inside the APK file
        // rather than a file of its own. prepare runs synchronously before start. Any exception is
        // logged, and the player created above stays in the field for stopPlayer to release later.
        try {
            mediaPlayer = new MediaPlayer();

            AssetFileDescriptor afd = getAssets().openFd(fileName);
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
        // The index is decremented first and the branch is chosen from the new value. For example,
        // pressing previous at 3 moves to 2 and shows apples with apple_audio.mp3.
        if (v.getId() == R.id.btnprevious) {
            stopPlayer();
            currentIndex--;
            if (currentIndex == 0) {
                // At the first fruit previous is disabled, which keeps the index from going below
                // 0.
                previousButton.setEnabled(false);
                nextButton.setEnabled(true);
                fruitImage.setImageResource(R.drawable.banana);
                nameLabel.setText(R.string.banana);
                playSound(soundFiles[currentIndex]);
            } else if (currentIndex == 1) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                fruitImage.setImageResource(R.drawable.mango);
                nameLabel.setText(R.string.mango);
                playSound(soundFiles[currentIndex]);
            } else if (currentIndex == 2) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                fruitImage.setImageResource(R.drawable.apples);
                nameLabel.setText(R.string.apple);
                playSound(soundFiles[currentIndex]);
            } else if (currentIndex == 3) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                fruitImage.setImageResource(R.drawable.orange);
                nameLabel.setText(R.string.orange);
                playSound(soundFiles[currentIndex]);
            } else if (currentIndex == 4) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                fruitImage.setImageResource(R.drawable.avacado);
                nameLabel.setText(R.string.avocado);
                playSound(soundFiles[currentIndex]);
            } else if (currentIndex == 5) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                fruitImage.setImageResource(R.drawable.grapes);
                nameLabel.setText(R.string.grapes);
                playSound(soundFiles[currentIndex]);
            } else if (currentIndex == 6) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                fruitImage.setImageResource(R.drawable.kiwi);
                nameLabel.setText(R.string.kiwi);
                playSound(soundFiles[currentIndex]);
            } else if (currentIndex == 7) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                fruitImage.setImageResource(R.drawable.watermelon);
                nameLabel.setText(R.string.watermelon);
                playSound(soundFiles[currentIndex]);
            }  else if (currentIndex == 8) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                fruitImage.setImageResource(R.drawable.blueberry);
                nameLabel.setText(R.string.blueberry);
                playSound(soundFiles[currentIndex]);
            }  else if (currentIndex == 9) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(false);
                fruitImage.setImageResource(R.drawable.strewberry);
                nameLabel.setText(R.string.strawberry);
                playSound(soundFiles[currentIndex]);
            }
        }
        // The index is incremented first and then matched. For example, pressing next at 8 moves
        // to 9, which is strawberry.
        if (v.getId() == R.id.btnnext) {
            stopPlayer();
            currentIndex++;
            if (currentIndex == 0) {
                previousButton.setEnabled(false);
                nextButton.setEnabled(true);
                fruitImage.setImageResource(R.drawable.brinjal);
                nameLabel.setText(R.string.banana);
                playSound(soundFiles[currentIndex]);
            } else if (currentIndex == 1) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                fruitImage.setImageResource(R.drawable.mango);
                nameLabel.setText(R.string.mango);
                playSound(soundFiles[currentIndex]);
            } else if (currentIndex == 2) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                fruitImage.setImageResource(R.drawable.apples);
                nameLabel.setText(R.string.apple);
                playSound(soundFiles[currentIndex]);
            } else if (currentIndex == 3) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                fruitImage.setImageResource(R.drawable.orange);
                nameLabel.setText(R.string.orange);
                playSound(soundFiles[currentIndex]);
            } else if (currentIndex == 4) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                fruitImage.setImageResource(R.drawable.avacado);
                nameLabel.setText(R.string.avocado);
                playSound(soundFiles[currentIndex]);
            } else if (currentIndex == 5) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                fruitImage.setImageResource(R.drawable.grapes);
                nameLabel.setText(R.string.grapes);
                playSound(soundFiles[currentIndex]);
            } else if (currentIndex == 6) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                fruitImage.setImageResource(R.drawable.kiwi);
                nameLabel.setText(R.string.kiwi);
                playSound(soundFiles[currentIndex]);
            } else if (currentIndex == 7) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                fruitImage.setImageResource(R.drawable.watermelon);
                nameLabel.setText(R.string.watermelon);
                playSound(soundFiles[currentIndex]);
            }else if (currentIndex == 8) {
                previousButton.setEnabled(true);
                nextButton.setEnabled(true);
                fruitImage.setImageResource(R.drawable.blueberry);
                nameLabel.setText(R.string.blueberry);
                playSound(soundFiles[currentIndex]);
            }else if (currentIndex == 9) {
                previousButton.setEnabled(true);
                // Disabling next at the last fruit keeps the index from going past 9, the last
                // index of soundFiles.
                nextButton.setEnabled(false);
                fruitImage.setImageResource(R.drawable.strewberry);
                nameLabel.setText(R.string.strawberry);
                playSound(soundFiles[currentIndex]);
                // Reaching the last fruit also shows the interstitial if one is loaded. Closing it
                // returns to this screen.
                showInterstitialAd();

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fruits);

        SharedPreferences sp = getSharedPreferences("mydata", MODE_PRIVATE);
        sp.getInt("index", 0);

        adContainer = findViewById(R.id.ad_view_container);

        // The banner is created in code and added to the container before its size is computed and
        // the ad is requested.
        adView = new AdView(this);
        // Set its ad unit ID.
        adView.setAdUnitId(getResources().getString(R.string.admobbannerid));
        adContainer.addView(adView);
        loadBannerAd();

        // Load the interstitial ad shown after the last fruit or when leaving the screen.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loaded once for each onCreate. There is no reload after the ad is shown or fails.
        InterstitialAd.load(this,getResources().getString(R.string.admobinterstitalid), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // leaving is true only after back was pressed. A dismissal after
                                // reaching the last fruit therefore stays on this screen.
                                if (leaving) {
                                    Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                                    startActivity(intent);
                                }

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing the reference here stops a later back press or
                                // last-fruit visit from trying to show the same ad again.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                // Failure only logs. The reference is kept and no navigation
                                // happens here.
                                Log.d("TAG", "The ad failed to show.");
                            }


                        });
                    }
                });

        fruitImage = (ImageView) findViewById(R.id.imagenumber);
        nameLabel = (TextView) findViewById(R.id.name);
        previousButton = (ImageButton) findViewById(R.id.btnprevious);
        // Starts disabled because the screen opens at index 0.
        previousButton.setEnabled(false);
        previousButton.setOnClickListener(this);
        nextButton = (ImageButton) findViewById(R.id.btnnext);
        nextButton.setOnClickListener(this);

        // The first fruit's sound plays as soon as the screen opens.
        playSound(soundFiles[currentIndex]);


        fruitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the picture restarts the current fruit's sound from the beginning.
                stopPlayer();
                playSound(soundFiles[currentIndex]);
            }
        });
    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {

        if (KeyCode == KeyEvent.KEYCODE_BACK) {
            // Set before show so that the dismiss callback knows to go to MainActivity.
            leaving = true;

            if (interstitialAd != null) {
                interstitialAd.show(Fruits.this);
            } else {
                Intent intent = new Intent(Fruits.this, MainActivity.class);
                startActivity(intent);

            }
        }
        // In both paths the key event is still passed to the Activity's default handling.
        return super.onKeyDown(KeyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases any active player so that playback does not continue after the activity is
        // gone.
        stopPlayer();
        super.onDestroy();
    }
}
