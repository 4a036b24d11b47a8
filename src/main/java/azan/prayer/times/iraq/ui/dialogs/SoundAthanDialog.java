/*
 * Builds and shows a picker as soon as it is constructed. It walks AdanDownloader.buildData and
 * keeps only the entries whose local mp3 exists. titles and paths are filled together, so the
 * clicked index maps to that entry's path. The path is committed under the sound_athan_key string.
 */
package azan.prayer.times.iraq.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import azan.prayer.times.iraq.R;
import azan.prayer.times.iraq.adandownloader.AdanDownloader;
import azan.prayer.times.iraq.adandownloader.DownloadAdapter;
import azan.prayer.times.iraq.utils.Prefs;
import azan.prayer.times.iraq.utils.arabic.ArabicUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Shows the recitations that are already on the phone; the one picked becomes the adhan sound
 * (its file's path, under the setting key sound_athan_key).
 */
public class SoundAthanDialog {
	public static final int PHONE_SOURCE = 0;

	public SoundAthanDialog(final Context context, int source) {
		// The same language test as DownloadAdapter, so titles match the list screen.
		boolean arabic = Prefs.getPrefString("perf_lang").contains("ar");
		ArrayList<String> titles = new ArrayList<String>();
		final ArrayList<String> paths = new ArrayList<String>();
		for (Map<String, String> item : AdanDownloader.buildData()) {
			File localFile = DownloadAdapter.localFile(item.get("file_name"));
			if (localFile.exists()) {
				titles.add(ArabicUtilities.reshapeSentence(item.get(arabic ? "titre" : "titre_en")));
				// Kept in step with titles: index i of both lists is the same recitation.
				paths.add(localFile.getPath());
			}
		}
		// With no local files the dialog shows no items.
		new AlertDialog.Builder(context).setItems(titles.toArray(new String[0]),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The stored value is the absolute file path, not the file_name, and
						// commit writes it synchronously.
						PreferenceManager.getDefaultSharedPreferences(context).edit()
								.putString(context.getString(R.string.sound_athan_key), paths.get(which)).commit();
					}
				}).show();
	}
}
