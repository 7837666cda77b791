/*
 * Runs a rating prompt. A change on the rating bar or a press of the rate button opens this app's
 * store listing through an ACTION_VIEW intent and stores "Rated" as true in the "MyRating"
 * preferences. The not-now button stores false and closes the screen. Back closes the screen only
 * under the same "key_name" check that MainActivity and Numbers use.
 */
package com.dallerix.learnalphabets;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;

public class Rateus extends Activity {
    Button rateUsButton;
    Button notNowButton;
    RatingBar ratingBar;
    SharedPreferences ratingPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rateus);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        rateUsButton = (Button) findViewById(R.id.rateus);
        notNowButton = (Button) findViewById(R.id.notnow);
        // Neither the star value nor the fromUser flag is read, so any change to the bar is
        // treated as a request to rate.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,boolean fromUser) {
                // The URL is built from this app's own package name, so it points at this app's
                // store listing.
                Rateus.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName())));
                ratingPreferences=getSharedPreferences("MyRating", MODE_PRIVATE);
                SharedPreferences.Editor editor=ratingPreferences.edit();
                editor.putBoolean("Rated", true);
                // commit writes synchronously before returning; unlike apply, it does not defer
                // the write.
                editor.commit();
            }
        });
        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Has the same effect as a rating change: the store page opens and "Rated" is
                // stored as true.
                Rateus.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName())));
                ratingPreferences=getSharedPreferences("MyRating", MODE_PRIVATE);
                SharedPreferences.Editor editor=ratingPreferences.edit();
                editor.putBoolean("Rated", true);
                editor.commit();
            }
        });
        notNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingPreferences=getSharedPreferences("MyRating", MODE_PRIVATE);
                SharedPreferences.Editor editor=ratingPreferences.edit();
                editor.putBoolean("Rated", false);
                // The write completes before finish runs, so the answer is saved even though the
                // screen closes right after.
                editor.commit();
                Rateus.this.finish();
            }
        });
    }

    /**
     * Back finishes this screen only when "key_name" is missing or "false". Back is always
     * consumed, so otherwise it does nothing.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        if (prefs.getString("key_name", "false").equals("false")) {
            finish();
        }
        return true;
    }
}
