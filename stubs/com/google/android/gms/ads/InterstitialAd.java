/* Stand-in for Google Mobile Ads' InterstitialAd: never loaded, so b() (isLoaded) answers false and c() (show) shows nothing. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Requests nothing; the real one fetches an ad.
     */
    public void loadAd(AdRequest request) {
    }

    public void a(AdListener listener) {
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
