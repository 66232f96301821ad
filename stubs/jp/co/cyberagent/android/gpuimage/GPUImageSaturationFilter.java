// Stand-in for GPUImage, which renders through OpenGL (missing on this host): it filters on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSaturationFilter extends GPUImageFilter {
    private float saturation;

    public GPUImageSaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    /** 0 (grey) to 2; 1 leaves the picture as it is. */
    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    void apply(float[] rgba, int x, int y) {
        float luminance = 0.2125f * rgba[0] + 0.7154f * rgba[1] + 0.0721f * rgba[2];
        for (int i = 0; i < 3; i++) {
            rgba[i] = clamp(luminance + (rgba[i] - luminance) * saturation);
        }
    }
}
