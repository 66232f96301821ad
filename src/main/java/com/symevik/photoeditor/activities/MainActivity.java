/*
 * Hosts the home screen and turns a picked image into the editor's starting point. pickFromGallery
 * asks the system picker for an image, and onActivityResult decodes it into CommonUtilities'
 * shared bitmaps, prepares the blend bitmap and starts PhotoEditorActivity. On the home screen,
 * Back swaps in SettingFragment with the onBack dialog argument.
 */
package com.symevik.photoeditor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.symevik.photoeditor.R;
import com.symevik.photoeditor.Utils.AddOptimization;
import com.symevik.photoeditor.Utils.CommonUtilities;
import com.symevik.photoeditor.fragment.MainFragment;
import com.symevik.photoeditor.fragment.SettingFragment;

import java.io.IOException;
import java.io.InputStream;

/**
 * The launcher: the home screen in MainContainer, the photo pick and the exit question on Back.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate, so the home screen's parts can reach the running instance.
     */
    public static AppCompatActivity activity;
    public static int Cat = 0;
    public static int counter = 0;
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // pickFromGallery is static and starts the picker through this field, so it needs onCreate
        // to have run.
        activity = this;
        // Only sets AddOptimization's static context for later ad loads.
        new AddOptimization(this);
        // On recreation the fragment manager restores the fragment itself, so a second one is not
        // added.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.MainContainer, new MainFragment()).commit();
        }
    }

    /**
     * Asks Android's picker for an image; the answer comes to onActivityResult.
     */
    public static void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // PICK_IMAGE is the code that onActivityResult checks.
        activity.startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, a cancelled pick or a result without a uri change nothing.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // try-with-resources closes the stream. On a read error the shared bitmaps stay as they
        // were.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            CommonUtilities.bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The blur starts from the same bitmap object as the picture, not from a copy.
        CommonUtilities.BlurBitmap = CommonUtilities.bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 keeps the alpha channel of the ic_transperent drawable that bmpBlend starts
        // from.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        PhotoEditorActivity.bmpBlend = BitmapFactory.decodeResource(getResources(), R.drawable.ic_transperent, options);
        PhotoEditorActivity.startWithUri(this, uri);
    }

    @Override
    public void onBackPressed() {
        Fragment fg = getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        if (fg instanceof MainFragment) {
            SettingFragment settingFragment = new SettingFragment();
            Bundle arguments = new Bundle();
            arguments.putString("Dialog", "onBack");
            settingFragment.setArguments(arguments);
            // No back-stack entry is added, so the next Back reaches the else branch and the
            // default behaviour.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.MainContainer, settingFragment).commit();
        } else {
            super.onBackPressed();
        }
    }
}
