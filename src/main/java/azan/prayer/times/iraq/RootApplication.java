/*
 * Keeps the application context and one shared DataBase helper in static fields, both set in
 * onCreate, so static helpers such as Prefs can reach settings and resources. refreshLang pushes
 * the saved language into the default locale and into the app's resources.
 */
package azan.prayer.times.iraq;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import azan.prayer.times.iraq.utils.DataBase;
import azan.prayer.times.iraq.utils.Prefs;

import java.util.Locale;

public class RootApplication extends Application {
	/**
	 * Assigned in onCreate and null before the application is created.
	 */
	public static DataBase DB;
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		// Prefs reads this through getContext, so it must be set before any setting is read,
		// including by refreshLang.
		context = getApplicationContext();
		DB = new DataBase(this);
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * Applies the saved language (perf_lang), when one is set, as the default locale and as the
	 * application's resources locale.
	 */
	public static void refreshLang() {
		String lang = Prefs.getPrefString("perf_lang");
		// Prefs returns "" for an unset key, so no saved language keeps the device locale.
		if (lang.length() > 0) {
			Locale locale = new Locale(lang);
			Locale.setDefault(locale);
			Resources res = context.getResources();
			Configuration config = res.getConfiguration();
			config.setLocale(locale);
			res.updateConfiguration(config, res.getDisplayMetrics());
		}
	}
}
