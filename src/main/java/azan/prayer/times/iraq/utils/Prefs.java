package azan.prayer.times.iraq.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import azan.prayer.times.iraq.R;
import azan.prayer.times.iraq.RootApplication;

import java.util.Date;
import java.util.TimeZone;

/** The app's settings, kept in its default SharedPreferences. */
public class Prefs {

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RootApplication.getContext());
	}

	private static String key(int resId) {
		return RootApplication.getContext().getString(resId);
	}

	public static String getPrefString(String key) {
		return prefs().getString(key, "");
	}

	public static String getPrefStringId(int resId) {
		return getPrefString(key(resId));
	}

	public static boolean getPrefBooleanId(int resId) {
		return prefs().getBoolean(key(resId), false);
	}

	public static int getPrefIntId(int resId) {
		return prefs().getInt(key(resId), 0);
	}

	/** The saved location; coordinates and time zone are saved as strings, e.g. "33.3152". */
	public static MyLocation getPrefLocation() {
		return new MyLocation(getPrefString("pref_city_id"), getPrefString("pref_city_name"),
				Double.parseDouble(prefs().getString("pref_latitude", "0")),
				Double.parseDouble(prefs().getString("pref_longitude", "0")),
				Double.parseDouble(prefs().getString("pref_altitude", "0")),
				Double.parseDouble(prefs().getString("pref_timezone", "0")));
	}

	/**
	 * Stores the calculation settings that are still unset: method 5, the one the stored
	 * timetables go with, and madhab 0 (Shafi'i).
	 */
	public static void setAutoMethod() {
		SharedPreferences.Editor editor = prefs().edit();
		if (getPrefString("pref_prayer_setting_method").length() == 0) {
			editor.putString("pref_prayer_setting_method", "5");
		}
		if (getPrefString("pref_prayer_setting_madhab").length() == 0) {
			editor.putString("pref_prayer_setting_madhab", "0");
		}
		editor.commit();
	}

	/** Sets the daylight saving flag to whether the device's time zone is in daylight time now. */
	public static void autoDaylight() {
		prefs().edit().putBoolean(key(R.string.activate_key_daylight),
				TimeZone.getDefault().inDaylightTime(new Date())).commit();
	}
}
