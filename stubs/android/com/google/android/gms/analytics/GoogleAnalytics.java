// Stand-in for Google Play services analytics (com.google.android.gms.analytics.GoogleAnalytics):
// keeps the hits of its trackers on the device and writes them to the log when dispatched.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final List<Map<String, String>> localHits = new ArrayList<>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * Ignores configResId; the library reads tracker settings from that resource.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker(this);
    }

    synchronized void queue(Map<String, String> hit) {
        localHits.add(hit);
    }

    public synchronized void dispatchLocalHits() {
        for (Map<String, String> hit : localHits) {
            Log.i("GoogleAnalytics", hit.toString());
        }
        localHits.clear();
    }
}
