/*
 * ListView adapter over recitation maps with the keys titre, titre_en, lieu, lieu_en and
 * file_name. Each row shows the title and place in Arabic or English, following perf_lang. Its
 * downloaded mark depends on whether the entry's localFile exists. localFile is also the path rule
 * used by AudioPlayer and SoundAthanDialog, so the mark, the player and the picker agree on one
 * file per file_name.
 */
package azan.prayer.times.iraq.adandownloader;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import azan.prayer.times.iraq.R;
import azan.prayer.times.iraq.utils.Prefs;
import azan.prayer.times.iraq.utils.arabic.ArabicUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * One row per recitation: its title and place in the saved language, and a mark when its file is
 * already on the phone.
 */
public class DownloadAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The caller's list itself; getCount and getView read it on every redraw.
	 */
	private ArrayList<Map<String, String>> list;

	public DownloadAdapter(Context context, ArrayList<Map<String, String>> list) {
		this.context = context;
		this.list = list;
	}

	/** The recitation's copy on the phone: <external storage>/AdhanMuslim/<file_name>.mp3. */
	public static File localFile(String file_name) {
		// Example: file_name "haloamin1" maps to AdhanMuslim/haloamin1.mp3 under external storage.
		return new File(Environment.getExternalStorageDirectory(), AdanDownloader.ROOTADANPATH + "/" + file_name + ".mp3");
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, and every view below is set again, so no text or mark carries over
		// from an earlier row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.row_download, parent, false);
		}
		Map<String, String> item = list.get(position);
		// the same language rule as the row's click
		boolean arabic = Prefs.getPrefString("perf_lang").contains("ar");
		((TextView) convertView.findViewById(R.id.tv_row_titre))
				.setText(ArabicUtilities.reshapeSentence(item.get(arabic ? "titre" : "titre_en")));
		((TextView) convertView.findViewById(R.id.tv_row_lieu))
				.setText(ArabicUtilities.reshapeSentence(item.get(arabic ? "lieu" : "lieu_en")));
		// Existence is checked on every bind, so a downloaded file shows its mark on the next
		// redraw. INVISIBLE keeps the icon's space, so rows stay aligned.
		convertView.findViewById(R.id.iv_row_downloaded)
				.setVisibility(localFile(item.get("file_name")).exists() ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
