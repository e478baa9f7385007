/*
 * Keeps the end-time list preference's summary and stored value in step. On each change the chosen
 * hour string is shown with the hour suffix and saved under endtime in the shared preferences file
 * the other settings listeners use.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3483468.LocalSettingsActivity;
import cn.ralrotra.client3483468.R;

/**
* Listener for the end time preference change.
*/
public final class EndTimePreferenceListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity activity;

	private ListPreference preference;

	/**
	 * Constructs the preference change listener.
	 *
	 * @param activity the local settings activity
	 * @param preference the list preference
	 */
	public EndTimePreferenceListener(LocalSettingsActivity activity, ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	/**
	 * Called when the end time preference value changes.
	 * Updates the displayed summary and saves the new value.
	 *
	 * @param preference the preference instance
	 * @param newValue the new selected value (hour string)
	 * @return true to process the change
	 */
	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// The summary is the raw value with the hour resource appended, so a value of 22 shows as
		// 22 followed by that suffix. newValue must be a String, or the cast throws.
		this.preference.setSummary((String) newValue + this.activity.getString(R.string.hour));
		SharedPreferences sp = this.activity.getSharedPreferences(
				"cn.ralrotra.client3483468_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("endtime", (String) newValue);
		// commit writes synchronously before true is returned, and returning true lets the
		// ListPreference also keep the new value as its own.
		editor.commit();
		return true;
	}
}
