/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that
 * the app calls, serving no real ads and using no network. */
package com.google.android.gms.ads;

/** Controls no video: the stand-in's ads have none. */
public class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
