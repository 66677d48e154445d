/*
 * Shows a bundled list of audio clips, plays them with one shared MediaPlayer, and installs a
 * chosen clip as the device ringtone, alarm or notification sound. Clips come from parallel string
 * arrays and raw resources. Tapping an item's play control stops current playback, records the
 * clip in the static currentAudio and builds a new player, while a handler-posted runnable moves
 * the seek bar. Taps on an item's ringtone, alarm or notification area require storage and
 * write-settings permission before a confirmation dialog appears, whose listeners carry out the
 * choice. Banner and interstitial ads and a remotely loaded list of other apps appear only when
 * ads are enabled and the matching configuration value is present.
 */
package com.jalvavio.mix_ringtones;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.telephony.TelephonyManager;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.JsonArrayRequest;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jalvavio.mix_ringtones.adapter.AppAdapter;
import com.jalvavio.mix_ringtones.adapter.AudioAdapter;
import com.jalvavio.mix_ringtones.application.StarterApplication;
import com.jalvavio.mix_ringtones.config.AppConstants;
import com.jalvavio.mix_ringtones.model.MediaInfo;
import com.jalvavio.mix_ringtones.model.RingtoneConfig;
import com.jalvavio.mix_ringtones.prefs.AppPreferences;
import com.jalvavio.mix_ringtones.touch.ItemTouchCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts as the single listener for its buttons, both adapters and the seek bar, so onClick,
 * onAudioClick and onItemClick branch on the clicked view or its id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener,
		AudioAdapter.OnAudioClickListener, AppAdapter.OnAppClickListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * Static, so it outlives a single activity instance; onCreate replaces it with a fresh list
	 * from loadAudios on every creation.
	 */
	public static ArrayList<RingtoneConfig> audios = new ArrayList<>();
	/**
	 * Static cache of the apps list; setupAdsAndApps requests it from the network only while it is
	 * empty, so a recreated activity reuses the earlier result.
	 */
	public static ArrayList<MediaInfo> otherApps = new ArrayList<>();

	/**
	 * Points into audios at the clip last tapped for play; stopPlayback does nothing while it is
	 * null.
	 */
	static RingtoneConfig currentAudio;
	/**
	 * While true, repeat is hidden and looping off and the touch helper is detached from the list;
	 * onBackPressed leaves this mode instead of leaving the screen.
	 */
	public static boolean playlistMode = false;

	/**
	 * Starts as an unused player, but startPlayback builds and loads one only when this is null,
	 * so stopPlayback must release and null it first; onAudioClick keeps that order.
	 */
	public MediaPlayer mediaPlayer = new MediaPlayer();
	AppPreferences preferences;

	private RecyclerView audioList;
	AudioAdapter audioAdapter;

	private ItemTouchHelper itemTouchHelper;
	private ItemTouchHelper.Callback touchCallback;

	RelativeLayout playerContainer;
	SeekBar seekBar;
	TextView progressView;
	/**
	 * Set up in onCreate to print integers with at least two digits and no grouping, for example 5
	 * as 05.
	 */
	NumberFormat timeFormat;

	static {
		// Enables vector drawables from resources through AppCompat; it runs once when the class
		// loads.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	private FloatingActionButton voteButton;
	ImageButton appsButton, repeatButton, playlistButton;
	RelativeLayout appsContainer;
	TextView titleView;

	private Vibrator vibrator;
	/**
	 * Anchor view for the permission snackbars.
	 */
	private RelativeLayout mainContainer;

	private RecyclerView appsList;
	AppAdapter appsAdapter;
	LinearLayoutManager audioLayoutManager;

	/**
	 * Gets the seconds part of a duration by removing whole hours and minutes; for 3,725,000 ms
	 * hours is 1, minutes 62 - 60 = 2 and seconds 3725 - 3600 - 120 = 5.
	 */
	int toSeconds(long mills) {
		int hours = (int) (mills / (1000 * 60 * 60));
		int mins = (int) (mills / (1000 * 60) - hours * 60);
		return (int) (mills / 1000 - hours * 3600 - mins * 60);
	}

	/**
	 * Minutes part left after whole hours are removed, so it stays in 0..59; 3,725,000 ms gives 2.
	 */
	int toMinutes(long mills) {
		int hours = (int) (mills / (1000 * 60 * 60));
		return (int) (mills / (1000 * 60) - hours * 60);
	}

	/**
	 * Whole hours in the duration, truncated; 3,725,000 ms gives 1.
	 */
	int toHours(long mills) {
		return (int) (mills / (1000 * 60 * 60));
	}

	/**
	 * Builds one RingtoneConfig per entry of the files array, with id and number both 1-based. The
	 * titles, images and authors arrays are read at the same index only when their length equals
	 * the files array's length; otherwise the title falls back and image and author stay unset.
	 */
	private ArrayList<RingtoneConfig> loadAudios(Context ctx) {
		ArrayList<RingtoneConfig> list = new ArrayList<>();
		String[] audiosFiles = getResources().getStringArray(R.array.audios_files);
		String[] audiosTitles = getResources().getStringArray(R.array.audios_titles);
		String[] audiosImages = getResources().getStringArray(R.array.audios_images);
		String[] audiosAuthors = getResources().getStringArray(R.array.audios_authors);

		for (int i = 0; i < audiosFiles.length; i++) {
			RingtoneConfig rt = new RingtoneConfig();
			rt.setId(i + 1);
			rt.setNumber(i + 1);
			rt.setFileName(audiosFiles[i]);
			// A missing or empty title becomes the fallback label followed by the 1-based number,
			// so the third file gets the label plus 3.
			rt.setTitle(audiosFiles.length == audiosTitles.length && (audiosTitles[i] != null && !audiosTitles[i].equals(""))
					? audiosTitles[i] : String.format("%s %s", ctx.getString(R.string.title_audio_if_null), (i + 1)));
			if (audiosFiles.length == audiosImages.length && (audiosImages[i] != null && !audiosImages[i].equals(""))) {
				rt.setImage(audiosImages[i]);
			}
			if (audiosFiles.length == audiosAuthors.length && (audiosAuthors[i] != null && !audiosAuthors[i].equals(""))) {
				rt.setAuthor(audiosAuthors[i]);
			}
			list.add(rt);
		}
		return list;
	}

	/**
	 * Copies the clip's raw resource to a file, registers it in MediaStore and makes it the system
	 * default for the given type. A null rec does nothing and shows no message; otherwise the call
	 * ends with a success or error toast.
	 */
	void installAudio(int type, RingtoneConfig rec) {
		String msg = "";
		if (rec != null) {
			File sdCard;
			String state = Environment.getExternalStorageState();
			// Uses a folder named after the package on mounted external storage, or the app cache
			// directory when storage is not mounted.
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				sdCard = new File(Environment.getExternalStorageDirectory(), getPackageName());
			} else {
				sdCard = getCacheDir();
			}
			boolean isDirCreated;
			if (!sdCard.exists()) {
				isDirCreated = sdCard.mkdirs();
			} else {
				isDirCreated = true;
			}
			if (isDirCreated) {
				File outFile = new File(sdCard, rec.getFileName());
				boolean isFileCreated = true;
				// An existing file is reused without copying, so installing the same clip again
				// skips the copy.
				if (!outFile.exists()) {
					try {
						isFileCreated = outFile.createNewFile();
						// The raw resource is looked up by the file name stored in the config
						// rather than by a generated id.
						String name = "raw" + File.separator + rec.getFileName();
						int id = getResources().getIdentifier(name, null, getPackageName());
						InputStream is = getResources().openRawResource(id);
						FileOutputStream fos = new FileOutputStream(outFile);
						byte[] buff = new byte[1024];
						int read;
						// Copies in 1 KB chunks until read returns no more bytes.
						while ((read = is.read(buff)) > 0) {
							fos.write(buff, 0, read);
						}
						fos.flush();
						fos.close();
						is.close();
					} catch (IOException ioe) {
						ioe.printStackTrace();
						outFile.delete();
						isFileCreated = false;
					}
				}
				if (isFileCreated) {
					String absPath = outFile.getAbsolutePath();
					Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outFile));
					sendBroadcast(scanIntent);
					// getContentUriForPath picks the MediaStore audio table that matches where the
					// file lives.
					Uri uriSavedMusic = MediaStore.Audio.Media.getContentUriForPath(absPath);
					ContentValues values = new ContentValues();
					values.put(MediaStore.MediaColumns.DATA, absPath);
					values.put(MediaStore.MediaColumns.TITLE, rec.getFileName());
					long size = outFile.length();
					values.put(MediaStore.MediaColumns.SIZE, size);
					values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");

					// type codes: 201803021 ringtone, 201803022 alarm, 201803023 notification
					switch (type) {
						case 201803021: {
							values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
							break;
						}
						case 201803023: {
							values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
							break;
						}
						case 201803022: {
							values.put(MediaStore.Audio.Media.IS_ALARM, true);
							break;
						}
					}
					// Removes any earlier MediaStore row for the same path before inserting, so
					// repeated installs leave one row instead of duplicates.
					getContentResolver().delete(uriSavedMusic, MediaStore.MediaColumns.DATA + " = ?", new String[]{outFile.getAbsolutePath()});
					Uri newUri = getContentResolver().insert(uriSavedMusic, values);

					// Points the default for the chosen type at the new row's URI; a type outside
					// the three codes is still inserted and reported as success but changes no
					// default.
					switch (type) {
						case 201803021: {
							RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
							break;
						}
						case 201803023: {
							RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, newUri);
							break;
						}
						case 201803022: {
							RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri);
							break;
						}
					}
					msg = getString(R.string.operation_completed_successfully);
				} else {
					msg = getString(R.string.error);
				}
			} else {
				msg = getString(R.string.error);
			}
			showToast(msg);
		}
	}

	/**
	 * Reports whether a package is installed by asking PackageManager for its info; a null name or
	 * NameNotFoundException gives false.
	 */
	boolean isPackageInstalled(String packagename) {
		if (packagename != null) {
			PackageManager pm = getPackageManager();
			try {
				pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		} else return false;
	}

	/**
	 * Shows msg centered for the long duration using the custom_toast layout in place of the
	 * standard toast view.
	 */
	private void showToast(String msg) {
		LayoutInflater inflater = getLayoutInflater();
		View toastLayout = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.customToast));
		TextView text = toastLayout.findViewById(R.id.tvToast);
		text.setText(msg);
		Toast toast = new Toast(this);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(toastLayout);
		toast.show();
	}

	/**
	 * Returns true below Android 6.0, where no runtime check applies, or when the app can already
	 * write system settings. Otherwise it shows an indefinite snackbar whose OK action goes to
	 * WriteSettingsListener and returns false, so the caller stops before any dialog.
	 */
	private boolean checkWriteSettingsPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			boolean canWrite = Settings.System.canWrite(getApplicationContext());
			if (!canWrite) {
				Snackbar snackbar = Snackbar
						.make(mainContainer, R.string.last_step_permission, Snackbar.LENGTH_INDEFINITE)
						.setAction("OK", new WriteSettingsListener(this))
						.setActionTextColor(ContextCompat.getColor(this, R.color.snackbar_action_color));
				View snackbarView = snackbar.getView();
				snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.snackbar_bg));
				TextView textView = snackbarView.findViewById(R.id.snackbar_text);
				textView.setTextColor(ContextCompat.getColor(this, R.color.snackbar_text_color));
				// Allows up to five lines so the longer permission text is not cut short.
				textView.setMaxLines(5);
				snackbar.show();
				return false;
			} else return true;
		} else return true;
	}

	/**
	 * True when WRITE_EXTERNAL_STORAGE has not been granted; callers check it before
	 * checkWriteSettingsPermission.
	 */
	private boolean isStoragePermissionMissing() {
		return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Loads currentAudio's raw resource into a new player and starts it, but only when mediaPlayer
	 * is null; with a non-null player nothing happens. currentAudio must be set first.
	 */
	final void startPlayback() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			try {
				String name = "raw/" + currentAudio.getFileName();
				int id = getResources().getIdentifier(name, null, getPackageName());
				AssetFileDescriptor fd = getResources().openRawResourceFd(id);
				// A raw resource lives inside the package file, so the player gets the shared
				// descriptor with its start offset and length instead of a path.
				mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
				// prepare is synchronous, so the duration is known right after and the descriptor
				// can be closed.
				mediaPlayer.prepare();
				fd.close();
				playerContainer.setVisibility(View.VISIBLE);
				// The seek bar's range is the duration in milliseconds, so its progress maps
				// directly to seekTo positions.
				seekBar.setMax(mediaPlayer.getDuration());
				mediaPlayer.start();
			} catch (IllegalStateException exc) {
				exc.printStackTrace();
			} catch (Exception ex) {
				Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
			}
			// These listeners and the progress updates are set up after the try block, so they run
			// whether or not loading succeeded.
			mediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
			mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
			startProgressUpdates();
		}
	}

	/**
	 * Created with the activity on the main thread, so posted progress updates run on the UI
	 * thread.
	 */
	private Handler handler = new Handler();
	private Runnable progressRunnable;

	/**
	 * Asks for storage permission with an indefinite snackbar styled like the write-settings one;
	 * StoragePermissionListener handles its OK action.
	 */
	private void showStoragePermissionSnackbar() {
		Snackbar snackbar = Snackbar
				.make(mainContainer, R.string.permission_storage_ask, Snackbar.LENGTH_INDEFINITE)
				.setAction("OK", new StoragePermissionListener(this))
				.setActionTextColor(ContextCompat.getColor(this, R.color.snackbar_action_color));
		View snackbarView = snackbar.getView();
		snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.snackbar_bg));
		TextView textView = snackbarView.findViewById(R.id.snackbar_text);
		textView.setTextColor(ContextCompat.getColor(this, R.color.snackbar_text_color));
		textView.setMaxLines(5);
		snackbar.show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
	}

	/**
	 * Sets the seek bar to the current position and posts a new progress runnable 100 ms later,
	 * only while the player is playing; the runnable is kept in progressRunnable so stopPlayback
	 * can remove it.
	 */
	final void startProgressUpdates() {
		if (mediaPlayer.isPlaying()) {
			progressRunnable = new PlaybackProgressRunnable(this);
			seekBar.setProgress(mediaPlayer.getCurrentPosition());
			handler.postDelayed(progressRunnable, 100);
		}
	}

	private AdView bannerAd;
	InterstitialAd interstitialAd;

	/**
	 * Adds the banner when ads are enabled and a banner id is configured, and sets up the
	 * other-apps list when ads are enabled and an apps URL is configured; otherwise the apps
	 * button and panel are hidden. It relies on the views and preferences bound in onCreate.
	 */
	private void setupAdsAndApps() {
		if (AppConstants.adsEnabled && !StarterApplication.config.getAdmobBannerId().equals("")) {
			final RelativeLayout adsContainer = findViewById(R.id.containerAds);
			bannerAd = new AdView(this);
			bannerAd.setAdUnitId(StarterApplication.config.getAdmobBannerId());
			bannerAd.setAdSize(AdSize.g);
			adsContainer.addView(bannerAd);
			AdRequest adRequest;
			// When the first consent check passes and the consent status is NON_PERSONALIZED, the
			// npa=1 extra goes to the AdMob adapter so non-personalized ads are requested.
			if (ConsentInformation.getInstance(this).d() && ConsentInformation.getInstance(this).a() == ConsentStatus.NON_PERSONALIZED) {
				Bundle extras = new Bundle();
				extras.putString("npa", "1");
				adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
			} else {
				adRequest = new AdRequest.Builder().build();
			}
			bannerAd.loadAd(adRequest);
			bannerAd.setAdListener(new BannerAdListener(this, adsContainer));
		}
		if (AppConstants.adsEnabled && !StarterApplication.config.getAppsJsonUrl().equals("")) {
			appsList.setHasFixedSize(true);
			appsAdapter = new AppAdapter(otherApps, this);
			appsList.setAdapter(appsAdapter);
			appsAdapter.setClickListener(MainActivity.this);
			LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
			appsList.setLayoutManager(llm);

			// An empty cache starts an asynchronous fetch; otherwise the cached list is shown and
			// the panel follows the saved show-other-apps preference.
			if (otherApps.size() <= 0) {
				loadOtherApps();
			} else {
				if (otherApps.size() > 0) {
					appsButton.setVisibility(View.VISIBLE);
					if (preferences.isShowOtherApps()) {
						appsButton.setImageResource(R.drawable.ic_apps_24dp_selected);
						appsContainer.setVisibility(View.VISIBLE);
						appsAdapter.notifyDataSetChanged();
					} else {
						appsButton.setImageResource(R.drawable.ic_apps_24dp);
						appsContainer.setVisibility(View.GONE);
					}
				}
			}
		} else {
			appsButton.setVisibility(View.GONE);
			appsContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Counts each play tap in preferences and tries the interstitial on every multiple of the
	 * configured interval; with an interval of 5, taps 5, 10 and 15 qualify.
	 */
	private void countPlayAndShowAd() {
		preferences.setTotalItemClickInMain(preferences.getTotalItemClickInMain() + 1);
		if (preferences.getTotalItemClickInMain() % StarterApplication.config.getAdInterval() == 0) {
			if (interstitialAd != null && interstitialAd.b()) {
				interstitialAd.c();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// In playlist mode Back only leaves that mode, restoring the touch helper and repeat
		// button and clearing the selection; otherwise it stops playback, opens SplashActivity and
		// finishes this screen.
		if (playlistMode) {
			itemTouchHelper.attachToRecyclerView(audioList);
			playlistMode = false;
			repeatButton.setVisibility(View.VISIBLE);
			playlistButton.setImageResource(R.drawable.ic_subscriptions_24dp);
			showToast(getResources().getString(R.string.playlist_off));
			resetSelection();
		} else {
			stopPlayback();
			startActivity(new Intent(this, SplashActivity.class));
			finish();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	/**
	 * Seeks when the user releases the thumb, not on every change; progress is in milliseconds
	 * because startPlayback set the maximum to the duration. A player that is not playing is not
	 * moved.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.seekTo(seekBar.getProgress());
		}
	}

	/**
	 * Clears repeat on currentAudio, hides the player bar and releases the player, leaving
	 * mediaPlayer null so the next startPlayback builds a new one. While currentAudio is null none
	 * of this happens, including removing the pending progress update.
	 */
	final void stopPlayback() {
		if (currentAudio != null) {
			currentAudio.setRepeat(false);
			if (mediaPlayer != null) {
				seekBar.setProgress(0);
				playerContainer.setVisibility(View.GONE);
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			handler.removeCallbacks(progressRunnable);
		}
	}

	/**
	 * Stops playback, clears playing and repeat on every clip, restores the main title and redraws
	 * the list.
	 */
	private void resetSelection() {
		stopPlayback();
		if (currentAudio != null) {
			currentAudio.setPlaying(false);
		}
		titleView.setText(getString(R.string.label_main));
		for (int i = 0; i < audios.size(); i++) {
			audios.get(i).setRepeat(false);
			audios.get(i).setPlaying(false);
		}
		audioAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		// Turning playlist mode on detaches the ItemTouchHelper so rows cannot be dragged or
		// swiped, hides repeat and turns looping off; turning it off attaches it again. Both ways
		// end in resetSelection, which also stops playback.
		if (view == playlistButton) {
			vibrateTap();
			if (playlistMode) {
				itemTouchHelper.attachToRecyclerView(audioList);
				playlistMode = false;
				repeatButton.setVisibility(View.VISIBLE);
				playlistButton.setImageResource(R.drawable.ic_subscriptions_24dp);
				showToast(getResources().getString(R.string.playlist_off));
			} else {
				itemTouchHelper.attachToRecyclerView(null);
				playlistMode = true;
				repeatButton.setImageResource(R.drawable.ic_repeat_24dp);
				repeatButton.setVisibility(View.GONE);
				if (mediaPlayer != null && currentAudio != null) {
					currentAudio.setRepeat(false);
					mediaPlayer.setLooping(false);
				}
				playlistButton.setImageResource(R.drawable.ic_subscriptions_24dp_selected);
				showToast(getResources().getString(R.string.playlist_on));
			}
			resetSelection();
		} else if (view == appsButton) {
			if (preferences.isShowOtherApps()) {
				appsContainer.setVisibility(View.GONE);
				preferences.setShowOtherApps(false);
				appsButton.setImageResource(R.drawable.ic_apps_24dp);
			} else {
				appsContainer.setVisibility(View.VISIBLE);
				preferences.setShowOtherApps(true);
				appsButton.setImageResource(R.drawable.ic_apps_24dp_selected);
			}
		} else if (view == seekBar) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.seekTo(seekBar.getProgress());
			}
		} else if (view == repeatButton && currentAudio != null && mediaPlayer != null) {
			vibrateTap();
			if (currentAudio.isRepeat()) {
				currentAudio.setRepeat(false);
				repeatButton.setImageResource(R.drawable.ic_repeat_24dp);
				mediaPlayer.setLooping(false);
				showToast(getResources().getString(R.string.repeat_off));
			} else {
				currentAudio.setRepeat(true);
				showToast(getResources().getString(R.string.repeat_on));
				currentAudio.setRepeat(true);
				repeatButton.setImageResource(R.drawable.ic_repeat_24dp_selected);
				mediaPlayer.setLooping(true);
			}
			audioAdapter.notifyDataSetChanged();
		} else if (view == voteButton) {
			vibrateTap();
			final Dialog confirmDialog = new Dialog(this);
			confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Not cancelable, so it closes only through its buttons.
			confirmDialog.setCancelable(false);
			Objects.requireNonNull(confirmDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			confirmDialog.setContentView(R.layout.dialog_vote);
			TextView txtTitle = confirmDialog.findViewById(R.id.tvContent);
			Button btnStop = confirmDialog.findViewById(R.id.btnExit);
			Button btnContinue = confirmDialog.findViewById(R.id.btnConfirm);
			// Colors the message one character at a time: characters from the first occurrence of
			// the app name through its last character get the accent color, all others the normal
			// one. For "Rate Foo now" with the name "Foo", indexes 5 to 7 are accented.
			SpannableStringBuilder builder = new SpannableStringBuilder();
			String str = String.format(getString(R.string.vote_message), getString(R.string.app_name));
			int index1 = str.indexOf(getString(R.string.app_name));
			int index2 = getString(R.string.app_name).length() + index1 - 1;
			char[] chars = str.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				char ch = chars[i];
				builder.append(ch);
				if (i >= index1 && i <= index2) {
					builder.setSpan(new ForegroundColorSpan(
									ContextCompat.getColor(this, R.color.dialog_vote_color_accent)),
							builder.length() - 1, builder.length(), 0);
				} else {
					builder.setSpan(new ForegroundColorSpan(
									ContextCompat.getColor(this, R.color.dialog_vote_color)),
							builder.length() - 1, builder.length(), 0);
				}
			}
			txtTitle.setMovementMethod(LinkMovementMethod.getInstance());
			txtTitle.setText(builder, TextView.BufferType.SPANNABLE);
			btnStop.setOnClickListener(new StopPlaybackClickListener(this, confirmDialog));
			btnContinue.setOnClickListener(new OpenRatingListener(this, confirmDialog));
			// Shown only while the activity is not finishing, so no dialog is attached to a window
			// that is going away.
			if (!isFinishing()) {
				confirmDialog.show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		preferences = new AppPreferences(this);

		// Keeps the screen on for this window when the preference asks for it.
		if (preferences.isScreenOnMode()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		timeFormat = NumberFormat.getInstance(Locale.ENGLISH);
		timeFormat.setMinimumIntegerDigits(2);
		timeFormat.setGroupingUsed(false);

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		mainContainer = findViewById(R.id.containerMain);
		appsContainer = findViewById(R.id.containerApps);
		appsList = findViewById(R.id.rvApps);
		repeatButton = findViewById(R.id.ibRepeat);
		playerContainer = findViewById(R.id.containerSB);
		seekBar = findViewById(R.id.sbTime);
		Toolbar toolbar = findViewById(R.id.toolbar);
		titleView = findViewById(R.id.tvTitle);
		progressView = findViewById(R.id.tvProgress);
		audioList = findViewById(R.id.rvAudios);
		playlistButton = findViewById(R.id.ibPlaylist);
		appsButton = findViewById(R.id.ibApps);
		voteButton = findViewById(R.id.fab);

		playlistButton.setOnClickListener(this);
		appsButton.setOnClickListener(this);
		voteButton.setOnClickListener(this);
		repeatButton.setOnClickListener(this);

		titleView.setText(getString(R.string.label_main));

		setSupportActionBar(toolbar);
		// Replaces the static list with new objects on each creation, so flags set on earlier
		// objects do not carry over.
		audios = loadAudios(this);

		audioList.setHasFixedSize(true);
		audioAdapter = new AudioAdapter(this);
		audioList.setAdapter(audioAdapter);
		audioAdapter.setOnAudioClickListener(this);
		audioLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		audioList.setLayoutManager(audioLayoutManager);
		// The touch helper starts attached; onClick and onBackPressed detach and reattach it as
		// playlist mode changes.
		touchCallback = new ItemTouchCallback(audioAdapter);
		itemTouchHelper = new ItemTouchHelper(touchCallback);
		itemTouchHelper.attachToRecyclerView(audioList);

		seekBar.setOnSeekBarChangeListener(this);

		// The interstitial is created only when ads are enabled and an interstitial id is
		// configured; otherwise interstitialAd stays null and countPlayAndShowAd skips it.
		if (AppConstants.adsEnabled && !StarterApplication.config.getAdmobInterstitialId().equals("")) {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(StarterApplication.config.getAdmobInterstitialId());
			AdRequest adRequest;
			if (ConsentInformation.getInstance(this).d() && ConsentInformation.getInstance(this).a() == ConsentStatus.NON_PERSONALIZED) {
				Bundle extras = new Bundle();
				extras.putString("npa", "1");
				adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
			} else {
				adRequest = new AdRequest.Builder().build();
			}
			interstitialAd.a(new AdConsentAdListener(this));
			interstitialAd.loadAd(adRequest);
		}
		// Runs after the views and preferences above are set because it uses them.
		setupAdsAndApps();
	}

	/**
	 * Gives a 5 ms vibration on taps when the vibrate preference is on and a vibrator service was
	 * found.
	 */
	final void vibrateTap() {
		if (preferences.isVibrateMode()) {
			if (vibrator != null) {
				vibrator.vibrate(5);
			}
		}
	}

	@Override
	public void onDestroy() {
		// stopPlayback releases the player when a clip has been selected, before the activity is
		// torn down.
		stopPlayback();
		if (bannerAd != null) {
			bannerAd.a();
		}
		super.onDestroy();
	}

	/**
	 * Requests the apps JSON through the application's shared Volley queue; the network country
	 * code goes to the success listener along with this activity.
	 */
	private void loadOtherApps() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String countryCode = tm.getNetworkCountryIso();
		JsonArrayRequest jsonRequest = new JsonArrayRequest(StarterApplication.config.getAppsJsonUrl(),
				new AppListLoadListener(this, countryCode), new AppListErrorListener(this));
		StarterApplication.getInstance().addToRequestQueue(jsonRequest);
	}

	@Override
	public void onAudioClick(final int index, View customView) {
		if (audios.get(index) != null) {
			if (customView.getId() == R.id.ibPlay) {
				countPlayAndShowAd();
				vibrateTap();
				// currentAudio is set before stopPlayback because stopPlayback does nothing while
				// it is null; stopping first also nulls the player so startPlayback can build a
				// new one. Tapping the clip that is already playing therefore only stops it.
				currentAudio = audios.get(index);
				preferences.setLastAudio(index);
				stopPlayback();
				if (currentAudio.isPlaying()) {
					currentAudio.setPlaying(false);
					titleView.setText(getString(R.string.label_main));
					repeatButton.setVisibility(View.GONE);
				} else {
					repeatButton.setVisibility(View.VISIBLE);
					currentAudio.setPlaying(true);
					titleView.setText(currentAudio.getTitle());
					startPlayback();
					repeatButton.setImageResource(currentAudio.isRepeat() ? R.drawable.ic_repeat_24dp_selected : R.drawable.ic_repeat_24dp);
					if (playlistMode) {
						repeatButton.setVisibility(View.GONE);
						playlistButton.setImageResource(R.drawable.ic_subscriptions_24dp_selected);
					} else {
						playlistButton.setImageResource(R.drawable.ic_subscriptions_24dp);
					}
				}
				// Clears repeat on every clip and the playing flag on all others, so at most the
				// tapped clip stays marked playing.
				for (int i = 0; i < audios.size(); i++) {
					audios.get(i).setRepeat(false);
					if (i != index) {
						audios.get(i).setPlaying(false);
					}
				}
			} else {
				Dialog confirmDialog;
				if (customView.getId() == R.id.ibSettings) {
					vibrateTap();
					// Only flips this row's flag; the list refresh at the end of the method
					// redraws it.
					if (audios.get(index).isSettingsOpen()) {
						audios.get(index).setSettingsOpen(false);
					} else {
						audios.get(index).setSettingsOpen(true);
					}
				} else if (customView.getId() == R.id.containerRingtone) {
					vibrateTap();
					// Storage permission is checked before write-settings permission; a missing
					// one shows its snackbar and stops here.
					if (isStoragePermissionMissing()) {
						showStoragePermissionSnackbar();
						return;
					} else if (!checkWriteSettingsPermission()) {
						return;
					}
					confirmDialog = new Dialog(this);
					confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					confirmDialog.setCancelable(false);
					Objects.requireNonNull(confirmDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					confirmDialog.setContentView(R.layout.dialog_confirm);
					TextView txtConfirm = confirmDialog.findViewById(R.id.tvConfirm);
					Button btnStop = confirmDialog.findViewById(R.id.btnExit);
					Button btnContinue = confirmDialog.findViewById(R.id.btnConfirm);
					// Same per-character coloring as the vote dialog, here around the first
					// occurrence of the clip title in the formatted message.
					SpannableStringBuilder builder = new SpannableStringBuilder();
					String str = String.format(getString(R.string.confirm_change_ringtone), audios.get(index).getTitle());
					int index1 = str.indexOf(audios.get(index).getTitle());
					int index2 = audios.get(index).getTitle().length() + index1 - 1;
					char[] chars = str.toCharArray();
					for (int i = 0; i < chars.length; i++) {
						char ch = chars[i];
						builder.append(ch);
						if (i >= index1 && i <= index2) {
							builder.setSpan(new ForegroundColorSpan(
											ContextCompat.getColor(this, R.color.dialog_confirm_color_accent)),
									builder.length() - 1, builder.length(), 0);
						} else {
							builder.setSpan(new ForegroundColorSpan(
											ContextCompat.getColor(this, R.color.dialog_confirm_color)),
									builder.length() - 1, builder.length(), 0);
						}
					}
					txtConfirm.setMovementMethod(LinkMovementMethod.getInstance());
					txtConfirm.setText(builder, TextView.BufferType.SPANNABLE);
					btnStop.setOnClickListener(new StopPlaybackDialogClickListener(this, confirmDialog));
					btnContinue.setOnClickListener(new SelectFirstOptionClickListener(this, index, confirmDialog));
					if (!isFinishing()) {
						confirmDialog.show();
					}
					// Returns so the list refresh below is skipped; the dialog's listeners decide
					// what happens next.
					return;
				} else if (customView.getId() == R.id.containerAlarm) {
					vibrateTap();
					if (isStoragePermissionMissing()) {
						showStoragePermissionSnackbar();
						return;
					} else if (!checkWriteSettingsPermission()) {
						return;
					}
					confirmDialog = new Dialog(this);
					confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					confirmDialog.setCancelable(false);
					Objects.requireNonNull(confirmDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					confirmDialog.setContentView(R.layout.dialog_confirm);
					TextView txtConfirm = confirmDialog.findViewById(R.id.tvConfirm);
					Button btnStop = confirmDialog.findViewById(R.id.btnExit);
					Button btnContinue = confirmDialog.findViewById(R.id.btnConfirm);
					SpannableStringBuilder builder = new SpannableStringBuilder();
					// Same flow as the ringtone branch, with the alarm message and its own
					// listeners.
					String str = String.format(getString(R.string.confirm_change_alarm), audios.get(index).getTitle());
					int index1 = str.indexOf(audios.get(index).getTitle());
					int index2 = audios.get(index).getTitle().length() + index1 - 1;
					char[] chars = str.toCharArray();
					for (int i = 0; i < chars.length; i++) {
						char ch = chars[i];
						builder.append(ch);
						if (i >= index1 && i <= index2) {
							builder.setSpan(new ForegroundColorSpan(
											ContextCompat.getColor(this, R.color.dialog_confirm_color_accent)),
									builder.length() - 1, builder.length(), 0);
						} else {
							builder.setSpan(new ForegroundColorSpan(
											ContextCompat.getColor(this, R.color.dialog_confirm_color)),
									builder.length() - 1, builder.length(), 0);
						}
					}
					txtConfirm.setMovementMethod(LinkMovementMethod.getInstance());
					txtConfirm.setText(builder, TextView.BufferType.SPANNABLE);
					btnStop.setOnClickListener(new StopPlaybackOnlyClickListener(this, confirmDialog));
					btnContinue.setOnClickListener(new SelectSecondOptionClickListener(this, index, confirmDialog));
					if (!isFinishing()) {
						confirmDialog.show();
					}
					return;
				} else if (customView.getId() == R.id.containerNotification) {
					vibrateTap();
					if (isStoragePermissionMissing()) {
						showStoragePermissionSnackbar();
						return;
					} else if (!checkWriteSettingsPermission()) {
						return;
					}
					confirmDialog = new Dialog(this);
					confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					confirmDialog.setCancelable(false);
					Objects.requireNonNull(confirmDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					confirmDialog.setContentView(R.layout.dialog_confirm);
					TextView txtConfirm = confirmDialog.findViewById(R.id.tvConfirm);
					Button btnStop = confirmDialog.findViewById(R.id.btnExit);
					Button btnContinue = confirmDialog.findViewById(R.id.btnConfirm);
					SpannableStringBuilder builder = new SpannableStringBuilder();
					// Same flow again, with the notification message and its own listeners.
					String str = String.format(getString(R.string.confirm_change_notification), audios.get(index).getTitle());
					int index1 = str.indexOf(audios.get(index).getTitle());
					int index2 = audios.get(index).getTitle().length() + index1 - 1;
					char[] chars = str.toCharArray();
					for (int i = 0; i < chars.length; i++) {
						char ch = chars[i];
						builder.append(ch);
						if (i >= index1 && i <= index2) {
							builder.setSpan(new ForegroundColorSpan(
											ContextCompat.getColor(this, R.color.dialog_confirm_color_accent)),
									builder.length() - 1, builder.length(), 0);
						} else {
							builder.setSpan(new ForegroundColorSpan(
											ContextCompat.getColor(this, R.color.dialog_confirm_color)),
									builder.length() - 1, builder.length(), 0);
						}
					}
					txtConfirm.setMovementMethod(LinkMovementMethod.getInstance());
					txtConfirm.setText(builder, TextView.BufferType.SPANNABLE);
					btnStop.setOnClickListener(new DialogDismissListener(this, confirmDialog));
					btnContinue.setOnClickListener(new AppItemClickListener(this, index, confirmDialog));
					if (!isFinishing()) {
						confirmDialog.show();
					}
					return;
				} else {
					// Any other view in the row changes nothing and refreshes nothing.
					return;
				}
			}
			audioAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(final int index, View customView) {
		vibrateTap();
		MediaInfo info = otherApps.get(index);
		Dialog confirmDialog = new Dialog(this);
		confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirmDialog.setCancelable(false);
		Objects.requireNonNull(confirmDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		confirmDialog.setContentView(R.layout.dialog_confirm);
		TextView txtConfirm = confirmDialog.findViewById(R.id.tvConfirm);
		Button btnStop = confirmDialog.findViewById(R.id.btnExit);
		Button btnContinue = confirmDialog.findViewById(R.id.btnConfirm);
		// An installed package gets a plain run message; otherwise the dialog shows the
		// description, if any, followed by the install message.
		if (isPackageInstalled(info.getPackageName())) {
			txtConfirm.setText(getString(R.string.run_app_message));
		} else {
			ForegroundColorSpan foregroundSpan;
			SpannableStringBuilder builder = new SpannableStringBuilder();
			if (info.getDescription() != null && !info.getDescription().equals("")) {
				String str = info.getDescription();
				// A period is added when the description lacks one, so "Puzzle game" becomes
				// "Puzzle game." and that whole text is accented.
				if (!str.substring(str.length() - 1).equalsIgnoreCase(".")) {
					str = str + ".";
				}
				builder.append(str);
				builder.setSpan(new ForegroundColorSpan(
								ContextCompat.getColor(this, R.color.dialog_confirm_color_accent)),
						builder.length() - str.length(), builder.length(), 0);
				builder.append(String.format("\n%s", getString(R.string.install_app_message)));
				foregroundSpan = new ForegroundColorSpan(
						ContextCompat.getColor(this, R.color.dialog_confirm_color));
			} else {
				builder.append(getString(R.string.install_app_message));
				foregroundSpan = new ForegroundColorSpan(
						ContextCompat.getColor(this, R.color.dialog_confirm_color));
			}
			// The span covers only the last characters, as many as the install message has; with a
			// description, the newline before it stays uncolored.
			builder.setSpan(foregroundSpan,
					builder.length() - getString(R.string.install_app_message).length(), builder.length(), 0);
			txtConfirm.setMovementMethod(LinkMovementMethod.getInstance());
			txtConfirm.setText(builder, TextView.BufferType.SPANNABLE);
		}
		btnStop.setOnClickListener(new ExitDialogListener(this, confirmDialog));
		btnContinue.setOnClickListener(new AppLaunchClickListener(this, confirmDialog, info));
		if (!isFinishing()) {
			confirmDialog.show();
		}
	}

	@Override
	protected void onPause() {
		// bannerAd is non-null only after setupAdsAndApps created it, so this guard covers ads
		// being off.
		if (bannerAd != null) {
			bannerAd.b();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Same guard as in onPause, for when no banner was created.
		if (bannerAd != null) {
			bannerAd.c();
		}
	}
}
