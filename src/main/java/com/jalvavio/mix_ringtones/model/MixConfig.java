package com.jalvavio.mix_ringtones.model;

public class MixConfig {
    private String name;
    private String path;
    private int volume;
    private String artist;
    private String album;
    private String format;
    private String coverUrl;
    private boolean looping;
    private int startTime;
    private int endTime;

    public String getArtist() {
        return artist;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public String getAlbum() {
        return album;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getName() {
        return name;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getVolume() {
        return volume;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLastVersionCode(int lastVersionCode) {
        this.volume = lastVersionCode;
    }

    public int getVersionCode() {
        return volume;
    }

    public void setMessage(String message) {
        this.format = message;
    }

    public String getVersionMessage() {
        return format;
    }

    public void setOnlyAdmob(boolean onlyAdmob) {
        this.looping = onlyAdmob;
    }

    public boolean isUseAdmob() {
        return looping;
    }

    public void setAdmobInterstitialKey(String admobInterstitialKey) {
        this.artist = admobInterstitialKey;
    }

    public String getAdmobInterstitialId() {
        return artist;
    }

    public void setAdmobBannerKey(String admobBannerKey) {
        this.album = admobBannerKey;
    }

    public String getAdmobBannerId() {
        return album;
    }

    public void setFacebookInterstitialKey(String facebookInterstitialKey) {
        this.path = facebookInterstitialKey;
    }

    public String getFacebookInterstitialId() {
        return path;
    }

    public void setFacebookBannerKey(String facebookBannerKey) {
        this.name = facebookBannerKey;
    }

    public String getFacebookBannerId() {
        return name;
    }

    public void setSplashInterstitialRepeat(int splashInterstitialRepeat) {
        this.startTime = splashInterstitialRepeat;
    }

    public int getInterstitialInterval() {
        return startTime;
    }

    public void setMainInterstitialRepeat(int mainInterstitialRepeat) {
        this.endTime = mainInterstitialRepeat;
    }

    public int getAdInterval() {
        return endTime;
    }

    public void setOtherAppsUrl(String otherAppsUrl) {
        this.coverUrl = otherAppsUrl;
    }

    public String getAppsJsonUrl() {
        return coverUrl;
    }
}
