/*
 * Builds the home screen: the view is inflated, every effect tile and text link is bound to one
 * click handler, and two ads start loading while the view is built. Fifteen tiles set
 * MainActivity's static Cat and counter to 1, call MainActivity.pickFromGallery and save an effect
 * name through AppPrefs. The other ids open the gallery, the privacy fragment, the more-apps flow
 * or a store page. An Audience Network native ad fills the template container when it loads, and
 * an error on it starts an AdMob native express fallback there. An AdMob smart banner fills the
 * banner container.
 */
package com.symevik.photoeditor.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.symevik.photoeditor.R;
import com.symevik.photoeditor.Utils.AddOptimization;
import com.symevik.photoeditor.Utils.AppPrefs;
import com.symevik.photoeditor.Utils.CommonUtilities;
import com.symevik.photoeditor.activities.GalleryView;
import com.symevik.photoeditor.activities.MainActivity;
import com.symevik.photoeditor.exit.SettingActivity;
import com.symevik.photoeditor.exit.services.Common;

/**
 * Implementing the Audience Network InterstitialAdListener lets this fragment be the native ad's
 * listener. onInterstitialDisplayed and onInterstitialDismissed come with that interface.
 */
public class MainFragment extends Fragment implements  View.OnClickListener,InterstitialAdListener {
    public static Activity activity;
    public static int Cat = 0;
    public static int counter = 0;
    ImageView addImage;
    LinearLayout ll_pink, ll_Polly, ll_Seamless, ll_snow, ll_Star, ll_Unfocused;
    AppPrefs objPref;
    LinearLayout template_Container;
    LinearLayout ll_butterfly, ll_Christmas, ll_Flower, ll_HDR, ll_Heart, ll_Rain;
    LinearLayout ll_romanticsky, ll_spaceeffects, ll_vintage, ll_snow1, ll_Star1, ll_Unfocused1;
    TextView txtmyWork, txtPrivacy;
    ImageView ll_more;
    AppPrefs appPrefs;
    private InterstitialAd interstitialAd;
    public static NativeAd nativeAd;
    NativeExpressAdView nativeAdView;
    AdView adView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. The container is passed only so the layout's root gets matching layout
        // parameters.
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        // Any exception from binding is printed and the view is still returned, so every step
        // after the failing one is skipped, the ad loads included.
        try {
            FindControls(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }


    /**
     * Views and click listeners are bound before the ads start loading. The ad callbacks write to
     * addImage and template_Container, which are assigned near the top of this method.
     */
    private void FindControls(View view) {
        addImage = (ImageView) view.findViewById(R.id.addImage);
        template_Container = (LinearLayout) view.findViewById(R.id.template_Container);
        ll_more = (ImageView) view.findViewById(R.id.ll_more);

        txtPrivacy = (TextView) view.findViewById(R.id.txtPrivacy);
        txtmyWork = (TextView) view.findViewById(R.id.txtmyWork);
        txtmyWork.setOnClickListener(this);
        txtPrivacy.setOnClickListener(this);
ll_pink = (LinearLayout) view.findViewById(R.id.ll_pink);
        ll_Polly = (LinearLayout) view.findViewById(R.id.ll_Polly);
        ll_Seamless = (LinearLayout) view.findViewById(R.id.ll_Seamless);
        ll_snow = (LinearLayout) view.findViewById(R.id.ll_snow);
        ll_Star = (LinearLayout) view.findViewById(R.id.ll_Star);
        ll_Unfocused = (LinearLayout) view.findViewById(R.id.ll_Unfocused);
        appPrefs = new AppPrefs(getActivity());

        ll_pink.setOnClickListener(this);
        ll_Polly.setOnClickListener(this);
        ll_Seamless.setOnClickListener(this);
        ll_snow.setOnClickListener(this);
        ll_Star.setOnClickListener(this);
        ll_Unfocused.setOnClickListener(this);
        ll_butterfly = (LinearLayout) view.findViewById(R.id.ll_butterfly);
        ll_Christmas = (LinearLayout) view.findViewById(R.id.ll_Christmas);
        ll_Flower = (LinearLayout) view.findViewById(R.id.ll_Flower);
        ll_HDR = (LinearLayout) view.findViewById(R.id.ll_HDR);
        ll_Heart = (LinearLayout) view.findViewById(R.id.ll_Heart);
        ll_Rain = (LinearLayout) view.findViewById(R.id.ll_Rain);
        appPrefs = new AppPrefs(getActivity());

        ll_butterfly.setOnClickListener(this);
        ll_Christmas.setOnClickListener(this);
        ll_Flower.setOnClickListener(this);
        ll_HDR.setOnClickListener(this);
        ll_Heart.setOnClickListener(this);
        ll_Rain.setOnClickListener(this);

        ll_romanticsky = (LinearLayout) view.findViewById(R.id.ll_romanticsky);
        ll_spaceeffects = (LinearLayout) view.findViewById(R.id.ll_spaceeffects);
        ll_vintage = (LinearLayout) view.findViewById(R.id.ll_vintage);
        ll_snow1 = (LinearLayout) view.findViewById(R.id.ll_snow1);
        ll_Star1 = (LinearLayout) view.findViewById(R.id.ll_Star1);
        ll_Unfocused1 = (LinearLayout) view.findViewById(R.id.ll_Unfocused1);
        appPrefs = new AppPrefs(getActivity());



        ll_romanticsky.setOnClickListener(this);
        ll_spaceeffects.setOnClickListener(this);
        ll_vintage.setOnClickListener(this);
        ll_snow1.setOnClickListener(this);
        ll_Star1.setOnClickListener(this);
        ll_Unfocused1.setOnClickListener(this);


        ll_more.setOnClickListener(this);
        AddOptimization.loadADAudiounce();
        // nativeAd is static, so each new MainFragment replaces the ad held by the previous
        // instance. Its callbacks go to onAdLoaded(Ad) or onError below. onDestroyView destroys
        // it, and the next view loads a new one.
        nativeAd = new NativeAd(getActivity(), CommonUtilities.BG_Native_KEY);
        nativeAd.setAdListener(this);
        nativeAd.loadAd();
        objPref = new AppPrefs(getActivity());
        // Declared final so the anonymous AdListener below can reach the container when the banner
        // arrives.
        final RelativeLayout RL_BannerAd = (RelativeLayout) view.findViewById(R.id.adViewContainer);
        adView = new AdView(getActivity());
        // SMART_BANNER spans the full width and lets the ad library pick the height from the
        // screen.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
        // addTestDevice marks requests from the device with that id as test requests, and other
        // devices get normal ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // A banner can call onAdLoaded again when it refreshes. Clearing the container
                    // first detaches adView, since addView throws if the view still has a parent.
                    RL_BannerAd.removeAllViews();
                    RL_BannerAd.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The ads go with the view that shows them, so they hold neither it nor the activity. A newer
     * home screen's view may have destroyed the static native ad already.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        adView.destroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_more) {
            // The click goes to CommonUtilities.moreApps only when all four Common lists are
            // empty. One non-empty list is enough to finish this activity and open SettingActivity
            // instead.
            if (Common.allAppsArrayList.size() == 0 && Common.withBannersArrayList.size() == 0 && Common.commonAllAppsArrayList.size() == 0 && Common.withoutBannersArrayList.size() == 0) {
                CommonUtilities.moreApps(getActivity());
            } else {
                getActivity().finish();
                Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                settingIntent.putExtra("Exit Dialog", "OnClick");
                startActivity(settingIntent);
                // overridePendingTransition applies to the transition just started, so it has to
                // come after startActivity.
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                getActivity().finish();
            }
        }

        if (view.getId() == R.id.txtmyWork) {
            MainActivity.activity.finish();
            Intent intent = new Intent(getActivity(), GalleryView.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.txtPrivacy) {
            FragmentManager fragmentManager = getFragmentManager();
            PrivacyPolicyFragment privacyPolicyFragment = new PrivacyPolicyFragment();
                // replace with addToBackStack keeps this fragment but destroys its view, so
                // onDestroyView runs now. Pressing back runs onCreateView again, which binds the
                // views and loads new ads.
                fragmentManager.beginTransaction().replace(R.id.MainContainer, privacyPolicyFragment).addToBackStack(null).commit();



        }


        // The if blocks above do not return, so this switch runs for every click. Ids it does not
        // list, such as ll_more or txtPrivacy, match no case and do nothing here.
        switch (view.getId()) {
            // Each pick case sets both flags to 1, asks MainActivity for a photo, then saves an
            // effect name. The name need not match the tile id: for example, ll_butterfly saves
            // "Dream" and ll_Seamless saves "Nitro".
            case R.id.ll_butterfly:
                MainActivity.Cat = 1;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                appPrefs.setType("Dream");
                break;
            case R.id.ll_Christmas:
                MainActivity.Cat = 1;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                appPrefs.setType("Christmas");
                break;
            case R.id.ll_Flower:
                MainActivity.Cat = 1;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                appPrefs.setType("Flower");
                break;
                case R.id.ll_pink:
                MainActivity.Cat = 1;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                appPrefs.setType("Hip Hop");
                break;
            case R.id.ll_Polly:
                MainActivity.Cat = 1;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                appPrefs.setType("Polly");
                break;
            case R.id.ll_Seamless:
                MainActivity.Cat = 1;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                appPrefs.setType("Nitro");
                break;

            case R.id.ll_romanticsky:
                MainActivity.Cat = 1;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                appPrefs.setType("Romantic Sky");
                break;
            case R.id.ll_spaceeffects:
                MainActivity.Cat = 1;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                appPrefs.setType("Space Effects");
                break;
            case R.id.ll_vintage:
                MainActivity.Cat = 1;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                appPrefs.setType("Vintage");
                break;
            case R.id.ll_HDR:
                MainActivity.Cat = 1;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                appPrefs.setType("HDR");
                break;
            case R.id.ll_Heart:
                MainActivity.Cat = 1;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                appPrefs.setType("Heart");
                break;
            case R.id.ll_Rain:
                MainActivity.Cat = 1;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                appPrefs.setType("Effect");
                break;
            case R.id.ll_snow:
                MainActivity.Cat = 1;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                appPrefs.setType("snow");
                break;
            case R.id.ll_Star:
                MainActivity.Cat = 1;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                appPrefs.setType("Star");
                break;
            case R.id.ll_Unfocused:
                MainActivity.Cat = 1;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                appPrefs.setType("Overlay");
                break;
            // These three tiles open store listings, while ll_romanticsky, ll_spaceeffects and
            // ll_vintage take the pick path above.
            case R.id.ll_snow1:
                getApp("com.dslr.cameffecteditor");
                break;
            case R.id.ll_Star1:
                getApp("com.shimmer.photoeditor");
                break;
            case R.id.ll_Unfocused1:
                // Passing this app's own package name opens its own store listing.
                getApp(getActivity().getPackageName());
                break;
        }

    }

    public void getApp(String packageName) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName));
        // Without a store app there is nothing to open the listing with.
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


     /**
      * Only logs which placement was displayed.
      */
     public void onInterstitialDisplayed(Ad ad) {
        if (ad.getPlacementId().equals(CommonUtilities.BG_Intertitial_KEY)) {
            Log.e("Interstitial Ad", "Displayed");
        } else if (ad.getPlacementId().equals(CommonUtilities.BG_Native_KEY)) {
            Log.e("Native Ad", "Displayed");
        }
    }

     /**
      * This and the other empty callbacks are required by the listener interface, and nothing
      * happens on these events.
      */
     public void onInterstitialDismissed(Ad ad) {
    }

     /**
      * Only an error on the native placement starts the fallback: an AdMob native express ad sized
      * 360 by 320 dp, loaded into the same template container. Errors on any other placement are
      * ignored, and so are errors that arrive once the fragment has left its activity.
      */
     public void onError(Ad ad, AdError error) {
        if (ad.getPlacementId().equals(CommonUtilities.BG_Native_KEY) && getActivity() != null) {
            Log.e("Native Ad", "Error");
            // A new fallback view is created for each error and kept in nativeAdView so that the
            // load callback below can add it.
            nativeAdView = new NativeExpressAdView(getActivity());
            nativeAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            nativeAdView.setAdSize(new AdSize(360, 320));
            nativeAdView.setAdUnitId(CommonUtilities.AM_NATIVE_BIG_HOME);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
            nativeAdView.loadAd(adRequest);
            nativeAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    try {
                        // On success the placeholder image is hidden and the container is cleared
                        // first, so the fallback replaces whatever is already there. Exceptions
                        // here are dropped without logging.
                        addImage.setVisibility(View.GONE);
                        template_Container.removeAllViews();
                        template_Container.addView(nativeAdView);
                            Log.e("NativeAddStatus", "Loded");
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // A failed fallback leaves both the placeholder and the container as they
                    // were.
                    super.onAdFailedToLoad(i);
                }
            });

        }
    }

     /**
      * Renders the static nativeAd field, not the ad parameter, with the library's HEIGHT_300
      * template, hides the placeholder and appends the view. Unlike the fallback, this path does
      * not clear the container first.
      */
     public void onAdLoaded(Ad ad) {
        try {
            if (ad.getPlacementId().equals(CommonUtilities.BG_Native_KEY)) {
                // This local adView shadows the banner field of the same name, but only inside
                // this method.
                View adView = NativeAdView.render(getActivity(), nativeAd, NativeAdView.Type.HEIGHT_300);
                Log.e("Native Ad", "Loaded");
                addImage.setVisibility(View.GONE);
                template_Container.addView(adView);
            }
        } catch (Exception e) {
            // Any exception is printed and the method ends, so no step after the failing one runs.
            e.printStackTrace();
        }
    }

     public void onAdClicked(Ad ad) {
    }

     public void onLoggingImpression(Ad ad) {
    }
}
