package com.google.firebase.analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): the real one sends
 * events to Google's servers, which no machine here may reach. It keeps the collection switch the
 * app sets, starting, as the real client does, from the manifest's meta-data
 * firebase_analytics_collection_enabled (on when absent). One instance per installed app. Only the
 * members the app calls.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final Context app;
    public volatile boolean collectionEnabled;

    private FirebaseAnalytics(Context app) {
        this.app = app;
        Bundle meta = null;
        try {
            meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // No manifest entry: the default applies.
        }
        this.collectionEnabled = meta == null || meta.getBoolean("firebase_analytics_collection_enabled", true);
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new FirebaseAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
