/*
 * Switch handler that saves each checked-state change directly as SplashActivity's screen-on
 * preference, with no confirmation step.
 */
package com.jalvavio.mix_ringtones;

import android.widget.CompoundButton;

class ScreenOnSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SplashActivity activity;

    ScreenOnSwitchListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.prefs.setScreenOnMode(isChecked);
    }
}
