/*
 * Builds the settings screen in code. Each preference is created, keyed, added to the screen,
 * given its stored value or a default, and then given a change listener. The stored values are
 * read from the named preferences file. The interval list pairs labels with millisecond values by
 * position, and the start and end hour lists both offer hours 0 to 23.
 */
package cn.ralrotra.client3483468;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import unnamed.BackgroundNotifyPreferenceListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalPreferenceListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/**
 * The local settings, kept in the app's default preferences: background notification, the check
 * interval, the hours between which notices come, and vibration.
 */
public class LocalSettingsActivity extends PreferenceActivity {
	/** The intervals in milliseconds, and their labels in the same order. */
	public String[] intervalValues;
	public CharSequence[] intervalEntries;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		intervalValues = getResources().getStringArray(R.array.interval_values);
		intervalEntries = getResources().getStringArray(R.array.interval_entries);
		// Only supplies the values shown at start; each default below applies when its key is
		// absent.
		SharedPreferences settings = getSharedPreferences("cn.ralrotra.client3483468_preferences", Context.MODE_PRIVATE);
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);

		// The default comes from a string resource: the box starts checked only when that resource
		// equals "1".
		CheckBoxPreference notify = checkBox(screen, "bgnotification", R.string.bgnotification_title,
				settings.getBoolean("bgnotification", getString(R.string.notification).equals("1")));
		notify.setOnPreferenceChangeListener(new BackgroundNotifyPreferenceListener(this, notify));

		// When nothing is stored, the interval defaults to 21600000 ms, which is six hours. If the
		// stored value is not one of interval_values, getEntry finds no label and the summary
		// stays empty.
		ListPreference interval = list(screen, "interval", R.string.interval_title, intervalEntries, intervalValues,
				settings.getString("interval", "21600000"));
		interval.setOnPreferenceChangeListener(new IntervalPreferenceListener(this, interval));

		String[] hours = new String[24];
		String[] hourEntries = new String[24];
		// Values run from "0" to "23"; each label is the number followed by the hour string, so i
		// = 7 gives "7" plus that string.
		for (int i = 0; i < hours.length; i++) {
			hours[i] = String.valueOf(i);
			hourEntries[i] = i + getString(R.string.hour);
		}
		// The start hour defaults to "7" and the end hour to "20" when unset.
		ListPreference start = list(screen, "starttime", R.string.starttime_title, hourEntries, hours,
				settings.getString("starttime", "7"));
		start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));
		ListPreference end = list(screen, "endtime", R.string.endtime_title, hourEntries, hours,
				settings.getString("endtime", "20"));
		end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));

		CheckBoxPreference vibrate = checkBox(screen, "vibrate", R.string.vibrate_title, settings.getBoolean("vibrate", false));
		vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));
		setPreferenceScreen(screen);
	}

	/**
	 * The value is set after the preference joins the screen, and the summary is chosen from that
	 * value at build time.
	 */
	private CheckBoxPreference checkBox(PreferenceScreen screen, String key, int title, boolean value) {
		CheckBoxPreference preference = new CheckBoxPreference(this);
		preference.setKey(key);
		preference.setTitle(title);
		screen.addPreference(preference);
		preference.setChecked(value);
		preference.setSummary(value ? R.string.checkbox_on : R.string.checkbox_off);
		return preference;
	}

	/** A list of choices, showing the chosen one's label. */
	private ListPreference list(PreferenceScreen screen, String key, int title, CharSequence[] entries, String[] values,
			String value) {
		ListPreference preference = new ListPreference(this);
		preference.setKey(key);
		preference.setTitle(title);
		preference.setDialogTitle(title);
		preference.setEntries(entries);
		preference.setEntryValues(values);
		screen.addPreference(preference);
		preference.setValue(value);
		// getEntry finds the label at the position of the chosen value; for example, value "7"
		// among hours gives hourEntries[7].
		preference.setSummary(preference.getEntry());
		return preference;
	}
}
