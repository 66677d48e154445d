package com.jalvavio.mix_ringtones.model;

public class RingtoneConfig {
    private String title;
    private String artist;
    private String album;
    private String genre;
    private int bitrate;
    private int duration;
    private boolean fadeIn;
    private boolean fadeOut;
    private boolean normalized;

    public String getGenre() {
        return genre;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    public String getArtist() {
        return artist;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setFadeOut(boolean fadeOut) {
        this.fadeOut = fadeOut;
    }

    public int getDuration() {
        return duration;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setNormalized(boolean normalized) {
        this.normalized = normalized;
    }

    public String getAlbum() {
        return album;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFadeIn() {
        return fadeIn;
    }

    public boolean isFadeOut() {
        return fadeOut;
    }

    public boolean isNormalized() {
        return normalized;
    }
}
