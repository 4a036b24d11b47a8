/*
 * Robolectric tests of the recitation list screen and of what it hands on to AudioPlayer and
 * SoundAthanDialog. They cover row text in either language, downloaded marks refreshed on resume,
 * the intent extras of a row click, the offline dialog, the single storage permission request and
 * the stored adhan sound. Local copies are empty files, because only their existence drives the
 * marks and the picker.
 */
package azan.prayer.times.iraq.adandownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import azan.prayer.times.iraq.R;
import azan.prayer.times.iraq.utils.Utils;
import azan.prayer.times.iraq.utils.arabic.ArabicUtilities;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class AdanDownloaderTest {

	/**
	 * An empty file is enough, because DownloadAdapter and SoundAthanDialog only test existence.
	 * mkdirs is needed because the folder is absent on a fresh run. AudioPlayerTest uses this
	 * helper too.
	 */
	static File localCopy(String fileName) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "AdhanMuslim/" + fileName + ".mp3");
		file.getParentFile().mkdirs();
		file.createNewFile();
		return file;
	}

	/**
	 * ActivityLocale reads perf_lang when an activity attaches, and the adapter reads it on every
	 * getView. So it must be written before the activity is built.
	 */
	private static void setLang(String lang) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("perf_lang", lang).commit();
	}

	/**
	 * getChildAt indexes on-screen children, so positions match only while the list is scrolled to
	 * the top.
	 */
	private static TextView rowText(ListView lv, int position, int id) {
		return (TextView) lv.getChildAt(position).findViewById(id);
	}

	private static int mark(ListView lv, int position) {
		return lv.getChildAt(position).findViewById(R.id.iv_row_downloaded).getVisibility();
	}

	@Test
	public void listShowsEveryRecitationWithMarksAndRedrawsOnResume() throws Exception {
		setLang("en");
		localCopy("haloamin1");
		ActivityController<AdanDownloader> controller = Robolectric.buildActivity(AdanDownloader.class).setup();
		AdanDownloader activity = controller.get();
		// Idling lets the ListView lay out its first rows, so getChildAt has children to return.
		shadowOf(Looper.getMainLooper()).idle();
		ListView lv = (ListView) activity.findViewById(R.id.listView_downloader);

		assertEquals("Adhan recitations", ((TextView) activity.findViewById(R.id.tv_sound_adhan_download_title)).getText().toString());
		// One row for each buildData entry.
		assertEquals(AdanDownloader.buildData().size(), lv.getAdapter().getCount());
		assertEquals("Halo Amin 1", rowText(lv, 0, R.id.tv_row_titre).getText().toString());
		// Only haloamin1 has a copy, and it is entry 0; entry 1 has none yet.
		assertEquals(View.VISIBLE, mark(lv, 0));
		assertEquals(View.INVISIBLE, mark(lv, 1));

		localCopy("haloamin2");
		// A file created after the list is shown must get its mark once the screen pauses and
		// resumes.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, mark(lv, 1));
	}

	@Test
	public void arabicLanguageShowsArabicStringsReshaped() {
		setLang("ar");
		AdanDownloader activity = Robolectric.buildActivity(AdanDownloader.class).setup().get();
		ListView lv = (ListView) activity.findViewById(R.id.listView_downloader);

		assertEquals(ArabicUtilities.reshapeSentence("تلاوات الأذان"),
				((TextView) activity.findViewById(R.id.tv_sound_adhan_download_title)).getText().toString());
		// Calling getView with a null convertView inflates a fresh row, so the check does not
		// depend on which rows are on screen.
		View row = lv.getAdapter().getView(17, null, lv); // "Ahemed fakhor", Qatar
		assertEquals(ArabicUtilities.reshapeSentence("أحمد فخرو"),
				((TextView) row.findViewById(R.id.tv_row_titre)).getText().toString());
		assertEquals(ArabicUtilities.reshapeSentence("قطر"),
				((TextView) row.findViewById(R.id.tv_row_lieu)).getText().toString());
	}

	@Test
	public void rowClickOfflineWithoutCopyShowsDialogElseOpensPlayer() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		AdanDownloader activity = Robolectric.buildActivity(AdanDownloader.class).setup().get();
		ListView lv = (ListView) activity.findViewById(R.id.listView_downloader);
		ShadowActivity shadow = shadowOf(activity);

		// Online by default, with no copy of entry 17: the click must open AudioPlayer. The server
		// file name in url differs from file_name, so both extras are checked.
		lv.performItemClick(null, 17, 17);
		Intent audio = shadow.getNextStartedActivity();
		assertEquals(AudioPlayer.class.getName(), audio.getComponent().getClassName());
		assertEquals("Ahemed fakhor", audio.getStringExtra("titre"));
		assertEquals(Utils.getAdan() + "1330868.mp3", audio.getStringExtra("url"));
		assertEquals("ahmedfakhor", audio.getStringExtra("file_name"));
		assertEquals(17, audio.getIntExtra("position", -1));

		ShadowConnectivityManager network = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
		// Null info for both network types models a phone with no connection.
		network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		// Entry 0 has no copy yet, so offline the click must show the dialog and start nothing.
		lv.performItemClick(null, 0, 0);
		assertNull(shadow.getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please enable the internet connection", shadowOf(dialog).getMessage().toString());
		assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

		localCopy("haloamin1");
		// With a copy on the phone, an offline click still opens the player, which then plays
		// without downloading.
		lv.performItemClick(null, 0, 0);
		assertEquals("haloamin1", shadow.getNextStartedActivity().getStringExtra("file_name"));
	}

	@Test
	public void resumeAsksForStorageOnceUntilGranted() {
		ActivityController<AdanDownloader> controller = Robolectric.buildActivity(AdanDownloader.class).setup();
		ShadowActivity shadow = shadowOf(controller.get());
		ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
		// Pins the request code and the single permission asked for.
		assertEquals(11, request.requestCode);
		assertArrayEquals(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, request.requestedPermissions);

		// the user denies: the request dialog closes and the screen resumes without asking again
		controller.get().onRequestPermissionsResult(11, request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_DENIED });
		// After a denial, resuming must not ask again; assertSame shows the last request is still
		// the first one.
		controller.pause().resume();
		assertSame(request, shadow.getLastRequestedPermission());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// A new screen built after the grant must ask nothing.
		assertNull(shadowOf(Robolectric.buildActivity(AdanDownloader.class).setup().get()).getLastRequestedPermission());
	}

	@Test
	public void muezzinButtonOffersRecitationsOnPhoneAndStoresThePick() throws Exception {
		localCopy("haloamin1");
		File fakhor = localCopy("ahmedfakhor");
		AdanDownloader activity = Robolectric.buildActivity(AdanDownloader.class).setup().get();
		// The button opens SoundAthanDialog, which lists only recitations with copies, in
		// buildData order.
		activity.findViewById(R.id.btn_go_to_moadin).performClick();

		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertArrayEquals(new CharSequence[] { "Halo Amin 1", "Ahemed fakhor" }, dialog.getItems());
		// Item 1 is ahmedfakhor, so its absolute path must be the stored sound.
		dialog.clickOnItem(1);
		assertEquals(fakhor.getPath(), PreferenceManager.getDefaultSharedPreferences(activity)
				.getString(activity.getString(R.string.sound_athan_key), null));
	}
}
