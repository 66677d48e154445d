/*
 * Receives the result of the consent info request started in StarterApplication.onCreate; both the
 * updated status and the failure reason arrive here and are not acted on.
 */
package com.jalvavio.mix_ringtones.application;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

class ConsentListener implements ConsentInfoUpdateListener {
    final StarterApplication app;

    ConsentListener(StarterApplication app) {
        this.app = app;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {

    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) {

    }
}
