/* Stand-in for AdSize under its short name, as SplashActivity uses it. */
package com.google.android.gms.ads;

public final class e_2 {
    public static final AdSize g = AdSize.g;
}
