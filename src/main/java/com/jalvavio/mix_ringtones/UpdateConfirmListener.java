/*
 * Opens the app's store listing from a splash-screen dialog button, and through the static helper
 * that other listeners share, after an optional vibration and dismissing the dialog.
 */
package com.jalvavio.mix_ringtones;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class UpdateConfirmListener implements View.OnClickListener {
    /**
     * Base of the store page URL; callers append the package name.
     */
    static final String STORE_URL = "https://play.google.com/store/apps/details?id=";
    final SplashActivity activity;
    final Dialog dialog;

    UpdateConfirmListener(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    static void openStorePage(Activity activity) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + activity.getPackageName()));
        // Checks that at least one activity can handle the view Intent, because startActivity
        // would throw ActivityNotFoundException when nothing can; in that case the error toast is
        // shown instead.
        if (activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View view) {
        activity.vibrateIfEnabled();
        dialog.dismiss();
        openStorePage(activity);
    }
}
