/*
 * Click handler for a main-screen dialog: after a tap vibration it closes the dialog, then opens
 * the app's store page or shows an error toast.
 */
package com.jalvavio.mix_ringtones;

import android.app.Dialog;
import android.view.View;

class OpenRatingListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    OpenRatingListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.vibrateTap();
        dialog.dismiss();
        UpdateConfirmListener.openStorePage(activity);
    }
}
