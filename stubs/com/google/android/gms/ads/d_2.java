/* Stand-in for AdRequest under its short name, as SplashActivity uses it; a_2 is its Builder. */
package com.google.android.gms.ads;

import android.os.Bundle;

public class d_2 extends AdRequest {
    public static class a_2 extends AdRequest.Builder {
        public a_2 a(Class<?> adapterClass, Bundle networkExtras) {
            addNetworkExtrasBundle(adapterClass, networkExtras);
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
