package azan.prayer.times.iraq.prayers;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Prayer times from the solar position: the sun's declination and the equation of time from the
 * Julian date, and the hour angle at which the sun stands at a given altitude.
 */
public class PrayersCalc {
	/** fajr angle, maghrib selector (0 angle, 1 minutes after sunset), maghrib value, isha selector (0 angle, 1 minutes after maghrib), isha value */
	private double[] params;
	/** minutes added to fajr, sunrise, dhuhr, asr, sunset, maghrib, isha */
	private double[] offsets;
	/** 0 Shafi'i (shadow factor 1), 1 Hanafi (shadow factor 2) */
	private int asrJuristic = 0;
	private double latitude;
	private double julianDate;

	/** The Muslim World League's method, with no offsets. */
	public PrayersCalc() {
		this(new double[] { 18, 1, 0, 0, 17 }, new double[] { 0, 0, 0, 0, 0, 0, 0 });
	}

	public PrayersCalc(double[] params, double[] offsets) {
		this.params = params;
		this.offsets = offsets;
	}

	public void setAsrJuristic(int asrJuristic) {
		this.asrJuristic = asrJuristic;
	}

	/** Fajr, sunrise, dhuhr, asr, sunset, maghrib and isha of the calendar's date, to the minute. */
	public ArrayList<Heure> getPrayerTimes(Calendar calendar, double latitude, double longitude, double altitude,
			double timeZone) {
		this.latitude = latitude;
		julianDate = julianDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH)) - longitude / (15 * 24);

		// hours of solar time, each computed with the sun's position near that time of day
		double horizon = 0.833 + 0.0347 * Math.sqrt(Math.max(altitude, 0));
		double sunset = sunAngleTime(horizon, 18, false);
		double[] times = new double[7];
		times[0] = sunAngleTime(params[0], 5, true);
		times[1] = sunAngleTime(horizon, 6, true);
		times[2] = midDay(12);
		times[3] = asrTime(asrJuristic + 1, 13);
		times[4] = sunset;
		times[5] = params[1] == 1 ? sunset + params[2] / 60 : sunAngleTime(params[2], 18, false);
		times[6] = params[3] == 1 ? times[5] + params[4] / 60 : sunAngleTime(params[4], 18, false);

		ArrayList<Heure> prayerTimes = new ArrayList<Heure>();
		for (int i = 0; i < 7; i++) {
			double hours = times[i] + timeZone - longitude / 15 + offsets[i] / 60;
			long minutes = Math.round(fix(hours, 24) * 60) % (24 * 60);
			prayerTimes.add(new Heure((int) (minutes / 60), (int) (minutes % 60)));
		}
		return prayerTimes;
	}

	private static double julianDate(int year, int month, int day) {
		if (month <= 2) {
			year -= 1;
			month += 12;
		}
		double a = Math.floor(year / 100.0);
		double b = 2 - a + Math.floor(a / 4);
		return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
	}

	/** {declination in degrees, equation of time in hours} at the Julian date. */
	private static double[] sunPosition(double jd) {
		double d = jd - 2451545.0;
		double g = fix(357.529 + 0.98560028 * d, 360);
		double q = fix(280.459 + 0.98564736 * d, 360);
		double l = fix(q + 1.915 * sin(g) + 0.020 * sin(2 * g), 360);
		double e = 23.439 - 0.00000036 * d;
		double rightAscension = fix(Math.toDegrees(Math.atan2(cos(e) * sin(l), cos(l))) / 15, 24);
		double declination = Math.toDegrees(Math.asin(sin(e) * sin(l)));
		return new double[] { declination, q / 15 - rightAscension };
	}

	private double midDay(double hour) {
		return fix(12 - sunPosition(julianDate + hour / 24)[1], 24);
	}

	/** The time at which the sun is the given angle below the horizon, before or after noon. */
	private double sunAngleTime(double angle, double hour, boolean beforeNoon) {
		double declination = sunPosition(julianDate + hour / 24)[0];
		double hourAngle = Math.toDegrees(Math.acos((-sin(angle) - sin(declination) * sin(latitude))
				/ (cos(declination) * cos(latitude)))) / 15;
		return midDay(hour) + (beforeNoon ? -hourAngle : hourAngle);
	}

	/** Asr: an object's shadow is its noon shadow plus the factor times its length. */
	private double asrTime(int factor, double hour) {
		double declination = sunPosition(julianDate + hour / 24)[0];
		double altitude = Math.toDegrees(Math.atan(1 / (factor + Math.tan(Math.toRadians(Math.abs(latitude - declination))))));
		return sunAngleTime(-altitude, hour, false);
	}

	private static double fix(double value, double range) {
		return value - range * Math.floor(value / range);
	}

	private static double sin(double degrees) {
		return Math.sin(Math.toRadians(degrees));
	}

	private static double cos(double degrees) {
		return Math.cos(Math.toRadians(degrees));
	}
}
