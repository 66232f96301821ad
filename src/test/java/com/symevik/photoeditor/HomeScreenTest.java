/*
 * Drives MainActivity and the screens it opens under Robolectric: the home tiles, photo picking
 * into the editor, store links, the saved-work gallery, privacy, and the exit screen with its app
 * grid. Each test gets a freshly set-up activity with its looper drained. Navigation is checked
 * through the fragment in MainContainer and through the intents that shadowOf records, read back
 * in the order they were started. Common.allAppsArrayList is static and is emptied after every
 * test, because one test fills it to change where More leads.
 */
package com.symevik.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.symevik.photoeditor.Utils.AppPrefs;
import com.symevik.photoeditor.Utils.CommonUtilities;
import com.symevik.photoeditor.activities.GalleryView;
import com.symevik.photoeditor.activities.MainActivity;
import com.symevik.photoeditor.activities.PhotoEditorActivity;
import com.symevik.photoeditor.adapter.DatabaseAdapter;
import com.symevik.photoeditor.bean.AppDataBeans;
import com.symevik.photoeditor.exit.SettingActivity;
import com.symevik.photoeditor.exit.services.Common;
import com.symevik.photoeditor.fragment.MainFragment;
import com.symevik.photoeditor.fragment.PrivacyPolicyFragment;
import com.symevik.photoeditor.fragment.SettingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void clearLists() {
        Common.allAppsArrayList.clear();
    }

    static void idle() {
        // Unlike EditorTest.idle, this only runs messages already due and does not move the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private Object fragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
    }

    /** A small PNG file of one colour. */
    static File picture(File file, int colour) throws Exception {
        // Written as a real PNG file so it can be read back through a file Uri, as a picked photo
        // or saved work is.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void startShowsTheTilesAndWorksWithoutAds() {
        assertTrue(fragment() instanceof MainFragment);
        // The pink tile's first child is its caption.
        TextView word = (TextView) ((LinearLayout) activity.findViewById(R.id.ll_pink)).getChildAt(0);
        assertEquals("Hip Hop", word.getText().toString());
        // The ad stand-ins never fill: the placeholder stays and no ad view is added.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.addImage).getVisibility());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.template_Container)).getChildCount());
        // A native ad error that arrives after the fragment has gone builds no fallback.
        new MainFragment().onError(new NativeAd(activity, CommonUtilities.BG_Native_KEY), new AdError("No fill"));
    }

    @Test
    public void aTileStoresItsTypeAndAPickedPhotoOpensTheEditor() throws Exception {
        // The butterfly tile stores Dream as the type and starts a GET_CONTENT pick for a result.
        click(R.id.ll_butterfly);
        assertEquals("Dream", new AppPrefs(activity).getType());
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // Returning the cached PNG's Uri as RESULT_OK makes the home screen decode it into
        // CommonUtilities.bitmap and set a transparent blend layer. It then starts the editor with
        // that same Uri.
        Uri uri = Uri.fromFile(picture(new File(activity.getCacheDir(), "pick.png"), Color.RED));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(Color.RED, CommonUtilities.bitmap.getPixel(1, 1));
        assertEquals(0, Color.alpha(PhotoEditorActivity.bmpBlend.getPixel(0, 0)));
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(uri, editor.getData());
    }

    @Test
    public void aCancelledPickChangesNothing() {
        // The bitmap is cleared first, so a null afterwards shows that the cancelled result
        // decoded nothing.
        CommonUtilities.bitmap = null;
        click(R.id.ll_Heart);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(CommonUtilities.bitmap);
        // A cancel also starts no editor.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storeTilesAndMoreOpenTheStore() {
        // With no store app, a tap opens nothing and the home screen stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.ll_snow1);
        click(R.id.ll_more);
        assertTrue(fragment() instanceof MainFragment);
        // With checks off, starts are recorded even when nothing handles them, so the store Uris
        // below can be read.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        click(R.id.ll_Star1);
        assertEquals("market://details?id=com.shimmer.photoeditor",
                shadowOf(activity).getNextStartedActivity().getData().toString());
        click(R.id.ll_more);
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());

        // Once the app list holds an entry, More opens SettingActivity with the Exit Dialog extra
        // set to OnClick and finishes the home screen, instead of going to the store.
        Common.allAppsArrayList.add(new AppDataBeans());
        click(R.id.ll_more);
        Intent setting = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        assertEquals("OnClick", setting.getStringExtra("Exit Dialog"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myWorkListsTheSavedPictures() throws Exception {
        File older = picture(new File(CommonUtilities.getWorkFolder(activity), "Photo_2.png"), Color.BLUE);
        // A modification time 1000 ms after the epoch puts this file well before the one written
        // next, so the gallery's first item is the newer file.
        older.setLastModified(1000);
        File newer = picture(new File(CommonUtilities.getWorkFolder(activity), "Photo_1.png"), Color.BLUE);
        click(R.id.txtmyWork);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryView.class.getName(), intent.getComponent().getClassName());
        // The gallery is built from the exact intent the home screen sent, so whatever that intent
        // carries reaches it.
        GalleryView gallery = Robolectric.buildActivity(GalleryView.class, intent).setup().get();
        Adapter pictures = ((GridView) gallery.findViewById(R.id.gridView)).getAdapter();
        assertEquals(2, pictures.getCount());
        assertEquals(newer, pictures.getItem(0));
    }

    @Test
    public void privacyOpensAndBackReturns() {
        click(R.id.txtPrivacy);
        assertTrue(fragment() instanceof PrivacyPolicyFragment);
        // The home screen's native ad goes with its view and comes back with it.
        assertNull(MainFragment.nativeAd);
        activity.onBackPressed();
        idle();
        assertTrue(fragment() instanceof MainFragment);
        assertNotNull(MainFragment.nativeAd);
    }

    /**
     * Writes one row straight into the app table. added_on is a yyyy-MM-dd string, and it decides
     * whether the row counts as today's.
     */
    private void addApp(SQLiteDatabase db, String name, String day) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("package", "com.example." + name);
        values.put("added_on", day);
        db.insert(DatabaseAdapter.TABLE_APPS, null, values);
    }

    @Test
    public void backAsksToExitAboveTheAppGrid() {
        // getAppdata runs first so that the database file and its table exist before the raw
        // read-write open.
        new DatabaseAdapter(activity).getAppdata();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath(DatabaseAdapter.DATABASE_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        // Today's date in the same yyyy-MM-dd form, so A and B count as added today and C does
        // not.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        addApp(db, "A", today);
        addApp(db, "C", "2020-01-01");
        addApp(db, "B", today);
        db.close();

        activity.onBackPressed();
        idle();
        // Back from home swaps in SettingFragment, whose exit question is visible above the grid.
        assertTrue(fragment() instanceof SettingFragment);
        assertFalse(((SettingFragment) fragment()).interstitial.isLoaded());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.closeDialog).getVisibility());
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.AppAddRecyclerView);
        // Laid out in a fixed 320×400 box so that the grid's rows exist as children to read.
        grid.measure(0, 0);
        grid.layout(0, 0, 320, 400);
        // Today's apps, then the others, reversed.
        String[] order = {"C", "B", "A"};
        // Rows go in as A, C, B. Today's A and B come ahead of C, giving A, B, C, and reversing
        // that gives C, B, A.
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], ((TextView) grid.getChildAt(i).findViewById(R.id.txtName)).getText().toString());
        }
        // With activity checks on and no store app, tapping C starts nothing. With checks off, the
        // same tap records a market details Uri built from C's package.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        grid.getChildAt(0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        grid.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.C",
                shadowOf(activity).getNextStartedActivity().getData().toString());

        // No closes the question and returns home.
        click(R.id.btnNo);
        assertTrue(fragment() instanceof MainFragment);
        activity.onBackPressed();
        idle();
        // The add button on the exit screen also returns home.
        click(R.id.imgButtonAdd);
        assertTrue(fragment() instanceof MainFragment);
        activity.onBackPressed();
        idle();
        // Yes finishes the activity.
        click(R.id.btnYes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingActivityFromMoreShowsTheGridWithoutTheQuestion() {
        // The OnClick extra marks a visit from More. For that visit the exit question is hidden,
        // but the grid still gets its adapter.
        Intent intent = new Intent(activity, SettingActivity.class).putExtra("Exit Dialog", "OnClick");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals(View.GONE, setting.findViewById(R.id.closeDialog).getVisibility());
        assertNotNull(((RecyclerView) setting.findViewById(R.id.AppAddRecyclerView)).getAdapter());
    }

    @Test
    public void startWithUriOpensTheEditorFromAnyContext() {
        // The start comes from the application context, not an activity, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK, with the Uri as its data.
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://media/1");
        PhotoEditorActivity.startWithUri(context, uri);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(uri, intent.getData());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
