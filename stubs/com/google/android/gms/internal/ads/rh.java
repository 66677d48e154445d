/* Stand-in for Google Mobile Ads' internal marker annotation. */
package com.google.android.gms.internal.ads;

public @interface rh {
}
