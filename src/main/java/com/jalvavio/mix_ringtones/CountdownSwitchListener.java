/*
 * Switch handler that writes each checked-state change straight to SplashActivity's prefs
 * countdown setting, so the choice is saved the moment it is toggled.
 */
package com.jalvavio.mix_ringtones;

import android.widget.CompoundButton;

class CountdownSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SplashActivity activity;

    CountdownSwitchListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.prefs.setCountdownOnMode(isChecked);
    }
}
