/* Stand-in for the AdMob mediation adapter: only its class names the network extras. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
