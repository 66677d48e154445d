/*
 * Click handler for a splash-screen dialog button. It vibrates if enabled, opens a system chooser
 * to share the app's name with its store page link, and then dismisses the dialog.
 */
package com.jalvavio.mix_ringtones;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ExitConfirmListener implements View.OnClickListener {
    final SplashActivity activity;
    final Dialog dialog;

    ExitConfirmListener(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.vibrateIfEnabled();
        // Shares the app's name and its store link
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the app name, a space, then STORE_URL with this package name
        // appended, which is the same page openStorePage opens.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " "
                + UpdateConfirmListener.STORE_URL + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
        dialog.dismiss();
    }
}
