/*
 * Handles consent form events for the splash activity; only a() acts, calling b() on the
 * activity's consentForm, while errors, b() and the form closing are ignored.
 */
package com.jalvavio.mix_ringtones;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

class ConsentFormCallback extends ConsentFormListener {
    final SplashActivity activity;

    ConsentFormCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormError(String s) {
    }

    @Override
    public void a() {
        this.activity.consentForm.b();
    }

    @Override
    public void b() {
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }
}
