/*
 * Reacts to a change in the interval list preference. It shows the matching entry as the summary
 * and saves the raw value under the interval key in the app's private preferences. It then
 * restarts CheckNewService if the API mode string is http.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3483468.CheckNewService;
import cn.ralrotra.client3483468.LocalSettingsActivity;
import cn.ralrotra.client3483468.R;

public final class IntervalPreferenceListener implements
		Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private ListPreference listPreference;

	public IntervalPreferenceListener(LocalSettingsActivity activity,
			ListPreference listPreference) {
		this.activity = activity;
		this.listPreference = listPreference;

	}

	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {

		int i = 0;
		// Only the first three values are scanned. For example, a match at index 1 shows
		// intervalEntries[1] as the summary.
		for (; i < 3; i++) {
			if (activity.intervalValues[i].equals(newValue)) {
				break;
			}
		}

		listPreference.setSummary(activity.intervalEntries[i]);

		SharedPreferences preferences = activity.getSharedPreferences(
				"cn.ralrotra.client3483468_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("interval", (String) newValue);
		// commit writes synchronously, so the saved interval is in place before the service
		// restart below.
		editor.commit();

		String api_mode = activity
				.getString(R.string.system_default_api_mode_key);

		if (api_mode.equals("http")) {
			// Stopping before starting makes a running service go through creation again instead
			// of only receiving another start command.
			activity.stopService(new Intent(activity, CheckNewService.class));
			activity.startService(new Intent(activity, CheckNewService.class));
		}
		return true;

	}

}
