/*
 * Start screen that checks the package name, gets remote configuration once per process, then
 * shows version text and ads and enables the start button. onCreate either calls showVersionInfo
 * directly, when StarterApplication.initialized is already set, or queues the config request
 * through fetchConfig. showVersionInfo sets that flag, fills the version line, loads ads for the
 * network config selects, and only then wires the start button. A single onClick dispatches on
 * view identity to the start, send, legal, update and settings actions, and the small listener
 * classes in this package call back into prefs and vibrateIfEnabled. The banner's lifecycle calls
 * follow onPause, onResume and onDestroy.
 */
package com.jalvavio.mix_ringtones;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.SwitchCompat;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.jalvavio.mix_ringtones.application.StarterApplication;
import com.jalvavio.mix_ringtones.config.AppConstants;
import com.jalvavio.mix_ringtones.prefs.AppPreferences;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Can be null if the system returns no vibrator service; vibrateIfEnabled checks for that
     * before use.
     */
    private Vibrator vibrator;
    /**
     * Loaded once in onCreate and applied only to the settings dialog title.
     */
    private Typeface titleFont;
    private ImageButton startButton;
    private ImageButton sendButton;
    private ImageButton legalButton;
    private ImageButton settingsButton;

    /**
     * Shows the version line; it becomes clickable only when showVersionInfo announces a newer
     * version code.
     */
    private TextView copyrightView;
    static {
        // Runs once when the class loads, before any instance exists, so vector resources are
        // enabled before the first layout inflates.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Builds a toast from custom_toast, centered on screen and shown for the long duration.
     */
    private void showToast(String text) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.customToast));

        // set a message
        TextView tvToast = layout.findViewById(R.id.tvToast);
        tvToast.setText(text);

        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Sends a GET for the info JSON on the application's shared Volley queue; the result arrives
     * asynchronously at the two listeners, which hold this activity.
     */
    private void fetchConfig() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, AppConstants.infoJsonUrl,
                new RemoteConfigResponseListener(this),
                new RemoteConfigErrorListener(this));
        StarterApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Each ad object is created in loadAds only for the network and non-empty ids that config
     * selects and stays null otherwise, so every later use checks for null.
     */
    private AdView fbBannerAd;
    private InterstitialAd fbInterstitial;

    private com.google.android.gms.ads.AdView adMobBanner;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    /**
     * Picks one network with StarterApplication.config.isUseAdmob and loads an interstitial and a
     * banner for it, skipping each one whose id is empty. It reads config, so it runs only from
     * showVersionInfo.
     */
    private void loadAds() {
        if (AppConstants.adsEnabled) {
            if (StarterApplication.config.isUseAdmob()) {
                if (!StarterApplication.config.getAdmobInterstitialId().equals("")) {
                    adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                    adMobInterstitial.setAdUnitId(StarterApplication.config.getAdmobInterstitialId());
                    AdRequest adRequest;
                    // When ConsentInformation's d() is true and a() returns NON_PERSONALIZED, the
                    // request carries npa=1 as an AdMobAdapter extra; otherwise a plain request is
                    // built.
                    if (ConsentInformation.getInstance(this).d()
                            && ConsentInformation.getInstance(this).a()
                                   == ConsentStatus.NON_PERSONALIZED) {
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        AdRequest.Builder builder = new AdRequest.Builder();
                        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                        adRequest = builder.build();
                    } else {
                        adRequest = new AdRequest.Builder().build();
                    }
                    adMobInterstitial.loadAd(adRequest);
                }
                if (!StarterApplication.config.getAdmobBannerId().equals("")) {
                    // The banner is added to the bottom container before its request loads.
                    final RelativeLayout bannerContainer = findViewById(R.id.containerAdsBottom);
                    adMobBanner = new com.google.android.gms.ads.AdView(this);
                    adMobBanner.setAdUnitId(StarterApplication.config.getAdmobBannerId());
                    adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.g);
                    bannerContainer.addView(adMobBanner);
                    AdRequest adRequest;
                    // Same consent-based request choice as for the interstitial above, built
                    // separately for the banner.
                    if (ConsentInformation.getInstance(this).d()
                            && ConsentInformation.getInstance(this).a()
                                   == ConsentStatus.NON_PERSONALIZED) {
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        AdRequest.Builder builder = new AdRequest.Builder();
                        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                        adRequest = builder.build();
                    } else {
                        adRequest = new AdRequest.Builder().build();
                    }
                    adMobBanner.loadAd(adRequest);
                    // SplashBannerAdListener receives bannerContainer as well as this activity.
                    adMobBanner.setAdListener(new SplashBannerAdListener(this,
                            bannerContainer));
                }
            } else {
                // Facebook path: the interstitial is loaded here and shown later from onClick only
                // once it is loaded and not invalidated.
                if (!StarterApplication.config.getFacebookInterstitialId().equals("")) {
                    fbInterstitial = new InterstitialAd(this,
                            StarterApplication.config.getFacebookInterstitialId());
                    fbInterstitial.loadAd();
                    fbInterstitial.setAdListener(new SplashInterstitialAdListener(this));
                }
                if (!StarterApplication.config.getFacebookBannerId().equals("")) {
                    final RelativeLayout adViewContainer =
                            findViewById(R.id.containerAdsTop);
                    // The is_large resource flag picks the 90-high banner size; other screens get
                    // the 50-high size, placed in the top container.
                    if (getResources().getBoolean(R.bool.is_large)) {
                        fbBannerAd = new AdView(this, StarterApplication.config.getFacebookBannerId(),
                                AdSize.BANNER_HEIGHT_90);
                    } else {
                        fbBannerAd = new AdView(this, StarterApplication.config.getFacebookBannerId(),
                                AdSize.BANNER_HEIGHT_50);
                    }
                    adViewContainer.addView(fbBannerAd);
                    fbBannerAd.setAdListener(new SplashNativeAdListener(this,
                            adViewContainer));
                    fbBannerAd.loadAd();
                }
            }
        }
    }

    /**
     * Package-visible holder of the latest consent form; each showConsentForm call replaces it.
     */
    ConsentForm consentForm;

    /**
     * A malformed legalUrl is only printed, and the builder then receives a null privacy URL. The
     * form is built with ConsentFormCallback attached, and a() is called on it at once.
     */
    private void showConsentForm() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(AppConstants.legalUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .a(new ConsentFormCallback(this))
                .c()
                .b()
                .a();
        consentForm.a();
    }

    /**
     * Sets the process-wide flag first, so a later SplashActivity in the same process skips
     * fetchConfig and calls this directly.
     */
    void showVersionInfo() {
        StarterApplication.initialized = true;
        if (StarterApplication.config.getVersionCode() > 2) {
            SpannableStringBuilder builder;
            if (StarterApplication.config.getVersionMessage() != null
                    && !StarterApplication.config.getVersionMessage().equals("")) {
                builder = new SpannableStringBuilder();
                builder.append(getString(R.string.app_name)).append(" ")
                        .append("1.1").append(" ( ")
                        .append(getString(R.string.new_version_is_here));
                // The span covers exactly the last appended string: its start is the current
                // length minus that string's length. For example, if the prefix is 10 characters
                // and the message 8, the length is 18 and the span runs from 10 to 18. It must be
                // set before the closing part is appended, or it would cover the wrong characters.
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,
                                R.color.copyright_color_accent)),
                        builder.length() - getString(R.string.new_version_is_here)
                                .length(),
                        builder.length(),
                        0);
                // The remote message goes on its own line after the closing parenthesis, outside
                // the colored span.
                builder.append(" )\n").append(StarterApplication.config.getVersionMessage());
            } else {
                builder = new SpannableStringBuilder();
                builder.append(getString(R.string.app_name)).append(" ")
                        .append("1.1").append(" ( ")
                        .append(getString(R.string.new_version_is_here));
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,
                        R.color.copyright_color_accent)),
                        builder.length() - getString(R.string.new_version_is_here).length(),
                        builder.length(),
                        0);
                builder.append(" )");
            }
            // Only this branch sets the click listener, so tapping the version line opens the
            // update dialog only when a newer version is announced.
            copyrightView.setMovementMethod(LinkMovementMethod.getInstance());
            copyrightView.setText(builder, TextView.BufferType.SPANNABLE);
            copyrightView.setOnClickListener(this);
        } else {
            // A non-empty version message goes on a second line; a null or empty message leaves
            // one line.
            if (StarterApplication.config.getVersionMessage() != null
                    && !StarterApplication.config.getVersionMessage().equals("")) {
                copyrightView.setText(
                        String.format("%s %s ( %s )\n%s",
                                getString(R.string.app_name),
                                "1.1",
                                getString(R.string.latest_version),
                                StarterApplication.config.getVersionMessage()));
            } else {
                copyrightView.setText(
                        String.format("%s %s ( %s )",
                                getString(R.string.app_name),
                                "1.1",
                                getString(R.string.latest_version)));
            }
        }

        // Ads load only after config exists, because loadAds reads its flags and ids.
        loadAds();

        // The start button gets its listener and image only here, so taps on it do nothing until
        // configuration is available.
        startButton.setOnClickListener(this);
        startButton.setImageResource(R.drawable.btn_start);
    }

    /**
     * Created in onCreate before any click can arrive; package-visible so the switch and dialog
     * listeners can read and write settings through it.
     */
    AppPreferences prefs;
    /**
     * Gives a 5 ms vibration only when the vibrate preference is on and a vibrator exists. It
     * reads prefs on every call, so a switch change takes effect at once.
     */
    void vibrateIfEnabled () {
        if (prefs.isVibrateMode() && vibrator != null) {
            vibrator.vibrate(5);
        }
    }

    @Override
    public void onClick(View view) {
        // Start opens MainActivity and finishes this screen, then may show an interstitial.
        if (view == startButton) {
            vibrateIfEnabled();
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // The interstitial shows only when the stored click count is a multiple of the
            // configured interval, using the count before the increment below. For example, with
            // interval 3 it shows at counts 0, 3 and 6, which are the 1st, 4th and 7th start taps.
            if (prefs.getTotalItemClickInSplash()
                    % StarterApplication.config.getInterstitialInterval() == 0) {
                // Either interstitial can be null when its id was empty or config chose the other
                // network, hence the null checks.
                if (StarterApplication.config.isUseAdmob()) {
                    if (adMobInterstitial!= null && adMobInterstitial.b()) {
                        adMobInterstitial.c();
                    }
                } else {
                    // If any check fails, the Facebook interstitial is simply skipped and the tap
                    // still counts.
                    if (fbInterstitial != null
                            && fbInterstitial.isAdLoaded()
                            && !fbInterstitial.isAdInvalidated()) {
                        fbInterstitial.show();
                    }
                }
            }
            // Every start tap increments and stores the count, whether or not an ad was shown.
            prefs.setTotalItemClickInSplash(
                    prefs.getTotalItemClickInSplash() + 1);
        } else if (view == sendButton) {
            vibrateIfEnabled();
            // The dialog is non-cancelable with a transparent window background, so only its two
            // buttons close it; both listeners receive the dialog.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            // requireNonNull throws here if the dialog has no window, instead of failing later.
            Objects.requireNonNull(dialog.getWindow())
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_send);

            Button btnExit = dialog.findViewById(R.id.btnExit);
            Button btnConfirm = dialog.findViewById(R.id.btnConfirm);

            btnExit.setOnClickListener(new StopSplashDialogClickListener(this, dialog));
            btnConfirm.setOnClickListener(new ExitConfirmListener(this, dialog));

            // Does not show a dialog while the activity is finishing, because showing one on a
            // finishing activity can fail for lack of a valid window.
            if (!isFinishing()) {
                dialog.show();
            }
        } else if (view == legalButton) {
            vibrateIfEnabled();
            // The consent form opens only when ConsentInformation's d() is true; otherwise the
            // gdpr_error toast is shown.
            if (ConsentInformation.getInstance(this).d()) {
                showConsentForm();
            } else {
                showToast(getString(R.string.gdpr_error));
            }
        } else if (view == copyrightView) {
            vibrateIfEnabled();
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            Objects.requireNonNull(dialog.getWindow())
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Reuses the generic confirm layout with the update question; this branch is reachable
            // only after showVersionInfo wired the click listener.
            dialog.setContentView(R.layout.dialog_confirm);

            TextView tvTag = dialog.findViewById(R.id.tvConfirm);
            Button btnExit = dialog.findViewById(R.id.btnExit);
            Button btnConfirm = dialog.findViewById(R.id.btnConfirm);

            tvTag.setText(getString(R.string.confirm_update_app));
            btnExit.setOnClickListener(new UpdateCancelListener(this, dialog));
            btnConfirm.setOnClickListener(new UpdateConfirmListener(this, dialog));

            if (!isFinishing()) {
                dialog.show();
            }
        } else if (view == settingsButton) {
            vibrateIfEnabled();
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            Objects.requireNonNull(dialog.getWindow())
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_settings);

            Button btnExit = dialog.findViewById(R.id.btnExit);
            SwitchCompat swVibrate = dialog.findViewById(R.id.switchVibrateOn);
            SwitchCompat swScreenOn = dialog.findViewById(R.id.switchScreenOn);
            SwitchCompat swCountdown = dialog.findViewById(R.id.switchCountdownOn);
            TextView tvTitle = dialog.findViewById(R.id.tvTitle);

            tvTitle.setTypeface(titleFont);

            // Initial switch states are set before the listeners are attached, so setting them
            // does not write the same values back to prefs.
            if (prefs.isVibrateMode()) {
                swVibrate.setChecked(true);
            } else {
                swVibrate.setChecked(false);
            }

            if (prefs.isScreenOnMode()) {
                swScreenOn.setChecked(true);
            } else {
                swScreenOn.setChecked(false);
            }

            if (prefs.isCountdownOnMode()) {
                swCountdown.setChecked(true);
            } else {
                swCountdown.setChecked(false);
            }

            // Each toggle saves straight to prefs through its listener; Exit only closes the
            // dialog, and there is no separate save step.
            swVibrate.setOnCheckedChangeListener(new VibrateSwitchListener(this));
            swScreenOn.setOnCheckedChangeListener(new ScreenOnSwitchListener(this));
            swCountdown.setOnCheckedChangeListener(new CountdownSwitchListener(this));
            btnExit.setOnClickListener(new SettingsCloseListener(this, dialog));

            if (!isFinishing()) {
                dialog.show();
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Read from assets on each create; a missing font file throws here.
        titleFont = Typeface.createFromAsset(getAssets(), "fonts/Mali-Medium.ttf");
        prefs = new AppPreferences(this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // The ad SDK is initialized only when ads are enabled and an app id is configured.
        if (AppConstants.adsEnabled && !AppConstants.admobAppId.equals("")) {
            MobileAds.initialize(getApplicationContext(),
                    AppConstants.admobAppId);
        }

        copyrightView = findViewById(R.id.tvCopyright);
        // The wait text stays until showVersionInfo or the fake_version branch replaces it.
        copyrightView.setText(R.string.wait);

        startButton = findViewById(R.id.ibStart);
        sendButton = findViewById(R.id.ibSend);
        legalButton = findViewById(R.id.ibLegal);
        settingsButton = findViewById(R.id.ibSettings);

        // The start button gets no listener here; showVersionInfo wires it.
        legalButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);

        // The upper-cased last character plus the name's length must form S26, which means a
        // 26-character package name ending in s or S. Any other name shows fake_version and skips
        // config, consent and ads entirely.
        final String appId = getApplicationContext().getPackageName();
        final String lastCharacterId = appId.substring(appId.length() - 1).toUpperCase();
        final String lengthInId = String.valueOf(appId.length());
        if ("S26".equals(lastCharacterId + lengthInId)) {
            // initialized is process-wide, so returning to this screen in the same process reuses
            // the loaded config instead of fetching it again.
            if (StarterApplication.initialized) {
                showVersionInfo();
            } else {
                fetchConfig();
            }
            // The consent form opens automatically only when d() is true and the status is still
            // UNKNOWN.
            if (ConsentInformation.getInstance(this).d()) {
                if (ConsentInformation.getInstance(this)
                            .a() == ConsentStatus.UNKNOWN) {
                    showConsentForm();
                }
            }
        } else {
            showToast(getString(R.string.fake_version));
            copyrightView.setText(String.format("%s %s %s",
                    getString(R.string.app_name),
                    "1.1",
                    getString(R.string.fake_version)));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases each ad object that loadAds created; a null means that ad was never built.
        if (adMobBanner != null) {
            adMobBanner.a();
        }
        if (fbBannerAd != null) {
            fbBannerAd.destroy();
        }
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Called before super.onPause; onResume calls c() after super.onResume, mirroring this
        // order.
        if (adMobBanner != null) {
            adMobBanner.b();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adMobBanner != null)
            adMobBanner.c();
    }

}
