/*
 * Holds five text values for one media entry, each read and written through a matching getter and
 * setter pair with no checks.
 */
package com.jalvavio.mix_ringtones.model;

public class MediaInfo {
    /**
     * All fields start null until set, so a caller that reads a value never assigned gets null
     * rather than an empty string.
     */
    private String title;
    private String description;
    private String packageName;
    private String image;
    private String denyCountry;

    public String getDenyCountry() {
        return denyCountry;
    }

    public void setDenyCountry(String denyCountry) {
        this.denyCountry = denyCountry;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
