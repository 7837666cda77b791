/*
 * Shows a word screen that steps through 26 words from apple to zebra, swapping the picture and
 * playing that word's sound from the app's assets at each step. The previous and next buttons move
 * the shared currentIndex, and onClick maps it to a drawable name and to an entry of soundFiles,
 * so the two must stay in the same order. Only one MediaPlayer is held in a field, and every
 * change of word releases it through stopSound before playSound creates the next one. onCreate
 * requests an adaptive banner and an interstitial ad; the interstitial is shown on reaching the
 * last word or on back, and the leaving flag decides whether closing it opens MainActivity.
 */
package com.dallerix.learnalphabets;

import android.app.Activity;
import android.content.Intent;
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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Acts as the click listener for both arrow buttons; the word image gets its own anonymous
 * listener in onCreate, which only replays the current sound.
 */
public class Words extends Activity implements View.OnClickListener {
	/**
	 * Position shared by soundFiles and the onClick branches, from 0 for apple to 25 for zebra; it
	 * stays in that range because previous is disabled at 0 and next is disabled at 25.
	 */
	private int currentIndex = 0;
	/**
	 * Drawable name looked up by getIdentifier in onClick; it matches the stem of the sound file
	 * at the same index, for example "dog" and "dog.mp3" at index 3.
	 */
	String currentWordName;
	private ImageView wordImage;
	private ImageButton previousButton, nextButton;
	private MediaPlayer mediaPlayer;
	/**
	 * Asset file names indexed by currentIndex; 26 entries, so index 25 is the last valid one,
	 * which is where next gets disabled.
	 */
	private String[] soundFiles = { "apple.mp3", "ball.mp3", "cat.mp3",
			"dog.mp3", "elephant.mp3", "fox.mp3", "goat.mp3", "house.mp3",
			"icecream.mp3", "jug.mp3", "king.mp3", "lion.mp3", "monkey.mp3",
			"nest.mp3", "owl.mp3", "parrot.mp3", "queen.mp3", "rabbit.mp3",
			"snake.mp3", "tiger.mp3", "umbrella.mp3", "vegetables.mp3",
			"watch.mp3", "xmas.mp3", "yak.mp3", "zebra.mp3" };
	/**
	 * Built in code rather than inflated, then added to adContainer in onCreate before
	 * loadBannerAd runs.
	 */
	AdView adView;
	/**
	 * Null until the load callback delivers an object, after a load error, and after the
	 * onAdShowedFullScreenContent callback has run; every use checks for null first.
	 */
	private InterstitialAd interstitialAd;
	/** Set by back, so that closing the ad then leads home. */
	private boolean leaving;
	private FrameLayout adContainer;

	/**
	 * Converts the display width from pixels to density-independent units, since the adaptive
	 * banner size is requested in dp.
	 */
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad
		// width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// The cast truncates the width; for example, 1080 px at density 2.625 gives 411.43, so 411
		// dp is requested.
		int adWidth = (int) (widthPixels / density);

		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	/**
	 * The size is set on the AdView before loadAd, which is why getAdSize runs first here.
	 */
	private void loadBannerAd() {
		// Create an ad request and load the adaptive banner ad.
		AdRequest adRequest = new AdRequest.Builder().build();
		AdSize adSize = getAdSize();
		adView.setAdSize(adSize);
		adView.loadAd(adRequest);
	}

