/*
 * Drives the main photo-editing screen. A GPUImageView renders the shared CommonUtilities.bitmap
 * through one filter group that chains a tone curve, brightness, saturation, a vignette and a
 * screen blend with PhotoEditorActivity.bmpBlend. Bottom panels fly in and out: the curve list,
 * the bokeh overlay list with its opacity bar, the filter menu and one shared slider. The static
 * Counter, SecondView and flag fields record which panel is showing and what the slider edits.
 * Filter slider moves go through FilterAdjuster objects and a re-render, while bokeh opacity is
 * applied by a background task that fades the overlay bitmap. The next button steps back one panel
 * level or captures the result and opens SplashEffectFragment, and banner and interstitial ads
 * load alongside.
 */
package com.symevik.photoeditor.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.symevik.photoeditor.GPUImageFilterTools;
import com.symevik.photoeditor.R;
import com.symevik.photoeditor.Utils.AddOptimization;
import com.symevik.photoeditor.Utils.AppPrefs;
import com.symevik.photoeditor.Utils.ArrayDataList;
import com.symevik.photoeditor.Utils.CommonUtilities;
import com.symevik.photoeditor.activities.PhotoEditorActivity;
import com.symevik.photoeditor.adapter.FilterAdapter;
import com.symevik.photoeditor.bean.Data_Model;
import com.symevik.photoeditor.courveFilters.CurveFilterAdapter;
import com.symevik.photoeditor.courveFilters.EffectService;
import com.symevik.photoeditor.courveFilters.FilterEffect;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

