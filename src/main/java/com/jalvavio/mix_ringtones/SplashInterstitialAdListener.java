/*
 * Receives the splash interstitial's events from the com.facebook.ads SDK but does nothing with
 * any of them, so loading, errors, display, clicks and dismissal leave the splash activity
 * unaffected.
 */
package com.jalvavio.mix_ringtones;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class SplashInterstitialAdListener implements InterstitialAdListener {

    final SplashActivity activity;

    SplashInterstitialAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
