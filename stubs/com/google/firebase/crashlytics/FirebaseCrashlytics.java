/* Stand-in for Firebase, which no registry here serves: only the members that the app calls,
 * reporting nothing and using no network. */
package com.google.firebase.crashlytics;

/** Keeps the collection flag that the app sets, and collects nothing. */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
