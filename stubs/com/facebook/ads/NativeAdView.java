// Stand-in for the Audience Network SDK (an ad service, not rebuilt here): it never fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public enum Type {
        HEIGHT_300
    }

    /** An empty view: with no fill there is nothing to render. */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new View(context);
    }
}
