/*
 * Drives the splash-effect editor under Robolectric: each test opens the editor on a blue picture
 * with a red block, then clicks, taps and presses back, checking SplashEffectFragment.Counter and
 * which view is shown. The counters are 1 blur, 2 shape, 4 text (with 5 font and 6 text blur under
 * it), 7 sticker categories, 8 stickers, 9 download, 10 letter categories, 11 letters and 0 the
 * main menu. save() first backs out to counter 0, then reads the newest file in the work folder.
 * The last test chains saves and compares each with the one before.
 */
package com.symevik.photoeditor;

import static com.symevik.photoeditor.EditorTest.confirm;
import static com.symevik.photoeditor.EditorTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import com.symevik.photoeditor.Utils.CommonUtilities;
import com.symevik.photoeditor.activities.GalleryView;
import com.symevik.photoeditor.activities.MainActivity;
import com.symevik.photoeditor.activities.PhotoEditorActivity;
import com.symevik.photoeditor.fragment.SplashEffectFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashEffectTest {
    /**
     * Rebuilt before every test by start(); the helpers below all act on it.
     */
    private PhotoEditorActivity activity;

    @Before
    public void start() {
        activity = EditorTest.openEditor(Color.BLUE);
        // Paints a 4x8 red block over the blue picture, so the picture is not one colour;
        // savingWritesAPictureThatMyWorkLists expects red and no blue at its sample point.
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 8; y++) {
                CommonUtilities.bitmap.setPixel(x, y, Color.RED);
            }
        }
        // Clicked after the pixels are painted, so whatever it does sees the red block in the
        // shared bitmap.
        click(R.id.imgButtonImage);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Every action is followed by idle() before any check reads state.
        idle();
    }

    private void back() {
        activity.onBackPressed();
        idle();
    }

    private void tap(int listId, int position) {
        View list = activity.findViewById(listId);
        // A list that creates its children only during layout (as a RecyclerView does) has none
        // until measured and laid out, and getChildAt would give null. The 2000-wide box leaves
        // room for position 2 in the sticker categories.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 200);
        ((ViewGroup) list).getChildAt(position).performClick();
        idle();
    }

    private void expect(int counter, int shownId) {
        // Counter is a static field of the fragment, so it is read straight from the class.
        assertEquals(counter, SplashEffectFragment.Counter);
        assertEquals(View.VISIBLE, activity.findViewById(shownId).getVisibility());
    }

    @Test
    public void eachPanelOpensWithItsCounterAndBackStepsOut() {
        click(R.id.txtBlur);
        expect(1, R.id.fragment_Blur);
        back();
        expect(0, R.id.LL_MainMenu);
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_Blur).getVisibility());
        click(R.id.txtShape);
        expect(2, R.id.recycler_view_shapes);
        back();
        expect(0, R.id.LL_MainMenu);

        click(R.id.txtText);
        // Text is a two-level panel: font and text blur step back to 4, not 0, and only
        // imgTextClose returns to the main menu.
        expect(4, R.id.imgTextClose);
        click(R.id.txtFont);
        expect(5, R.id.Fonts_recycler_view);
        back();
        expect(4, R.id.LL_TextMainLayout);
        click(R.id.txtTextBlur);
        expect(6, R.id.fragment_Blur);
        back();
        expect(4, R.id.LL_TextMainLayout);
        click(R.id.imgTextClose);
        expect(0, R.id.LL_MainMenu);
        assertEquals(View.GONE, activity.findViewById(R.id.imgTextClose).getVisibility());

        click(R.id.txtSticker);
        expect(7, R.id.Sticker_Category_recycler_view);
        tap(R.id.Sticker_Category_recycler_view, 0);
        expect(8, R.id.Sticker_recycler_view);
        back();
        expect(7, R.id.Sticker_Category_recycler_view);
        // The last entry opens the download panel; taking a pack adds it to the sticker packs.
        tap(R.id.Sticker_Category_recycler_view, 2);
        expect(9, R.id.DownloadFragment);
        assertEquals(View.GONE, SplashEffectFragment.MainContainer.getVisibility());
        tap(R.id.download_recycler_view, 0);
        back();
        // Leaving the download panel shows MainContainer again, hidden while counter 9 was open.
        expect(7, R.id.MainContainer);
        // Worked number: 3 entries before plus the pack just taken gives 4.
        assertEquals(4, SplashEffectFragment.stickerAdapter.getItemCount());
        back();
        expect(0, R.id.LL_MainMenu);

        click(R.id.txtABC);
        expect(10, R.id.ABCsCategory);
        tap(R.id.ABCsCategory, 1);
        expect(11, R.id.ABCs);
        // Inside the letters panel, the same button that saves from the main menu steps back one
        // level, to 10.
        click(R.id.imgButtonImage);
        expect(10, R.id.ABCsCategory);
        back();
        expect(0, R.id.LL_MainMenu);
    }

    @Test
    public void backAtTheTopAsksAndYesGoesHome() {
        // Back at counter 0 asks first; confirm(true) answers yes, which starts MainActivity and
        // finishes the editor.
        back();
        confirm(true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Steps out of any open panel, saves, and returns the newest saved picture. */
    private Bitmap save() {
        // Loops because in an open panel the save button steps back instead of saving, as the
        // letters case at counter 11 shows.
        while (SplashEffectFragment.Counter != 0) {
            back();
        }
        click(R.id.imgButtonImage);
        File[] files = CommonUtilities.getWorkFolder(activity).listFiles();
        // Names are compared as strings and the last is taken as newest, so saved file names must
        // sort in save order. An empty folder fails on the index below.
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        return BitmapFactory.decodeFile(files[files.length - 1].getPath());
    }

    @Test
    public void savingWritesAPictureThatMyWorkLists() {
        Bitmap saved = save();
        View container = SplashEffectFragment.MainContainer;
        // The saved picture takes the container's size, not the size of the source bitmap.
        assertEquals(container.getWidth(), saved.getWidth());
        assertEquals(container.getHeight(), saved.getHeight());
        // The sharp picture shows in the middle, within the circle.
        int sharp = saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 2);
        assertTrue(Color.red(sharp) > 0);
        assertEquals(0, Color.blue(sharp));
        // A fresh gallery must list exactly as many items as the work folder holds files.
        GalleryView gallery = Robolectric.buildActivity(GalleryView.class).setup().get();
        assertEquals(CommonUtilities.getWorkFolder(activity).listFiles().length,
                ((GridView) gallery.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    /**
     * Holds the previous save; each check compares against it and then replaces it.
     */
    private Bitmap saved;

    private void assertTheSavedPictureChanges() {
        Bitmap before = saved;
        saved = save();
        // sameAs compares size, config and every pixel, so any visible edit makes it false.
        assertFalse(saved.sameAs(before));
    }

    @Test
    public void blurShapeStickerLetterAndTextChangeTheSavedPicture() {
        saved = save();
        click(R.id.txtBlur);
        ((SeekBar) activity.findViewById(R.id.seekBarBlur)).setProgress(5);
        assertEquals(5, CommonUtilities.BlurProgress);
        // save() also backs out to counter 0, so each next step starts from the main menu.
        assertTheSavedPictureChanges();

        click(R.id.txtShape);
        tap(R.id.recycler_view_shapes, 1);
        assertTheSavedPictureChanges();

        click(R.id.txtSticker);
        tap(R.id.Sticker_Category_recycler_view, 0);
        tap(R.id.Sticker_recycler_view, 0);
        assertTheSavedPictureChanges();

        click(R.id.txtABC);
        tap(R.id.ABCsCategory, 0);
        tap(R.id.ABCs, 0);
        assertTheSavedPictureChanges();

        click(R.id.txtText);
        ((EditText) activity.findViewById(R.id.edtText)).setText("Hello");
        assertTheSavedPictureChanges();
    }
}
