// Stand-in for GPUImage, which renders through OpenGL (missing on this host): it filters on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBrightnessFilter extends GPUImageFilter {
    private float brightness;

    public GPUImageBrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    /** -1 (black) to 1 (white); 0 leaves the picture as it is. */
    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    void apply(float[] rgba, int x, int y) {
        for (int i = 0; i < 3; i++) {
            rgba[i] = clamp(rgba[i] + brightness);
        }
    }
}
