/*
 * Shows the more-apps screen: a three-column grid of app entries read through DatabaseAdapter, an
 * optional exit prompt and an interstitial ad shown as soon as it loads. The "Dialog" argument
 * picks the prompt's visibility, and only "onBack" makes it visible. AdMob is tried first, and if
 * its load fails, an Audience Network interstitial is loaded with this fragment as its listener.
 * The add button and No both swap a new MainFragment into MainContainer, while Yes finishes the
 * activity held in MainActivity.activity.
 */
package com.symevik.photoeditor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.symevik.photoeditor.R;
import com.symevik.photoeditor.Utils.CommonUtilities;
import com.symevik.photoeditor.activities.MainActivity;
import com.symevik.photoeditor.adapter.DatabaseAdapter;
import com.symevik.photoeditor.adapter.SettingAdapter;
import com.symevik.photoeditor.bean.AppDataBeans;

import java.util.ArrayList;
import java.util.Collections;

public class SettingFragment extends Fragment implements View.OnClickListener, InterstitialAdListener {
    RecyclerView AppAddRecyclerView;
    RelativeLayout RL_BannerAd;
    ImageView imgButtonAdd;
    DatabaseAdapter databaseAdapter;
    ArrayList<AppDataBeans> appDataBeansArrayList;
    GridLayoutManager gridLayoutManager;
    LinearLayout LL_Done;
    View view;

    Button btnYes, btnNo;
    LinearLayout closeDialog;
    /**
     * The Audience Network interstitial below is declared with its full class name because both
     * classes share the simple name InterstitialAd.
     */
    public InterstitialAd interstitial;

    private com.facebook.ads.InterstitialAd interstitialAd;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.setting, container, false);

        view = rootView;
        getActivity().setTitle("More Apps");
        RL_BannerAd = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
        closeDialog = (LinearLayout) rootView.findViewById(R.id.closeDialog);
        btnYes = (Button) rootView.findViewById(R.id.btnYes);
        btnNo = (Button) rootView.findViewById(R.id.btnNo);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);


        // Callers must pass arguments carrying a "Dialog" string. Java assertions are off by
        // default on Android, so a missing value reaches equals and throws a NullPointerException.
        assert getArguments().getString("Dialog") != null;
        if (getArguments().getString("Dialog").equals("onBack")) {
            closeDialog.setVisibility(View.VISIBLE);
        } else {
            closeDialog.setVisibility(View.GONE);
        }


        LL_Done = (LinearLayout) rootView.findViewById(R.id.LL_Done);
        LL_Done.setVisibility(View.GONE);
        imgButtonAdd = (ImageView) rootView.findViewById(R.id.imgButtonAdd);
        imgButtonAdd.setOnClickListener(this);

        appDataBeansArrayList = new ArrayList<AppDataBeans>();
        databaseAdapter = new DatabaseAdapter(getActivity());
        appDataBeansArrayList.addAll(databaseAdapter.getTodayAppData());
        appDataBeansArrayList.addAll(databaseAdapter.getAppdata());
        Collections.reverse(appDataBeansArrayList);
        AppAddRecyclerView = (RecyclerView) view.findViewById(R.id.AppAddRecyclerView);
        AppData();
        displayAdMobInAd();
        return rootView;
    }


    private void AppData() {
        // A grid of three columns per row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        AppAddRecyclerView.setLayoutManager(gridLayoutManager);
        appDataBeansArrayList = new ArrayList<AppDataBeans>();
        databaseAdapter = new DatabaseAdapter(getActivity());
        appDataBeansArrayList.addAll(databaseAdapter.getTodayAppData());
        appDataBeansArrayList.addAll(databaseAdapter.getAppdata());
        // getTodayAppData results are added before getAppdata results, so reversing puts the last
        // general entry first: today [A, B] and others [C, D] end as [D, C, B, A].
        Collections.reverse(appDataBeansArrayList);
        SettingAdapter recyclerSettingAdapter = new SettingAdapter(getActivity(), appDataBeansArrayList);
        AppAddRecyclerView.setAdapter(recyclerSettingAdapter);
    }


    /**
     * Loads an AdMob interstitial and shows it as soon as it arrives. A failed load hands over to
     * the Audience Network interstitial.
     */
    public void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Only a load failure switches networks, and the open, close and leave callbacks
                // change nothing.
                loadInterstitialAd();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    public void displayInterstitial() {
        try {
            // show() is called only once the ad reports that it has loaded, and any exception from
            // it is swallowed.
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {
        }
    }

    private void loadInterstitialAd() {
        // A new instance is made for each call with this fragment as its listener, so its
        // callbacks arrive at the methods below.
        interstitialAd = new com.facebook.ads.InterstitialAd(getActivity(), CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {


    }
    @Override
    public void onInterstitialDismissed(Ad ad) {

    }
    /**
     * An error on the fallback is ignored, so when both networks fail, no ad appears.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }
    @Override
    public void onAdLoaded(Ad ad) {

        // The fallback is shown the moment it loads, just as the AdMob path does.
        interstitialAd.show();
    }
    @Override
    public void onAdClicked(Ad ad) {

    }
    @Override
    public void onLoggingImpression(Ad ad) {

    }


    @Override
    public void onClick(View v) {

        // No back stack entry is added, so after the swap, back does not return to this screen.
        if (v.getId() == R.id.imgButtonAdd) {
            MainFragment newFragment = new MainFragment();
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.MainContainer, newFragment)
                    .commit();
        }
        if (v.getId() == R.id.btnYes) {
            // Yes ends the whole activity through the static reference, not just this fragment.
            MainActivity.activity.finish();

        }
        if (v.getId() == R.id.btnNo) {
            // No works like the add button: the home fragment comes back without a back stack
            // entry.
            MainFragment newFragment = new MainFragment();
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.MainContainer, newFragment)
                    .commit();
        }

    }
}
