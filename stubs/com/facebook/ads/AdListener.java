/* Stand-in for Facebook Audience Network's AdListener: the ad stand-ins never load, so nothing calls it. */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
