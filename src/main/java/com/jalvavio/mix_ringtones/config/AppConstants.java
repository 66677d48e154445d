/*
 * Holds the ad switch, the ad unit and publisher identifiers, the test device ids and the remote
 * JSON and legal page addresses used across the app.
 */
package com.jalvavio.mix_ringtones.config;

public class AppConstants {
    public static final String[] testDeviceIds = new String[]{
        "YOUR_TEST_DEVICE_ID"
    };
    public static boolean adsEnabled = true;
    /**
     * StarterApplication.initConfig copies the Facebook keys and the two AdMob unit ids into its
     * config at startup.
     */
    public static String facebookBannerKey = "";
    public static String facebookInterstitialKey = "";
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String admobAppId = "YOUR_ADMOB_APP_ID";
    /**
     * Sent as the only publisher id in the startup consent request.
     */
    public static String publisherId = "YOUR_PUBLISHER_ID";
    public static String legalUrl = "https://www.publisher.example/ringtones/legal";
    /**
     * Becomes the config's other-apps address.
     */
    public static String appsJsonUrl = "https://www.publisher.example/mix/json/apps.json";
    public static String infoJsonUrl = "https://www.publisher.example/mix/json/info.json";
}
