/*
 * Shows or hides the splash activity's banner container from ad events: GONE on a failed load,
 * VISIBLE when d() or e() fires, while a() and c() only call the superclass.
 */
package com.jalvavio.mix_ringtones;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

class SplashBannerAdListener extends AdListener {
    final SplashActivity activity;
    final RelativeLayout adLayout;

    SplashBannerAdListener(SplashActivity activity, RelativeLayout adLayout) {
        this.activity = activity;
        this.adLayout = adLayout;
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // GONE removes the container from layout, so the splash content takes its space until a
        // later d() or e() shows it again.
        adLayout.setVisibility(View.GONE);
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        super.d();
        adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void e() {
        super.e();
        adLayout.setVisibility(View.VISIBLE);
    }
}
