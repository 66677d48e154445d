/*
 * Parses the remote config JSON into a fresh MixConfig, then copies selected values into the
 * shared StarterApplication.config, and ends with one showVersionInfo call on the splash activity
 * in both the success and the failure path. Parsing finishes before any copying starts, so a
 * malformed response changes nothing in the shared config.
 */
package com.jalvavio.mix_ringtones;

import com.android.volley.Response;
import com.jalvavio.mix_ringtones.application.StarterApplication;
import com.jalvavio.mix_ringtones.model.MixConfig;

import org.json.JSONException;
import org.json.JSONObject;

class RemoteConfigResponseListener implements Response.Listener<JSONObject> {
    final SplashActivity activity;

    RemoteConfigResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // getInt, getString and getBoolean throw JSONException when a key is missing or its value
        // cannot be converted, which skips all the copying below.
        try {
            MixConfig config = new MixConfig();
            config.setLastVersionCode(response.getInt("last_version_code"));
            config.setFacebookBannerKey(response.getString("facebook_banner_key"));
            // These key strings must match the JSON exactly, so changing their spelling here alone
            // stops these fields from parsing.
            config.setFacebookInterstitialKey(response.getString("facebook_interstitiel_key"));
            config.setAdmobBannerKey(response.getString("admob_banner_key"));
            config.setAdmobInterstitialKey(response.getString("admob_interstitiel_key"));
            config.setMessage(response.getString("message"));
            config.setOtherAppsUrl(response.getString("url_other_apps"));
            config.setOnlyAdmob(response.getBoolean("only_admob"));
            config.setSplashInterstitialRepeat(response.getInt("repeat_inter_splash"));
            config.setMainInterstitialRepeat(response.getInt("repeat_inter_main"));
            // Only non-empty remote values override the stored settings
            if (config.getVersionCode() != 0) {
                StarterApplication.config.setLastVersionCode(config.getVersionCode());
            }
            if (config.getInterstitialInterval() != 0) {
                StarterApplication.config.setSplashInterstitialRepeat(config.getInterstitialInterval());
            }
            if (config.getAdInterval() != 0) {
                StarterApplication.config.setMainInterstitialRepeat(config.getAdInterval());
            }
            // Only true is copied, so a remote false never clears a stored true.
            if (config.isUseAdmob()) {
                StarterApplication.config.setOnlyAdmob(config.isUseAdmob());
            }
            // Each string is copied only when it is neither null nor empty, so an empty value in
            // the response keeps the stored one.
            if (!(config.getFacebookBannerId() == null || config.getFacebookBannerId().equals(""))) {
                StarterApplication.config.setFacebookBannerKey(config.getFacebookBannerId());
            }
            if (!(config.getFacebookInterstitialId() == null || config.getFacebookInterstitialId().equals(""))) {
                StarterApplication.config.setFacebookInterstitialKey(config.getFacebookInterstitialId());
            }
            if (!(config.getAdmobBannerId() == null || config.getAdmobBannerId().equals(""))) {
                StarterApplication.config.setAdmobBannerKey(config.getAdmobBannerId());
            }
            if (!(config.getAdmobInterstitialId() == null || config.getAdmobInterstitialId().equals(""))) {
                StarterApplication.config.setAdmobInterstitialKey(config.getAdmobInterstitialId());
            }
            if (!(config.getVersionMessage() == null || config.getVersionMessage().equals(""))) {
                StarterApplication.config.setMessage(config.getVersionMessage());
            }
            if (!(config.getAppsJsonUrl() == null || config.getAppsJsonUrl().equals(""))) {
                StarterApplication.config.setOtherAppsUrl(config.getAppsJsonUrl());
            }
            activity.showVersionInfo();
        } catch (JSONException e) {
            // After the trace is printed, flow still continues to version info with the config as
            // it was stored before.
            e.printStackTrace();
            activity.showVersionInfo();
        }
    }
}
