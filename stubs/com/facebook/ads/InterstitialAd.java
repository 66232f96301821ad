// Stand-in for the Audience Network SDK (an ad service, not rebuilt here): it never fills.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends NativeAd {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        super.setAdListener(listener);
    }

    /** Never reached through this stand-in: nothing loads. */
    public boolean show() {
        return false;
    }
}
