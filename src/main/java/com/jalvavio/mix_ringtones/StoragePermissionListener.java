/*
 * On click, asks the system for permission to write external storage on behalf of MainActivity,
 * using request code 1001. The result reaches the activity's permission callback, matched by that
 * code.
 */
package com.jalvavio.mix_ringtones;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class StoragePermissionListener implements View.OnClickListener {
    final MainActivity activity;

    StoragePermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1001);
    }
}
