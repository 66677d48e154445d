/*
 * Gives the app's test classes a shared Robolectric base. Before each test it starts
 * PublisherServer, points the info and apps JSON URLs at the address it returns, and clears the
 * static state that MainActivity carries from one test to the next. The helpers then drive the
 * paused main looper: waitUntil pumps it while background work finishes, and start builds an
 * activity through its whole lifecycle. text, toastText and latestDialog read back what the screen
 * shows. installAppFor registers a resolver so that view intents for a link can be started.
 */
package com.jalvavio.mix_ringtones;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.jalvavio.mix_ringtones.application.StarterApplication;
import com.jalvavio.mix_ringtones.config.AppConstants;

import host.PublisherServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** What the app's tests share: the publisher stand-in, the sounds' durations and a pumped main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * Length in milliseconds that the MediaPlayer shadow reports for every sound, set in
     * pointAtThisMachine; tests idle this long to reach a sound's end.
     */
    static final int SOUND_LENGTH = 5000;
    /**
     * Address prefix that the JSON file names are appended to; it is refreshed before each test.
     */
    String publisher;

    @Before
    public void pointAtThisMachine() throws Exception {
        publisher = PublisherServer.start();
        AppConstants.infoJsonUrl = publisher + "info.json";
        AppConstants.appsJsonUrl = publisher + "apps.json";
        // The static config is updated as well as AppConstants, because its value would otherwise
        // outlive the test that set it.
        StarterApplication.config.setOtherAppsUrl(AppConstants.appsJsonUrl);
        // MainActivity keeps this list and both flags in static fields, which survive between
        // tests in one JVM, so they are reset before any activity starts.
        MainActivity.otherApps.clear();
        MainActivity.playlistMode = false;
        MainActivity.currentAudio = null;
        // Every data source then reports a 5000 ms duration and a 0 ms preparation delay, so
        // playback timing depends only on the looper clock.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_LENGTH, 0));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each pass. A real 25 ms sleep lets worker threads, such
        // as HTTP fetches, make progress, and idle() then runs what they posted.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One last idle runs callbacks posted after the final check. The method never fails on
        // timeout, so callers assert afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> activity) {
        // setup() runs create, start, postCreate, resume and visible, so views are inflated and
        // attached before a test touches them.
        return Robolectric.buildActivity(activity).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toastText() {
        // Reads the tvToast view of the app's custom toast layout, so only toasts built with that
        // view can be read here.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Lets an app (a browser or a store) open the intent's kind of link. */
    static void installAppFor(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        // Any package and class name will do; only the match for the intent matters.
        info.activityInfo.packageName = "com.example.store";
        info.activityInfo.name = "Store";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }
}
