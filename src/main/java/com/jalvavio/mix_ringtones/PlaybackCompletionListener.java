/*
 * Runs when a track finishes: it resets the player UI, clears the shared static current audio and,
 * in playlist mode, starts the next entry of the static audio list. The last-audio index kept in
 * preferences is the cursor into that list, so it is advanced before playback restarts and then
 * used to mark and scroll to the new item.
 */
package com.jalvavio.mix_ringtones;

import android.media.MediaPlayer;
import android.view.View;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final MainActivity activity;

    PlaybackCompletionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.seekBar.setProgress(0);
        activity.playerContainer.setVisibility(View.GONE);
        MainActivity.currentAudio.setPlaying(false);
        activity.audioAdapter.notifyDataSetChanged();
        activity.titleView.setText(activity.getString(R.string.label_main));
        activity.repeatButton.setVisibility(View.GONE);
        // Cleared before the playlist check, so outside playlist mode, or at the end of the list,
        // nothing stays marked as current.
        MainActivity.currentAudio = null;
        // In playlist mode, continue with the next item of the list
        if (MainActivity.playlistMode) {
            // Bounds check on the next index: with lastAudio 4 and five audios, 5 < 5 fails and
            // playback just stops, with no wrap to the first item.
            if (activity.preferences.getLastAudio() + 1 < MainActivity.audios.size()) {
                MainActivity.currentAudio = MainActivity.audios.get(activity.preferences.getLastAudio() + 1);
                if (MainActivity.currentAudio != null) {
                    // The stored index and currentAudio are both updated before stopPlayback and
                    // startPlayback are called.
                    activity.preferences.setLastAudio(activity.preferences.getLastAudio() + 1);
                    activity.stopPlayback();
                    activity.repeatButton.setVisibility(View.VISIBLE);
                    MainActivity.currentAudio.setPlaying(true);
                    activity.titleView.setText(MainActivity.currentAudio.getTitle());
                    activity.startPlayback();
                    activity.repeatButton.setImageResource(MainActivity.currentAudio.isRepeat() ? R.drawable.ic_repeat_24dp_selected : R.drawable.ic_repeat_24dp);
                    if (MainActivity.playlistMode) {
                        activity.repeatButton.setVisibility(View.GONE);
                        activity.playlistButton.setImageResource(R.drawable.ic_subscriptions_24dp_selected);
                    } else {
                        activity.playlistButton.setImageResource(R.drawable.ic_subscriptions_24dp);
                    }
                    // Clears the playing flag on every other entry so only the new index stays
                    // marked when the adapter redraws.
                    for (int i = 0; i < MainActivity.audios.size(); i++) {
                        if (i != activity.preferences.getLastAudio()) {
                            MainActivity.audios.get(i).setPlaying(false);
                        }
                    }
                    activity.audioAdapter.notifyDataSetChanged();
                    activity.audioLayoutManager.scrollToPosition(activity.preferences.getLastAudio());
                }
            }
        }
    }
}
