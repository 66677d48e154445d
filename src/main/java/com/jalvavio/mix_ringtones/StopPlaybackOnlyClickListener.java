/*
 * On a tap, gives the activity's tap feedback and then dismisses the dialog; it makes no other
 * call on the activity and does not touch playback.
 */
package com.jalvavio.mix_ringtones;

import android.app.Dialog;
import android.view.View;

class StopPlaybackOnlyClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    StopPlaybackOnlyClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.vibrateTap();
        dialog.dismiss();
    }
}
