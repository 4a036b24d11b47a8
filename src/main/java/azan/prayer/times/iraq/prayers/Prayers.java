/*
 * Works out one day's prayer times for the location stored in preferences. The constructor picks a
 * calculation method from preferences and the database, then computes times for the given day. For
 * five coordinate boxes under method 5, or five city IDs, it replaces those times with a stored
 * timetable, and it falls back to the calculated times if that lookup fails. Preference offsets
 * are applied afterwards. The getters expose the resulting Heure objects, and getNextPrayer
 * compares them with the current clock.
 */
package azan.prayer.times.iraq.prayers;

import azan.prayer.times.iraq.R;
import azan.prayer.times.iraq.RootApplication;
import azan.prayer.times.iraq.utils.MyLocation;
import azan.prayer.times.iraq.utils.Prefs;
import azan.prayer.times.iraq.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class Prayers {
	private ArrayList<Heure> prayerTimes = null;
	private Heure Fajr;
	private Heure Shorok;
	private Heure Duhr;
	private Heure Asr;
	private Heure Maghrib;
	private Heure Ichaa;
	private Heure Jumoua;
	/**
	 * Read from preferences each time a Prayers is created, before the constructor body runs.
	 */
	private MyLocation mLocation = Prefs.getPrefLocation();
	int methodIndex;

	public Prayers(boolean isAdjust, int plus_day_number, Calendar calendar) {
		double latitude_default = mLocation.getLatitude(), longitude_default = mLocation.getLongitude();
		double altitude = mLocation.getAltitude();
		double timeZone = mLocation.getTimezone();
		mLocation.getCityName();
		Prefs.setAutoMethod();

		String method = Prefs.getPrefString("pref_prayer_setting_method");
		// The preference must hold an integer string; otherwise parseInt throws
		// NumberFormatException and no Prayers is built.
		methodIndex = Integer.parseInt(method);
		PrayersCalc Calculations = RootApplication.DB.getMethod(methodIndex);
		mLocation.getCityID().equals("99338");

		// Inside this latitude/longitude box, method index 15 is swapped for database method 21,
		// but methodIndex itself stays 15.
		if (Utils.isBetween(latitude_default, 23.530000, 23.650000)
				&& Utils.isBetween(longitude_default, 58.240000, 58.630000) && methodIndex == 15) {
			Calculations = RootApplication.DB.getMethod(21);
		}

		if (Calculations == null) { // no stored method: the Muslim World League's
			Calculations = new PrayersCalc();
		}
		// The madhab preference is applied to whichever method was chosen, including the default
		// one.
		Calculations.setAsrJuristic(Integer.parseInt(Prefs.getPrefString("pref_prayer_setting_madhab")));

		// check if automatic change is set for daylight saving time
		if (Prefs.getPrefBooleanId(R.string.activate_key_daylight_auto)) {
			Prefs.autoDaylight();
		}
		// This 0 or 1 is added to the time zone for the calculation only. Stored timetable times
		// get their extra hour separately below.
		int daylight = Prefs.getPrefBooleanId(R.string.activate_key_daylight) ? 1 : 0;

		// day of the selected date
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		// This moves the Calendar passed in by the caller too. For example, plus_day_number 1
		// gives tomorrow's times and leaves the caller's calendar on tomorrow.
		calendar.add(Calendar.DAY_OF_YEAR, plus_day_number);

		prayerTimes = Calculations.getPrayerTimes(calendar, latitude_default, longitude_default, altitude,
				timeZone + daylight);

		String idCity = "";
		boolean isset = false;

		// areas that have a stored prayer timetable
		if (Utils.isBetween(latitude_default, 33.189973, 33.437859)
				&& Utils.isBetween(longitude_default, 44.223404, 44.544754) && methodIndex == 5) {
			idCity = "77386";
			isset = true;
		}
		if (Utils.isBetween(latitude_default, 35.379309, 35.516355)
				&& Utils.isBetween(longitude_default, 44.315758, 44.440727) && methodIndex == 5) {
			idCity = "77428";
			isset = true;
		}
		if (Utils.isBetween(latitude_default, 36.840422, 36.878604)
				&& Utils.isBetween(longitude_default, 42.917318, 43.053446) && methodIndex == 5) {
			idCity = "77440";
			isset = true;
		}
		if (Utils.isBetween(latitude_default, 36.144141, 36.240286)
				&& Utils.isBetween(longitude_default, 43.953381, 44.063244) && methodIndex == 5) {
			idCity = "77432";
			isset = true;
		}
		if (Utils.isBetween(latitude_default, 35.524483, 35.591659)
				&& Utils.isBetween(longitude_default, 45.373964, 45.474215) && methodIndex == 5) {
			idCity = "77451";
			isset = true;
		}

		// the selected city itself has a stored timetable
		if (mLocation.getCityID().equals("77386") || mLocation.getCityID().equals("77428")
				|| mLocation.getCityID().equals("77440") || mLocation.getCityID().equals("77432")
				|| mLocation.getCityID().equals("77451")) {
			idCity = mLocation.getCityID();
			isset = true;
		}
		// If one of the above
		if (isset) {
			try {
				// add 1 to the month cus the numbers between 0-11
				ArrayList<Map<String, String>> time = RootApplication.DB.getPrayerTimes(idCity, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
				Fajr = new Heure(time.get(0).get("fajr"));
				Shorok = new Heure(time.get(0).get("sunrise"));
				Duhr = new Heure(time.get(0).get("dhuhr"));
				Asr = new Heure(time.get(0).get("asr"));
				Maghrib = new Heure(time.get(0).get("maghrib"));
				Ichaa = new Heure(time.get(0).get("isha"));
				// The Friday time is read from the same dhuhr column, but as a separate Heure
				// object from Duhr.
				Jumoua = new Heure(time.get(0).get("dhuhr"));

				// add 1 hour to display time in daylight saving mode
				if (Prefs.getPrefBooleanId(R.string.activate_key_daylight)) {
					Fajr.addMinutes(60);
					Shorok.addMinutes(60);
					Duhr.addMinutes(60);
					Asr.addMinutes(60);
					Maghrib.addMinutes(60);
					Ichaa.addMinutes(60);
					Jumoua.addMinutes(60);
				}
			} catch (Exception e) { // fall back to the calculated times
				Fajr = prayerTimes.get(0);
				Shorok = prayerTimes.get(1);
				Duhr = prayerTimes.get(2);
				Asr = prayerTimes.get(3);
				Maghrib = prayerTimes.get(4);
				// Isha is taken from index 6 of the calculated list.
				Ichaa = prayerTimes.get(6);
				// Each field here is the list's own element, and Jumoua is the same object as
				// Duhr, so later addMinutes calls on Duhr also move Jumoua.
				Jumoua = prayerTimes.get(2);
			}
		} else { // if not set show time via mathematical calculations
			Fajr = prayerTimes.get(0);
			Shorok = prayerTimes.get(1);
			Duhr = prayerTimes.get(2);
			Asr = prayerTimes.get(3);
			Maghrib = prayerTimes.get(4);
			Ichaa = prayerTimes.get(6);
			Jumoua = prayerTimes.get(2);
		}
		// apply the user's time adjustments
		if (isAdjust) {
			AdjustTimes();
		}
	}

	public Prayers() {
		this(true, 0, null);
	}

	public Prayers(Calendar calendar) {
		this(true, 0, calendar);
	}

	public Prayers(boolean isAdjust, int plus_day_number) {
		this(isAdjust, plus_day_number, null);
	}

	public void AdjustTimes() {
		// Offsets are read as minutes per prayer, and Jumoua gets no offset of its own.
		if (Prefs.getPrefBooleanId(R.string.time_adjust_prayer_activate)) {
			Fajr.addMinutes(Prefs.getPrefIntId(R.string.time_adjust_prayer_fajr));
			Shorok.addMinutes(Prefs.getPrefIntId(R.string.time_adjust_prayer_shorok));
			Duhr.addMinutes(Prefs.getPrefIntId(R.string.time_adjust_prayer_duhr));
			Asr.addMinutes(Prefs.getPrefIntId(R.string.time_adjust_prayer_asr));
			Maghrib.addMinutes(Prefs.getPrefIntId(R.string.time_adjust_prayer_maghrib));
			Ichaa.addMinutes(Prefs.getPrefIntId(R.string.time_adjust_prayer_ichaa));
		}
	}

	public int getNextPrayer() {
		Calendar calendar = Calendar.getInstance();
		// Times are compared as seconds since midnight; for example, 14:00:00 is 50400.
		double current_time = (calendar.get(Calendar.HOUR_OF_DAY) * 3600) + (calendar.get(Calendar.MINUTE) * 60)
				+ (calendar.get(Calendar.SECOND));
		double time_fajr = (Fajr().getHeure() * 3600) + (Fajr().getMinute() * 60) + (Fajr().getSecond());
		double time_duhr = (Duhr().getHeure() * 3600) + (Duhr().getMinute() * 60) + (Duhr().getSecond());
		double time_asr = (Asr().getHeure() * 3600) + (Asr().getMinute() * 60) + (Asr().getSecond());
		double time_maghrib = (Maghrib().getHeure() * 3600) + (Maghrib().getMinute() * 60) + (Maghrib().getSecond());
		double time_ichaa = (Ichaa().getHeure() * 3600) + (Ichaa().getMinute() * 60) + (Ichaa().getSecond());

		// 0 = fajr, 1 = duhr, 2 = asr, 3 = maghrib, 4 = ichaa
		if (time_fajr > current_time || (time_ichaa < current_time && time_fajr < time_ichaa)) {
			return 0;
		} else if (time_duhr > current_time) {
			return 1;
		} else if (time_asr > current_time) {
			return 2;
		} else if (time_maghrib > current_time) {
			return 3;
		} else {
			return 4;
		}
	}

	public Heure Fajr() {
		return Fajr;
	}

	public Heure Shurok() {
		return Shorok;
	}

	public Heure Duhr() {
		return Duhr;
	}

	public Heure Asr() {
		return Asr;
	}

	public Heure Maghrib() {
		return Maghrib;
	}

	public Heure Ichaa() {
		return Ichaa;
	}

	public MyLocation getLocation() {
		return mLocation;
	}
}
