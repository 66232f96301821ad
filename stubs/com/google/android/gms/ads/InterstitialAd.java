// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): it never fills.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final AdListener[] listener = new AdListener[1];

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener[0] = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.failLater(listener);
    }

    public boolean isLoaded() {
        return false;
    }

    /** Never reached through this stand-in: nothing loads. */
    public void show() {
    }
}
