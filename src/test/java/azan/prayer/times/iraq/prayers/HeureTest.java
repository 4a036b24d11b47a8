/*
 * Checks how Heure parses "H:MM" strings, adds minutes, compares against a time string and prints
 * itself, where printing depends on the default shared preferences.
 */
package azan.prayer.times.iraq.prayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeureTest {

	@Test
	public void parsesAddsAndCompares() {
		Heure heure = new Heure("5:47");
		// 47 + 20 = 67 minutes carries into the hour, so 5:47 becomes 6:07.
		heure.addMinutes(20);
		assertEquals(6, heure.getHeure());
		assertEquals(7, heure.getMinute());
		assertTrue(heure.compar("06:07"));
		assertFalse(heure.compar("06:08"));
	}

	@Test
	public void printsIn12Or24HoursWithTheNumberLocale() {
		Heure heure = new Heure(13, 5);
		assertEquals("1:05", heure.toString());
		// Without preferences, 13:05 prints in 12-hour form with no suffix; these two keys switch
		// it to 24-hour form in Arabic-Indic digits.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("prayer_time_24", true).putString("local_number", "ar").commit();
		assertEquals("١٣:٠٥", heure.toString());
	}
}
