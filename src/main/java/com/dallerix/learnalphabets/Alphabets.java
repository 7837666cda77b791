package com.dallerix.learnalphabets;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Shows the letters A to Z one at a time with their sounds, stepped through by the previous and
 * next buttons.
 */
public class Alphabets extends Activity implements View.OnClickListener {
	/**
	 * Index of the letter, kept within 0..25 by the button states: previous is disabled at 0 and
	 * next at 25.
	 */
	private int currentIndex = 0;
	private TextView letterText;
	private ImageButton previousButton, nextButton;
	private MediaPlayer mediaPlayer;

	private void stopSound() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Plays the current letter's sound from the assets, "a.mp3" for A; a missing sound is logged
	 * and skipped.
	 */
	public void playSound() {
		try {
			mediaPlayer = new MediaPlayer();
			AssetFileDescriptor afd = getAssets().openFd((char) ('a' + currentIndex) + ".mp3");
			mediaPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());
			afd.close();
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			Log.i("Error playing sound: ", e.toString());
		}
	}

	/**
	 * Shows the current letter, sets the buttons for its place in the alphabet and plays it.
	 */
	private void showLetter() {
		letterText.setText(String.valueOf((char) ('A' + currentIndex)));
		previousButton.setEnabled(currentIndex > 0);
		nextButton.setEnabled(currentIndex < 25);
		playSound();
	}

	@Override
	public void onClick(View v) {
		// The old sound is stopped before the index moves, because playSound overwrites the player
		// field.
		stopSound();
		if (v.getId() == R.id.btnprevious) {
			currentIndex--;
		} else if (v.getId() == R.id.btnnext) {
			currentIndex++;
		}
		showLetter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alphabets);
		letterText = (TextView) findViewById(R.id.letter);
		previousButton = (ImageButton) findViewById(R.id.btnprevious);
		previousButton.setOnClickListener(this);
		nextButton = (ImageButton) findViewById(R.id.btnnext);
		nextButton.setOnClickListener(this);
		// Tapping the letter replays its sound without moving the index.
		letterText.setOnClickListener(this);
		showLetter();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(Alphabets.this, MainActivity.class));
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		stopSound();
		super.onDestroy();
	}
}
