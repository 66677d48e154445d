/* Stand-in for InterstitialAd under its short name, as SplashActivity uses it: a(id) sets the unit id, a(request) loads. */
package com.google.android.gms.ads;

import android.content.Context;

public class i extends InterstitialAd {
    public i(Context context) {
        super(context);
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void a(d_2 request) {
        loadAd(request);
    }
}
