/* Stand-in for Google Mobile Ads' native ad image, named by the first commit's mediation class. */
package com.google.android.gms.ads.b.c;

public abstract class b_2 {
}
