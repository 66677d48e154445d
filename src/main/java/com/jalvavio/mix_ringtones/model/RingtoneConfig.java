/*
 * Describes one ringtone entry with text metadata, two integer values and three mutable flags for
 * playback and display state. Each getter returns its field as set; strings start null, ints start
 * at 0 and flags start false.
 */
package com.jalvavio.mix_ringtones.model;

public class RingtoneConfig {
    private String title;
    private String fileName;
    private String image;
    private String author;
    /**
     * number and id are independent, with no relation enforced here, so setting one never changes
     * the other.
     */
    private int number;
    private int id;
    /**
     * These three flags change only through their setters, and nothing here clears one when
     * another is set.
     */
    private boolean playing;
    private boolean repeat;
    private boolean settingsOpen;

    public String getAuthor() {
        return author;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public String getFileName() {
        return fileName;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public int getId() {
        return id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSettingsOpen(boolean settingsOpen) {
        this.settingsOpen = settingsOpen;
    }

    public String getImage() {
        return image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public boolean isSettingsOpen() {
        return settingsOpen;
    }
}
