/*
 * Lists the overlay drawables of each effect type as two int arrays, one for thumbnails and one
 * for the full overlays. Fifteen types have two overlays each, and in every pair both arrays name
 * the same drawables. The arrays are instance fields, so each ArrayDataList builds its own copies.
 */
package com.symevik.photoeditor.Utils;

import android.content.Context;

import com.symevik.photoeditor.R;

/**
 * The overlays of each effect type: a thumbnail array and a full array, in the same order.
 */
public class ArrayDataList {
    /**
     * A thumb array and its full array must keep the same length and order. Position i in one
     * stands for position i in the other, and lists built from them are matched by position.
     */
    public int[] romanticsky_thumb = {R.drawable.romanticsky_1, R.drawable.romanticsky_2};
    public int[] romanticsky = {R.drawable.romanticsky_1, R.drawable.romanticsky_2};

    public int[] spaceeffects_thumb = {R.drawable.spaceeffects_1, R.drawable.spaceeffects_2};
    public int[] spaceeffects = {R.drawable.spaceeffects_1, R.drawable.spaceeffects_2};

    public int[] snow_thumb = {R.drawable.snow_1, R.drawable.snow_2};
    public int[] snow = {R.drawable.snow_1, R.drawable.snow_2};

    public int[] dream_thumb = {R.drawable.dream_1, R.drawable.dream_2};
    public int[] dream = {R.drawable.dream_1, R.drawable.dream_2};

    /**
     * To add an overlay to a type, add it to both arrays at the same index; otherwise thumbnails
     * and overlays fall out of step from that point on.
     */
    public int[] effects_thumb = {R.drawable.effects_1, R.drawable.effects_2};
    public int[] effects = {R.drawable.effects_1, R.drawable.effects_2};

    public int[] nitro_thumb = {R.drawable.nitro_1, R.drawable.nitro_2};
    public int[] nitro = {R.drawable.nitro_1, R.drawable.nitro_2};

    public int[] hiphop_thumb = {R.drawable.hiphop_1, R.drawable.hiphop_2};
    public int[] hiphop = {R.drawable.hiphop_1, R.drawable.hiphop_2};

    public int[] heart_thumb = {R.drawable.heart_1, R.drawable.heart_2};
    public int[] heart = {R.drawable.heart_1, R.drawable.heart_2};

    public int[] stars_thumb = {R.drawable.stars_1, R.drawable.stars_2};
    public int[] stars = {R.drawable.stars_1, R.drawable.stars_2};

    public int[] flower_thumb = {R.drawable.flower_1, R.drawable.flower_2};
    public int[] flower = {R.drawable.flower_1, R.drawable.flower_2};

    public int[] hdr_thumb = {R.drawable.hdr_1, R.drawable.hdr_2};
    public int[] hdr = {R.drawable.hdr_1, R.drawable.hdr_2};

    public int[] overlay_thumb = {R.drawable.overlay_1, R.drawable.overlay_2};
    public int[] overlay = {R.drawable.overlay_1, R.drawable.overlay_2};

    public int[] christmas_thumb = {R.drawable.christmas_1, R.drawable.christmas_2};
    public int[] christmas = {R.drawable.christmas_1, R.drawable.christmas_2};

    public int[] polygon_thumb = {R.drawable.polygon_1, R.drawable.polygon_2};
    public int[] polygon = {R.drawable.polygon_1, R.drawable.polygon_2};

    public int[] vintage_thumb = {R.drawable.vintage_1, R.drawable.vintage_2};
    public int[] vintage = {R.drawable.vintage_1, R.drawable.vintage_2};

    public ArrayDataList(Context context) {
    }
}
