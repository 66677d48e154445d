/* Stand-in for the consent SDK's ConsentFormListener: a() is called when the form is loaded, b() when it is opened. */
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void onConsentFormError(String reason) {
    }

    public void a() {
    }

    public void b() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }
}
