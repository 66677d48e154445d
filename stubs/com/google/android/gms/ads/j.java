/* Stand-in for Google Mobile Ads' start-up call under its short name: there is no ad service to start. */
package com.google.android.gms.ads;

import android.content.Context;

public class j {
    public static void a(Context context, String applicationId) {
    }
}