// M A I N  E D I T I N G
@SuppressWarnings("ResourceType")
public class EditorMainFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Shared by all the fly helpers; each one loads a fresh animation into it before starting, so
     * it points at the most recent one.
     */
    private static Animation animation;
    /**
     * Set from getActivity() in onCreateView and used by the static helpers for animations, the
     * dialog and ads, so those helpers need onCreateView to have run first.
     */
    private static Context mContext;

    /**
     * Which bottom panel is open: 0 none, 1 curve list, 2 bokeh list with opacity bar, 3 filter
     * menu, 4 slider opened from the filter menu; the next button and ManageBackpraced step back
     * one level from it.
     */
    public static int Counter = 0;
    /**
     * Bokeh overlay opacity on the 0..255 alpha scale (128 is about half); reset, clear and
     * ApplyFilter return the slider to it.
     */
    static int PrevBledFilter = 128;
    /**
     * Click count that gates the banner: displayAds only builds one while this equals 2.
     */
    static int AddCounter = 1;

    /**
     * Panel currently flown in; null means none, so the next menu tap flies its panel in alone
     * instead of swapping it for another.
     */
    public static View SecondView = null;
    /**
     * Cleared only by SingleflyOutThirdView in this class.
     */
    public static View ThirdView = null;


    /**
     * AdMob interstitial, requested only when the Facebook interstitial reports an error.
     */
    public static InterstitialAd interstitial;
    /**
     * Facebook interstitial, requested on each onCreateView and shown as soon as it loads.
     */
    public static com.facebook.ads.InterstitialAd interstitialAd;


    /**
     * Receives the banner once it has loaded; displayAds empties it first, so it holds one banner
     * at a time.
     */
    static RelativeLayout adViewContainer;
    /**
     * Latest banner built by displayAds; destroyed and cleared in onDestroyView.
     */
    static AdView adView;
    /**
     * Sized in onCreateView to a square as wide as the screen.
     */
    RelativeLayout drawing_view_container;
    /**
     * Renders the image through filterGroup; setFilter is called again after each curve or blend
     * change so the view uses the updated group.
     */
    static GPUImageView MainGPUImageView;
    LinearLayout LL_Filters, LL_Bokeh, LL_Curve;
    /**
     * Menu of the brightness, saturation and vignette entries; picking one swaps it for
     * fragment_padding.
     */
    static LinearLayout LL_FilterMenu;
    /**
     * Dialog of the latest BlendOpacityImage task; showProgress replaces it on each call, so only
     * the newest one can be dismissed through it.
     */
    static ProgressDialog dia;
    /**
     * Horizontal list of tone-curve presets, bound in initCurveFilterToolBar.
     */
    private static HListView curveList;


    ImageView ic_clear_margin;

    LinearLayout LL_Brightness, LL_Saturation, LL_Vignette;
    ImageView imgReset;
    static ImageView imgButtonImage;
    LinearLayoutManager linearLayoutManager;

    /**
     * Preview bitmap handed to the curve adapter, taken from CommonUtilities.bitmap.
     */
    private Bitmap smallImageBackgroud;

    AppPrefs appPrefs;

    /**
     * Thumbnail models shown in the bokeh recycler, rebuilt by BindData.
     */
    ArrayList<Data_Model> arrayList;
    /**
     * Full-size models built alongside the thumbnails in BindData, in the order of their source
     * array, for code outside this method.
     */
    public static ArrayList<Data_Model> arrayList1;
    /**
     * Bokeh overlay picker, filled by BindData and shown while Counter is 2.
     */
    static RecyclerView data_recycler_view;
    ArrayDataList arrayDataList;

    /**
     * What the shared slider edits: "Bokeh", "Brightness", "Saturation", "Vignette", or "" before
     * any choice; onProgressChanged and onStopTrackingTouch switch on it.
     */
    String flag = "";


    /**
     * The five filters below are chained in filterGroup in the order curve, brightness,
     * saturation, vignette, blend; setFilters replaces all of them together.
     */
    static GPUImageToneCurveFilter curveFilter;
    static GPUImageBrightnessFilter brightnessFilter;
    static GPUImageSaturationFilter saturationFilter;
    static GPUImageVignetteFilter vignetteFilter;
    /**
     * Its second input is the overlay bitmap, replaced by a faded copy in BlendOpacityImage.
     */
    static GPUImageTwoInputFilter blendFilter;
    static GPUImageFilterGroup filterGroup;
    /**
     * Curve presets from EffectService; setFilters reads filters.get(0), so the list must hold at
     * least one entry.
     */
    static List<FilterEffect> filters;


    /**
     * Each adjuster drives one filter from a slider value; they are null until setFilters runs,
     * and callers check them for null before use.
     */
    private static GPUImageFilterTools.FilterAdjuster mBrightnessFilterAdjuster;
    private static GPUImageFilterTools.FilterAdjuster mSaturationFilterAdjuster;
    private static GPUImageFilterTools.FilterAdjuster mVignetteFilterAdjuster;
    TextView txtMarginProgressValue;
    /**
     * Shared slider: its maximum is 255 for bokeh opacity, 100 for brightness and saturation and
     * 75 for vignette.
     */
    static SeekBar seekBarMargin;
    /**
     * Panel holding the slider; shown for bokeh and for the three filter sliders.
     */
    static LinearLayout fragment_padding;



    /**
     * Index of the chosen curve; reset puts it back to 0, the preset setFilters loads.
     */
    public static int PrevCurvePosition = 0;

    /**
     * Slider positions kept across panel switches and re-applied through the adjusters when the
     * bokeh or curve panel opens; reset restores these defaults.
     */
    public static int PrevBrightness = 50;
    public static int PrevSaturation = 50;
    public static int PrevVignette = 75;




    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public EditorMainFragment() {
        // Required empty public constructor
    }

    /**
     * Screen size read in onCreateView; the width sizes the square canvas.
     */
    private static int DisplayHeight;
    private static int DisplayWidth;


    /**
     * Setup runs in a fixed order. The static context comes first, because ad loading and the
     * static helpers use it. The views come next, because setFilters installs on MainGPUImageView.
     * The curve presets are loaded before both setFilters and CurveImage, which read them. Any
     * exception is printed, and the partly set-up view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_editor_main, container, false);
        try {

            mContext = getActivity();
            AddOptimization.loadADAudiounce();
            loadInterstitialAd();
            findControls(rootView);

            // Must be filled before setFilters, which reads its first entry, and before CurveImage
            // binds the list to it.
            filters = EffectService.getInst().getLocalFilters();
            setFilters();


            // Display.getWidth and getHeight give the screen size in pixels; a screen 1080 pixels
            // wide gets a 1080 by 1080 canvas.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            DisplayWidth = display.getWidth();
            DisplayHeight = display.getHeight();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayWidth, DisplayWidth);
            // The container is width by width, so the image area stays square whatever the screen
            // height.
            drawing_view_container.setLayoutParams(layoutParams);


            // Blurred background for Bokeh
            CommonUtilities.BlurBitmapTemp = CommonUtilities.fastblur(CommonUtilities.BlurBitmap, 1f, CommonUtilities.BlurProgress);
            CurveImage();

        } catch (Exception e) {

            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * The banner goes with the view that shows it, so it holds neither it nor the activity.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    /**
     * Looks up the views, sends their clicks to onClick and the slider's changes to this fragment,
     * and primes the slider for bokeh opacity; it must run before setFilters, which uses
     * MainGPUImageView.
     */
    private void findControls(View rootView) {

        MainGPUImageView = (GPUImageView) rootView.findViewById(R.id.MainGPUImageView);
        drawing_view_container = (RelativeLayout) rootView.findViewById(R.id.drawing_view_container);
        data_recycler_view = (RecyclerView) rootView.findViewById(R.id.data_recycler_view);
        txtMarginProgressValue = (TextView) rootView.findViewById(R.id.txtMarginProgressValue);
        seekBarMargin = (SeekBar) rootView.findViewById(R.id.seekBarMargin);
        ic_clear_margin = (ImageView) rootView.findViewById(R.id.ic_clear_margin);
        LL_Filters = (LinearLayout) rootView.findViewById(R.id.LL_Filters);
        LL_Bokeh = (LinearLayout) rootView.findViewById(R.id.LL_Bokeh);
        LL_Curve = (LinearLayout) rootView.findViewById(R.id.LL_Curve);
        fragment_padding = (LinearLayout) rootView.findViewById(R.id.fragment_padding);

        
        LL_FilterMenu = (LinearLayout) rootView.findViewById(R.id.LL_FilterMenu);
        LL_Brightness = (LinearLayout) rootView.findViewById(R.id.LL_Brightness);
        LL_Saturation = (LinearLayout) rootView.findViewById(R.id.LL_Saturation);
        LL_Vignette = (LinearLayout) rootView.findViewById(R.id.LL_Vignette);
        curveList = (HListView) rootView.findViewById(R.id.curve_List);
        imgReset = (ImageView) rootView.findViewById(R.id.imgReset);
        imgButtonImage = (ImageView) rootView.findViewById(R.id.imgButtonImage);
        imgButtonImage.setOnClickListener(this);
        imgReset.setOnClickListener(this);
        LL_Filters.setOnClickListener(this);
        LL_Bokeh.setOnClickListener(this);
        LL_Curve.setOnClickListener(this);
        LL_Brightness.setOnClickListener(this);
        LL_Saturation.setOnClickListener(this);
        LL_Vignette.setOnClickListener(this);
        adViewContainer = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
        // Shows the shared source bitmap; reset and the next button's capture go through the same
        // CommonUtilities field.
        MainGPUImageView.setImage(CommonUtilities.bitmap);
        appPrefs = new AppPrefs(getActivity());

        // Replaced by the group's own blend filter in setFilters.
        blendFilter = new GPUImageScreenBlendFilter();

        arrayDataList = new ArrayDataList(getActivity());

        seekBarMargin.setOnSeekBarChangeListener(this);
        ic_clear_margin.setOnClickListener(this);
        // The bokeh opacity slider covers the full 0..255 alpha range.
        seekBarMargin.setMax(255);
        // flag is still "" here, so setting the progress reaches onProgressChanged without
        // changing any filter.
        txtMarginProgressValue.setText("" + PrevBledFilter);
        seekBarMargin.setProgress(PrevBledFilter);


        // The stored overlay category decides which thumbnails appear in the bokeh list.
        BindData(appPrefs.getType());
    }


    /**
     * Fills the bokeh recycler for one overlay category. Each case builds a horizontal layout, a
     * thumbnail list for the adapter and the matching full-size list in arrayList1. A category
     * with no case leaves the recycler and arrayList1 as they were. A null type throws
     * NullPointerException from the string switch, which onCreateView's catch absorbs.
     */
    public void BindData(String type) {
        switch (type) {
            case "Romantic Sky":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                data_recycler_view.setLayoutManager(linearLayoutManager);
                arrayList = new ArrayList<>();
                arrayList1 = new ArrayList<>();
                // The two loops read separate arrays, so position i in arrayList pairs with
                // position i in arrayList1 only when ArrayDataList keeps both arrays in the same
                // order and length.
                for (int i = 0; i < arrayDataList.romanticsky_thumb.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.romanticsky_thumb[i]);
                    arrayList.add(model);
                }
                for (int i = 0; i < arrayDataList.romanticsky.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.romanticsky[i]);
                    arrayList1.add(model);
                }

                data_recycler_view.setAdapter(new FilterAdapter(arrayList, getActivity()));
                break;
            case "Space Effects":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                data_recycler_view.setLayoutManager(linearLayoutManager);
                arrayList = new ArrayList<>();
                arrayList1 = new ArrayList<>();
                for (int i = 0; i < arrayDataList.spaceeffects_thumb.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.spaceeffects_thumb[i]);
                    arrayList.add(model);
                }
                for (int i = 0; i < arrayDataList.spaceeffects.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.spaceeffects[i]);
                    arrayList1.add(model);
                }
                data_recycler_view.setAdapter(new FilterAdapter(arrayList, getActivity()));
                break;
            case "snow":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                data_recycler_view.setLayoutManager(linearLayoutManager);
                arrayList = new ArrayList<>();
                arrayList1 = new ArrayList<>();
                for (int i = 0; i < arrayDataList.snow_thumb.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.snow_thumb[i]);
                    arrayList.add(model);
                }
                for (int i = 0; i < arrayDataList.snow.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.snow[i]);
                    arrayList1.add(model);
                }
                data_recycler_view.setAdapter(new FilterAdapter(arrayList, getActivity()));
                break;
            case "Dream":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                data_recycler_view.setLayoutManager(linearLayoutManager);
                arrayList = new ArrayList<>();
                arrayList1 = new ArrayList<>();
                for (int i = 0; i < arrayDataList.dream_thumb.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.dream_thumb[i]);
                    arrayList.add(model);
                }
                for (int i = 0; i < arrayDataList.dream.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.dream[i]);
                    arrayList1.add(model);
                }
                data_recycler_view.setAdapter(new FilterAdapter(arrayList, getActivity()));
                break;
            case "Effect":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                data_recycler_view.setLayoutManager(linearLayoutManager);
                arrayList = new ArrayList<>();
                arrayList1 = new ArrayList<>();
                for (int i = 0; i < arrayDataList.effects_thumb.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.effects_thumb[i]);

                    arrayList.add(model);
                }
                for (int i = 0; i < arrayDataList.effects.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.effects[i]);
                    arrayList1.add(model);
                }
                data_recycler_view.setAdapter(new FilterAdapter(arrayList, getActivity()));
                break;
            case "Nitro":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                data_recycler_view.setLayoutManager(linearLayoutManager);
                arrayList = new ArrayList<>();
                arrayList1 = new ArrayList<>();
                for (int i = 0; i < arrayDataList.nitro_thumb.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.nitro_thumb[i]);
                    arrayList.add(model);
                }
                for (int i = 0; i < arrayDataList.nitro.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.nitro[i]);
                    arrayList1.add(model);
                }
                data_recycler_view.setAdapter(new FilterAdapter(arrayList, getActivity()));
                break;
            case "Hip Hop":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                data_recycler_view.setLayoutManager(linearLayoutManager);
                arrayList = new ArrayList<>();
                arrayList1 = new ArrayList<>();
                for (int i = 0; i < arrayDataList.hiphop_thumb.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.hiphop_thumb[i]);
                    arrayList.add(model);
                }
                for (int i = 0; i < arrayDataList.hiphop.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.hiphop[i]);
                    arrayList1.add(model);
                }
                data_recycler_view.setAdapter(new FilterAdapter(arrayList, getActivity()));
                break;
            case "Heart":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                data_recycler_view.setLayoutManager(linearLayoutManager);
                arrayList = new ArrayList<>();
                arrayList1 = new ArrayList<>();
                for (int i = 0; i < arrayDataList.heart_thumb.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.heart_thumb[i]);
                    arrayList.add(model);
                }
                for (int i = 0; i < arrayDataList.heart.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.heart[i]);
                    arrayList1.add(model);
                }
                data_recycler_view.setAdapter(new FilterAdapter(arrayList, getActivity()));
                break;
            case "Star":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                data_recycler_view.setLayoutManager(linearLayoutManager);
                arrayList = new ArrayList<>();
                arrayList1 = new ArrayList<>();
                for (int i = 0; i < arrayDataList.stars_thumb.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.stars_thumb[i]);
                    arrayList.add(model);
                }
                for (int i = 0; i < arrayDataList.stars.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.stars[i]);
                    arrayList1.add(model);
                }
                data_recycler_view.setAdapter(new FilterAdapter(arrayList, getActivity()));
                break;
            case "Flower":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                data_recycler_view.setLayoutManager(linearLayoutManager);
                arrayList = new ArrayList<>();
                arrayList1 = new ArrayList<>();
                for (int i = 0; i < arrayDataList.flower_thumb.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.flower_thumb[i]);
                    arrayList.add(model);
                }
                for (int i = 0; i < arrayDataList.flower.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.flower[i]);
                    arrayList1.add(model);
                }
                data_recycler_view.setAdapter(new FilterAdapter(arrayList, getActivity()));
                break;
            case "HDR":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                data_recycler_view.setLayoutManager(linearLayoutManager);
                arrayList = new ArrayList<>();
                arrayList1 = new ArrayList<>();
                for (int i = 0; i < arrayDataList.hdr_thumb.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.hdr_thumb[i]);
                    arrayList.add(model);
                }
                for (int i = 0; i < arrayDataList.hdr.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.hdr[i]);
                    arrayList1.add(model);
                }
                data_recycler_view.setAdapter(new FilterAdapter(arrayList, getActivity()));
                break;
            case "Overlay":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                data_recycler_view.setLayoutManager(linearLayoutManager);
                arrayList = new ArrayList<>();
                arrayList1 = new ArrayList<>();
                for (int i = 0; i < arrayDataList.overlay_thumb.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.overlay_thumb[i]);
                    arrayList.add(model);
                }
                for (int i = 0; i < arrayDataList.overlay.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.overlay[i]);
                    arrayList1.add(model);
                }
                data_recycler_view.setAdapter(new FilterAdapter(arrayList, getActivity()));
                break;
            case "Christmas":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                data_recycler_view.setLayoutManager(linearLayoutManager);
                arrayList = new ArrayList<>();
                arrayList1 = new ArrayList<>();
                for (int i = 0; i < arrayDataList.christmas_thumb.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.christmas_thumb[i]);
                    arrayList.add(model);
                }
                for (int i = 0; i < arrayDataList.christmas.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.christmas[i]);
                    arrayList1.add(model);
                }
                data_recycler_view.setAdapter(new FilterAdapter(arrayList, getActivity()));
                break;
            case "Polly":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                data_recycler_view.setLayoutManager(linearLayoutManager);
                arrayList = new ArrayList<>();
                arrayList1 = new ArrayList<>();
                for (int i = 0; i < arrayDataList.polygon_thumb.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.polygon_thumb[i]);
                    arrayList.add(model);
                }
                for (int i = 0; i < arrayDataList.polygon.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.polygon[i]);
                    arrayList1.add(model);
                }
                data_recycler_view.setAdapter(new FilterAdapter(arrayList, getActivity()));
                break;
            case "Vintage":
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                data_recycler_view.setLayoutManager(linearLayoutManager);
                arrayList = new ArrayList<>();
                arrayList1 = new ArrayList<>();
                for (int i = 0; i < arrayDataList.vintage_thumb.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.vintage_thumb[i]);
                    arrayList.add(model);
                }
                for (int i = 0; i < arrayDataList.vintage.length; i++) {
                    Data_Model model = new Data_Model(arrayDataList.vintage[i]);
                    arrayList1.add(model);
                }
                data_recycler_view.setAdapter(new FilterAdapter(arrayList, getActivity()));
                break;
        }
    }

    /**
     * Builds a fresh filter chain with new adjusters and installs it on the view; reset calls it
     * again, which drops all earlier filter objects.
     */
    private void setFilters() {

        curveFilter = new GPUImageToneCurveFilter();

        // Loads the first preset; getFilterfileRaw gives the raw resource id of its curve file.
        curveFilter.setFromCurveFileInputStream(mContext.getResources().openRawResource(filters.get(0).getFilterfileRaw()));
        // Brightness 0 and saturation 1 leave colours unchanged, so a new chain alters the image
        // only through the curve, the vignette and the blend.
        brightnessFilter = new GPUImageBrightnessFilter(0f);
        mBrightnessFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(brightnessFilter);


        saturationFilter = new GPUImageSaturationFilter(1f);
        mSaturationFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(saturationFilter);

        PointF centerPoint = new PointF();
        centerPoint.x = 0.5f;
        centerPoint.y = 0.5f;
        // The vignette is centred in the image with black colour, starting at 0.75 (its slider's
        // default of 75) and ending at 1.
        vignetteFilter = new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.75f, 1f);
        mVignetteFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(vignetteFilter);


        blendFilter = new GPUImageScreenBlendFilter();
        // Starts at the overlay's full opacity; ApplyFilter or reset later swap in a faded copy.
        blendFilter.setBitmap(PhotoEditorActivity.bmpBlend);

        filterGroup = new GPUImageFilterGroup();


        // The blend is added last, so the overlay is screened onto the image after the curve,
        // brightness, saturation and vignette have been applied.
        filterGroup.addFilter(curveFilter);
        filterGroup.addFilter(brightnessFilter);
        filterGroup.addFilter(saturationFilter);
        filterGroup.addFilter(vignetteFilter);
        filterGroup.addFilter(blendFilter);


        MainGPUImageView.setFilter(filterGroup);

    }

    /**
     * Static entry point that moves the slider to the saved opacity and rebuilds the blend input
     * from PhotoEditorActivity.bmpBlend at that opacity; in bokeh mode the progress change itself
     * triggers no filter update.
     */
    public static void ApplyFilter(Bitmap bp) {

        seekBarMargin.setProgress(PrevBledFilter);
        new BlendOpacityImage(PrevBledFilter).execute();


    }

    /**
     * Uses the current source bitmap as the preview for the curve thumbnails, then binds the list.
     */
    public void CurveImage() {
        smallImageBackgroud = CommonUtilities.bitmap;
        initCurveFilterToolBar();

    }

    /**
     * Binds the preset list to filters with the preview bitmap; choosing a different preset
     * reloads the tone curve into the existing curveFilter, so the other filters keep their
     * settings.
     */
    private void initCurveFilterToolBar() {

        final CurveFilterAdapter adapter = new CurveFilterAdapter(getActivity(), filters, smallImageBackgroud);
        curveList.setAdapter(adapter);


        curveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A repeat tap on the selected preset does nothing, so the curve file is not read
                // again.
                if (adapter.getSelectFilter() != position) {

                    adapter.setSelectFilter(position);
                    PrevCurvePosition = position;

                    curveFilter.setFromCurveFileInputStream(getResources().openRawResource(filters.get(position).getFilterfileRaw()));
                    // Giving the view the same group again makes it pick up the new curve;
                    // displayAds only builds a banner here while AddCounter is 2.
                    MainGPUImageView.setFilter(filterGroup);
                    displayAds();

                }


            }

        });



    }

    /**
     * Scales every pixel's alpha by opacity/255. The canvas colour is black with alpha opacity,
     * and DST_IN keeps the destination weighted by that alpha. For 128 it draws 0x80000000, so an
     * opaque pixel ends near alpha 128 and a pixel of alpha 100 near 50. A value of 255 leaves
     * pixels unchanged and 0 clears them. A mutable input is drawn on in place and returned; an
     * immutable one is first copied as ARGB_8888.
     */
    private static Bitmap adjustOpacity(Bitmap bitmap, int opacity) {
        Bitmap mutableBitmap = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);
        // Masking keeps only the low 8 bits, so values above 255 wrap; 256 becomes 0.
        int colour = (opacity & 0xFF) << 24;
        canvas.drawColor(colour, PorterDuff.Mode.DST_IN);
        return mutableBitmap;
    }


    /**
     * Builds a new smart banner with a test-device request and places it in adViewContainer only
     * once it has loaded, replacing what the container held. AddCounter starts at 1 and onClick
     * raises it after calling this. The second click is therefore the first to reach the banner
     * code, and curve taps made before that second click reach it too.
     */
    public static void displayAds() {
        if (AddCounter == 2) {
            try {
                adView = new AdView(mContext);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                AdRequest request = new AdRequest.Builder()
                        .addTestDevice(CommonUtilities.TestDeviceID)
                        .build();
                adView.loadAd(request);
                adView.setAdListener(new AdListener() {
                                         @Override
                                         public void onAdLoaded() {
                                             super.onAdLoaded();
                                             try {
                                                 // Emptying first keeps a single banner in the
                                                 // container when several loads complete.
                                                 adViewContainer.removeAllViews();
                                                 adViewContainer.addView(adView);
                                             } catch (Exception ex) {
                                                 ex.printStackTrace();
                                             }
                                         }
                                     }

                );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        displayAds();
        AddCounter++;
        imgButtonImage.setImageResource(R.drawable.ic_true);

        switch (v.getId()) {

            // Reset asks first; both answers show the opacity bar again when Counter is 2, the
            // bokeh panel.
            case R.id.imgReset:
                new SweetAlertDialog(
                        getActivity(),
                        SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(
                                "Are you sure?")
                        .setContentText(
                                "You want to Reset All Changes ...!")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .showCancelButton(true)
                        .setCancelClickListener(
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.cancel();

                                        if(Counter == 2){
                                            fragment_padding.setVisibility(View.VISIBLE);
                                        }
                                    }
                                })
                        .setConfirmClickListener(
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                                        // Reset shows the bitmap the view was first given.
                                        MainGPUImageView.setImage(CommonUtilities.bitmap);
                                        PrevCurvePosition = 0;
                                        PrevBrightness = 50;
                                        PrevSaturation = 50;
                                        PrevVignette = 75;

                                        // Recreates the chain and adjusters with their starting
                                        // values and the first curve; this must come before the
                                        // blend task below, which sets its bitmap on the new
                                        // blendFilter.
                                        setFilters();
                                        // A new curve list marks the first curve as selected
                                        // again, so any other curve can be tapped once more.
                                        initCurveFilterToolBar();
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                        // The transparent drawable replaces the chosen overlay,
                                        // and decoding as ARGB_8888 keeps an alpha channel for
                                        // adjustOpacity to scale.
                                        PhotoEditorActivity.bmpBlend = BitmapFactory.decodeResource(getResources(), R.drawable.ic_transperent, options);
                                        new BlendOpacityImage(PrevBledFilter).execute();

                                        sweetAlertDialog.cancel();

                                        if(Counter == 2){
                                            fragment_padding.setVisibility(View.VISIBLE);
                                        }
                                    }
                                })
                        .show();
                break;

            // The next button backs out one level, as ManageBackpraced does, when a panel is open;
            // with none open it captures the result and moves on.
            case R.id.imgButtonImage:
                imgButtonImage.setImageResource(R.drawable.ic_next);
                if (Counter != 0) {
                    // The checks run in the order 1 to 4, and only the branch for 4 sets a nonzero
                    // Counter (3), so exactly one branch runs per press. From 4 it swaps the
                    // slider back for the filter menu and leaves Counter at 3.
                    if (Counter == 1) {
                        Counter = 0;
                        SingleflyOut(curveList);
                        SecondView = null;
                    }
                    if (Counter == 2) {
                        // Leaving the bokeh panel also hides the opacity bar, which the bokeh tap
                        // showed separately.
                        fragment_padding.setVisibility(View.GONE);
                        Counter = 0;
                        SingleflyOut(data_recycler_view);
                        SecondView = null;
                    }
                    if (Counter == 3) {
                        Counter = 0;
                        SingleflyOut(LL_FilterMenu);
                        SecondView = null;
                    }
                    if (Counter == 4) {
                        flyOut(fragment_padding,LL_FilterMenu);
                        Counter = 3;
                    }

                } else {

                    try {

                        // capture blocks until the GL thread has rendered and may throw
                        // InterruptedException; it is called twice, so FinalBitmap and the new
                        // source bitmap are separate bitmaps.
                        CommonUtilities.FinalBitmap = MainGPUImageView.capture();
                        CommonUtilities.bitmap = MainGPUImageView.capture();
                        final FragmentManager fragmentManager = getFragmentManager();
                        final SplashEffectFragment splashEffectFragment = new SplashEffectFragment();
                        // Replacing the container destroys this fragment's view, which runs
                        // onDestroyView and its banner teardown.
                        fragmentManager.beginTransaction().replace(R.id.MainContainer, splashEffectFragment).commit();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }


                break;

            // Clear puts the slider back to the mode's default. In the filter modes, setProgress
            // fires onProgressChanged, which stores the value and adjusts the filter, but only
            // when the progress actually changes.
            case R.id.ic_clear_margin:
                fragment_padding.setVisibility(View.VISIBLE);
                switch (flag) {
                    case "Bokeh":
                        seekBarMargin.setProgress(PrevBledFilter);
                        txtMarginProgressValue.setText("" + PrevBledFilter);
                        // Bokeh has no case in onProgressChanged, so the opacity is reapplied here
                        // explicitly.
                        new BlendOpacityImage(PrevBledFilter).execute();
                        break;
                    case "Brightness":
                        seekBarMargin.setProgress(50);
                        txtMarginProgressValue.setText("50");
                        break;
                    case "Saturation":
                        seekBarMargin.setProgress(50);
                        txtMarginProgressValue.setText("50");

                        break;

                    case "Vignette":
                        seekBarMargin.setProgress(75);
                        txtMarginProgressValue.setText("75");

                        break;
                    default:
                        break;
                }
                break;
            // Counter 4 tells the back step to swap the slider back for the filter menu.
            case R.id.LL_Brightness:
                flyOut(LL_FilterMenu,fragment_padding);
                // The maximum is set before the flag, so a progress clamped to it goes to no
                // filter, and before the progress, so the progress is not clamped against the
                // previous slider's maximum (75 after Vignette).
                seekBarMargin.setMax(100);
                flag = "Brightness";
                seekBarMargin.setProgress(PrevBrightness);
                txtMarginProgressValue.setText("" + PrevBrightness);
                Counter = 4;
                break;
            case R.id.LL_Saturation:
                flyOut(LL_FilterMenu,fragment_padding);
                seekBarMargin.setMax(100);
                flag = "Saturation";
                seekBarMargin.setProgress(PrevSaturation);
                txtMarginProgressValue.setText("" + PrevSaturation);
                Counter = 4;
                break;

            case R.id.LL_Vignette:
                flyOut(LL_FilterMenu,fragment_padding);
                flag = "Vignette";
                seekBarMargin.setProgress(PrevVignette);
                seekBarMargin.setMax(75);
                txtMarginProgressValue.setText("" + PrevVignette);
                Counter = 4;
                break;

            // Opening the filter menu hides the slider bar and either flies the menu in alone or
            // swaps it for the panel that is open.
            case R.id.LL_Filters:
                fragment_padding.setVisibility(View.GONE);
                Counter = 3;
                if (SecondView == null) {
                    SingleflyIn(LL_FilterMenu);
                    SecondView = LL_FilterMenu;
                } else if (SecondView != LL_FilterMenu) {
                    flyOut(SecondView, LL_FilterMenu);
                }
                break;
            case R.id.LL_Bokeh:

                // Show the opacity bar once the list has flown in
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragment_padding.setVisibility(View.VISIBLE);

                    }
                }, 600);
                flag = "Bokeh";
                // The opacity slider covers 0..255 again after a filter slider's smaller range.
                seekBarMargin.setMax(255);
                if (SecondView == null) {
                    SingleflyIn(data_recycler_view);
                    SecondView = data_recycler_view;

                } else if (SecondView != data_recycler_view) {
                    flyOut(SecondView, data_recycler_view);
                }
                // Re-applies the saved slider values before rendering, so the view reflects all
                // three whichever mode the slider was last in.
                if (mSaturationFilterAdjuster != null) {
                    mSaturationFilterAdjuster.adjust(PrevSaturation);
                }
                if (mVignetteFilterAdjuster != null) {
                    mVignetteFilterAdjuster.adjust(PrevVignette);
                }
                if (mBrightnessFilterAdjuster != null) {
                    mBrightnessFilterAdjuster.adjust(PrevBrightness);
                }
                MainGPUImageView.requestRender();

                Counter = 2;
                break;
            // Opening curves leaves flag as it was; only the visible panel changes, and Counter
            // becomes 1.
            case R.id.LL_Curve:
                fragment_padding.setVisibility(View.GONE);


                if (SecondView == null) {
                    SingleflyIn(curveList);
                    SecondView = curveList;
                } else if (SecondView != curveList) {

                    flyOut(SecondView, curveList);
                }
                if (mSaturationFilterAdjuster != null) {
                    mSaturationFilterAdjuster.adjust(PrevSaturation);
                }
                if (mVignetteFilterAdjuster != null) {
                    mVignetteFilterAdjuster.adjust(PrevVignette);
                }
                if (mBrightnessFilterAdjuster != null) {
                    mBrightnessFilterAdjuster.adjust(PrevBrightness);
                }
                MainGPUImageView.requestRender();
                Counter = 1;
                break;
        }

    }

    /**
     * Static back step for callers that hold no fragment reference; it uses the same level logic
     * as the next button and only resets the icon when Counter is 0.
     */
    public static void ManageBackpraced() {
        imgButtonImage.setImageResource(R.drawable.ic_next);
        if (Counter != 0) {
            if (Counter == 1) {
                Counter = 0;
                SingleflyOut(curveList);
                SecondView = null;
            }
            if (Counter == 2) {
                fragment_padding.setVisibility(View.GONE);
                Counter = 0;
                SingleflyOut(data_recycler_view);
                SecondView = null;
            }
            if (Counter == 3) {
                Counter = 0;
                SingleflyOut(LL_FilterMenu);
                SecondView = null;
            }
            if (Counter == 4) {
                flyOut(fragment_padding,LL_FilterMenu);
                Counter = 3;
            }

        }
    }


    /**
     * Only the three filter modes update live: the progress is saved in the matching Prev field,
     * shown, passed to the adjuster and rendered. Bokeh has no case, so dragging the opacity
     * slider renders nothing until the finger lifts.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        switch (flag) {
            case "Brightness":

                PrevBrightness = progress;
                txtMarginProgressValue.setText("" + PrevBrightness);


                if (mBrightnessFilterAdjuster != null) {
                    mBrightnessFilterAdjuster.adjust(PrevBrightness);
                }
                MainGPUImageView.requestRender();
                break;
            case "Saturation":

                PrevSaturation = progress;

                txtMarginProgressValue.setText("" + PrevSaturation);

                if (mSaturationFilterAdjuster != null) {
                    mSaturationFilterAdjuster.adjust(PrevSaturation);
                }
                MainGPUImageView.requestRender();
                break;
            case "Vignette":

                PrevVignette = progress;
                txtMarginProgressValue.setText("" + PrevVignette);


                if (mVignetteFilterAdjuster != null) {
                    mVignetteFilterAdjuster.adjust(PrevVignette);
                }
                MainGPUImageView.requestRender();
                break;

        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Applies the bokeh opacity once per drag, when the finger lifts, through one background task.
     * PrevBledFilter is left unchanged, so clear and reset go back to that stored value, not to
     * the last drag.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (flag.equals("Bokeh")) {
            try {
                // Reads the slider's value at release rather than a value saved during the drag.
                new BlendOpacityImage(seekBarMargin.getProgress()).execute();
                txtMarginProgressValue.setText("" + seekBarMargin.getProgress());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fades the overlay off the UI thread. onPreExecute shows the blocking dialog, and
     * doInBackground fades bmpBlend to progress and sets it on blendFilter. onPostExecute then
     * dismisses the dialog and gives the view filterGroup again, so it renders with the new input.
     * Being a static nested class, it holds no reference to a fragment instance.
     */
    private static class BlendOpacityImage extends AsyncTask<Object, Integer, String> {
        /**
         * Target alpha on the 0..255 scale passed to adjustOpacity.
         */
        int progress = 0;

        public BlendOpacityImage(int progress) {
            this.progress = progress;
        }

        @Override

        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                // Reads the static bmpBlend when the task runs, so the overlay in place at that
                // moment is the one faded.
                Bitmap bmp = adjustOpacity(PhotoEditorActivity.bmpBlend, progress);
                blendFilter.setBitmap(bmp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            dia.dismiss();
            MainGPUImageView.setFilter(filterGroup);
        }
    }

    /**
     * Builds a dialog on mContext that cannot be cancelled by back or outside touches; the field
     * keeps only the newest dialog, which onPostExecute dismisses.
     */
    public static void showProgress() {
        dia = new ProgressDialog(mContext);
        dia.setMessage("Loading ...");
        dia.setIndeterminate(false);
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }

    // F L Y I N

    public static void flyOut(final View view, final View viewFlyIn) {

        // Slides view out. When that ends it hides view, slides viewFlyIn in, makes it visible and
        // records it as SecondView, so the swap lands only after the exit animation finishes.
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation that ended clears its own listener: the shared field may already
                // hold a newer animation, whose listener must stay.
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
                flyIn(viewFlyIn);
                // SecondView changes only here, after the exit animation, so a menu tap during the
                // animation still compares against the old panel.
                SecondView = viewFlyIn;
                viewFlyIn.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Starts the entry animation without changing visibility; flyOut makes the view visible itself
     * right after calling this.
     */
    public static void flyIn(View view) {

        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    // Single F L Y (I N / O U T)

    public static void SingleflyOut(final View view) {

        // Slides a single panel out and hides it when the animation ends; callers clear SecondView
        // themselves at once.
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public static void SingleflyOutThirdView(final View view) {

        // Works like SingleflyOut but also clears ThirdView once the view is hidden.
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);

                ThirdView = null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    private static void SingleflyIn(View view) {
        // Unlike flyIn, makes the view visible before animating, because no exit animation
        // precedes it to do so.
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                view.clearAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    // loadInterstitialAd
    private static void loadInterstitialAd() {
        // Requests the Facebook interstitial with the key from CommonUtilities; a successful load
        // shows it at once, and an error falls back to AdMob.
        interstitialAd = new com.facebook.ads.InterstitialAd(mContext, CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // AdMob is tried only after the Facebook request reports an error.
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad when it's done loading.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        interstitialAd.loadAd();
    }

    /**
     * Builds an AdMob interstitial with a test-device request; onAdLoaded calls
     * displayInterstitial, so the ad appears as soon as it arrives.
     */
    public static void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(mContext);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);

        } catch (NullPointerException e) {

        } catch (Exception ex) {
        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
                                       @Override
                                       public void onAdClosed() {
                                           super.onAdClosed();
                                       }

                                       @Override
                                       public void onAdFailedToLoad(int errorCode) {
                                           super.onAdFailedToLoad(errorCode);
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
                                   }
        );
    }

    /**
     * Shows the AdMob interstitial only when it reports loaded; any exception, including one from
     * a null interstitial, is swallowed.
     */
    public static void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception ex) {
        }
    }
}
