package com.symevik.photoeditor.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * The pictures shared between the screens, the ad keys and small helpers.
 */
public class CommonUtilities {
    // Ad placements and the test device: placeholders, no real keys.
    public static String BG_Intertitial_KEY = "BG_INTERSTITIAL_PLACEMENT";
    public static String BG_Native_KEY = "BG_NATIVE_PLACEMENT";
    public static String AM_BANNER_ON_HOME = "AM_BANNER_ON_HOME_UNIT";
    public static String AM_NATIVE_BIG_HOME = "AM_NATIVE_BIG_HOME_UNIT";
    public static String AM_INTERTITIAL = "AM_INTERSTITIAL_UNIT";
    public static String TestDeviceID = "TEST_DEVICE_ID";

    // The picked picture, the editor's capture, the picture the blur starts from and its blurred copy.
    public static Bitmap bitmap;
    public static Bitmap FinalBitmap;
    public static Bitmap BlurBitmap;
    public static Bitmap BlurBitmapTemp;
    public static int BlurProgress = 10;

    /**
     * The one folder where the splash-effect screen saves and that My Work lists.
     */
    public static File getWorkFolder(Context context) {
        return context.getExternalFilesDir("My Work");
    }

    /**
     * Opens the store's page of the maker's apps; without a store app nothing opens.
     */
    public static void moreApps(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Symevik")));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a blurred copy: the picture scaled by scale, then each pixel averaged with the pixels
     * up to radius away (a box blur across, then down; edges repeat their last pixel). The input
     * stays as it is.
     */
    public static Bitmap fastblur(Bitmap sentBitmap, float scale, int radius) {
        int width = Math.max(1, Math.round(sentBitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(sentBitmap.getHeight() * scale));
        int[] pixels = new int[width * height];
        Bitmap.createScaledBitmap(sentBitmap, width, height, true).getPixels(pixels, 0, width, 0, 0, width, height);
        pixels = blurLines(pixels, width, height, radius, 1, width);
        pixels = blurLines(pixels, height, width, radius, width, 1);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each channel along lines of length pixels; step moves along a line, lineStep to the
     * next line.
     */
    private static int[] blurLines(int[] in, int length, int lines, int radius, int step, int lineStep) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                long[] sum = new long[4];
                for (int k = -radius; k <= radius; k++) {
                    int pixel = in[line * lineStep + Math.max(0, Math.min(length - 1, i + k)) * step];
                    for (int c = 0; c < 4; c++) {
                        sum[c] += pixel >>> (8 * c) & 0xFF;
                    }
                }
                int value = 0;
                for (int c = 0; c < 4; c++) {
                    value |= (int) Math.round(sum[c] / (2.0 * radius + 1)) << (8 * c);
                }
                out[line * lineStep + i * step] = value;
            }
        }
        return out;
    }
}
