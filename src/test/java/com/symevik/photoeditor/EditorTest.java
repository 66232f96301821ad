/*
 * Drives PhotoEditorActivity under Robolectric to check the editor's panels, sliders, curve and
 * overlay taps, reset, back handling and the blur helper. Each test starts from openEditor, which
 * puts back the statics that EditorMainFragment keeps between runs and seeds CommonUtilities and
 * PhotoEditorActivity with an 8×8 picture of one colour. Only then does it build the activity.
 * Taps go through click and idle, so posted work and panel animations finish before anything is
 * asserted. Results are read back by capturing the GPUImageView and sampling one pixel.
 */
package com.symevik.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.symevik.photoeditor.Utils.AppPrefs;
import com.symevik.photoeditor.Utils.CommonUtilities;
import com.symevik.photoeditor.activities.MainActivity;
import com.symevik.photoeditor.activities.PhotoEditorActivity;
import com.symevik.photoeditor.fragment.EditorMainFragment;
import com.symevik.photoeditor.fragment.SplashEffectFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Opaque, with every channel at 0x60, so an effect that moves one channel stands out against
     * the others left at 0x60.
     */
    static final int GREY = 0xFF606060;
    private PhotoEditorActivity activity;

    /** The editor as MainActivity opens it: a picked picture, a stored type, no overlay yet. */
    static PhotoEditorActivity openEditor(int colour) {
        // AsyncTask work then runs inline on the calling thread, so the editor's background steps
        // finish inside setup and idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // These statics outlive a test, so each one is put back to a fresh editor's value. The
        // slider defaults of 50, 50 and 75 are the values that the clear and reset tests compare
        // against.
        EditorMainFragment.Counter = 0;
        EditorMainFragment.SecondView = null;
        EditorMainFragment.interstitialAd = null;
        EditorMainFragment.interstitial = null;
        EditorMainFragment.PrevCurvePosition = 0;
        EditorMainFragment.PrevBrightness = 50;
        EditorMainFragment.PrevSaturation = 50;
        EditorMainFragment.PrevVignette = 75;
        // One bitmap serves as both the picked picture and the blur source. Its 8×8 size is why
        // pixels 0 and 4 are the sampled corner and centre.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        CommonUtilities.bitmap = picture;
        CommonUtilities.BlurBitmap = picture;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Decoded as ARGB_8888 so the blend layer keeps its alpha. HomeScreenTest checks that this
        // drawable's corner pixel is transparent.
        PhotoEditorActivity.bmpBlend = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
                R.drawable.ic_transperent, options);
        // The stored type chooses the overlay set, and the bokeh test's red-overlay check depends
        // on Heart.
        new AppPrefs(RuntimeEnvironment.getApplication()).setType("Heart");
        PhotoEditorActivity activity = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs posted work and lets animations and delays end. */
    static void idle() {
        // Advancing the clock by one second, not just draining due messages, also runs delayed
        // posts and lets view animations reach their end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Answers the most recent dialog, so a call must directly follow the click that opened it.
     */
    static void confirm(boolean yes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(yes ? cn.pedant.SweetAlert.R.id.confirm_button : cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        idle();
    }

    @Before
    public void start() {
        activity = openEditor(GREY);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Centre and corner sample the diagonal of the 8×8 capture at 4 and 0. This lets the vignette
     * check watch an edge while the other checks watch the middle.
     */
    private int centre() throws InterruptedException {
        return pixel(4);
    }

    private int corner() throws InterruptedException {
        return pixel(0);
    }

    /** The rendered picture's pixel at (at, at). */
    private int pixel(int at) throws InterruptedException {
        // capture renders the current filter chain into a new bitmap and may throw
        // InterruptedException, which is why the callers declare it.
        return ((GPUImageView) activity.findViewById(R.id.MainGPUImageView)).capture().getPixel(at, at);
    }

    /**
     * A list has children only after layout. The list is measured with unspecified specs and laid
     * out in a 480×200 box, and position then counts laid-out child views.
     */
    private static View child(View list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 200);
        return ((ViewGroup) list).getChildAt(position);
    }

    @Test
    public void anOverlayTapBlendsItAndTheTransparentOneChangesNothing() throws Exception {
        click(R.id.LL_Bokeh);
        // Counter 2 marks the bokeh panel, and opening it shows the slider area.
        assertEquals(2, EditorMainFragment.Counter);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_padding).getVisibility());
        // Opening the panel alone leaves the picture untouched; only the overlay tap blends.
        assertEquals(GREY, centre());
        child(activity.findViewById(R.id.data_recycler_view), 0).performClick();
        idle();
        int blended = centre();
        // Screen of the heart type's red overlay at half opacity: red rises, blue stays.
        assertTrue(Color.red(blended) > 0x60);
        assertEquals(0x60, Color.blue(blended));
    }

    @Test
    public void aCurveTapAppliesItsCurve() throws Exception {
        click(R.id.LL_Curve);
        // Counter 1 marks the curve panel.
        assertEquals(1, EditorMainFragment.Counter);
        View curveList = activity.findViewById(R.id.curve_List);
        ((ViewGroup) ((ViewGroup) curveList).getChildAt(0)).getChildAt(1).performClick();
        idle();
        // Position 1 in the first row of the curve list is recorded as PrevCurvePosition.
        assertEquals(1, EditorMainFragment.PrevCurvePosition);
        // Warm's red curve passes (128, 155), its blue curve (128, 100): 96 maps to 116 and 75.
        assertEquals(Color.rgb(116, 96, 75), centre());

        // After a reset the same curve can be applied again.
        click(R.id.imgReset);
        // Confirming the reset dialog returns the picture to its opening grey.
        confirm(true);
        assertEquals(GREY, centre());
        ((ViewGroup) ((ViewGroup) curveList).getChildAt(0)).getChildAt(1).performClick();
        idle();
        // The same position must apply again after the reset, so the earlier choice is not treated
        // as already in place.
        assertEquals(1, EditorMainFragment.PrevCurvePosition);
        assertEquals(Color.rgb(116, 96, 75), centre());
    }

    @Test
    public void theBokehSliderKeepsItsRangeAndClearPutsItBack() {
        // The vignette is visited first so that the shared slider's maximum is 75 when the bokeh
        // panel opens; bokeh must raise it back to 255.
        click(R.id.LL_Filters);
        click(R.id.LL_Vignette);
        activity.onBackPressed();
        idle();
        click(R.id.LL_Bokeh);
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekBarMargin);
        assertEquals(255, seekBar.getMax());
        child(activity.findViewById(R.id.data_recycler_view), 0).performClick();
        idle();
        // A fresh overlay starts the slider at mid-range 128. Clear returns both the slider and
        // its label to 128 after the slider was moved to 200.
        assertEquals(128, seekBar.getProgress());
        seekBar.setProgress(200);
        click(R.id.ic_clear_margin);
        assertEquals(128, seekBar.getProgress());
        assertEquals("128", ((TextView) activity.findViewById(R.id.txtMarginProgressValue)).getText().toString());
    }

    @Test
    public void aPanelTappedDuringAnotherPanelsAnimationStillFliesIn() {
        click(R.id.LL_Curve);
        // No time passes between these: the curve list is still flying out when the slider is asked for.
        activity.onBackPressed();
        // These taps come without idling, so they land while the curve list's exit animation is
        // still running.
        activity.findViewById(R.id.LL_Filters).performClick();
        activity.findViewById(R.id.LL_Brightness).performClick();
        idle();
        // Once time has passed, the curve list and the filter menu are both gone and the
        // brightness slider area is showing.
        assertEquals(View.GONE, activity.findViewById(R.id.curve_List).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.LL_FilterMenu).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_padding).getVisibility());
    }

    @Test
    public void theSlidersChangeThePictureAndClearPutsThemBack() throws Exception {
        // The corner is read before any panel opens, as the baseline that opening the vignette
        // must not move.
        int corner = corner();
        click(R.id.LL_Filters);
        // Counter 3 marks the filter menu, and 4 marks the brightness slider.
        assertEquals(3, EditorMainFragment.Counter);
        int before = centre();
        // The vignette starts where its slider does: opening the slider at 75 changes nothing.
        click(R.id.LL_Vignette);
        assertEquals(corner, corner());
        activity.onBackPressed();
        idle();
        click(R.id.LL_Brightness);
        assertEquals(4, EditorMainFragment.Counter);
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekBarMargin);
        seekBar.setProgress(80);
        // Moving brightness from its default 50 to 80 must lift the grey centre's red channel.
        assertTrue(Color.red(centre()) > Color.red(before));
        click(R.id.ic_clear_margin);
        // Clear puts the stored brightness back to 50 and the picture back to its earlier centre.
        assertEquals(50, EditorMainFragment.PrevBrightness);
        assertEquals(before, centre());

        // A brightness above the vignette's maximum of 75 survives a visit to the vignette.
        seekBar.setProgress(80);
        activity.onBackPressed();
        idle();
        click(R.id.LL_Vignette);
        // The vignette reuses the same SeekBar with a maximum of 75, which would clamp a progress
        // of 80. Returning to brightness must bring 80 back from PrevBrightness.
        assertEquals(75, seekBar.getMax());
        activity.onBackPressed();
        idle();
        click(R.id.LL_Brightness);
        assertEquals(80, seekBar.getProgress());
        assertEquals(80, EditorMainFragment.PrevBrightness);
        click(R.id.LL_Saturation);
        // Saturation shows its own stored 50, not the 80 left on the shared slider.
        assertEquals(50, seekBar.getProgress());
    }

    @Test
    public void resetRestoresTheStartingPictureAndValues() throws Exception {
        int start = centre();
        // FinalBitmap is set to a green picture, so the last check shows that reset goes back to
        // the picture the editor opened with, not to FinalBitmap.
        Bitmap earlier = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        earlier.eraseColor(Color.GREEN);
        CommonUtilities.FinalBitmap = earlier;
        click(R.id.LL_Filters);
        click(R.id.LL_Brightness);
        ((SeekBar) activity.findViewById(R.id.seekBarMargin)).setProgress(90);

        click(R.id.imgReset);
        // Cancelling must keep the brightness of 90.
        confirm(false);
        assertEquals(90, EditorMainFragment.PrevBrightness);
        click(R.id.imgReset);
        // Confirming restores the slider defaults and the opening picture.
        confirm(true);
        assertEquals(50, EditorMainFragment.PrevBrightness);
        assertEquals(75, EditorMainFragment.PrevVignette);
        assertEquals(start, centre());
    }

    @Test
    public void theMainButtonCapturesAndOpensTheSplashScreen() throws Exception {
        Bitmap picked = CommonUtilities.bitmap;
        click(R.id.imgButtonImage);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof SplashEffectFragment);
        // The main button captures the edit into a new bitmap of the same 8×8 size, whose centre
        // matches FinalBitmap.
        assertNotSame(picked, CommonUtilities.bitmap);
        assertEquals(8, CommonUtilities.bitmap.getWidth());
        assertEquals(CommonUtilities.FinalBitmap.getPixel(4, 4), CommonUtilities.bitmap.getPixel(4, 4));
    }

    @Test
    public void backClosesAnOpenPanelAndAtTheTopAsksBeforeLeaving() {
        click(R.id.LL_Curve);
        activity.onBackPressed();
        idle();
        // Back from a panel returns Counter to 0, the state with no panel open.
        assertEquals(0, EditorMainFragment.Counter);
        assertEquals(View.GONE, activity.findViewById(R.id.curve_List).getVisibility());

        // Both interstitials were asked for and neither filled.
        assertFalse(EditorMainFragment.interstitialAd.isAdLoaded());
        assertFalse(EditorMainFragment.interstitial.isLoaded());
        // At the top level, back asks first. Confirming starts MainActivity and finishes the
        // editor.
        activity.onBackPressed();
        idle();
        confirm(true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fastblurAveragesNeighboursAndKeepsTheInput() {
        Bitmap line = Bitmap.createBitmap(3, 1, Bitmap.Config.ARGB_8888);
        line.eraseColor(Color.BLACK);
        line.setPixel(1, 0, Color.WHITE);
        // With radius 1, each pixel averages itself and one neighbour on each side. For the middle
        // pixel that is (0 + 255 + 0) / 3 = 85 per channel.
        Bitmap blurred = CommonUtilities.fastblur(line, 1f, 1);
        assertEquals(Color.rgb(85, 85, 85), blurred.getPixel(1, 0));
        // The edge repeats itself: black, black, white.
        assertEquals(Color.rgb(85, 85, 85), blurred.getPixel(0, 0));
        // The input's middle pixel is still white, so fastblur leaves its argument unchanged.
        assertEquals(Color.WHITE, line.getPixel(1, 0));
        // The first argument scales the output: 3 pixels at 2f gives 6. A radius of 0 still
        // returns a bitmap.
        assertEquals(6, CommonUtilities.fastblur(line, 2f, 0).getWidth());
        assertNotEquals(line, blurred);
    }
}
