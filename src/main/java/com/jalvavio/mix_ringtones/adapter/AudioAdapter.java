/*
 * Renders the shared MainActivity.audios list as ringtone cards and lets the user reorder them by
 * dragging. Each row reads its state straight from its RingtoneConfig: the playing flag picks the
 * play or stop icon and the highlight, the settings-open flag shows or hides the settings panel,
 * and the static playlistMode flag adds a number prefix to the title. Taps on the play button, the
 * settings button and the three target containers all go to one OnAudioClickListener, which tells
 * them apart by the view it receives. Drag moves arrive from ItemTouchCallback through
 * onItemMoved, which reorders the shared list and renumbers it so that playlist numbers follow the
 * new order.
 */
package com.jalvavio.mix_ringtones.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.b.a.c_2;

import com.jalvavio.mix_ringtones.MainActivity;
import com.jalvavio.mix_ringtones.R;
import com.jalvavio.mix_ringtones.model.RingtoneConfig;
import com.jalvavio.mix_ringtones.prefs.AppPreferences;
import com.jalvavio.mix_ringtones.touch.ItemTouchCallback;

import java.util.Collections;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioViewHolder> implements ItemTouchCallback.ItemMoveListener {
    private Context context;
    private OnAudioClickListener clickListener;
    private Typeface typeface;
    private AppPreferences preferences;

    public AudioAdapter(Context context) {
        this.context = context;
        this.preferences = new AppPreferences(this.context);
        // The font is loaded once here and reapplied to the title on every bind.
        this.typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/Mali-Medium.ttf");
    }

    public void setOnAudioClickListener(OnAudioClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull AudioViewHolder holder, int position) {
        // This guards against the -1 sentinel; any other position is assumed to lie within
        // MainActivity.audios.
        if (position != RecyclerView.NO_POSITION) {
            RingtoneConfig audio = MainActivity.audios.get(position);
            holder.title.setTypeface(this.typeface);
            if (MainActivity.playlistMode) {
                // Playlist mode puts the stored number in front of the title, so number 3 and
                // title Bell give "3. Bell". onItemMoved keeps that number in step with list
                // order.
                holder.title.setText(String.format("%s. %s", audio.getNumber(), audio.getTitle()));
            }
            else {
                holder.title.setText(audio.getTitle());
            }
            // A named image is looked up under the bundled images asset folder; otherwise the
            // cover_audio drawable is used, so every card shows some picture.
            if (audio.getImage() != null && !audio.getImage().equals("")) {
                holder.thumbnail.setVisibility(View.VISIBLE);
                c_2.b(this.context)
                    .a("file:///android_asset/images/" + audio.getImage())
                    .a(holder.thumbnail);
            }
            else {
                holder.thumbnail.setVisibility(View.VISIBLE);
                c_2.b(this.context)
                    .a(R.drawable.cover_audio)
                    .a(holder.thumbnail);
            }
            // A playing entry always gets the selected colour, and only idle entries alternate.
            if (audio.isPlaying()) {
                holder.playButton.setImageResource(R.drawable.ic_stop_24dp);
                holder.card.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.audio_card_selected_bg));
            } else {
                holder.playButton.setImageResource(R.drawable.ic_play_arrow_24dp);
                 // The stripe follows the entry's id parity, not its row. An entry with id 4 keeps
                 // the even colour wherever it is dragged, so neighbouring rows can share a
                 // colour.
                 if (audio.getId() % 2 == 0) {
                    holder.card.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.audio_card_even_bg));
                } else {
                    holder.card.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.audio_card_odd_bg));
                }
            }
            // A null or empty author removes the line with GONE, so the card shrinks instead of
            // leaving a blank gap.
            if (audio.getAuthor() != null && !audio.getAuthor().equals("")) {
                holder.author.setText(audio.getAuthor());
                holder.author.setVisibility(View.VISIBLE);
            }
            else {
                holder.author.setVisibility(View.GONE);
            }
            // Both the icon and the panel are set in each branch because recycled holders keep the
            // last entry's state.
            if (audio.isSettingsOpen()) {
                holder.settingsButton.setImageResource(R.drawable.ic_settings_24dp_selected);
                holder.settingsContainer.setVisibility(View.VISIBLE);
            }
            else {
                holder.settingsButton.setImageResource(R.drawable.ic_settings_16dp);
                holder.settingsContainer.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public AudioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AudioViewHolder(LayoutInflater.from(this.context).inflate(R.layout.card_audio, parent, false));
    }

    @Override
    public int getItemCount() {
        // The count comes from the static list, so any change to that list must be followed by a
        // notify call on this adapter.
        return MainActivity.audios.size();
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Adjacent swaps move the dragged item one step at a time and shift the items in between
        // by one. A move from 0 to 2 swaps (0,1) and then (1,2), which turns A,B,C into B,C,A.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(MainActivity.audios, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(MainActivity.audios, i, i - 1);
            }
        }
        // Renumber all entries (1-based) after the move
        for (int i = 0; i < MainActivity.audios.size(); i++) {
            MainActivity.audios.get(i).setNumber(i + 1);
        }
        // notifyItemMoved animates the row. The range change then rebinds every row between the
        // two ends so that their new numbers appear; a move from 4 to 1 rebinds positions 1
        // through 4.
        notifyItemMoved(fromPosition, toPosition);
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(toPosition - fromPosition) + 1);
    }

    /**
     * Nothing happens on a swipe, and ItemTouchCallback also disables swiping from the item view.
     */
    @Override
    public void onItemSwiped(int direction, int position) {}

    public class AudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageButton settingsButton;
        private ImageButton playButton;
        private ImageView thumbnail;
        private CardView card;
        private TextView title;
        private TextView author;
        private LinearLayout settingsContainer;
        private LinearLayout ringtoneContainer;
        private LinearLayout alarmContainer;
        private LinearLayout notificationContainer;

        AudioViewHolder(View view) {
            super(view);
            this.card = view.findViewById(R.id.containerAudio);
            this.thumbnail = view.findViewById(R.id.ivRingtone);
            this.title = view.findViewById(R.id.tvTitle);
            this.author = view.findViewById(R.id.tvAuthor);
            this.settingsButton = view.findViewById(R.id.ibSettings);
            this.playButton = view.findViewById(R.id.ibPlay);
            this.settingsContainer = view.findViewById(R.id.containerSettings);
            this.ringtoneContainer = view.findViewById(R.id.containerRingtone);
            this.alarmContainer = view.findViewById(R.id.containerAlarm);
            this.notificationContainer = view.findViewById(R.id.containerNotification);
            // All five controls share this holder as their listener, and setOnAudioClickListener
            // must be called before the first tap because onClick calls the listener without a
            // check.
            this.playButton.setOnClickListener(this);
            this.settingsButton.setOnClickListener(this);
            this.ringtoneContainer.setOnClickListener(this);
            this.alarmContainer.setOnClickListener(this);
            this.notificationContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The tapped view is passed so that the receiver can branch on which control it is,
            // along with the entry's current adapter position.
            clickListener.onAudioClick(getAdapterPosition(), view);
        }
    }

    public interface OnAudioClickListener {
        void onAudioClick(int p, View v);
    }
}
