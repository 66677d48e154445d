/*
 * Stores settings values whose setters are named after the fields but whose getters use other
 * names, so renaming either side means keeping both ends of each pair aligned. No method here
 * reads or combines two fields: every getter returns one field as it was set, with strings
 * defaulting to null, ints to 0 and the flag to false.
 */
package com.jalvavio.mix_ringtones.model;

public class MixConfig {
    private String facebookBannerKey;
    private String facebookInterstitialKey;
    private int lastVersionCode;
    private String admobInterstitialKey;
    private String admobBannerKey;
    private String message;
    private String otherAppsUrl;
    private boolean onlyAdmob;
    private int splashInterstitialRepeat;
    private int mainInterstitialRepeat;

    /**
     * Each getter ending in Id returns the field ending in Key; for example, this one returns
     * admobInterstitialKey.
     */
    public String getAdmobInterstitialId() {
        return admobInterstitialKey;
    }

    public void setLastVersionCode(int lastVersionCode) {
        this.lastVersionCode = lastVersionCode;
    }

    public void setAdmobInterstitialKey(String admobInterstitialKey) {
        this.admobInterstitialKey = admobInterstitialKey;
    }

    public void setOnlyAdmob(boolean onlyAdmob) {
        this.onlyAdmob = onlyAdmob;
    }

    public String getAdmobBannerId() {
        return admobBannerKey;
    }

    public void setMainInterstitialRepeat(int mainInterstitialRepeat) {
        this.mainInterstitialRepeat = mainInterstitialRepeat;
    }

    public void setAdmobBannerKey(String admobBannerKey) {
        this.admobBannerKey = admobBannerKey;
    }

    public String getFacebookBannerId() {
        return facebookBannerKey;
    }

    public void setSplashInterstitialRepeat(int splashInterstitialRepeat) {
        this.splashInterstitialRepeat = splashInterstitialRepeat;
    }

    public void setFacebookBannerKey(String facebookBannerKey) {
        this.facebookBannerKey = facebookBannerKey;
    }

    public String getFacebookInterstitialId() {
        return facebookInterstitialKey;
    }

    public void setFacebookInterstitialKey(String facebookInterstitialKey) {
        this.facebookInterstitialKey = facebookInterstitialKey;
    }

    /**
     * getVersionCode reads lastVersionCode and getVersionMessage reads message, so those setters
     * feed these getters.
     */
    public int getVersionCode() {
        return lastVersionCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVersionMessage() {
        return message;
    }

    public void setOtherAppsUrl(String otherAppsUrl) {
        this.otherAppsUrl = otherAppsUrl;
    }

    /**
     * The two repeat counts cross names: getAdInterval reads mainInterstitialRepeat, while
     * getInterstitialInterval reads splashInterstitialRepeat.
     */
    public int getAdInterval() {
        return mainInterstitialRepeat;
    }

    public int getInterstitialInterval() {
        return splashInterstitialRepeat;
    }

    public String getAppsJsonUrl() {
        return otherAppsUrl;
    }

    /**
     * Returns onlyAdmob, which stays false until setOnlyAdmob is called.
     */
    public boolean isUseAdmob() {
        return onlyAdmob;
    }
}
