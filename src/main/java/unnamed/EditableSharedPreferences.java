/*
 * Wraps a preferences file so that each put opens its own editor and commits at once.
 */
package unnamed;

import android.content.SharedPreferences;

/** A preferences file whose every put is saved at once. */
final class EditableSharedPreferences {
	private SharedPreferences preferences;

	EditableSharedPreferences(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	void put(String key, String value) {
		// commit writes synchronously on the calling thread, so the value is on disk when put
		// returns.
		preferences.edit().putString(key, value).commit();
	}

	void put(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
