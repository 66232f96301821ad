// Stand-in for GPUImage, which renders through OpenGL (missing on this host): it filters on the CPU.
package jp.co.cyberagent.android.gpuimage;

import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters = new ArrayList<>();

    public void addFilter(GPUImageFilter filter) {
        filters.add(filter);
    }

    @Override
    void prepare(int width, int height) {
        for (GPUImageFilter filter : filters) {
            filter.prepare(width, height);
        }
    }

    /** The filters run in the order they were added. */
    @Override
    void apply(float[] rgba, int x, int y) {
        for (GPUImageFilter filter : filters) {
            filter.apply(rgba, x, y);
        }
    }
}
