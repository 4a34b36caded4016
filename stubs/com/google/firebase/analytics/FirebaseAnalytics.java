package com.google.firebase.analytics;

import android.content.Context;

/**
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): the real one sends
 * events to Google's servers, which no machine here may reach. It keeps the collection switch the
 * app sets. Only the members the app calls.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public volatile boolean collectionEnabled = true;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
