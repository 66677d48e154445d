/*
 * Reloads the activity's interstitial ad whenever this AdMob listener's a() callback fires,
 * choosing the request from the stored consent state. A non-personalized request is built only
 * when the consent instance's d() is true and its a() returns NON_PERSONALIZED; in every other
 * case a plain request is sent.
 */
package com.jalvavio.mix_ringtones;

import android.os.Bundle;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdConsentAdListener extends AdListener {

    final MainActivity activity;

    AdConsentAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Request the next ad, non-personalized when the user chose so
        if (ConsentInformation.getInstance(this.activity).d() && ConsentInformation.getInstance(this.activity).a() == ConsentStatus.NON_PERSONALIZED) {
            // The bundle carries "npa" set to "1" and is attached for AdMobAdapter only, so no
            // other network receives it.
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            this.activity.interstitialAd.loadAd(new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build());
        } else {
            this.activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
