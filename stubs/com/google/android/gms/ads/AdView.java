// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): it never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final AdListener[] listener = new AdListener[1];

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener[0] = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.failLater(listener);
    }

    /** Drops the listener: nothing is reported after this. */
    public void destroy() {
        listener[0] = null;
    }
}
