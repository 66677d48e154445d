/*
 * Reads and writes a small set of named values in one private SharedPreferences file. Each getter
 * supplies a fixed default when its key was never written. The constructor opens the file and one
 * editor that every setter reuses; each setter puts a value and commits it synchronously before
 * returning.
 */
package com.jalvavio.mix_ringtones.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("com.jalvavio.mix_ringtones", Context.MODE_PRIVATE);
        // A single editor serves all setters, so each commit writes whatever is pending on it, and
        // the boolean result of commit is discarded.
        editor = prefs.edit();
    }

    public int getLastAudio() {
        return prefs.getInt("LAST_AUDIO", 0);
    }

    public void setLastAudio(int lastAudio) {
        editor.putInt("LAST_AUDIO", lastAudio);
        editor.commit();
    }

    public void setCountdownOnMode(boolean countdownOnMode) {
        editor.putBoolean("COUNTDOWN_ON_MODE", countdownOnMode);
        editor.commit();
    }

    public int getTotalItemClickInMain() {
        // Defaults to 3 rather than 0, so a fresh install reads 3 until setTotalItemClickInMain
        // stores another value.
        return prefs.getInt("TOTAL_ITEM_CLICK_IN_MAIN", 3);
    }

    public void setTotalItemClickInMain(int totalItemClickInMain) {
        editor.putInt("TOTAL_ITEM_CLICK_IN_MAIN", totalItemClickInMain);
        editor.commit();
    }

    public void setScreenOnMode(boolean screenOnMode) {
        editor.putBoolean("SCREEN_ON_MODE", screenOnMode);
        editor.commit();
    }

    public int getTotalItemClickInSplash() {
        return prefs.getInt("TOTAL_ITEM_CLICK_IN_SPLASH", 0);
    }

    public void setTotalItemClickInSplash(int totalItemClickInSplash) {
        editor.putInt("TOTAL_ITEM_CLICK_IN_SPLASH", totalItemClickInSplash);
        editor.commit();
    }

    public void setShowOtherApps(boolean showOtherApps) {
        editor.putBoolean("SHOW_OTHER_APPS", showOtherApps);
        editor.commit();
    }

    public void setVibrateMode(boolean vibrateMode) {
        editor.putBoolean("VIBRATE_MODE", vibrateMode);
        editor.commit();
    }

    public boolean isShowOtherApps() {
        return prefs.getBoolean("SHOW_OTHER_APPS", true);
    }

    public boolean isCountdownOnMode() {
        return prefs.getBoolean("COUNTDOWN_ON_MODE", true);
    }

    public boolean isScreenOnMode() {
        return prefs.getBoolean("SCREEN_ON_MODE", true);
    }

    /**
     * Unlike the other three flags, which default to true, vibration defaults to false.
     */
    public boolean isVibrateMode() {
        return prefs.getBoolean("VIBRATE_MODE", false);
    }
}
