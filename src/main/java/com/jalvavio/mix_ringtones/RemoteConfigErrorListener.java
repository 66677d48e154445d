/*
 * Handles a failed remote config request by going straight on to the splash activity's version
 * info, leaving the stored config untouched.
 */
package com.jalvavio.mix_ringtones;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RemoteConfigErrorListener implements Response.ErrorListener {
    final SplashActivity activity;

    RemoteConfigErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showVersionInfo();
    }
}
