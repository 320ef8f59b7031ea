/*
 * Application subclass that hands itself to GAHelper when created and builds Google Analytics
 * trackers on demand, one per TrackerName, each for PROPERTY_ID.
 */
package org.CyleTix;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class ApplicationGA extends Application {
    private static final String PROPERTY_ID = "YOUR_GA_TRACKING_ID";

    public enum TrackerName {
        APP_TRACKER
    }

    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    @Override
    public void onCreate() {
        super.onCreate();
        GAHelper.getInstance().setApplication(this);
    }

    public synchronized Tracker getTracker(TrackerName trackerId) {
        // A tracker is made on the first request for its name and cached, so later calls get the
        // same instance; synchronized keeps two threads from both creating one.
        if (!mTrackers.containsKey(trackerId)) {
            mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
        }
        return mTrackers.get(trackerId);
    }
}
