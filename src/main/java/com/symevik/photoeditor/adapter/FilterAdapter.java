/*
 * Binds overlay thumbnails from a list of Data_Model. On a tap it decodes the full overlay at that
 * position from EditorMainFragment.arrayList1 into PhotoEditorActivity.bmpBlend and passes it to
 * EditorMainFragment.ApplyFilter.
 */
package com.symevik.photoeditor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.symevik.photoeditor.R;
import com.symevik.photoeditor.activities.PhotoEditorActivity;
import com.symevik.photoeditor.bean.Data_Model;
import com.symevik.photoeditor.fragment.EditorMainFragment;

import java.util.ArrayList;

/**
 * The overlay thumbnails of the stored type. A tap blends the full overlay at the same position.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    private final ArrayList<Data_Model> arrayList;
    private final Context context;

    public FilterAdapter(ArrayList<Data_Model> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Only the thumbnail comes from this adapter's list, so arrayList1 must line up with it by
        // position.
        holder.imgThumb.setImageResource(arrayList.get(position).getImage());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // ARGB_8888 keeps the overlay's alpha.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // The position is read when the tap happens, not captured at bind time, so it
                // still points at the right item after the list moves.
                PhotoEditorActivity.bmpBlend = BitmapFactory.decodeResource(context.getResources(),
                        EditorMainFragment.arrayList1.get(holder.getAdapterPosition()).getImage(), options);
                // bmpBlend is set first, so code that reads the static field sees the same bitmap
                // that ApplyFilter gets.
                EditorMainFragment.ApplyFilter(PhotoEditorActivity.bmpBlend);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgThumb;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            imgThumb = (ImageView) itemView.findViewById(R.id.imgThumb);
        }
    }
}
