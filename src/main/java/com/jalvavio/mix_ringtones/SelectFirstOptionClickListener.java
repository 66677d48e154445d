/*
 * On a tap, gives tap feedback, passes the audio at the stored index with the code 201803021 to
 * installAudio, then closes the dialog.
 */
package com.jalvavio.mix_ringtones;

import android.app.Dialog;
import android.view.View;

class SelectFirstOptionClickListener implements View.OnClickListener {

    /**
     * Must be a valid index into MainActivity.audios at click time, or get throws
     * IndexOutOfBoundsException.
     */
    final int ringtoneIndex;
    final MainActivity activity;
    final Dialog dialog;

    SelectFirstOptionClickListener(MainActivity activity, int ringtoneIndex, Dialog dialog) {
        this.activity = activity;
        this.ringtoneIndex = ringtoneIndex;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.vibrateTap();
        activity.installAudio(201803021, MainActivity.audios.get(ringtoneIndex));
        dialog.dismiss();
    }
}
