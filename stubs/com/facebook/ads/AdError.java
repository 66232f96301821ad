// Stand-in for the Audience Network SDK (an ad service, not rebuilt here): it never fills.
package com.facebook.ads;

public class AdError {
    public AdError(String message) {
    }
}
