/*
 * Mirrors the media player's buffering progress onto the activity's seek bar as its secondary
 * progress.
 */
package com.jalvavio.mix_ringtones;

import android.media.MediaPlayer;

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    final MainActivity activity;

    BufferingUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        // The percent is passed unscaled, so it lines up with the bar only when the bar's maximum
        // is 100.
        activity.seekBar.setSecondaryProgress(percent);
    }
}
