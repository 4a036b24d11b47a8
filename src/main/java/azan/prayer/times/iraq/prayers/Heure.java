/*
 * Holds a time of day as separate hour, minute and second fields, built from numbers, an "H:mm"
 * style string or a Calendar. addMinutes shifts it in place, compar matches it against an "HH:mm"
 * string, getCalendar places it on today's date, and toString formats it using the 12/24-hour and
 * number-locale preferences.
 */
package azan.prayer.times.iraq.prayers;

import azan.prayer.times.iraq.R;
import azan.prayer.times.iraq.utils.Prefs;

import java.util.Calendar;
import java.util.Locale;

public class Heure {
	private int heure = 0;
	private int minute = 0;
	private int second = 0;

	public Heure(int h, int m, int s) {
		heure = h;
		minute = m;
		second = s;
	}

	/**
	 * Only hour and minute are parsed, so second stays 0. A string without ":" throws
	 * ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
	 */
	public Heure(String h) {
		String[] hour = h.split(":");
		heure = Integer.valueOf(hour[0]);
		minute = Integer.valueOf(hour[1]);
	}

	public Heure(Calendar cal) {
		heure = cal.get(Calendar.HOUR_OF_DAY);
		minute = cal.get(Calendar.MINUTE);
		second = cal.get(Calendar.SECOND);
	}

	public Heure(int h, int m) {
		this(h, m, 0);
	}

	public Calendar getCalendar() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		cal.set(Calendar.HOUR_OF_DAY, heure);
		cal.set(Calendar.MINUTE, minute);
		cal.set(Calendar.SECOND, 2);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	public void addMinutes(int minutes) {
		// Hours are not wrapped at 24: 23:50 plus 20 gives 1450 minutes, so heure becomes 24 and
		// minute becomes 10.
		long total_minutes = this.heure * 60 + this.minute + minutes;
		this.heure = (int) (total_minutes / 60);
		this.minute = (int) (total_minutes - (this.heure * 60));
	}

	// Compare with an "HH:mm" string and return true if hour and minute are equal
	public boolean compar(String time2) {
		int hour2 = Integer.valueOf(time2.substring(0, 2));
		int minute2 = Integer.valueOf(time2.substring(3, 5));
		if (hour2 == heure && minute2 == minute) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		// Only hours above 12 are shifted, so 13:05 prints "1:05", while 12:30 and 0:30 print
		// unchanged.
		if (12 < getHeure() && !Prefs.getPrefBooleanId(R.string.prayer_time_24_key)) {
			return String.format(new Locale(Prefs.getPrefStringId(R.string.local_number_key)), "%d:%02d",
					(getHeure() - 12), getMinute());
		} else {
			return String.format(new Locale(Prefs.getPrefStringId(R.string.local_number_key)), "%d:%02d", getHeure(),
					getMinute());
		}
	}

	public int getHeure() {
		return heure;
	}

	public void setHeure(int heure) {
		this.heure = heure;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}
}
