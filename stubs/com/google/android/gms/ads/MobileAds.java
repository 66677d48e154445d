/* Stand-in for Google Mobile Ads' start-up call: there is no ad service to start. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing; the real call starts the SDK.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
