package com.jalvavio.mix_ringtones;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalvavio.mix_ringtones.config.AppConstants;

import host.PublisherServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as Android does: the Application from the manifest, then the
 * activity of the launcher intent, with the publisher stand-in serving on 127.0.0.1. Prints what
 * the splash screen shows, presses Start and prints the ringtones of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        String publisher = PublisherServer.start();
        AppConstants.infoJsonUrl = publisher + "info.json";
        AppConstants.appsJsonUrl = publisher + "apps.json";
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        TextView version = splash.findViewById(R.id.tvCopyright);
        for (int i = 0; i < 100 && version.getText().toString().equals(splash.getString(R.string.wait)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Splash screen: " + version.getText());
        splash.findViewById(R.id.ibStart).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Main screen: " + ((TextView) main.findViewById(R.id.tvTitle)).getText());
        for (int i = 0; i < MainActivity.audios.size(); i++) {
            System.out.println("  " + MainActivity.audios.get(i).getTitle());
        }
    }
}
