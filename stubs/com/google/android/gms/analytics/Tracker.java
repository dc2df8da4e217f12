// Stand-in for Google Analytics' Tracker (no reachable registry serves it): it sends nothing
// anywhere and logs each hit with the screen name set before it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Log.i("Tracker", "Hit on " + screenName + ": " + params);
    }
}
