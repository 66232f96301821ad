// Stand-in for GPUImage, which renders through OpenGL (missing on this host): it filters on the CPU.
package jp.co.cyberagent.android.gpuimage;

/** A filter that leaves each pixel as it is; the others change it. */
public class GPUImageFilter {
    int width;
    int height;

    /** Called once a picture, before its pixels. */
    void prepare(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Changes one pixel: rgba holds its straight colours and alpha (0..1), x and y its place. */
    void apply(float[] rgba, int x, int y) {
    }

    static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
