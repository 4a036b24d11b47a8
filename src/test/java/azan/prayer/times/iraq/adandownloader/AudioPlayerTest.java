/*
 * Robolectric tests of AudioPlayer against a small HTTP/1.0 server on a loopback port. They cover
 * a full download followed by playback and the play/stop button, and a local file that skips the
 * network. They also cover two failures, a 404 and a body shorter than its Content-Length, each of
 * which must leave the AdhanMuslim folder empty and show a toast. ShadowMediaPlayer is given media
 * info for every source, so prepare succeeds on the test bytes.
 */
package azan.prayer.times.iraq.adandownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import azan.prayer.times.iraq.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {
	/**
	 * Not a real mp3; the shadow player never decodes it.
	 */
	private static final byte[] MP3 = "ID3 recitation bytes".getBytes();
	private final File folder = new File(Environment.getExternalStorageDirectory(), "AdhanMuslim");
	private ServerSocket server;
	/**
	 * Counts accepted connections, so a test can prove no request was made.
	 */
	private final AtomicInteger requests = new AtomicInteger();

	/** Serves "/1024.mp3"; "/cut.mp3" promises more bytes than it sends; any other name is missing. */
	@Before
	public void serve() throws Exception {
		// Every data source reports a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		new Thread(() -> {
			while (true) {
				try (Socket socket = server.accept()) {
					requests.incrementAndGet();
					BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
					// The request line reads like "GET /cut.mp3 HTTP/1.1", so the second token is
					// the path.
					String path = request.readLine().split(" ")[1];
					// Reads up to the blank line so the headers are consumed before the answer.
					while (!request.readLine().isEmpty()) {
						// headers
					}
					OutputStream out = socket.getOutputStream();
					boolean found = path.equals("/1024.mp3") || path.equals("/cut.mp3");
					// cut.mp3 promises 1000 bytes but sends only MP3.length, so AudioPlayer's
					// length check fails. Missing names get a 404, though the body is still sent.
					out.write(((found ? "HTTP/1.0 200 OK" : "HTTP/1.0 404 Not Found") + "\r\nContent-Length: "
							+ (path.equals("/cut.mp3") ? 1000 : MP3.length) + "\r\n\r\n").getBytes());
					out.write(MP3);
				} catch (Exception e) {
					// server.close in stop makes accept throw, which ends this thread.
					return; // closed
				}
			}
		}).start();
	}

	@After
	public void stop() throws Exception {
		server.close();
	}

	private ActivityController<AudioPlayer> open(String serverFile, String fileName) {
		Intent intent = new Intent().putExtra("titre", "Abou Sheashaa")
				.putExtra("url", "http://127.0.0.1:" + server.getLocalPort() + "/" + serverFile)
				.putExtra("file_name", fileName).putExtra("position", 20);
		// setup runs onCreate, which either plays at once or starts the download thread.
		return Robolectric.buildActivity(AudioPlayer.class, intent).setup();
	}

	private static MediaPlayer player(AudioPlayer activity) {
		// player is private, so it is read by reflection.
		return ReflectionHelpers.getField(activity, "player");
	}

	private static void waitFor(AudioPlayer activity) throws Exception {
		// Polls up to 500 times at 10 ms, about 5 s, idling the main looper so the runOnUiThread
		// callback can run. It stops early once a player exists or a toast appears.
		for (int i = 0; i < 500 && player(activity) == null && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void downloadsThenPlaysAndStopsAndReleases() throws Exception {
		ActivityController<AudioPlayer> controller = open("1024.mp3", "abochaichaa");
		AudioPlayer activity = controller.get();
		waitFor(activity);

		assertEquals("Abou Sheashaa", ((TextView) activity.findViewById(R.id.tv_audio_titre)).getText().toString());
		// The renamed file holds exactly the served bytes.
		assertArrayEquals(MP3, Files.readAllBytes(new File(folder, "abochaichaa.mp3").toPath()));
		MediaPlayer player = player(activity);
		assertTrue(player.isPlaying());
		Button button = (Button) activity.findViewById(R.id.btn_audio_play);
		// The first click pauses and rewinds, and the label turns to Play.
		button.performClick();
		assertFalse(player.isPlaying());
		assertEquals("Play", button.getText().toString());
		button.performClick();
		assertTrue(player.isPlaying());

		controller.destroy();
		// END is the state after release, so onDestroy freed the player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void fileOnPhonePlaysWithoutDownload() throws Exception {
		AdanDownloaderTest.localCopy("abochaichaa");
		AudioPlayer activity = open("1024.mp3", "abochaichaa").get();
		// No waitFor is needed: an existing file is played synchronously in onCreate.
		assertTrue(player(activity).isPlaying());
		assertEquals(0, requests.get());
	}

	@Test
	public void failedDownloadLeavesNoFileAndTellsTheUser() throws Exception {
		for (String serverFile : new String[] { "missing.mp3", "cut.mp3" }) {
			// Clears the last round's toast, which would otherwise end waitFor at once.
			ShadowToast.reset();
			AudioPlayer activity = open(serverFile, "abochaichaa").get();
			waitFor(activity);
			assertEquals("The download failed", ShadowToast.getTextOfLatestToast());
			// Neither the .part file nor the mp3 may remain. download created the folder, so list
			// returns an empty array rather than null.
			assertArrayEquals(new String[0], folder.list());
		}
	}
}
