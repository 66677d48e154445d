/*
 * Volley error callback: any failure of its request hides the activity's appsContainer and leaves
 * the rest of the screen unchanged.
 */
package com.jalvavio.mix_ringtones;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AppListErrorListener implements Response.ErrorListener {
    final MainActivity activity;

    AppListErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.appsContainer.setVisibility(View.GONE);
    }
}
