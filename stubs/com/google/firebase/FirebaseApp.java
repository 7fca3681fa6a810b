// Stand-in for Firebase's FirebaseApp (firebase-common is not served): the one default app that
// FirebaseDatabase.getInstance() serves. It holds nothing, since the stand-in database is a file.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    /**
     * A repeat call returns the same app, where the real one throws IllegalStateException.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }
}
