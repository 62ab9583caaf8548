package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's app initialisation (MApplication). Firebase needs Google's servers, which
 * can't be had here: there is nothing to initialise.
 */
public final class FirebaseApp {
    private FirebaseApp() {
    }

    public static void initializeApp(Context context) {
    }
}
