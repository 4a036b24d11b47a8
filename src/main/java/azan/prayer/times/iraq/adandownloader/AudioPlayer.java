/*
 * Plays one recitation named by the intent's extras. file_name picks the local mp3 through
 * DownloadAdapter.localFile, and url is used only when that file is absent. A missing file is
 * fetched on a background thread; play or showFailure then runs back on the UI thread, unless the
 * activity was destroyed meanwhile. Once a player exists, the button toggles between playing and
 * stopped at the start. onDestroy releases the player.
 */
package azan.prayer.times.iraq.adandownloader;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import azan.prayer.times.iraq.R;
import azan.prayer.times.iraq.ui.settings.activities.ActivityLocale;
import azan.prayer.times.iraq.utils.arabic.ArabicUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plays a recitation from <external storage>/AdhanMuslim/<file_name>.mp3, downloading it from the
 * extra url first when it is not on the phone yet.
 */
public class AudioPlayer extends ActivityLocale {
	/**
	 * Null until play succeeds; clicks are ignored while it is null.
	 */
	private MediaPlayer player;
	private Button btn_audio_play;
	private File localFile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audio_player);
		((TextView) findViewById(R.id.tv_audio_titre))
				.setText(ArabicUtilities.reshapeSentence(getIntent().getStringExtra("titre")));
		btn_audio_play = findViewById(R.id.btn_audio_play);
		btn_audio_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before the file is ready there is nothing to toggle.
				if (player == null) {
					return;
				}
				if (player.isPlaying()) {
					player.pause();
					// Rewinding after the pause makes the button a stop, so the next start begins
					// from the beginning.
					player.seekTo(0);
					setButtonText(R.string.play);
				} else {
					player.start();
					setButtonText(R.string.stop);
				}
			}
		});

		localFile = DownloadAdapter.localFile(getIntent().getStringExtra("file_name"));
		if (localFile.exists()) {
			play();
		} else {
			final String url = getIntent().getStringExtra("url");
			// Android forbids network access on the main thread, so the download runs on its own
			// thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					final boolean downloaded = download(url);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The user may leave during the download; starting a player or a toast
							// for a destroyed screen would outlive it.
							if (isDestroyed()) {
								return;
							}
							if (downloaded) {
								play();
							} else {
								showFailure();
							}
						}
					});
				}
			}).start();
		}
	}

	/** Downloads to a temporary file first, so a failed download leaves no partial mp3. */
	private boolean download(String url) {
		File part = new File(localFile.getPath() + ".part");
		try {
			localFile.getParentFile().mkdirs();
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				// A non-200 answer such as 404 takes the same catch path as any I/O error, which
				// deletes the part file.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + connection.getResponseCode());
				}
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(part);
				try {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) != -1;) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
					in.close();
				}
				// a connection closed early may end the stream without an error
				if (connection.getContentLength() >= 0 && part.length() != connection.getContentLength()) {
					// Example: a header promising 1000 bytes with 20 received ends here.
					// getContentLength returns -1 when the header is absent, and that skips the
					// check.
					throw new IOException("incomplete download");
				}
			} finally {
				connection.disconnect();
			}
			// Only a complete body is renamed, so localFile exists only after a full download. A
			// false rename result is reported as a failure.
			return part.renameTo(localFile);
		} catch (IOException e) {
			part.delete();
			return false;
		}
	}

	private void play() {
		try {
			player = new MediaPlayer();
			player.setDataSource(localFile.getPath());
			// prepare is synchronous, so start can follow at once. An unreadable file throws
			// IOException and shows the failure toast.
			player.prepare();
			player.start();
			setButtonText(R.string.stop);
		} catch (IOException e) {
			showFailure();
		}
	}

	private void showFailure() {
		Toast.makeText(this, ArabicUtilities.reshapeSentence(getString(R.string.download_failed)), Toast.LENGTH_LONG)
				.show();
	}

	private void setButtonText(int resId) {
		btn_audio_play.setText(ArabicUtilities.reshapeSentence(getString(resId)));
	}

	@Override
	protected void onDestroy() {
		// Still null when the file never became playable.
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}
}
