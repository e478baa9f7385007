/*
 * Keeps a list of the open screens. attach adds a screen only once, detach removes it, and exit
 * finishes every kept screen and then empties the list.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/** Keeps the open screens, so that leaving the app closes them all. */
public final class ActivityHelper {
	private final ArrayList<Activity> activities = new ArrayList<Activity>();

	public void attach(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void detach(Activity activity) {
		activities.remove(activity);
	}

	/** Forgets the kept screens (BootReceiver, when no background check is to run). */
	public void reset() {
		activities.clear();
	}

	/** Finishes every open screen. */
	public void exit() {
		// The loop walks a copy, so a detach that happens during finish cannot change the list
		// being walked.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
