package com.dallerix.learnalphabets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Activity that displays information about colors and plays sounds when
 * specific colors are pressed.
 */
public class Colors extends Activity {

    /**
     * Static, so one player is shared by every Colors instance and outlives any one of them. Each
     * click releases it before creating the next, so at most one color sound plays at a time.
     */
    private static MediaPlayer player;
    AdView adView;
    private InterstitialAd interstitialAd;
    private FrameLayout adContainer;
    TextView redText, greenText, blueText, yellowText, greyText, whiteText, blackText, indigoText, brownText, violetText, pinkText , orangeText ;

    /**
     * Returns an adaptive banner size whose width is the full display width in dp.
     */
    private AdSize computeAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Dividing pixels by density gives dp, truncated toward zero: 1080 px at density 2.625
        // gives 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Get the adaptive ad size for the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The size has to be on the AdView before loadAd is called, so the two calls keep this order.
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
        // Does nothing when no player exists, so every click handler can call it unconditionally.
        if (player != null) {
            player.pause();
            player.release();
            // Set the player variable to null, in order to see that it is not in use anymore.
            player = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.colors);
        // Create a new ad view.

        adContainer = findViewById(R.id.ad_view_container);

        // The banner is built in code and added to the container, so the layout only has to
        // provide R.id.ad_view_container.
        adView = new AdView(this);
        // Set its ad unit ID.
        adView.setAdUnitId(getResources().getString(R.string.admobbannerid));
        adContainer.addView(adView);
        loadBannerAd();

        // Load the interstitial ad shown when leaving the screen.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getResources().getString(R.string.admobinterstitalid), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Leaving the field null makes a back press go straight to MainActivity.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Starts MainActivity, so leaving through the ad ends on the same
                                // screen as leaving without one.
                                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                                startActivity(intent);

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clearing the reference means this ad is shown at most once.
                                // Later back presses take the direct intent path.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                // The ad is dropped and the screen left as a back press without an
                                // ad leaves it.
                                Log.d("TAG", "The ad failed to show.");
                                interstitialAd = null;
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            }


                        });
                    }
                });

        // Each id must exist in R.layout.colors. A missing one leaves its field null, and the
        // setTypeface call below throws.
        redText = (TextView) findViewById(R.id.red);
        greenText = (TextView) findViewById(R.id.green);
        blueText = (TextView) findViewById(R.id.blue);
        yellowText = (TextView) findViewById(R.id.yellow);
        greyText = (TextView) findViewById(R.id.grey);
        whiteText = (TextView) findViewById(R.id.white);
        blackText = (TextView) findViewById(R.id.black);
        indigoText = (TextView) findViewById(R.id.indigo);
        brownText = (TextView) findViewById(R.id.brown);
        violetText = (TextView) findViewById(R.id.violet);
        pinkText = (TextView) findViewById(R.id.pink);
        orangeText = (TextView) findViewById(R.id.orange);

        // Apply the custom font to every color label
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "PoiretOne-Regular.ttf");
        redText.setTypeface(typeFace);
        greenText.setTypeface(typeFace);
        blueText.setTypeface(typeFace);
        yellowText.setTypeface(typeFace);
        greyText.setTypeface(typeFace);
        whiteText.setTypeface(typeFace);
        blackText.setTypeface(typeFace);
        indigoText.setTypeface(typeFace);
        brownText.setTypeface(typeFace);
        violetText.setTypeface(typeFace);
        pinkText.setTypeface(typeFace);
        orangeText.setTypeface(typeFace);

        Toast.makeText(getApplicationContext(), "Touch the image to play", Toast.LENGTH_SHORT).show();

        // Every label follows the same pattern: release the current player, then create and start
        // one for that color's raw resource.
        redText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop the playback of any current sound
                stopPlayer();

                // MediaPlayer.create returns an already prepared player, so start() can follow
                // directly.
                player = MediaPlayer.create(getApplicationContext(), R.raw.red);
                player.start();
            }
        });

        greenText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop the playback of any current sound
                stopPlayer();
                player = MediaPlayer.create(getApplicationContext(), R.raw.green);
                player.start();
            }
        });
        blueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop the playback of any current sound
                stopPlayer();
                player = MediaPlayer.create(getApplicationContext(), R.raw.blue);
                player.start();
            }
        });
        yellowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop the playback of any current sound
                stopPlayer();
                player = MediaPlayer.create(getApplicationContext(), R.raw.yellow);
                player.start();
            }
        });
        greyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop the playback of any current sound
                stopPlayer();
                player = MediaPlayer.create(getApplicationContext(), R.raw.grey);
                player.start();
            }
        });

        whiteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop the playback of any current sound
                stopPlayer();
                player = MediaPlayer.create(getApplicationContext(), R.raw.white);
                player.start();
            }
        });

        blackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop the playback of any current sound
                stopPlayer();
                player = MediaPlayer.create(getApplicationContext(), R.raw.black);
                player.start();
            }
        });

        indigoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop the playback of any current sound
                stopPlayer();
                player = MediaPlayer.create(getApplicationContext(), R.raw.indigo);
                player.start();
            }
        });
        brownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop the playback of any current sound
                stopPlayer();
                player = MediaPlayer.create(getApplicationContext(), R.raw.brown);
                player.start();
            }
        });
        violetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop the playback of any current sound
                stopPlayer();
                player = MediaPlayer.create(getApplicationContext(), R.raw.violet);
                player.start();
            }
        });
        pinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop the playback of any current sound
                stopPlayer();
                player = MediaPlayer.create(getApplicationContext(), R.raw.pink);
                player.start();
            }
        });
        orangeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop the playback of any current sound
                stopPlayer();
                player = MediaPlayer.create(getApplicationContext(), R.raw.orange);
                player.start();
            }
        });



    }

    /**
     * Back always returns true, so the default back handling never finishes this activity. Leaving
     * happens only through the intent or the ad callback.
     */
    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {

        if (KeyCode == KeyEvent.KEYCODE_BACK) {
            // A missing "key_name" reads as "false", so showing the ad or starting the intent is
            // the default.
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            // For any other stored value, the back key is consumed and nothing happens.
            if (sharedPreferences.getString("key_name", "false").equals("false")) {
                if (interstitialAd != null) {
                    // In this branch MainActivity is started from the ad's
                    // onAdDismissedFullScreenContent callback, not here.
                    interstitialAd.show(Colors.this);
                } else {
                    Intent intent = new Intent(Colors.this, MainActivity.class);
                    startActivity(intent);

                }
            }
            return true;
        }


        return super.onKeyDown(KeyCode, event);
    }

    @Override
    protected void onDestroy() {
        stopPlayer();
        super.onDestroy();
    }
}
