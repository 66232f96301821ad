/*
 * Loads an interstitial and shows it as soon as it has loaded. Both the context and the ad are
 * static, so the constructor must run before loadADAudiounce; MainActivity constructs one in
 * onCreate.
 */
package com.symevik.photoeditor.Utils;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Keeps the running screen's context for the Audience Network interstitial that the screens load.
 */
public class AddOptimization {
    private static Context mContext;
    private static InterstitialAd interstitialAd;

    public AddOptimization(Context context) {
        // Overwrites the shared context; the instance itself holds nothing.
        mContext = context;
    }

    /**
     * Loads an interstitial and shows it once it has loaded.
     */
    public static void loadADAudiounce() {
        // Each call replaces the ad held before.
        interstitialAd = new InterstitialAd(mContext, CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            // Load errors are dropped here, so a failed ad shows nothing and is not tried again.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Showing from here puts the ad up the moment loading ends, not at a chosen point.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // The listener is set first, so no callback can arrive before it is in place.
        interstitialAd.loadAd();
    }
}
