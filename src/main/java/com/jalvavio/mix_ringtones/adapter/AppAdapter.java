/*
 * Shows a list of MediaInfo entries as cards, each with a title and a thumbnail, and reports card
 * taps to one registered listener. The adapter keeps the caller's list by reference, so changes to
 * that list show only after the caller notifies the adapter. Each row is bound from the entry at
 * its position, and a tap comes back through the holder as the current adapter position plus the
 * tapped view.
 */
package com.jalvavio.mix_ringtones.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import b.b.a.c_2;
import b.b.a.k;

import com.jalvavio.mix_ringtones.R;
import com.jalvavio.mix_ringtones.model.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
    private Context context;
    /**
     * This is the same list object the constructor received, and getItemCount and onBindViewHolder
     * read its size and contents live.
     */
    private List<MediaInfo> apps;
    private OnAppClickListener clickListener;

    public AppAdapter(ArrayList<MediaInfo> apps, Context context) {
        this.apps = apps;
        this.context = context;
    }

    public void setClickListener(OnAppClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        MediaInfo app = this.apps.get(position);

        holder.title.setText(app.getTitle());
        // Null and empty image strings both take the else branch, so a recycled card does not keep
        // a previous entry's picture.
        if (app.getImage() != null && !app.getImage().equals("")) {
            k request = c_2.b(this.context).a();
            request.a(app.getImage());
            request.a(R.drawable.no_image_thumbnail).e().a(holder.thumbnail);
        }
        else {
            // No image: clear whatever a recycled view still shows
            c_2.b(this.context).a(holder.thumbnail);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the single card_app layout, so one view type is enough.
        return 0;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        return new AppViewHolder(LayoutInflater.from(this.context).inflate(R.layout.card_app, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView thumbnail;
        private CardView card;
        private TextView title;

        AppViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.ivApp);
            this.card = view.findViewById(R.id.containerApp);
            this.title = view.findViewById(R.id.tvTitle);
            // Only the card is wired for taps, and setClickListener must be called before the
            // first tap because onClick calls the listener without a check.
            this.card.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition accounts for pending adapter updates, so it gives the entry's
            // current index, which is not necessarily the index used at bind time.
            clickListener.onItemClick(getAdapterPosition(), view);
        }
    }

    public interface OnAppClickListener {
        void onItemClick(int p, View v);
    }
}