	/**
	 * Safe to call repeatedly: after the first call the field is null and later calls do nothing,
	 * which lets onClick, the image tap and onDestroy all call it without checking.
	 */
	private void stopSound() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
			mediaPlayer.release();
			// Clearing the field marks that no player is held, so the null check above skips a
			// released player.
			mediaPlayer = null;
		}
	}

	/**
	 * Does nothing until the load callback has stored an object, or once the
	 * onAdShowedFullScreenContent callback has cleared it.
	 */
	public void showInterstitialAd() {
		if (interstitialAd != null)
			interstitialAd.show(this);
	};

	/**
	 * Replaces the mediaPlayer field with a new player for the given asset name; callers run
	 * stopSound first so the earlier player is released before the field is overwritten.
	 */
	public void playSound(String filename) {

		try {
			mediaPlayer = new MediaPlayer();
			// openFd needs the asset stored uncompressed in the package; any failure here, such as
			// a missing name, goes to the catch below and only logs.
			AssetFileDescriptor afd = getAssets().openFd(filename);
			mediaPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());
			// Closed once the data source is set, so it is not left open for the life of the
			// player.
			afd.close();

			// prepare runs synchronously and blocks the UI thread until the short clip is ready,
			// so start can follow at once.
			mediaPlayer.prepare();
			mediaPlayer.start();

		} catch (Exception e) {
			// Errors are only logged; the screen keeps working with no sound and the field still
			// holds the unstarted player.
			Log.i("Error playing sound: ", e.toString());
		}
	}

	/**
	 * Each branch stops the current sound, moves currentIndex by one, then redraws the image and
	 * plays the sound for the new index.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnprevious) {
			stopSound();
			currentIndex--;
			// Reached only when stepping back from 1; disabling previous here keeps currentIndex
			// from going below 0.
			if (currentIndex == 0) {
				previousButton.setEnabled(false);
				nextButton.setEnabled(true);
				currentWordName = "apple";
				// getIdentifier resolves the drawable by name at runtime, returning 0 when no
				// drawable has that name.
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 1) {
				// Coming back from 2, both buttons are enabled again; the call is harmless since
				// they already are.
				previousButton.setEnabled(true);
				nextButton.setEnabled(true);
				currentWordName = "ball";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 2) {
				currentWordName = "cat";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 3) {
				currentWordName = "dog";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 4) {
				currentWordName = "elephant";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 5) {
				currentWordName = "fox";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 6) {
				currentWordName = "goat";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 7) {
				currentWordName = "house";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 8) {
				currentWordName = "icecream";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 9) {
				currentWordName = "jug";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 10) {
				currentWordName = "king";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 11) {
				currentWordName = "lion";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 12) {
				currentWordName = "monkey";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 13) {
				currentWordName = "nest";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 14) {
				currentWordName = "owl";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 15) {
				currentWordName = "parrot";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 16) {
				currentWordName = "queen";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 17) {
				currentWordName = "rabbit";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 18) {
				currentWordName = "snake";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 19) {
				currentWordName = "tiger";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 20) {
				currentWordName = "umbrella";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 21) {
				currentWordName = "vegetables";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 22) {
				currentWordName = "watch";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 23) {
				currentWordName = "xmas";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 24) {
				// Coming back from 25, this re-enables next, which was disabled at the last word.
				previousButton.setEnabled(true);
				nextButton.setEnabled(true);
				currentWordName = "yak";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 25) {
				previousButton.setEnabled(true);
				nextButton.setEnabled(false);
				currentWordName = "zebra";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			}
		} else if (v.getId() == R.id.btnnext) {
			stopSound();
			currentIndex++;
			if (currentIndex == 0) {
				previousButton.setEnabled(false);
				nextButton.setEnabled(true);
				currentWordName = "apple";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 1) {
				previousButton.setEnabled(true);
				nextButton.setEnabled(true);
				currentWordName = "ball";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 2) {
				currentWordName = "cat";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 3) {
				currentWordName = "dog";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 4) {
				currentWordName = "elephant";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 5) {
				currentWordName = "fox";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 6) {
				currentWordName = "goat";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 7) {
				currentWordName = "house";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 8) {
				currentWordName = "icecream";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 9) {
				currentWordName = "jug";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 10) {
				currentWordName = "king";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 11) {
				currentWordName = "lion";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 12) {
				currentWordName = "monkey";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 13) {
				currentWordName = "nest";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 14) {
				currentWordName = "owl";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 15) {
				currentWordName = "parrot";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 16) {
				currentWordName = "queen";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 17) {
				currentWordName = "rabbit";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 18) {
				currentWordName = "snake";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 19) {
				currentWordName = "tiger";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 20) {
				currentWordName = "umbrella";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 21) {
				currentWordName = "vegetables";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 22) {
				currentWordName = "watch";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 23) {
				currentWordName = "xmas";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 24) {
				// Enables both buttons so the 24 to 25 step can disable next while 25 to 24 turns
				// it back on.
				previousButton.setEnabled(true);
				nextButton.setEnabled(true);
				currentWordName = "yak";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
			} else if (currentIndex == 25) {
				// Disabling next here keeps currentIndex from passing 25, the last index of
				// soundFiles.
				previousButton.setEnabled(true);
				nextButton.setEnabled(false);
				currentWordName = "zebra";
				int resId = getResources().getIdentifier(currentWordName,
						"drawable", getPackageName());
				wordImage.setImageResource(resId);
				playSound(soundFiles[currentIndex]);
				// Shown with leaving still false, so closing this ad returns to this screen
				// instead of opening MainActivity.
				showInterstitialAd();
			}
		}

	}

	/**
	 * Sets up the layout and ads, wires the buttons, and plays the first word; the picture for
	 * index 0 is not set in code here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.words);
		// The banner is placed inside this container view from the layout instead of being
		// declared in it.
		adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
		adView  = new AdView(this);
		// The ad unit id comes from string resources, so switching units needs no code change.
		adView.setAdUnitId(getResources().getString(R.string.admobbannerid));
		adContainer.addView(adView);
		loadBannerAd();
		// This request object is used only for the interstitial; loadBannerAd builds its own.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Loading runs in the background; the result arrives in onAdLoaded or onAdFailedToLoad
		// below, possibly after the buttons are wired, so interstitialAd may still be null on the
		// first clicks.
		InterstitialAd.load(
				this,
				getResources().getString(R.string.admobinterstitalid),
				adRequest, new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd ad) {
						// Stored before the callback is attached so the field already refers to
						// this ad when the callbacks run.
						interstitialAd = ad;
						interstitialAd
								.setFullScreenContentCallback(new FullScreenContentCallback() {
									@Override
									public void onAdShowedFullScreenContent() {
										// Cleared so the same object is not shown a second time.
										interstitialAd = null;
										Log.d("TAG",
												"The ad was shown.");
									}

									@Override
									public void onAdFailedToShowFullScreenContent(AdError adError) {
										// The field is left set here, so a later back press or
										// last-word step shows it again.
										Log.d("TAG",
												"The ad failed to show.");
									}

									@Override
									public void onAdDismissedFullScreenContent() {
										// Opens MainActivity from this callback after back; the
										// back-key path relies on it because it does not start
										// MainActivity itself when an object is present. The
										// last word's ad closes back to this screen.
										if (leaving) {
											// Uses the application context, which is enough to
											// start MainActivity from this callback.
											Intent intent = new Intent(
													getApplicationContext(),
													MainActivity.class);
											startActivity(intent);
										}
									}
								});
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// Keeping the field null makes back go straight to MainActivity and makes
						// showInterstitialAd do nothing.
						interstitialAd = null;
					}
				});

		// The image, buttons and listeners are wired after the ad load starts, so the first clicks
		// may happen before any ad is available.
		wordImage = (ImageView) findViewById(R.id.word);

		previousButton = (ImageButton) findViewById(R.id.btnprevious);
		// Disabled at start because currentIndex is 0 and there is no earlier word.
		previousButton.setEnabled(false);
		previousButton.setOnClickListener(this);
		nextButton = (ImageButton) findViewById(R.id.btnnext);
		nextButton.setOnClickListener(this);
		// Plays apple for index 0 on opening; mediaPlayer is still null here, so no stopSound call
		// is needed first.
		playSound(soundFiles[currentIndex]);

		// Tapping the picture replays the current word without moving currentIndex; stopSound runs
		// first so the running player is released before a new one replaces it.
		wordImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stopSound();
				playSound(soundFiles[currentIndex]);
			}
		});
	}

	/**
	 * Only the back key changes behaviour; every key, back included, is still passed on to the
	 * default handling afterwards.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Set before showing the ad so that onAdDismissedFullScreenContent sees it and opens
			// MainActivity when the ad is closed.
			leaving = true;
			// With an object present, navigation to MainActivity happens in its
			// onAdDismissedFullScreenContent callback; otherwise it is started here.
			if (interstitialAd != null)
				interstitialAd.show(Words.this);
			else
				startActivity(new Intent(Words.this, MainActivity.class));
		}
		// The event goes on to Activity's own handling whether or not back was handled above.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Releases any held player when the screen is destroyed, so a sound started here does not keep
	 * its player after the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		stopSound();
		super.onDestroy();
	}
}
