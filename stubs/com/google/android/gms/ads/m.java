/* Stand-in for Google Mobile Ads' video controller, named by the first commit's mediation class. */
package com.google.android.gms.ads;

public final class m {
}
