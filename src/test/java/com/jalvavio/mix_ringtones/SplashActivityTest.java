/*
 * Checks SplashActivity against the local publisher: the version line built from the fetched
 * info.json, and how RemoteConfigResponseListener applies or keeps remote config values. It also
 * checks the start button and the settings, share, update and consent dialogs. Most tests start
 * the activity through startSplash, which waits for StarterApplication.initialized so that the
 * remote fetch, or its failure, is handled before assertions run. An info URL with no publisher
 * behind it exercises the default path.
 */
package com.jalvavio.mix_ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.SwitchCompat;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.jalvavio.mix_ringtones.application.StarterApplication;
import com.jalvavio.mix_ringtones.config.AppConstants;
import com.jalvavio.mix_ringtones.model.MixConfig;
import com.jalvavio.mix_ringtones.prefs.AppPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SplashActivityTest extends AppTestSupport {
    /**
     * Store listing of this package, used by the share text and by the view intents of the update
     * dialog and MainActivityTest's rate dialog.
     */
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.jalvavio.mix_ringtones";

    /**
     * waitUntil does not fail on timeout, so a missed initialization shows up in the caller's
     * later assertions.
     */
    static SplashActivity startSplash() throws InterruptedException {
        SplashActivity splash = start(SplashActivity.class);
        waitUntil(() -> StarterApplication.initialized);
        return splash;
    }

    @Test
    public void launcherStartShowsTheRemoteVersionLineAndEnablesStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Building from the launcher intent starts the splash screen the way the home screen
        // would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        waitUntil(() -> StarterApplication.initialized);

        TextView version = splash.findViewById(R.id.tvCopyright);
        // The publisher's info.json makes the line announce a new version, with its message on a
        // second line. Only the announcement is coloured.
        assertEquals("Mix Ringtones 1.1 ( new version is here )\nNow with more ringtones.", version.getText().toString());
        Spanned line = (Spanned) version.getText();
        ForegroundColorSpan highlight = line.getSpans(0, line.length(), ForegroundColorSpan.class)[0];
        assertEquals("new version is here", line.subSequence(line.getSpanStart(highlight), line.getSpanEnd(highlight)).toString());
        // The line gets a click listener only in this new-version form; the listener opens the
        // update dialog.
        assertTrue(version.hasOnClickListeners());
        assertTrue(splash.findViewById(R.id.ibStart).hasOnClickListeners());
        // Values from the publisher's JSON reach the shared config, including an apps URL built on
        // the publisher prefix.
        assertEquals("publisher-banner", StarterApplication.config.getFacebookBannerId());
        assertEquals(publisher + "apps.json", StarterApplication.config.getAppsJsonUrl());
        // Typeface.SERIF now describes a typeface loaded from this asset path.
        assertEquals("fonts/Mali-Regular.ttf", shadowOf(Typeface.SERIF).getFontDescription().getFamilyName());
    }

    @Test
    public void failedFetchStillShowsTheVersionLineAndEnablesStart() throws Exception {
        // An address with no publisher behind it makes the fetch fail.
        AppConstants.infoJsonUrl = "http://127.0.0.1:1/info.json";
        SplashActivity splash = startSplash();
        // The defaults give the plain latest-version line, with no message and no click listener,
        // while the start button still works.
        assertEquals("Mix Ringtones 1.1 ( latest version )", text(splash, R.id.tvCopyright));
        assertFalse(splash.findViewById(R.id.tvCopyright).hasOnClickListeners());
        assertTrue(splash.findViewById(R.id.ibStart).hasOnClickListeners());
    }

    @Test
    public void remoteValuesOverrideTheDefaultsOnlyWhenSet() throws Exception {
        AppConstants.infoJsonUrl = "http://127.0.0.1:1/info.json";
        SplashActivity splash = startSplash();
        // The listener is fed JSON directly, without the network, to check each key's effect on
        // the shared config.
        RemoteConfigResponseListener listener = new RemoteConfigResponseListener(splash);
        MixConfig config = StarterApplication.config;

        // Zero numbers and empty strings leave the values as they were. After the failed fetch
        // these are the defaults: version code 2, intervals 2 and 6, and the AppConstants ad ids
        // and apps URL.
        listener.onResponse(new JSONObject("{last_version_code: 0, message: '', only_admob: false,"
                + " admob_banner_key: '', admob_interstitiel_key: '', facebook_banner_key: '',"
                + " facebook_interstitiel_key: '', url_other_apps: '', repeat_inter_splash: 0, repeat_inter_main: 0}"));
        assertEquals(2, config.getVersionCode());
        assertEquals("", config.getVersionMessage());
        assertFalse(config.isUseAdmob());
        assertEquals(AppConstants.interstitialAdUnitId, config.getAdmobInterstitialId());
        assertEquals(AppConstants.bannerAdUnitId, config.getAdmobBannerId());
        assertEquals("", config.getFacebookBannerId());
        assertEquals(2, config.getInterstitialInterval());
        assertEquals(6, config.getAdInterval());
        assertEquals(AppConstants.appsJsonUrl, config.getAppsJsonUrl());

        // Nonzero numbers and non-empty strings replace each value, and only_admob true turns on
        // isUseAdmob.
        listener.onResponse(new JSONObject("{last_version_code: 5, message: 'Hello', only_admob: true,"
                + " admob_banner_key: 'ab', admob_interstitiel_key: 'ai', facebook_banner_key: 'fb',"
                + " facebook_interstitiel_key: 'fi', url_other_apps: 'u', repeat_inter_splash: 7, repeat_inter_main: 8}"));
        assertEquals(5, config.getVersionCode());
        assertEquals("Hello", config.getVersionMessage());
        assertTrue(config.isUseAdmob());
        assertEquals("ai", config.getAdmobInterstitialId());
        assertEquals("ab", config.getAdmobBannerId());
        assertEquals("fi", config.getFacebookInterstitialId());
        assertEquals("fb", config.getFacebookBannerId());
        assertEquals(7, config.getInterstitialInterval());
        assertEquals(8, config.getAdInterval());
        assertEquals("u", config.getAppsJsonUrl());
        // Version 5 with a message turns the line into the new-version form, with "Hello" on the
        // second line.
        assertEquals("Mix Ringtones 1.1 ( new version is here )\nHello", text(splash, R.id.tvCopyright));

        // A reply without the expected keys keeps the settings and still shows the line
        listener.onResponse(new JSONObject("{}"));
        assertEquals(5, config.getVersionCode());
        assertEquals("Mix Ringtones 1.1 ( new version is here )\nHello", text(splash, R.id.tvCopyright));
    }

    @Test
    public void startOpensTheMainScreenAndCountsThePress() throws Exception {
        SplashActivity splash = startSplash();
        splash.findViewById(R.id.ibStart).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The press is counted in preferences, so a fresh test's first press gives 1.
        assertEquals(1, new AppPreferences(splash).getTotalItemClickInSplash());
    }

    @Test
    public void settingsDialogShowsAndStoresTheThreeSwitches() throws Exception {
        SplashActivity splash = startSplash();
        splash.findViewById(R.id.ibSettings).performClick();
        Dialog dialog = latestDialog();
        SwitchCompat vibrate = dialog.findViewById(R.id.switchVibrateOn);
        SwitchCompat screenOn = dialog.findViewById(R.id.switchScreenOn);
        SwitchCompat countdown = dialog.findViewById(R.id.switchCountdownOn);
        // Defaults: vibrate off, keep-screen-on on, countdown on.
        assertFalse(vibrate.isChecked());
        assertTrue(screenOn.isChecked());
        assertTrue(countdown.isChecked());

        // Each switch writes its preference at once on click, before the dialog is closed.
        vibrate.performClick();
        screenOn.performClick();
        countdown.performClick();
        AppPreferences prefs = new AppPreferences(splash);
        assertTrue(prefs.isVibrateMode());
        assertFalse(prefs.isScreenOnMode());
        assertFalse(prefs.isCountdownOnMode());
        dialog.findViewById(R.id.btnExit).performClick();
        assertFalse(dialog.isShowing());

        // Reopening the dialog builds its switches from the stored values.
        splash.findViewById(R.id.ibSettings).performClick();
        assertTrue(((SwitchCompat) latestDialog().findViewById(R.id.switchVibrateOn)).isChecked());
        assertFalse(((SwitchCompat) latestDialog().findViewById(R.id.switchScreenOn)).isChecked());
    }

    @Test
    public void shareDialogSharesTheAppOrCloses() throws Exception {
        SplashActivity splash = startSplash();
        // Closing with btnExit starts no activity.
        splash.findViewById(R.id.ibSend).performClick();
        latestDialog().findViewById(R.id.btnExit).performClick();
        assertFalse(latestDialog().isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.ibSend).performClick();
        Dialog dialog = latestDialog();
        dialog.findViewById(R.id.btnConfirm).performClick();
        // Confirming wraps an ACTION_SEND intent in a chooser. Its text is the app name, a space,
        // then the store page.
        Intent chooser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Mix Ringtones " + STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void consentFormShowsUntilTheUserChoosesAndFromTheLegalButton() throws Exception {
        // Started without startSplash: the consent form is shown right away while no choice has
        // been stored.
        SplashActivity splash = start(SplashActivity.class);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // The negative button picks non-personalized ads. The form closes asynchronously, hence
        // the wait.
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> !form.isShowing());
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(splash).a());

        // Resetting the shadow forgets earlier dialogs, so a null latest dialog proves that the
        // second start, with a choice stored, showed no form.
        ShadowAlertDialog.reset();
        SplashActivity next = start(SplashActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The legal button reopens the form on demand.
        next.findViewById(R.id.ibLegal).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void updateDialogOpensTheStorePageOrCloses() throws Exception {
        SplashActivity splash = startSplash();
        // The version line is clickable because the publisher announces a newer version; the click
        // opens the update dialog.
        splash.findViewById(R.id.tvCopyright).performClick();
        Dialog dialog = latestDialog();
        assertEquals(splash.getString(R.string.confirm_update_app), ((TextView) dialog.findViewById(R.id.tvConfirm)).getText().toString());
        dialog.findViewById(R.id.btnExit).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // With a store app registered, confirming opens the store page as an ACTION_VIEW intent
        // and closes the dialog.
        installAppFor(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)));
        splash.findViewById(R.id.tvCopyright).performClick();
        latestDialog().findViewById(R.id.btnConfirm).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_PAGE, store.getDataString());
        assertFalse(latestDialog().isShowing());
    }
}
