/* Stand-in for the banner AdView under its short name, as SplashActivity uses it; a(request) loads. */
package com.google.android.gms.ads;

import android.content.Context;

public class f_2 extends AdView {
    public f_2(Context context) {
        super(context);
    }

    public void a(d_2 request) {
        loadAd(request);
    }
}
