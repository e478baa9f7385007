/*
 * Logs out when the confirm button is pressed. It empties the in-memory login string and the
 * stored login, username and password values in the login preferences. It then sets
 * RESULT_FIRST_USER, resets TSID and haveSend in the app's default preferences file, and finishes
 * the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {

	private LogoutClickListener2 listener;

	LogoutConfirmListener(LogoutClickListener2 listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		AppConfig.loginString = "";
		SharedPreferences.Editor editor = listener.owner.activity.getSharedPreferences(
				"login", Context.MODE_PRIVATE).edit();
		editor.putString("loginstr", "");
		editor.putString("username", ""); // clear the username
		editor.putString("password", ""); // clear the password
		// commit writes synchronously, so the cleared values are stored before the activity
		// finishes.
		editor.commit();
		listener.owner.activity.setResult(Activity.RESULT_FIRST_USER);
		SharedPreferences sp = listener.owner.activity.getBaseContext().getSharedPreferences(
				"cn.ralrotra.client3483468_preferences", Context.MODE_PRIVATE);
		EditableSharedPreferences esp = new EditableSharedPreferences(sp);
		esp.put("TSID", "");
		esp.put("haveSend", false);
		listener.owner.activity.finish();
	}

}
