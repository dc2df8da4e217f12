// Stand-in for Google Mobile Ads' AdListener (no reachable registry serves it).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
