/*
 * Click handler for one row of a dialog list. It gives MainActivity's tap vibration, passes the
 * entry at the stored index in the static MainActivity.audios list to installAudio with a fixed
 * int code, then dismisses the dialog. The index is read at click time, so the list must still
 * hold it.
 */
package com.jalvavio.mix_ringtones;

import android.app.Dialog;
import android.view.View;

class AppItemClickListener implements View.OnClickListener {
    final MainActivity activity;
    final int index;
    final Dialog dialog;

    AppItemClickListener(MainActivity activity, int index, Dialog dialog) {
        this.activity = activity;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.vibrateTap();
        activity.installAudio(201803023, MainActivity.audios.get(index));
        dialog.dismiss();
    }
}
