/*
 * On a tap, calls vibrateIfEnabled on the splash activity and then dismisses the dialog; it makes
 * no other call on the activity.
 */
package com.jalvavio.mix_ringtones;

import android.app.Dialog;
import android.view.View;

class StopSplashDialogClickListener implements View.OnClickListener {
    final SplashActivity activity;
    final Dialog dialog;

    StopSplashDialogClickListener(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.vibrateIfEnabled();
        dialog.dismiss();
    }
}
