/* Stand-in for Google Mobile Ads' AdListener: the ad stand-ins never load, so nothing calls it. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
