/*
 * Exercises Prayers for Baghdad on 2026-12-15, with its settings read from the default shared
 * preferences and from the app database tables prayer_times and methods. Each test edits
 * preferences or inserts rows, then builds a fresh Prayers so the new values are read, and most
 * times are checked to within two minutes. Tests that move the default time zone rely on
 * restoreZone to put it back.
 */
package azan.prayer.times.iraq.prayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import azan.prayer.times.iraq.RootApplication;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrayersTest {
	private SharedPreferences prefs;
	/**
	 * Captured at construction so restoreZone can undo the zones set by the daylight and
	 * next-prayer tests.
	 */
	private TimeZone deviceZone = TimeZone.getDefault();

	/** Baghdad, time zone 3, on 2026-12-16. */
	@Before
	public void saveBaghdad() {
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		prefs.edit().putString("pref_latitude", "33.3152").putString("pref_longitude", "44.3661")
				.putString("pref_timezone", "3").commit();
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(deviceZone);
	}

	/**
	 * With isAdjust true, the saved per-prayer offsets apply only once time_adjust_prayer_activate
	 * is set.
	 */
	private static Prayers prayers(boolean isAdjust) {
		return new Prayers(isAdjust, 1, new GregorianCalendar(2026, Calendar.DECEMBER, 15));
	}

	private static int minutes(Heure heure) {
		return heure.getHeure() * 60 + heure.getMinute();
	}

	private static void assertNear(String expected, Heure actual) {
		// Two-minute tolerance: an expected 5:31 (minute 331) accepts 329 to 333 and rejects 334.
		assertTrue(expected + " ~ " + actual, Math.abs(minutes(new Heure(expected)) - minutes(actual)) <= 2);
	}

	private static void assertTimes(Prayers p, String... expected) {
		Heure[] actual = { p.Fajr(), p.Shurok(), p.Duhr(), p.Asr(), p.Maghrib(), p.Ichaa() };
		for (int i = 0; i < 6; i++) {
			assertNear(expected[i], actual[i]);
		}
	}

	private void storeRow(String cityId) {
		// Inserts six times, 5:40 to 18:25, for the given city id.
		RootApplication.DB.getWritableDatabase().execSQL("INSERT INTO prayer_times VALUES (?, 12, 16, '5:40', '7:05',"
				+ " '12:00', '14:45', '17:00', '18:25')", new Object[] { cityId });
	}

	@Test
	public void calculatedTimesFollowMadhabAndDaylight() {
		prefs.edit().putString("pref_prayer_setting_method", "3").commit();
		assertTimes(prayers(false), "5:31", "6:59", "11:58", "14:39", "16:57", "18:21");

		// Madhab 1 moves Asr later, from 14:39 to 15:19.
		prefs.edit().putString("pref_prayer_setting_madhab", "1").commit();
		assertNear("15:19", prayers(false).Asr());

		// Daylight saving adds one hour, so Fajr 5:31 becomes 6:31.
		prefs.edit().putBoolean("activate_daylight", true).commit();
		assertNear("6:31", prayers(false).Fajr());
	}

	@Test
	public void iraqiCitiesTakeTheStoredTimetableElseTheCalculatedTimes() {
		assertNear("5:31", prayers(false).Fajr()); // method 5 in Baghdad, no row stored

		storeRow("77386");
		assertTimes(prayers(false), "5:40", "7:05", "12:00", "14:45", "17:00", "18:25");
		prefs.edit().putBoolean("activate_daylight", true).commit();
		// The hour is added to stored times too, so 5:40 becomes 6:40.
		assertNear("6:40", prayers(false).Fajr());

		// the saved city itself, wherever the saved coordinates are and whatever the method
		prefs.edit().putBoolean("activate_daylight", false).putString("pref_prayer_setting_method", "3")
				.putString("pref_latitude", "0").putString("pref_city_id", "77428").commit();
		storeRow("77428");
		assertNear("5:40", prayers(false).Fajr());
	}

	private void storeMethod(int id, double fajrAndIshaAngle) {
		// The angle fills both the third and the last column of the row.
		RootApplication.DB.getWritableDatabase().execSQL("INSERT INTO methods VALUES (?, 'angles', ?, 1, 0, 0, ?)",
				new Object[] { id, fajrAndIshaAngle, fajrAndIshaAngle });
	}

	@Test
	public void theSavedMethodIsReadFromTheDatabaseAndMuscatTakesMethod21() {
		storeMethod(3, 15);
		prefs.edit().putString("pref_prayer_setting_method", "3").commit();
		// Compared with the calculated method 3, the 15° row moves Fajr from 5:31 to 5:46 and
		// Ichaa from 18:21 to 18:11.
		assertTimes(prayers(false), "5:46", "6:59", "11:58", "14:39", "16:57", "18:11");

		// Muscat, time zone 4: method 15 there is replaced by method 21
		storeMethod(15, 18);
		storeMethod(21, 19.5);
		prefs.edit().putString("pref_prayer_setting_method", "15").putString("pref_latitude", "23.6")
				.putString("pref_longitude", "58.4").putString("pref_timezone", "4").commit();
		// 5:14 is the Fajr expected from method 21's 19.5° angle, not from method 15's 18°.
		assertNear("5:14", prayers(false).Fajr());
	}

	@Test
	public void adjustmentsApplyOnlyWhenActivated() {
		prefs.edit().putInt("time_adjust_prayer_fajr", 5).putInt("time_adjust_prayer_ichaa", -3).commit();
		// The offsets are saved but not yet activated, so Fajr keeps its calculated 5:31.
		assertNear("5:31", prayers(true).Fajr());

		prefs.edit().putBoolean("time_adjust_prayer_activate", true).commit();
		Prayers adjusted = prayers(true);
		assertEquals(minutes(prayers(false).Fajr()) + 5, minutes(adjusted.Fajr()));
		assertEquals(minutes(prayers(false).Ichaa()) - 3, minutes(adjusted.Ichaa()));
		assertEquals(minutes(prayers(false).Asr()), minutes(adjusted.Asr()));
	}

	@Test
	public void autoDaylightFollowsTheDeviceTimeZone() {
		prefs.edit().putBoolean("activate_daylight_auto", true).commit();
		TimeZone summer = TimeZone.getTimeZone("Australia/Sydney");
		// Picks a zone that is observing daylight saving today, so auto mode turns it on.
		if (!summer.inDaylightTime(new java.util.Date())) {
			summer = TimeZone.getTimeZone("Europe/London");
		}
		TimeZone.setDefault(summer);
		assertNear("6:31", prayers(false).Fajr());
		// Auto mode also writes the daylight flag back to preferences.
		assertTrue(prefs.getBoolean("activate_daylight", false));

		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Baghdad"));
		assertNear("5:31", prayers(false).Fajr());
	}

	@Test
	public void nextPrayerFollowsTheClock() {
		Prayers p = prayers(false);
		int[][] hourToNext = { { 4, 0 }, { 10, 1 }, { 13, 2 }, { 15, 3 }, { 17, 4 }, { 20, 0 } };
		for (int[] c : hourToNext) {
			long now = System.currentTimeMillis() % (24 * 3600000L);
			// The offset makes local time exactly c[0] o'clock: if UTC reads 09:30, hour 4 gets an
			// offset of -5.5 hours.
			TimeZone.setDefault(new SimpleTimeZone((int) (c[0] * 3600000L - now), "clock"));
			// Indices skip Shurok: 10h gives 1 (Duhr 11:58), 17h gives 4 (Ichaa 18:21), and 20h
			// wraps around to Fajr as 0.
			assertEquals("at " + c[0] + "h", c[1], p.getNextPrayer());
		}
	}
}
