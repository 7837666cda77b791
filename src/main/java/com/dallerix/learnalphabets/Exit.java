/*
 * Runs an exit screen that offers to leave the app, go back, or rate it, with a native ad shown in
 * a placeholder. onCreate sets up the views and listeners, then calls loadNativeAd, whose callback
 * fills an inflated ad layout through populateNativeAdView and swaps it into the placeholder. The
 * nativeAd field is the one piece of shared state. It holds the ad being displayed, is destroyed
 * when a newer ad replaces it, and is destroyed again in onDestroy. "Yes" brings the home screen
 * forward and finishes this activity, "No" starts MainActivity, and lifting a finger from the
 * rating bar opens the app's store page.
 */
package com.dallerix.learnalphabets;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class Exit extends Activity {
    Button yesButton, noButton;
    TextView rateUsText;
    RatingBar rateUsBar;
    /**
     * The ad currently shown in the placeholder, or null before the first load. This activity owns
     * it and must destroy it when it is replaced or when the activity is destroyed.
     */
    private NativeAd nativeAd;

    /**
     * Builds and starts a single native ad request for the unit id from resources. The result
     * arrives later on the listener, which may run after the user has already left the screen.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(Exit.this, getResources().getString(R.string.admobnativeid));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            // OnLoadedListener implementation.
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                boolean isDestroyed = false;
                // isDestroyed() exists only from API 17. On older devices the flag stays false and
                // the check relies on isFinishing and isChangingConfigurations alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    isDestroyed = isDestroyed();
                }
                // An ad that arrives after the activity is going away is destroyed and never
                // shown.
                if (isDestroyed || isFinishing() || isChangingConfigurations()) {
                    unifiedNativeAd.destroy();
                    return;
                }
                // A previously held ad is destroyed before being replaced, so only one ad is
                // kept at a time.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;
                FrameLayout frameLayout =  findViewById(R.id.fl_adplaceholder);
                // Inflated with a null parent. It gets its layout parameters when it is added to
                // the FrameLayout below.
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                populateNativeAdView(unifiedNativeAd, adView);
                // Clearing first keeps the placeholder holding exactly one ad view, so an earlier
                // ad's view is not stacked under the new one.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        // Default video options are passed so that video ads are accepted with the library's
        // standard settings.
        VideoOptions videoOptions = new VideoOptions.Builder().build();

        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        adOptions.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptions.build());

        // A failed load leaves the placeholder as it was, which is empty or showing the previous
        // ad.
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds each asset view by id to the ad view first, then fills those views from the ad's
     * assets. setNativeAd is called only after the views are populated.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // If the media view step throws Resources.NotFoundException, the trace is printed and the
        // rest of the views are still filled.
        try {
            adView.setMediaView(mediaView);
            mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        // The headline is set without a null check.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // The other assets are checked for null before they are displayed.
        if (nativeAd.getBody() == null) {
            // INVISIBLE rather than GONE keeps the body's space in the layout, so the other views
            // do not shift when the ad has no body text.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
        }
        // The icon view is made visible whether or not the ad supplied an icon.
        adView.getIconView().setVisibility(View.VISIBLE);

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.GONE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() != null) {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        }
        adView.getStarRatingView().setVisibility(View.GONE);
        if (nativeAd.getAdvertiser() != null) {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        adView.getAdvertiserView().setVisibility(View.GONE);
        // Register the populated view with the native ad.
        adView.setNativeAd(nativeAd);
        // Get the video controller for the native ad.
        VideoController vc = nativeAd.getMediaContent().getVideoController();
        // Attach lifecycle callbacks when the ad has video content.
        if (vc.hasVideoContent()) {
            // Callbacks are registered only for ads that actually carry video.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit);
        yesButton = (Button) findViewById(R.id.yes);
        noButton = (Button) findViewById(R.id.no);
        rateUsBar = (RatingBar)findViewById(R.id.rateus);
        rateUsText = (TextView)findViewById(R.id.rateustext);

        // The font is loaded from assets once and shared by the three text views.
        Typeface typeface = Typeface.createFromAsset(getAssets(),"PoiretOne-Regular.ttf");
        rateUsText.setTypeface(typeface);
        yesButton.setTypeface(typeface);
        noButton.setTypeface(typeface);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An ACTION_MAIN intent with CATEGORY_HOME brings the launcher to the front.
                // finish then removes this screen from the back stack.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                finish();

            }
        });


        // Called after the views exist, because the load callback looks up the placeholder by id.
        loadNativeAd();

        // The store page opens once per touch, when the finger lifts. Returning false lets the
        // RatingBar still process the touch after the intent is started.
        rateUsBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // getPackageName makes the link point at this app's own listing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                }
                // Returning false does not consume the touch, so the RatingBar still handles it
                // after the intent is started.
                return false;
            }
        });


        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts MainActivity without finishing this activity.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });






    }

    @Override
    protected void onDestroy() {
        // Destroys the held ad before the activity goes away.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
