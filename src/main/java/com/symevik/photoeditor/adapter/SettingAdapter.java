package com.symevik.photoeditor.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.symevik.photoeditor.R;
import com.symevik.photoeditor.bean.AppDataBeans;

import java.util.ArrayList;

/**
 * The more-apps grid: each tile shows an app's name; a tap opens its store listing.
 */
public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<AppDataBeans> apps;

    public SettingAdapter(Context context, ArrayList<AppDataBeans> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares item_thumb with the other lists; this adapter needs both its imgThumb and txtName
        // views.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the listener opens the app of this bind. Rebinding the holder sets a
        // new listener.
        final AppDataBeans app = apps.get(position);
        // Every tile shows the same ic_app icon; only the name differs.
        holder.imgThumb.setImageResource(R.drawable.ic_app);
        holder.txtName.setText(app.appName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a store app there is nothing to open the listing with.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgThumb;
        final TextView txtName;

        ViewHolder(View itemView) {
            super(itemView);
            imgThumb = (ImageView) itemView.findViewById(R.id.imgThumb);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
        }
    }
}
