/*
 * Drives MainActivity through Robolectric and checks the ringtone list, playback and its timer,
 * playlist mode, drag reordering, and the set-as actions that write to the media store and system
 * settings. It also checks the permission snackbars, the other-apps row, the rate dialog, and the
 * keep-screen-on and vibrate settings. Views are reached through card, which walks down from the
 * list view by position. Playback time advances only when idleFor moves the paused main looper, so
 * idling 1200 ms moves the shadow MediaPlayer by 1200 ms.
 */
package com.jalvavio.mix_ringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvavio.mix_ringtones.prefs.AppPreferences;

import host.MediaStoreProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivityTest extends AppTestSupport {

    /**
     * Goes down two levels: the list's first child, then that child's child at the position.
     * getChildAt answers null past the children present, so a bad position fails at the caller's
     * findViewById.
     */
    static View card(MainActivity main, int position) {
        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.rvAudios)).getChildAt(0)).getChildAt(position);
    }

    /**
     * Reads one title per entry of the static MainActivity.audios, so the cards shown must match
     * that list's length. In playlist mode the titles carry their number, as in "1. Morning Bell".
     */
    static List<String> titles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < MainActivity.audios.size(); i++) {
            titles.add(((TextView) card(main, i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    /**
     * Answers the resource id the drawable was created from, so icons such as ic_stop_24dp and
     * ic_play_arrow_24dp can be compared by id instead of by bitmap.
     */
    static int iconOf(View button) {
        return shadowOf(((ImageView) button).getDrawable()).getCreatedFromResId();
    }

    /**
     * The card's play button toggles: it starts that sound, or stops it when it is the one
     * playing.
     */
    static void play(MainActivity main, int position) {
        card(main, position).findViewById(R.id.ibPlay).performClick();
    }

    /**
     * Moves the paused main looper's clock forward and runs every task due in that time, which
     * also advances ShadowMediaPlayer playback.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Long-presses a ringtone, then moves it over another one and lets go. */
    static void drag(MainActivity main, int from, int to) {
        RecyclerView list = main.findViewById(R.id.rvAudios);
        // Each touch lands at the vertical centre of its card; for example, a card spanning 0 to
        // 200 px gives y = 100. A fixed x of 10 keeps the touch inside the list.
        float fromY = (card(main, from).getTop() + card(main, from).getBottom()) / 2f;
        float toY = (card(main, to).getTop() + card(main, to).getBottom()) / 2f;
        // All three events share this down time, which makes them one gesture.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        // Holding for 1000 ms of looper time lets the press count as a long press, so the drag has
        // started before the move arrives.
        idleFor(1000);
        // A single move straight to the target's centre, followed by the release, drops the card
        // over the target.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 10, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /**
     * Gathers the text under foreground spans in either dialog accent colour, in the order
     * getSpans returns them, and ignores other spans. For "Set Morning Bell as your ringtone?" it
     * answers "Morning Bell".
     */
    static String highlighted(TextView view) {
        Spanned text = (Spanned) view.getText();
        int accent = view.getContext().getColor(R.color.dialog_confirm_color_accent);
        StringBuilder marked = new StringBuilder();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            if (span.getForegroundColor() == accent || span.getForegroundColor() == view.getContext().getColor(R.color.dialog_vote_color_accent)) {
                marked.append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)));
            }
        }
        return marked.toString();
    }

    /**
     * Grants external storage writes and registers MediaStoreProvider under the "media" authority.
     * The set-as actions can then copy a sound and insert its row into a store that the test can
     * query.
     */
    static MainActivity startWithSettingPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        return start(MainActivity.class);
    }

    /** Sets the first ringtone through one of the card's actions; answers the stored row of the new default sound. */
    static ContentValues setFirstAs(MainActivity main, int action, int type) {
        // The action opens a confirmation dialog, and confirming it performs the copy, the insert
        // and the default change.
        card(main, 0).findViewById(action).performClick();
        latestDialog().findViewById(R.id.btnConfirm).performClick();
        // The new default URI for the type points at the inserted row; moveToFirst fails the test
        // if that row is missing.
        Uri sound = RingtoneManager.getActualDefaultRingtoneUri(main, type);
        try (Cursor row = main.getContentResolver().query(sound, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            ContentValues values = new ContentValues();
            // Copies every column of the current row into the values, keyed by column name.
            DatabaseUtils.cursorRowToContentValues(row, values);
            return values;
        }
    }

    /**
     * The fourth entry has no author, so its author view is hidden and its cover falls back to
     * cover_audio, while the first card shows a bitmap cover.
     */
    @Test
    public void listShowsTheRingtonesOfTheResourceArrays() {
        MainActivity main = start(MainActivity.class);
        assertEquals(Arrays.asList("Morning Bell", "Soft Chime", "Ringtone 3", "Long Tone"), titles(main));
        assertEquals("Jalvavio", ((TextView) card(main, 0).findViewById(R.id.tvAuthor)).getText().toString());
        assertEquals(View.GONE, card(main, 3).findViewById(R.id.tvAuthor).getVisibility());
        assertTrue(((ImageView) card(main, 0).findViewById(R.id.ivRingtone)).getDrawable() instanceof BitmapDrawable);
        assertEquals(R.drawable.cover_audio, iconOf(card(main, 3).findViewById(R.id.ivRingtone)));
        // Backgrounds alternate by position: position 0 takes the odd colour and position 1 the
        // even one, so the parity counts from one.
        assertEquals(main.getColor(R.color.audio_card_odd_bg), ((ColorDrawable) card(main, 0).getBackground()).getColor());
        assertEquals(main.getColor(R.color.audio_card_even_bg), ((ColorDrawable) card(main, 1).getBackground()).getColor());
    }

    @Test
    public void playShowsTheTimeAndPressingAgainOrTheEndStops() {
        MainActivity main = start(MainActivity.class);
        play(main, 0);
        assertEquals("Morning Bell", text(main, R.id.tvTitle));
        assertEquals(View.VISIBLE, main.findViewById(R.id.containerSB).getVisibility());
        assertEquals(R.drawable.ic_stop_24dp, iconOf(card(main, 0).findViewById(R.id.ibPlay)));
        // Countdown is on by default, so the remaining time is shown: 5000 − 1200 = 3800 ms reads
        // 00:03, because the seconds are truncated.
        idleFor(1200);
        assertEquals("00:03", text(main, R.id.tvProgress));
        // The seek bar's progress is in milliseconds. The bound of 1100 rather than 1200 leaves
        // room for the last update having run before the full 1200 ms.
        assertTrue(((SeekBar) main.findViewById(R.id.sbTime)).getProgress() >= 1100);

        // A second press on the playing card stops playback and restores the screen title.
        play(main, 0);
        assertEquals(main.getString(R.string.label_main), text(main, R.id.tvTitle));
        assertEquals(View.GONE, main.findViewById(R.id.containerSB).getVisibility());
        assertEquals(R.drawable.ic_play_arrow_24dp, iconOf(card(main, 0).findViewById(R.id.ibPlay)));

        new AppPreferences(main).setCountdownOnMode(false);
        play(main, 1);
        idleFor(1200);
        // With countdown off, elapsed time is shown instead: 1200 ms reads 00:01.
        assertEquals("00:01", text(main, R.id.tvProgress));
        SeekBar seekBar = main.findViewById(R.id.sbTime);
        seekBar.setProgress(4000);
        // Setting the progress alone does not seek; onStopTrackingTouch reads the bar and moves
        // the player to 4000 ms.
        main.onStopTrackingTouch(seekBar);
        // A zero-length idle runs the tasks already due, so the seek has taken effect before the
        // position is read.
        idleFor(0);
        assertEquals(4000, main.mediaPlayer.getCurrentPosition());
        // Idling a full sound length from 4000 ms passes the 5000 ms end. Completion then resets
        // the title, hides the bar and restores the play icon.
        idleFor(SOUND_LENGTH);
        assertEquals(main.getString(R.string.label_main), text(main, R.id.tvTitle));
        assertEquals(View.GONE, main.findViewById(R.id.containerSB).getVisibility());
        assertEquals(R.drawable.ic_play_arrow_24dp, iconOf(card(main, 1).findViewById(R.id.ibPlay)));
    }

    @Test
    public void repeatLoopsThePlayingSound() {
        MainActivity main = start(MainActivity.class);
        play(main, 2);
        // Each repeat press flips looping on the current player and announces the new state in a
        // toast.
        main.findViewById(R.id.ibRepeat).performClick();
        assertTrue(main.mediaPlayer.isLooping());
        assertEquals(main.getString(R.string.repeat_on), toastText());
        main.findViewById(R.id.ibRepeat).performClick();
        assertFalse(main.mediaPlayer.isLooping());
        assertEquals(main.getString(R.string.repeat_off), toastText());

        // Playlist mode on and off again stops the sound but leaves the button shown: tapping it does nothing
        main.findViewById(R.id.ibPlaylist).performClick();
        main.findViewById(R.id.ibPlaylist).performClick();
        main.findViewById(R.id.ibRepeat).performClick();
        // After playlist mode has been toggled off, the press answers with the playlist_off toast
        // instead of a repeat state.
        assertEquals(main.getString(R.string.playlist_off), toastText());
    }

    @Test
    public void playlistModeNumbersPlaysOnAndBackLeavesIt() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ibPlaylist).performClick();
        assertEquals(main.getString(R.string.playlist_on), toastText());
        assertEquals("1. Morning Bell", titles(main).get(0));
        // A drag while playlist mode is on leaves the first row still numbered and titled as
        // before.
        drag(main, 0, 2);
        assertEquals("1. Morning Bell", titles(main).get(0));

        play(main, 0);
        // Idling 200 ms past the 5000 ms length lets the first sound complete, and the playlist
        // moves on to play the next card, Soft Chime.
        idleFor(SOUND_LENGTH + 200);
        assertEquals("Soft Chime", text(main, R.id.tvTitle));
        assertTrue(main.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_stop_24dp, iconOf(card(main, 1).findViewById(R.id.ibPlay)));

        // The first back press only leaves playlist mode, dropping the numbers and restoring the
        // repeat icon. The second opens SplashActivity and finishes this activity.
        main.onBackPressed();
        assertFalse(MainActivity.playlistMode);
        assertEquals(main.getString(R.string.playlist_off), toastText());
        assertEquals("Morning Bell", titles(main).get(0));
        assertEquals(R.drawable.ic_repeat_24dp, iconOf(main.findViewById(R.id.ibRepeat)));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void longPressDragMovesARingtoneAndRenumbers() {
        MainActivity main = start(MainActivity.class);
        drag(main, 0, 2);
        // Dropping the first card on the third moves it there and shifts the two cards in between
        // up by one: Morning, Soft, Ring 3, Long becomes Soft, Ring 3, Morning, Long.
        assertEquals(Arrays.asList("Soft Chime", "Ringtone 3", "Morning Bell", "Long Tone"), titles(main));
        main.findViewById(R.id.ibPlaylist).performClick();
        // Numbering follows the new order, so the moved card now reads 3.
        assertEquals(Arrays.asList("1. Soft Chime", "2. Ringtone 3", "3. Morning Bell", "4. Long Tone"), titles(main));

        // Rebuilt in playlist mode (as on a rotation), a drag there keeps the shown numbers in order
        MainActivity rebuilt = start(MainActivity.class);
        drag(rebuilt, 0, 2);
        List<String> renumbered = titles(rebuilt);
        // Only the number prefixes are checked here, not which title each one carries.
        for (int i = 0; i < renumbered.size(); i++) {
            assertTrue(renumbered.get(i).startsWith((i + 1) + ". "));
        }
    }

    @Test
    public void gearShowsAndHidesTheSetAsActions() {
        // Each card's gear toggles only its own set-as container; the other cards keep theirs
        // hidden.
        MainActivity main = start(MainActivity.class);
        card(main, 1).findViewById(R.id.ibSettings).performClick();
        assertEquals(View.VISIBLE, card(main, 1).findViewById(R.id.containerSettings).getVisibility());
        assertEquals(View.GONE, card(main, 0).findViewById(R.id.containerSettings).getVisibility());
        card(main, 1).findViewById(R.id.ibSettings).performClick();
        assertEquals(View.GONE, card(main, 1).findViewById(R.id.containerSettings).getVisibility());
    }

    @Test
    public void confirmedRingtoneIsCopiedRegisteredAndMadeTheDefault() {
        MainActivity main = startWithSettingPermissions();
        // The first opening is closed with btnExit, to check the question text and that exiting
        // dismisses the dialog.
        card(main, 0).findViewById(R.id.containerRingtone).performClick();
        Dialog dialog = latestDialog();
        TextView question = dialog.findViewById(R.id.tvConfirm);
        assertEquals("Set Morning Bell as your ringtone?", question.getText().toString());
        // Only the sound's title is drawn in an accent colour.
        assertEquals("Morning Bell", highlighted(question));
        dialog.findViewById(R.id.btnExit).performClick();
        assertFalse(dialog.isShowing());

        ContentValues row = setFirstAs(main, R.id.containerRingtone, RingtoneManager.TYPE_RINGTONE);
        // The DATA column holds the path of the copied file, named bell_one with no extension.
        File copy = new File(row.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("bell_one", copy.getName());
        // The stored SIZE must equal the copy's length, and the lower bound of 40 bytes rules out
        // an empty copy.
        assertEquals(copy.length(), (long) row.getAsLong(MediaStore.MediaColumns.SIZE));
        assertTrue(copy.length() > 40);
        assertEquals("true", row.getAsString(MediaStore.Audio.Media.IS_RINGTONE));
        assertEquals(main.getString(R.string.operation_completed_successfully), toastText());
        // latestDialog is still the confirmation dialog, which closes once the success toast has
        // shown.
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void eachActionSetsItsOwnKindOfSound() {
        MainActivity main = startWithSettingPermissions();
        // Each row pairs a card action with the RingtoneManager type whose default that action
        // should change.
        int[][] cases = {
                {R.id.containerRingtone, RingtoneManager.TYPE_RINGTONE},
                {R.id.containerAlarm, RingtoneManager.TYPE_ALARM},
                {R.id.containerNotification, RingtoneManager.TYPE_NOTIFICATION}};
        String[] flags = {MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_ALARM, MediaStore.Audio.Media.IS_NOTIFICATION};
        for (int i = 0; i < cases.length; i++) {
            ContentValues row = setFirstAs(main, cases[i][0], cases[i][1]);
            for (int j = 0; j < flags.length; j++) {
                // Only the flag matching the action is present. For the alarm case (i = 1),
                // IS_ALARM is set while IS_RINGTONE and IS_NOTIFICATION are absent; the flag name
                // serves as the assertion message.
                assertEquals(flags[j], i == j, row.containsKey(flags[j]));
            }
        }
        // Different default URIs show that each action inserted its own row.
        assertNotEquals(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE),
                RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_ALARM));
    }

    @Test
    public void missingPermissionsAreAskedForInASnackbar() {
        // As installed: write-settings is neither allowed nor granted
        shadowOf((AppOpsManager) RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), "com.jalvavio.mix_ringtones", AppOpsManager.MODE_DEFAULT);
        MainActivity main = start(MainActivity.class);
        // Without the storage permission, the set-as action shows a snackbar asking for it.
        card(main, 0).findViewById(R.id.containerAlarm).performClick();
        TextView bar = main.findViewById(R.id.snackbar_text);
        assertEquals(main.getString(R.string.permission_storage_ask), bar.getText().toString());
        ((ViewGroup) bar.getParent()).getChildAt(1).performClick();
        // The snackbar's action, the child next to its text, requests external storage writes and
        // dismisses the bar.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertEquals(null, main.findViewById(R.id.snackbar_text));

        // With storage granted but write-settings still in MODE_DEFAULT, the same action asks for
        // the last step. Its button opens the system write-settings screen for this package.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        card(main, 0).findViewById(R.id.containerAlarm).performClick();
        bar = main.findViewById(R.id.snackbar_text);
        assertEquals(main.getString(R.string.last_step_permission), bar.getText().toString());
        ((ViewGroup) bar.getParent()).getChildAt(1).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.jalvavio.mix_ringtones"), settings.getData());
    }

    @Test
    public void otherAppsAreFilteredToggledAndOfferedForInstall() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The network country of "us" decides which entries of apps.json are kept; the two titles
        // below are what remains for that country.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("us");
        MainActivity main = start(MainActivity.class);
        // The apps list fills asynchronously from the publisher's apps.json, so the looper is
        // pumped until the static list has entries.
        waitUntil(() -> !MainActivity.otherApps.isEmpty());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < MainActivity.otherApps.size(); i++) {
            names.add(MainActivity.otherApps.get(i).getTitle());
        }
        assertEquals(Arrays.asList("Night Sounds", "Alarm Clock"), names);
        View apps = main.findViewById(R.id.containerApps);
        assertEquals(View.VISIBLE, apps.getVisibility());

        // ibApps toggles the apps container and stores the choice in preferences, so each press
        // flips both.
        main.findViewById(R.id.ibApps).performClick();
        assertEquals(View.GONE, apps.getVisibility());
        assertFalse(new AppPreferences(main).isShowOtherApps());
        main.findViewById(R.id.ibApps).performClick();
        assertEquals(View.VISIBLE, apps.getVisibility());
        assertTrue(new AppPreferences(main).isShowOtherApps());

        Uri storePage = Uri.parse("https://play.google.com/store/apps/details?id=com.jalvavio.night_sounds");
        // With a store app registered, tapping the first app row shows its description followed by
        // the install message, and confirming opens its store page.
        installAppFor(new Intent(Intent.ACTION_VIEW, storePage));
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.rvApps)).getChildAt(0)).getChildAt(0).performClick();
        Dialog dialog = latestDialog();
        assertEquals("Sounds to sleep by.\n" + main.getString(R.string.install_app_message),
                ((TextView) dialog.findViewById(R.id.tvConfirm)).getText().toString());
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals(storePage, shadowOf(main).getNextStartedActivity().getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void otherAppsLoadedWhileHiddenShowTheirRowsOnceShown() throws Exception {
        // Hiding is stored before the activity starts, so the apps arrive while their container is
        // gone; ibApps still appears once the list has entries.
        new AppPreferences(RuntimeEnvironment.getApplication()).setShowOtherApps(false);
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> !MainActivity.otherApps.isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ibApps).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.containerApps).getVisibility());
        main.findViewById(R.id.ibApps).performClick();
        // The zero-length idle lets the list lay out its rows after being shown: one row per
        // loaded app, in the same order.
        idleFor(0);
        ViewGroup rows = (ViewGroup) ((ViewGroup) main.findViewById(R.id.rvApps)).getChildAt(0);
        assertEquals(MainActivity.otherApps.size(), rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals(MainActivity.otherApps.get(i).getTitle(),
                    ((TextView) rows.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
    }

    @Test
    public void rateDialogOpensTheStorePage() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.fab).performClick();
        Dialog dialog = latestDialog();
        TextView question = dialog.findViewById(R.id.tvContent);
        assertEquals("Do you like Mix Ringtones? Please rate it.", question.getText().toString());
        assertEquals("Mix Ringtones", highlighted(question));
        dialog.findViewById(R.id.btnExit).performClick();
        assertFalse(dialog.isShowing());

        // With no activity able to open the store link, confirming shows the generic error toast.
        main.findViewById(R.id.fab).performClick();
        latestDialog().findViewById(R.id.btnConfirm).performClick();
        assertEquals(main.getString(R.string.error), ShadowToast.getTextOfLatestToast());

        Uri storePage = Uri.parse(SplashActivityTest.STORE_PAGE);
        // Once a handler is registered, the same confirmation starts the view intent and closes
        // the dialog.
        installAppFor(new Intent(Intent.ACTION_VIEW, storePage));
        main.findViewById(R.id.fab).performClick();
        latestDialog().findViewById(R.id.btnConfirm).performClick();
        assertEquals(storePage, shadowOf(main).getNextStartedActivity().getData());
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void keepScreenOnAndVibrateFollowTheSettings() {
        MainActivity main = start(MainActivity.class);
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        // Keep-screen-on is on by default, so the window flag is set at creation. Vibrate is off
        // by default, so the fab press does not vibrate.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        main.findViewById(R.id.fab).performClick();
        assertFalse(shadowOf(vibrator).isVibrating());

        AppPreferences prefs = new AppPreferences(main);
        prefs.setScreenOnMode(false);
        prefs.setVibrateMode(true);
        // A fresh activity is started so that the changed preferences take effect.
        MainActivity quiet = start(MainActivity.class);
        assertEquals(0, quiet.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        quiet.findViewById(R.id.fab).performClick();
        assertTrue(shadowOf(vibrator).isVibrating());
        // A press with vibrate on vibrates for 5 ms.
        assertEquals(5, shadowOf(vibrator).getMilliseconds());
    }
}
