package azan.prayer.times.iraq.utils;

import azan.prayer.times.iraq.R;
import azan.prayer.times.iraq.RootApplication;

public class Utils {

	/** Bounds included. */
	public static boolean isBetween(double value, double low, double high) {
		return value >= low && value <= high;
	}

	/** The recitation server's base URL, ending in "/". */
	public static String getAdan() {
		return RootApplication.getContext().getString(R.string.adan_url);
	}
}
