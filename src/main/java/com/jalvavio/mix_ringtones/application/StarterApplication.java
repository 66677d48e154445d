/*
 * Application subclass that, when the process starts, stores itself as a static instance, builds a
 * default MixConfig from AppConstants, sets the app's default font and requests ad consent
 * information. It also owns one Volley request queue, created on first use, which other code
 * reaches through getInstance.
 */
package com.jalvavio.mix_ringtones.application;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.google.ads.consent.ConsentInformation;
import com.jalvavio.mix_ringtones.config.AppConstants;
import com.jalvavio.mix_ringtones.model.MixConfig;
import com.jalvavio.mix_ringtones.prefs.FontUtil;

public class StarterApplication extends Application {
    public static final String TAG = "StarterApplication";
    private static StarterApplication instance;
    public static boolean initialized;
    public static MixConfig config;
    private RequestQueue requestQueue;

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized StarterApplication getInstance() {
        return instance;
    }

    /**
     * Fills the shared static config with fixed numbers and with the ad keys and apps address from
     * AppConstants. The message starts empty and the admob-only flag is off.
     */
    private void initConfig() {
        config = new MixConfig();
        config.setLastVersionCode(2);
        config.setFacebookBannerKey(AppConstants.facebookBannerKey);
        config.setFacebookInterstitialKey(AppConstants.facebookInterstitialKey);
        config.setAdmobInterstitialKey(AppConstants.interstitialAdUnitId);
        config.setAdmobBannerKey(AppConstants.bannerAdUnitId);
        config.setMessage("");
        config.setOtherAppsUrl(AppConstants.appsJsonUrl);
        config.setOnlyAdmob(false);
        config.setSplashInterstitialRepeat(2);
        config.setMainInterstitialRepeat(6);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request gets the same tag, so all queued requests can be cancelled together with
        // cancelAll(TAG).
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {
        if (this.requestQueue == null) {
            // Using the application context keeps the queue from holding on to an activity.
            this.requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        }
        return this.requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initialized = false;
        initConfig();
        FontUtil.setDefaultFont(this, "SERIF", "fonts/Mali-Regular.ttf");
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {AppConstants.publisherId};
        // Only one publisher id is sent, and the answer goes to ConsentListener.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentListener(this));
    }
}
