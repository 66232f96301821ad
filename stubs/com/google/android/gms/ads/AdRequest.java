// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): it never fills.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Tells the listener, on the main thread after the call returns, that nothing filled. */
    static void failLater(final AdListener[] listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener[0] != null) {
                    listener[0].onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
