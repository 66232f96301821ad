// Stand-in for GPUImage, which renders through OpenGL (missing on this host): it filters on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GPUImageToneCurveFilter extends GPUImageFilter {
    /** Lookup tables of 256 values: all channels, then red, green and blue. */
    private final int[][] curves = new int[4][];

    public GPUImageToneCurveFilter() {
        for (int i = 0; i < 4; i++) {
            curves[i] = table(new int[][]{{0, 0}, {255, 255}});
        }
    }

    /**
     * Reads a Photoshop curve file: big-endian shorts for the version, the curve count, then for
     * each curve its point count and (output, input) pairs. Curves the file lacks stay straight.
     */
    public void setFromCurveFileInputStream(InputStream input) {
        try (DataInputStream in = new DataInputStream(input)) {
            in.readShort();
            int count = in.readShort();
            for (int c = 0; c < count; c++) {
                int[][] points = new int[in.readShort()][2];
                for (int[] point : points) {
                    point[1] = in.readShort();
                    point[0] = in.readShort();
                }
                if (c < 4) {
                    curves[c] = table(points);
                } else {
                    break;
                }
            }
        } catch (IOException e) {
            Log.e("GPUImageToneCurve", "Unable to read the curve file", e);
        }
    }

    /** Maps 0..255 through the (input, output) points, straight lines between them. */
    static int[] table(int[][] points) {
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            int i = 0;
            while (i < points.length - 1 && points[i + 1][0] < v) {
                i++;
            }
            int[] a = points[i];
            int[] b = points[Math.min(i + 1, points.length - 1)];
            float out = v <= a[0] || b[0] == a[0] ? a[1]
                    : v >= b[0] ? b[1] : a[1] + (b[1] - a[1]) * (v - a[0]) / (float) (b[0] - a[0]);
            table[v] = Math.max(0, Math.min(255, Math.round(out)));
        }
        return table;
    }

    @Override
    void apply(float[] rgba, int x, int y) {
        for (int i = 0; i < 3; i++) {
            rgba[i] = curves[i + 1][curves[0][Math.round(clamp(rgba[i]) * 255)]] / 255f;
        }
    }
}
