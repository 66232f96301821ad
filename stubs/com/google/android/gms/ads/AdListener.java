// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): it never fills.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The error code the service gives when it has no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
