package azan.prayer.times.iraq.ui.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import azan.prayer.times.iraq.utils.Prefs;

import java.util.Locale;

/**
 * Base of the app's screens: shows the activity in the saved language (perf_lang), when one is
 * set.
 */
public class ActivityLocale extends Activity {

	@Override
	protected void attachBaseContext(Context base) {
		String lang = Prefs.getPrefString("perf_lang");
		if (lang.length() > 0) {
			Configuration config = new Configuration(base.getResources().getConfiguration());
			config.setLocale(new Locale(lang));
			base = base.createConfigurationContext(config);
		}
		super.attachBaseContext(base);
	}
}
