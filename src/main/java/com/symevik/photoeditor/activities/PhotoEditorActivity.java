/*
 * Hosts the photo editing screen: it puts an EditorMainFragment into the MainContainer view on
 * creation, then routes the back button by which fragment sits there now. Back presses read and
 * rewrite static Counter fields on EditorMainFragment and SplashEffectFragment, so this activity
 * and those fragments share state through class-level statics rather than through instances. When
 * a fragment's Counter is zero, back asks for confirmation. On yes it may show an interstitial ad,
 * then finishes this activity and opens MainActivity with a slide transition. The static fields
 * here can be reached from other classes without an instance.
 */
package com.symevik.photoeditor.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.symevik.photoeditor.R;
import com.symevik.photoeditor.Utils.AddOptimization;
import com.symevik.photoeditor.Utils.AppPrefs;
import com.symevik.photoeditor.fragment.EditorMainFragment;
import com.symevik.photoeditor.fragment.SplashEffectFragment;

public class PhotoEditorActivity extends AppCompatActivity {
    AppPrefs objPref;
    /**
     * Set to the newest instance in onCreate, and it keeps pointing at that instance after it
     * finishes until another onCreate replaces it.
     */
    public static AppCompatActivity activity;
    private String TAG = "MainActivity";
    /**
     * Replaced with a freshly decoded ARGB_8888 bitmap of R.drawable.ic_transperent, but only on
     * the reset path where EditorMainFragment's interstitialAd reports loaded.
     */
    public static Bitmap bmpBlend;
    public static Drawable drawable;

