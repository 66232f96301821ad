/*
 * Shows every file in the My Work folder as a grid tile, sorted by last-modified time with the
 * newest first. The adapter decodes each tile's picture when the grid binds it.
 */
package com.symevik.photoeditor.activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.symevik.photoeditor.R;
import com.symevik.photoeditor.Utils.CommonUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * My Work: a grid of the pictures the splash-effect screen saved, newest first.
 */
public class GalleryView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        setTitle("My Work");
        // listFiles gives null when the folder cannot be listed.
        File[] files = CommonUtilities.getWorkFolder(this).listFiles();
        // A null listing becomes an empty list, so the grid shows no tiles.
        final List<File> pictures = new ArrayList<>(files == null ? Collections.<File>emptyList() : Arrays.asList(files));
        Collections.sort(pictures, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a sorts times in descending order: files modified at 200 and
                // 100 come out as 200, then 100.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        ((GridView) findViewById(R.id.gridView)).setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public Object getItem(int position) {
                return pictures.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled tile when the grid offers one.
                ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(GalleryView.this);
                // The height is fixed at 320 pixels, and the width fills the column.
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 320));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of the width and height, which is a sixteenth of the
                // pixels: a 4000 x 3000 picture comes out at 1000 x 750.
                options.inSampleSize = 4;
                // The picture is decoded again on every bind, with no cache. A file that cannot be
                // decoded gives null and leaves the tile empty.
                imageView.setImageBitmap(BitmapFactory.decodeFile(pictures.get(position).getPath(), options));
                return imageView;
            }
        });
    }
}
