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
        try {
            MixConfig config = new MixConfig();
            config.setVolume(response.getInt("last_version_code"));
            config.setName(response.getString("facebook_banner_key"));
            config.setPath(response.getString("facebook_interstitiel_key"));
            config.setArtist(response.getString("admob_banner_key"));
            config.setAlbum(response.getString("admob_interstitiel_key"));
            config.setFormat(response.getString("message"));
            config.setCoverUrl(response.getString("url_other_apps"));
            config.setLooping(response.getBoolean("only_admob"));
            config.setStartTime(response.getInt("repeat_inter_splash"));
            config.setEndTime(response.getInt("repeat_inter_main"));
            // Only non-empty remote values override the stored settings
            if (config.getVolume() != 0) {
                StarterApplication.config.setLastVersionCode(config.getVolume());
            }
            if (config.getStartTime() != 0) {
                StarterApplication.config.setSplashInterstitialRepeat(config.getStartTime());
            }
            if (config.getEndTime() != 0) {
                StarterApplication.config.setMainInterstitialRepeat(config.getEndTime());
            }
            if (config.isLooping()) {
                StarterApplication.config.setOnlyAdmob(config.isLooping());
            }
            if (!(config.getName() == null || config.getName().equals(""))) {
                StarterApplication.config.setFacebookBannerKey(config.getName());
            }
            if (!(config.getPath() == null || config.getPath().equals(""))) {
                StarterApplication.config.setFacebookInterstitialKey(config.getPath());
            }
            if (!(config.getArtist() == null || config.getArtist().equals(""))) {
                StarterApplication.config.setAdmobBannerKey(config.getArtist());
            }
            if (!(config.getAlbum() == null || config.getAlbum().equals(""))) {
                StarterApplication.config.setAdmobInterstitialKey(config.getAlbum());
            }
            if (!(config.getFormat() == null || config.getFormat().equals(""))) {
                StarterApplication.config.setMessage(config.getFormat());
            }
            if (!(config.getCoverUrl() == null || config.getCoverUrl().equals(""))) {
                StarterApplication.config.setOtherAppsUrl(config.getCoverUrl());
            }
            activity.showVersionInfo();
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showVersionInfo();
        }
    }
}
