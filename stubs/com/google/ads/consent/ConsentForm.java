/*
 * Stand-in for the consent SDK's ConsentForm: a plain dialog that offers personalised or
 * non-personalised ads, keeps the choice as the consent status and reports it when closed.
 * Builder.a(listener) sets the listener, c() and b() add the two options, a() builds;
 * the form's a() loads it and b() shows it.
 */
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;

public class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
    }

    public void a() {
        listener.a();
    }

    public void b() {
        new AlertDialog.Builder(context)
                .setMessage("Can we use your data to show you personalised ads?")
                .setCancelable(false)
                .setPositiveButton("Personalised ads", new Choice(ConsentStatus.PERSONALIZED))
                .setNegativeButton("Non-personalised ads", new Choice(ConsentStatus.NON_PERSONALIZED))
                .show();
        listener.b();
    }

    private class Choice implements DialogInterface.OnClickListener {
        private final ConsentStatus status;

        Choice(ConsentStatus status) {
            this.status = status;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            ConsentInformation.getInstance(context).setConsentStatus(status);
            listener.onConsentFormClosed(status, false);
        }
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyPolicy) {
            this.context = context;
        }

        public Builder a(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder c() {
            return this;
        }

        public Builder b() {
            return this;
        }

        public ConsentForm a() {
            return new ConsentForm(this);
        }
    }
}
