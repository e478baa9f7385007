/*
 * Handles the background-notification checkbox. Turning it on starts the service chosen by the
 * push_tech string resource, and turning it off stops that service. In both cases the checkbox
 * summary is updated and the bgnotification flag is written to the shared preferences file the
 * other settings listeners use. The listener updates the checkbox held in its field, not the
 * Preference passed to the callback.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3483468.CheckNewService;
import cn.ralrotra.client3483468.LocalSettingsActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.push.TuisongService;

/**
* Listener for the background notification preference change.
* Starts/stops the notification service and updates the preference.
*/
public final class BackgroundNotifyPreferenceListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity activity;

	private CheckBoxPreference preference;

	/**
	 * Constructs the preference change listener.
	 *
	 * @param activity the local settings activity
	 * @param preference the checkbox preference
	 */
	public BackgroundNotifyPreferenceListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	/**
	 * Called when the background notification preference value changes.
	 * Starts or stops the appropriate notification service based on the push technology.
	 *
	 * @param preference the preference instance
	 * @param newValue the new value (true = enabled, false = disabled)
	 * @return true to process the change
	 */
	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		SharedPreferences sp = this.activity.getSharedPreferences("cn.ralrotra.client3483468_preferences",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// The cast assumes the checkbox delivers a Boolean; a null value would throw
		// NullPointerException when unboxed.
		if ((Boolean) newValue) {
			// push_tech decides which service runs: "http" starts CheckNewService and "socket"
			// starts TuisongService. Any other value starts nothing, but the summary and flag are
			// still written.
			if (this.activity.getString(R.string.push_tech).equals("http")) {
				this.activity.startService(new Intent(this.activity, CheckNewService.class));
			}
			if (this.activity.getString(R.string.push_tech).equals("socket")) {
				this.activity.startService(new Intent(this.activity, TuisongService.class));
			}
			this.preference.setSummary(this.activity.getString(R.string.checkbox_on));
			editor.putBoolean("bgnotification", true);
			// commit writes synchronously, so the flag is on disk before the method returns.
			editor.commit();
		} else {
			// Stopping uses the same push_tech mapping as starting, so the service that gets
			// stopped is the one started under the same resource value.
			if (this.activity.getString(R.string.push_tech).equals("http")) {
				this.activity.stopService(new Intent(this.activity, CheckNewService.class));
			}
			if (this.activity.getString(R.string.push_tech).equals("socket")) {
				this.activity.stopService(new Intent(this.activity, TuisongService.class));
			}
			this.preference.setSummary(this.activity.getString(R.string.checkbox_off));
			editor.putBoolean("bgnotification", false);
			editor.commit();
		}
		// Returning true accepts the change, so the CheckBoxPreference also stores its new checked
		// state.
		return true;
	}
}
