/*
 * Closes the settings dialog after vibrateIfEnabled, which vibrates only when the vibrate
 * preference is on and a vibrator is present.
 */
package com.jalvavio.mix_ringtones;

import android.app.Dialog;
import android.view.View;

class SettingsCloseListener implements View.OnClickListener {
    final SplashActivity activity;
    final Dialog dialog;

    SettingsCloseListener(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.vibrateIfEnabled();
        dialog.dismiss();
    }
}
