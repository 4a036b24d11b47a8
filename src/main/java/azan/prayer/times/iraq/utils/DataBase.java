/*
 * SQLite helper for prayers.db at schema version 1, with two tables created empty. Reads go
 * through query, which turns each cursor row into a map from column name to string. getPrayerTimes
 * returns those maps as they are. getMethod turns a methods row into the five parameters
 * PrayersCalc takes, in the order it expects.
 */
package azan.prayer.times.iraq.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import azan.prayer.times.iraq.prayers.PrayersCalc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The stored prayer timetables and calculation methods. The tables are made empty: their rows
 * are input, not shipped with the app.
 */
public class DataBase extends SQLiteOpenHelper {

	/**
	 * onUpgrade runs only when this version number is raised above what the phone has stored.
	 */
	public DataBase(Context context) {
		super(context, "prayers.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// times are "H:mm"
		db.execSQL("CREATE TABLE prayer_times (city_id TEXT, month INTEGER, day INTEGER, fajr TEXT,"
				+ " sunrise TEXT, dhuhr TEXT, asr TEXT, maghrib TEXT, isha TEXT)");
		// the parameters of PrayersCalc(params, offsets)
		db.execSQL("CREATE TABLE methods (id INTEGER PRIMARY KEY, name TEXT, fajr_angle REAL,"
				+ " maghrib_selector INTEGER, maghrib_value REAL, isha_selector INTEGER, isha_value REAL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns an empty list when nothing matches. month and day are bound as strings, and SQLite's
	 * INTEGER affinity makes them compare as numbers.
	 */
	public ArrayList<Map<String, String>> getPrayerTimes(String cityId, int month, int day) {
		return query("SELECT * FROM prayer_times WHERE city_id = ? AND month = ? AND day = ?", cityId,
				String.valueOf(month), String.valueOf(day));
	}

	/** The stored method with that id, as a calculator without offsets, or null. */
	public PrayersCalc getMethod(int id) {
		ArrayList<Map<String, String>> rows = query("SELECT * FROM methods WHERE id = ?", String.valueOf(id));
		// An unknown id gives null rather than an exception.
		if (rows.isEmpty()) {
			return null;
		}
		// The order must match PrayersCalc's params. Example: a row of 18, 1, 0, 0, 17 gives the
		// same calculator as its no-argument constructor.
		String[] columns = { "fajr_angle", "maghrib_selector", "maghrib_value", "isha_selector", "isha_value" };
		double[] params = new double[columns.length];
		for (int i = 0; i < columns.length; i++) {
			// A NULL column comes back as null, and parseDouble then throws.
			params[i] = Double.parseDouble(rows.get(0).get(columns[i]));
		}
		// Seven zero offsets, one for each time PrayersCalc returns.
		return new PrayersCalc(params, new double[7]);
	}

	private ArrayList<Map<String, String>> query(String sql, String... args) {
		ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// The first call creates the file and runs onCreate.
		Cursor cursor = getReadableDatabase().rawQuery(sql, args);
		while (cursor.moveToNext()) {
			HashMap<String, String> row = new HashMap<String, String>();
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				// Every column is read as text, so a REAL 18 arrives as "18.0".
				row.put(cursor.getColumnName(i), cursor.getString(i));
			}
			rows.add(row);
		}
		cursor.close();
		return rows;
	}
}
