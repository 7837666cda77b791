/* Stand-in for Firebase, which no registry here serves: only the members that the app calls,
 * reporting nothing and using no network. */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
