/*
 * Runs a screen of ten digit images that each play a spoken clip when tapped, plus two ad formats:
 * an adaptive banner placed in a layout container and an interstitial that starts loading in
 * onCreate. A single static MediaPlayer holds the current clip. Each tap releases the old clip
 * through stopNumberSound before creating and starting a new one. For the images one through nine,
 * a completion listener slides the tapped image up once its clip ends. The interstitialAd field
 * connects the load callback, the show callback and the back handler: back shows a loaded ad and
 * leaves the return to MainActivity to the ad callbacks, while with no ad it starts MainActivity
 * directly. onDestroy releases the last clip.
 */
package com.dallerix.learnalphabets;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Numbers extends Activity {
    ImageView zeroImage;
    ImageView oneImage;
    ImageView twoImage;
    ImageView threeImage;
    ImageView fourImage;
    ImageView fiveImage;
    ImageView sixImage;
    ImageView sevenImage;
    ImageView eightImage;
    ImageView nineImage;
    /**
     * Static, so it is shared across instances of this screen. It is null whenever no clip is
     * held, and each tap and onDestroy release the current clip before dropping it.
     */
    private static MediaPlayer numberSound;
    /**
     * Null until an ad loads, and set back to null after a failed load or show, or once the ad
     * has been shown. The back handler checks it to choose between showing the ad and going home
     * directly.
     */
    private InterstitialAd interstitialAd;
    /**
     * The layout supplies only this empty container; the banner view itself is built in code in
     * onCreate.
     */
    private FrameLayout adContainer;
    AdView adView;

    /**
     * Converts the display width from pixels to density-independent units, because the adaptive
     * size call takes dp. For example, 1080 px at density 2.75 gives 1080 / 2.75 = 392.7, and the
     * int cast truncates it to 392 dp. The ads library then picks the banner height for the
     * current orientation.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
    }
    /**
     * The banner needs a size and an ad unit id before its first load. onCreate sets the id before
     * calling this method, and the size is set here just before loadAd.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Pauses and releases the current clip, then clears the field, so a tap during playback cuts
     * the old clip off instead of playing over it. When no clip is held, the call does nothing.
     */
    private void stopNumberSound() {
        if (numberSound != null) {
            numberSound.pause();
            numberSound.release();
            numberSound = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar. Like the title feature above, it is set before the content view is
        // attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.numbers);
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        // Built in code and added to the container before loadBannerAd runs, with its ad unit id
        // read from string resources.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.admobbannerid));
        adContainer.addView(adView);
        loadBannerAd();
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial loads asynchronously. Until onAdLoaded runs, the field stays null and
        // back goes straight to MainActivity.
        InterstitialAd.load(this, getResources().getString(R.string.admobinterstitalid), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Leaves the field null so the back handler takes the direct path home. This class
                // requests no second load, so that path stays in use for the rest of this screen's
                // life.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitial) {
                interstitialAd = interstitial;
                // The callback is attached before the ad can ever be shown, so every show outcome
                // reaches one of the three handlers below.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the field once the ad is on screen means a later back press
                        // goes straight home instead of trying to show this same ad again.
                        interstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                        interstitialAd = null;
                        // Goes home on failure so that a failed show does not leave the back press
                        // doing nothing.
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Going home waits until the user closes the ad. The field was already
                        // cleared when the ad was shown.
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(i);
                    }
                });
            }
        });
        zeroImage = (ImageView) findViewById(R.id.zero);
        oneImage = (ImageView) findViewById(R.id.one);
        twoImage = (ImageView) findViewById(R.id.two);
        threeImage = (ImageView) findViewById(R.id.three);
        fourImage = (ImageView) findViewById(R.id.four);
        fiveImage = (ImageView) findViewById(R.id.five);
        sixImage = (ImageView) findViewById(R.id.six);
        sevenImage = (ImageView) findViewById(R.id.seven);
        eightImage = (ImageView) findViewById(R.id.eight);
        nineImage = (ImageView) findViewById(R.id.nine);
        Toast.makeText(getApplicationContext(), "Touch the image to play", Toast.LENGTH_SHORT).show();
        zeroImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releasing first means the field holds at most one clip, even when the user taps
                // rapidly.
                Numbers.this.stopNumberSound();
                numberSound = MediaPlayer.create(Numbers.this.getApplicationContext(), R.raw.zero);
                numberSound.start();
                overridePendingTransition(R.anim.bounce, R.anim.slideup);
            }
        });
        oneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Numbers.this.stopNumberSound();
                numberSound = MediaPlayer.create(Numbers.this.getApplicationContext(), R.raw.one);
                numberSound.start();
                overridePendingTransition(R.anim.bounce, R.anim.slideup);
                // Once the clip finishes, the image slides up. A new tap before then releases this
                // player, so the slide-up for this clip does not run.
                numberSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // A new animation is loaded on every completion, so each finished clip
                        // gets a full slide-up run.
                        oneImage.startAnimation(AnimationUtils.loadAnimation(Numbers.this.getApplicationContext(), R.anim.slideup));
                    }
                });
            }
        });
        // Follows the same pattern as the "one" image, with its own clip and view, and so do the
        // images that follow.
        twoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Numbers.this.stopNumberSound();
                numberSound = MediaPlayer.create(Numbers.this.getApplicationContext(), R.raw.two);
                numberSound.start();
                overridePendingTransition(R.anim.bounce, R.anim.slideup);
                numberSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        twoImage.startAnimation(AnimationUtils.loadAnimation(Numbers.this.getApplicationContext(), R.anim.slideup));
                    }
                });
            }
        });
        threeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Numbers.this.stopNumberSound();
                numberSound = MediaPlayer.create(Numbers.this.getApplicationContext(), R.raw.three);
                numberSound.start();
                overridePendingTransition(R.anim.bounce, R.anim.slideup);
                numberSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        threeImage.startAnimation(AnimationUtils.loadAnimation(Numbers.this.getApplicationContext(), R.anim.slideup));
                    }
                });
            }
        });
        fourImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Numbers.this.stopNumberSound();
                numberSound = MediaPlayer.create(Numbers.this.getApplicationContext(), R.raw.four);
                numberSound.start();
                overridePendingTransition(R.anim.bounce, R.anim.slideup);
                numberSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        fourImage.startAnimation(AnimationUtils.loadAnimation(Numbers.this.getApplicationContext(), R.anim.slideup));
                    }
                });
            }
        });
        fiveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Numbers.this.stopNumberSound();
                numberSound = MediaPlayer.create(Numbers.this.getApplicationContext(), R.raw.five);
                numberSound.start();
                overridePendingTransition(R.anim.bounce, R.anim.slideup);
                numberSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        fiveImage.startAnimation(AnimationUtils.loadAnimation(Numbers.this.getApplicationContext(), R.anim.slideup));
                    }
                });
            }
        });
        sixImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Numbers.this.stopNumberSound();
                numberSound = MediaPlayer.create(Numbers.this.getApplicationContext(), R.raw.six);
                numberSound.start();
                overridePendingTransition(R.anim.bounce, R.anim.slideup);
                numberSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        sixImage.startAnimation(AnimationUtils.loadAnimation(Numbers.this.getApplicationContext(), R.anim.slideup));
                    }
                });
            }
        });
        sevenImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Numbers.this.stopNumberSound();
                numberSound = MediaPlayer.create(Numbers.this.getApplicationContext(), R.raw.seven);
                numberSound.start();
                overridePendingTransition(R.anim.bounce, R.anim.slideup);
                numberSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        sevenImage.startAnimation(AnimationUtils.loadAnimation(Numbers.this.getApplicationContext(), R.anim.slideup));
                    }
                });
            }
        });
        eightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Numbers.this.stopNumberSound();
                numberSound = MediaPlayer.create(Numbers.this.getApplicationContext(), R.raw.eight);
                numberSound.start();
                overridePendingTransition(R.anim.bounce, R.anim.slideup);
                numberSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        eightImage.startAnimation(AnimationUtils.loadAnimation(Numbers.this.getApplicationContext(), R.anim.slideup));
                    }
                });
            }
        });
        nineImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Numbers.this.stopNumberSound();
                numberSound = MediaPlayer.create(Numbers.this.getApplicationContext(), R.raw.nine);
                numberSound.start();
                overridePendingTransition(R.anim.bounce, R.anim.slideup);
                numberSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        nineImage.startAnimation(AnimationUtils.loadAnimation(Numbers.this.getApplicationContext(), R.anim.slideup));
                    }
                });
            }
        });
    }

    /**
     * Only back is handled here. When "key_name" is missing or "false", back shows the
     * interstitial if one is ready and otherwise starts MainActivity. This activity is not
     * finished in either case.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        // When the stored value is anything other than "false", back does nothing here, because
        // the event is still consumed below.
        if (prefs.getString("key_name", "false").equals("false")) {
            // A ready ad comes first. In that case returning to MainActivity waits for the dismiss
            // or show-failure callback.
            if (Numbers.this.interstitialAd != null) {
                Numbers.this.interstitialAd.show(Numbers.this);
            } else {
                Intent i = new Intent(Numbers.this, MainActivity.class);
                startActivity(i);
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Releases the static player before teardown so the last clip does not keep playing or
        // hold its resources after the screen is gone.
        stopNumberSound();
        super.onDestroy();
    }
}
