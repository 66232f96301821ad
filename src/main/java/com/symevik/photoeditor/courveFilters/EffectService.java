/*
 * Provides the built-in tone curves, each a name and a raw resource id, in display order, through
 * one lazily created instance.
 */
package com.symevik.photoeditor.courveFilters;

import com.symevik.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tone curves that ship in res/raw.
 */
public class EffectService {
    private static EffectService instance;

    public static EffectService getInst() {
        // Created on the first call and then kept.
        if (instance == null) {
            instance = new EffectService();
        }
        return instance;
    }

    /**
     * The neutral curve comes first: reset goes back to position 0.
     */
    public List<FilterEffect> getLocalFilters() {
        // Each call builds a new list, so a caller can change its copy without affecting the next
        // caller.
        List<FilterEffect> filters = new ArrayList<>();
        filters.add(new FilterEffect("Original", R.raw.curve_original));
        filters.add(new FilterEffect("Warm", R.raw.curve_warm));
        filters.add(new FilterEffect("Cool", R.raw.curve_cool));
        filters.add(new FilterEffect("Contrast", R.raw.curve_contrast));
        filters.add(new FilterEffect("Fade", R.raw.curve_fade));
        return filters;
    }
}
