/*
 * Handles the vibrate checkbox. It shows the on or off string as the summary and saves the new
 * state under vibrate in the shared preferences file the other settings listeners use.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3483468.LocalSettingsActivity;
import cn.ralrotra.client3483468.R;

/**
* Listener for the vibrate preference change.
*/
public final class VibratePreferenceListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity activity;

	private CheckBoxPreference preference;

	/**
	 * Constructs the preference change listener.
	 *
	 * @param activity the local settings activity
	 * @param preference the checkbox preference
	 */
	public VibratePreferenceListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	/**
	 * Called when the vibrate preference value changes.
	 * Updates the displayed summary and saves the new value to shared preferences.
	 *
	 * @param preference the preference instance
	 * @param newValue the new value (true = enabled, false = disabled)
	 * @return true to process the change
	 */
	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// The summary follows the new value, not the checkbox's current state, which has not
		// changed yet while this callback runs. true shows checkbox_on and false shows
		// checkbox_off.
		this.preference.setSummary(((Boolean) newValue).booleanValue() ? this.activity.getString(R.string.checkbox_on) : this.activity.getString(R.string.checkbox_off));
		SharedPreferences sp = this.activity.getSharedPreferences("cn.ralrotra.client3483468_preferences", Context.MODE_PRIVATE);
		// The chained edit, put and commit writes synchronously; a null newValue would throw when
		// unboxed.
		sp.edit().putBoolean("vibrate", (Boolean) newValue).commit();
		return true;
	}
}
