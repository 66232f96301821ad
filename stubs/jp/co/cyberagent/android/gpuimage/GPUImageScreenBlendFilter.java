// Stand-in for GPUImage, which renders through OpenGL (missing on this host): it filters on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {
    /** 1 - (1 - a)(1 - b) on premultiplied colours, so a transparent second picture changes nothing. */
    @Override
    void blend(float[] rgba, float[] second) {
        float alpha = 1 - (1 - rgba[3]) * (1 - second[3]);
        for (int i = 0; i < 3; i++) {
            float screened = 1 - (1 - rgba[i] * rgba[3]) * (1 - second[i] * second[3]);
            rgba[i] = alpha > 0 ? clamp(screened / alpha) : 0f;
        }
        rgba[3] = alpha;
    }
}
