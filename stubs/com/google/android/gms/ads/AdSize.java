// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): it never fills.
package com.google.android.gms.ads;

public class AdSize {
    /** Full width, with a height that fits the screen. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    public AdSize(int width, int height) {
    }
}
