// Stand-in for GPUImage, which renders through OpenGL (missing on this host): it filters on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/** A filter with a second picture, scaled to the first, that it mixes in. */
public abstract class GPUImageTwoInputFilter extends GPUImageFilter {
    private Bitmap bitmap;
    private int[] second;
    private final float[] other = new float[4];

    /** With null the filter passes the picture on. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    void prepare(int width, int height) {
        super.prepare(width, height);
        second = null;
        if (bitmap != null) {
            second = new int[width * height];
            Bitmap.createScaledBitmap(bitmap, width, height, true).getPixels(second, 0, width, 0, 0, width, height);
        }
    }

    @Override
    void apply(float[] rgba, int x, int y) {
        if (second == null) {
            return;
        }
        int pixel = second[y * width + x];
        other[3] = (pixel >>> 24) / 255f;
        for (int i = 0; i < 3; i++) {
            other[i] = (pixel >> (16 - 8 * i) & 0xFF) / 255f;
        }
        blend(rgba, other);
    }

    /** Mixes the second picture's pixel (straight colours) into rgba. */
    abstract void blend(float[] rgba, float[] second);
}
