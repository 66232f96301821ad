// Stand-in for GPUImage, which renders through OpenGL (missing on this host): it filters on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

public class GPUImageVignetteFilter extends GPUImageFilter {
    private final PointF center;
    private final float[] color;
    private float start;
    private final float end;

    public GPUImageVignetteFilter(PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }

    public void setVignetteStart(float start) {
        this.start = start;
    }

    /** Moves the colours towards the vignette's colour between start and end distance from the centre. */
    @Override
    void apply(float[] rgba, int x, int y) {
        float dx = (x + 0.5f) / width - center.x;
        float dy = (y + 0.5f) / height - center.y;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        float t = end > start ? clamp((distance - start) / (end - start)) : (distance < start ? 0f : 1f);
        float amount = t * t * (3 - 2 * t);
        for (int i = 0; i < 3; i++) {
            rgba[i] += (color[i] - rgba[i]) * amount;
        }
    }
}
