/*
 * Refreshes the activity's progress label on each run, showing remaining time in countdown mode
 * and elapsed time otherwise. startProgressUpdates is called first, so it runs on every pass even
 * when the label is left unchanged; the time parts come from the activity's toHours, toMinutes and
 * toSeconds, each formatted with its timeFormat.
 */
package com.jalvavio.mix_ringtones;

class PlaybackProgressRunnable implements Runnable {

    final MainActivity activity;

    PlaybackProgressRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startProgressUpdates();
        // The label changes only while the position is before the end and more than 999 ms remain;
        // at 200000 ms of a 200500 ms track it keeps its previous text.
        if (activity.mediaPlayer.getCurrentPosition() < activity.mediaPlayer.getDuration()) {
            if ((activity.mediaPlayer.getDuration() - activity.mediaPlayer.getCurrentPosition()) > 999) {
                // Shows either the remaining or the elapsed time, with hours only from one hour on
                if (activity.preferences.isCountdownOnMode()) {
                    // The hours field depends on the total duration, not the remaining time:
                    // 3600000 ms is one hour, so a track of exactly an hour shows three fields
                    // throughout.
                    if (activity.mediaPlayer.getDuration() < 3600000) {
                        activity.progressView.setText(String.format("%s:%s", activity.timeFormat.format(activity.toMinutes(activity.mediaPlayer.getDuration() - activity.mediaPlayer.getCurrentPosition())), activity.timeFormat.format(activity.toSeconds(activity.mediaPlayer.getDuration() - activity.mediaPlayer.getCurrentPosition()))));
                    } else {
                        activity.progressView.setText(String.format("%s:%s:%s", activity.timeFormat.format(activity.toHours(activity.mediaPlayer.getDuration() - activity.mediaPlayer.getCurrentPosition())), activity.timeFormat.format(activity.toMinutes(activity.mediaPlayer.getDuration() - activity.mediaPlayer.getCurrentPosition())), activity.timeFormat.format(activity.toSeconds(activity.mediaPlayer.getDuration() - activity.mediaPlayer.getCurrentPosition()))));
                    }
                } else if (activity.mediaPlayer.getDuration() < 3600000) {
                    activity.progressView.setText(String.format("%s:%s", activity.timeFormat.format(activity.toMinutes(activity.mediaPlayer.getCurrentPosition())), activity.timeFormat.format(activity.toSeconds(activity.mediaPlayer.getCurrentPosition()))));
                } else {
                    activity.progressView.setText(String.format("%s:%s:%s", activity.timeFormat.format(activity.toHours(activity.mediaPlayer.getCurrentPosition())), activity.timeFormat.format(activity.toMinutes(activity.mediaPlayer.getCurrentPosition())), activity.timeFormat.format(activity.toSeconds(activity.mediaPlayer.getCurrentPosition()))));
                }
            }
        }
    }
}
