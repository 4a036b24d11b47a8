/*
 * Runs named calculation methods for Baghdad on 2026-12-16 and compares the resulting times as
 * minutes after midnight.
 */
package azan.prayer.times.iraq.prayers;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class MethodsTest {

	private static int[] minutes(String method) {
		ArrayList<Heure> times = Methods.getMethod(method).getPrayerTimes(
				new GregorianCalendar(2026, Calendar.DECEMBER, 16), 33.3152, 44.3661, 0, 3);
		// Seven Heure values come back, and the tests read index 5 as Maghrib and index 6 as Isha.
		int[] minutes = new int[7];
		for (int i = 0; i < 7; i++) {
			minutes[i] = times.get(i).getHeure() * 60 + times.get(i).getMinute();
		}
		return minutes;
	}

	@Test
	public void ummAlQuraIshaIs90MinutesAfterMaghrib() {
		int[] umqra = minutes(Methods.UMQRA);
		assertEquals(90, umqra[6] - umqra[5]);
	}

	@Test
	public void unknownNameGivesMwlWithIshaByAngle() {
		int[] mwl = minutes(Methods.MWL);
		assertEquals(java.util.Arrays.toString(mwl), java.util.Arrays.toString(minutes("mwl")));
		// Given a delta, the ints are compared as doubles, so Isha must fall within 2 minutes of
		// 18:21, which is minute 1101.
		assertEquals(18 * 60 + 21, mwl[6], 2);
	}
}
