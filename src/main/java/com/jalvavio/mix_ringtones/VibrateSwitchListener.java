/*
 * Switch handler that saves the vibrate preference on each toggle; vibrateIfEnabled reads it on
 * every call, so the change applies immediately.
 */
package com.jalvavio.mix_ringtones;

import android.widget.CompoundButton;

class VibrateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SplashActivity activity;

    VibrateSwitchListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.prefs.setVibrateMode(isChecked);
    }
}
