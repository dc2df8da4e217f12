// Stand-in for Google Mobile Ads' InterstitialAd (no ad service is rebuilt here): an ad counts as
// loaded once loadAd is called, and showing it closes it at once through its AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void show() {
        Log.i("InterstitialAd", "Interstitial " + adUnitId + " shown and closed");
        loaded = false;
        if (adListener != null)
            adListener.onAdClosed();
    }
}
