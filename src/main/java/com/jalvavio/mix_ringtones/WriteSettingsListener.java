/*
 * Opens the system screen where the user can let this package modify system settings. It builds an
 * ACTION_MANAGE_WRITE_SETTINGS intent whose data is a package URI naming MainActivity's own
 * package, then starts it from the activity.
 */
package com.jalvavio.mix_ringtones;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

class WriteSettingsListener implements View.OnClickListener {
    final MainActivity activity;

    WriteSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
