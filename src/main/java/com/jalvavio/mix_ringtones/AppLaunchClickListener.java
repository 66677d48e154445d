/*
 * Opens another app picked in a dialog: it launches the app when it is installed and otherwise
 * sends the user to its store page. The dialog is dismissed first, so it closes even when nothing
 * can be opened.
 */
package com.jalvavio.mix_ringtones;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.jalvavio.mix_ringtones.model.MediaInfo;

class AppLaunchClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;
    /**
     * Supplies the package name used for both the install check and the store link.
     */
    final MediaInfo appInfo;

    AppLaunchClickListener(MainActivity activity, Dialog dialog, MediaInfo appInfo) {
        this.activity = activity;
        this.dialog = dialog;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View v) {
        activity.vibrateTap();
        dialog.dismiss();
        if (activity.isPackageInstalled(appInfo.getPackageName())) {
            final Intent intent = activity.getPackageManager().getLaunchIntentForPackage(appInfo.getPackageName());
            activity.startActivity(intent);
        } else {
            // Not installed: open the app's store page instead
            final String storeUrl = UpdateConfirmListener.STORE_URL + appInfo.getPackageName();
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(storeUrl));
            // Counting the activities that can handle the VIEW intent before starting it avoids an
            // ActivityNotFoundException when nothing can open the link; with zero matches a long
            // error toast is shown instead.
            final int activityCount = activity.getPackageManager().queryIntentActivities(intent, 0).size();
            if (activityCount > 0) {
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
            }
        }
    }

}
