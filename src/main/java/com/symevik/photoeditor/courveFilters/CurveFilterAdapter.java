/*
 * Lists the tone curves, each drawn with the same picture and its name. It tracks one selected
 * position, whose name shows in yellow, and setSelectFilter redraws the list when the selection
 * changes.
 */
package com.symevik.photoeditor.courveFilters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.symevik.photoeditor.R;

import java.util.List;

/**
 * The curve list: each item shows the picture and the curve's name; the selected one is marked.
 */
public class CurveFilterAdapter extends BaseAdapter {
    private final Context context;
    private final List<FilterEffect> filters;
    private final Bitmap bitmap;
    /**
     * 0 selects the first entry, which is the Original curve in EffectService's list.
     */
    private int selectFilter = 0;

    public CurveFilterAdapter(Context context, List<FilterEffect> filters, Bitmap bitmap) {
        this.context = context;
        this.filters = filters;
        this.bitmap = bitmap;
    }

    public int getSelectFilter() {
        return selectFilter;
    }

    public void setSelectFilter(int selectFilter) {
        this.selectFilter = selectFilter;
        // Without this, the old and new items would keep their colours until they are next
        // redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_thumb, parent, false);
        ((ImageView) view.findViewById(R.id.imgThumb)).setImageBitmap(bitmap);
        TextView name = (TextView) view.findViewById(R.id.txtName);
        name.setText(filters.get(position).getName());
        // Both colours are set on every bind, because a recycled view may still carry yellow from
        // an earlier position.
        name.setTextColor(position == selectFilter ? Color.YELLOW : Color.WHITE);
        return view;
    }
}
