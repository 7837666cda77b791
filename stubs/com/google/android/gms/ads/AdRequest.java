/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that
 * the app calls, serving no real ads and using no network. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
