/*
 * Turns a 0..100 slider value into a setting of one GPUImage filter: FilterAdjuster holds the
 * filter, and adjust picks the setter by the filter's class and scales the value with range.
 */
package com.symevik.photoeditor;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

public class GPUImageFilterTools {

    /**
     * Maps a slider's 0..100 onto the wrapped filter's own value: brightness -1..1, saturation
     * 0..2 (50 is the neutral 0 and 1) and the vignette's start 0..1.
     */
    public static class FilterAdjuster {
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        public void adjust(int percentage) {
            // The classes are checked in this order, and a filter of any other class is left as it
            // was.
            if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageVignetteFilter) {
                ((GPUImageVignetteFilter) filter).setVignetteStart(range(percentage, 0.0f, 1.0f));
            }
        }

        private static float range(int percentage, float start, float end) {
            // A linear map: 75 on brightness gives 2 * 75 / 100 - 1 = 0.5. The division is done in
            // float, and values outside 0..100 go past the range, so 120 on saturation gives 2.4.
            return (end - start) * percentage / 100.0f + start;
        }
    }
}