    /**
     * Uses replace rather than add, so any fragment already in MainContainer is removed and the
     * editor fragment is the one onBackPressed finds there first. AppPrefs and AddOptimization are
     * both built with this activity as their context before the fragment transaction runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        activity = this;
        objPref = new AppPrefs(this);
        new AddOptimization(this);
        EditorMainFragment mainFragment = new EditorMainFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.MainContainer,
                        mainFragment).commit();
    }


    /**
     * Builds the launch intent with the image Uri as its data, so callers need no Activity of
     * their own.
     */
    public static void startWithUri(Context context, Uri uri) {
        Intent intent = new Intent(context, PhotoEditorActivity.class);
        intent.setData(uri);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as the application context; from an Activity, the new screen joins the
        // caller's task instead.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Picks one of three paths by the fragment found in MainContainer: EditorMainFragment,
     * SplashEffectFragment, or anything else, including an empty container.
     */
    @Override
    public void onBackPressed() {
        Fragment fg = getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        if (fg instanceof EditorMainFragment) {
            // A nonzero Counter hands the press to EditorMainFragment.ManageBackpraced; only at
            // zero does the reset dialog appear.
            if (EditorMainFragment.Counter != 0) {
                EditorMainFragment.ManageBackpraced();
            } else {
                // Cancel only dismisses the dialog, leaving the activity and all static state
                // untouched.
                new SweetAlertDialog(PhotoEditorActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("Are you sure?")
                        .setContentText("You want to Reset All Changes ...!")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                try {
                                    // Ads are tried in order, this one first and then
                                    // interstitial. A shown ad does not delay navigation, because
                                    // finish and startActivity run right after show.
                                    if (EditorMainFragment.interstitialAd.isAdLoaded() == true) {
                                        EditorMainFragment.interstitialAd.show();
                                        // Only this branch resets the stored editor values to 0,
                                        // 50, 50 and 75 and reloads bmpBlend; the other exits
                                        // leave them as they were.
                                        EditorMainFragment.PrevCurvePosition = 0;
                                        EditorMainFragment.PrevBrightness = 50;
                                        EditorMainFragment.PrevSaturation = 50;
                                        EditorMainFragment.PrevVignette = 75;
                                        // ARGB_8888 asks the decoder for four bytes per pixel with
                                        // an alpha channel.
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                        bmpBlend = BitmapFactory.decodeResource(getResources(), R.drawable.ic_transperent, options);
                                        finish();
                                        startActivity(new Intent(PhotoEditorActivity.this, MainActivity.class));
                                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    } else if (EditorMainFragment.interstitial.isLoaded()) {
                                        EditorMainFragment.interstitial.show();
                                        finish();
                                        startActivity(new Intent(PhotoEditorActivity.this, MainActivity.class));
                                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    } else {
                                        finish();
                                        startActivity(new Intent(PhotoEditorActivity.this, MainActivity.class));
                                        overridePendingTransition(R.anim.right_in, R.anim.left_out);

                                    }
                                } catch (Exception e) {
                                    finish();
                                    startActivity(new Intent(PhotoEditorActivity.this, MainActivity.class));
                                    overridePendingTransition(R.anim.right_in, R.anim.left_out);

                                }
                            }
                        })
                        .show();
            }
        } else if (fg instanceof SplashEffectFragment) {
            // Zero means the reset dialog is shown; any other value is stepped back by the switch
            // below.
            if (SplashEffectFragment.Counter != 0) {


                // The save icon is set for every nonzero Counter, even for values the switch does
                // not list, such as 3 or anything above 11, where this is the only effect.
                SplashEffectFragment.imgButtonImage.setImageResource(R.drawable.ic_save);

                // Counter tells which panel is open; close it and step back one level
                switch (SplashEffectFragment.Counter) {
                    // Each case passes the view for the current level first and the view of the
                    // level it returns to second; 5 and 6 go to 4, 8 to 7, 11 to 10, and the top
                    // levels to 0. For example, Counter 8 becomes 7 on one back press and 0 on the
                    // next, and a third press shows the reset dialog.
                    case 1:
                        SplashEffectFragment.flyOut(SplashEffectFragment.fragment_Blur, SplashEffectFragment.LL_MainMenu);
                        SplashEffectFragment.Counter = 0;
                        break;
                    case 2:
                        SplashEffectFragment.flyOut(SplashEffectFragment.recycler_view_shapes, SplashEffectFragment.LL_MainMenu);
                        SplashEffectFragment.Counter = 0;
                        break;
                    case 4:
                        SplashEffectFragment.flyOut(SplashEffectFragment.LL_TextMainLayout, SplashEffectFragment.LL_MainMenu);
                        SplashEffectFragment.Counter = 0;
                        // Leaving the text level also hides imgTextClose; levels 5 and 6 keep it
                        // visible because they only return to 4.
                        SplashEffectFragment.imgTextClose.setVisibility(View.GONE);
                        break;
                    case 5:
                        SplashEffectFragment.flyOut(SplashEffectFragment.Fonts_recycler_view, SplashEffectFragment.LL_TextMainLayout);
                        SplashEffectFragment.Counter = 4;
                        break;
                    case 6:
                        SplashEffectFragment.flyOut(SplashEffectFragment.fragment_Blur, SplashEffectFragment.LL_TextMainLayout);
                        SplashEffectFragment.Counter = 4;
                        break;
                    case 7:
                        SplashEffectFragment.flyOut(SplashEffectFragment.Sticker_Category_recycler_view, SplashEffectFragment.LL_MainMenu);
                        SplashEffectFragment.Counter = 0;
                        break;
                    case 8:
                        SplashEffectFragment.flyOut(SplashEffectFragment.Sticker_recycler_view, SplashEffectFragment.Sticker_Category_recycler_view);
                        SplashEffectFragment.Counter = 7;
                        break;
                    // Level 9 returns to 7 but passes MainContainer as the second view rather than
                    // Sticker_Category_recycler_view. It also calls notifyDataSetChanged on
                    // stickerAdapter so the sticker list rebinds its items.
                    case 9:
                        SplashEffectFragment.flyOut(SplashEffectFragment.DownloadFragment, SplashEffectFragment.MainContainer);
                        SplashEffectFragment.Counter = 7;
                        SplashEffectFragment.stickerAdapter.notifyDataSetChanged();
                        break;
                    case 10:
                        SplashEffectFragment.flyOut(SplashEffectFragment.ABCsCategory, SplashEffectFragment.LL_MainMenu);
                        SplashEffectFragment.Counter = 0;
                        break;
                    case 11:
                        SplashEffectFragment.flyOut(SplashEffectFragment.ABCs, SplashEffectFragment.ABCsCategory);
                        SplashEffectFragment.Counter = 10;
                        break;
                }


            } else {


                new SweetAlertDialog(PhotoEditorActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("Are you sure?")
                        .setContentText("You want to Reset All Changes ...!")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                try {
                                    // The splash reset tries one ad only and resets neither
                                    // bmpBlend nor the stored values; whether or not the ad shows,
                                    // the activity finishes and MainActivity opens.
                                    if (SplashEffectFragment.interstitialAd.isAdLoaded() == true) {
                                        SplashEffectFragment.interstitialAd.show();
                                        finish();
                                        startActivity(new Intent(PhotoEditorActivity.this, MainActivity.class));
                                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    } else {
                                        finish();
                                        startActivity(new Intent(PhotoEditorActivity.this, MainActivity.class));
                                        overridePendingTransition(R.anim.right_in, R.anim.left_out);

                                    }
                                } catch (Exception e) {
                                    finish();
                                    startActivity(new Intent(PhotoEditorActivity.this, MainActivity.class));
                                    overridePendingTransition(R.anim.right_in, R.anim.left_out);

                                }
                            }
                        })
                        .show();
            }

        } else {
            // Any other fragment, or an empty container, gets AppCompatActivity's default back
            // handling.
            super.onBackPressed();
        }

    }

}
