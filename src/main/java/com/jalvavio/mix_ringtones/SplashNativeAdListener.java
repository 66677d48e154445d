/*
 * Shows the splash activity's native ad container once an ad has loaded; every other callback is
 * empty, so an error leaves the container in whatever visibility it already had.
 */
package com.jalvavio.mix_ringtones;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class SplashNativeAdListener implements AdListener {

    final SplashActivity activity;
    final RelativeLayout adLayout;

    SplashNativeAdListener(SplashActivity activity, RelativeLayout adLayout) {
        this.activity = activity;
        this.adLayout = adLayout;
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // VISIBLE is the only change made here; no callback in this listener hides it again.
        adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
