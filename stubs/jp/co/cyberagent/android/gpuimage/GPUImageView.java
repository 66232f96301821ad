// Stand-in for GPUImage, which renders through OpenGL (missing on this host): it filters on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows its picture through its filter. */
public class GPUImageView extends ImageView {
    private Bitmap image;
    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        requestRender();
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    public void requestRender() {
        setImageBitmap(render());
    }

    /** A new bitmap of the filtered picture, at the picture's size. */
    public Bitmap capture() throws InterruptedException {
        return render();
    }

    /**
     * Runs on the calling thread, so requestRender and capture finish before they return; the
     * library queues work on its GL thread, and its capture reads back at the view's size.
     */
    private Bitmap render() {
        if (image == null) {
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        filter.prepare(width, height);
        float[] rgba = new float[4];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                rgba[3] = (pixels[i] >>> 24) / 255f;
                for (int c = 0; c < 3; c++) {
                    rgba[c] = (pixels[i] >> (16 - 8 * c) & 0xFF) / 255f;
                }
                filter.apply(rgba, x, y);
                pixels[i] = Math.round(GPUImageFilter.clamp(rgba[3]) * 255) << 24;
                for (int c = 0; c < 3; c++) {
                    pixels[i] |= Math.round(GPUImageFilter.clamp(rgba[c]) * 255) << (16 - 8 * c);
                }
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
