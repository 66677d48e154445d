/*
 * Cancel action of the update confirmation dialog: an optional vibration through SplashActivity,
 * then dismissal, with no other action taken.
 */
package com.jalvavio.mix_ringtones;

import android.app.Dialog;
import android.view.View;

class UpdateCancelListener implements View.OnClickListener {
    final SplashActivity activity;
    final Dialog dialog;

    UpdateCancelListener(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.vibrateIfEnabled();
        dialog.dismiss();
    }
}
