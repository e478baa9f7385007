/*
 * Lets a view receive the activity results that its screen passes on.
 */
package unnamed;

import android.content.Intent;

/** A view's share of its BaseActivity's onActivityResult (BaseActivity.setActivityResultListener). */
public interface ActivityResultListener {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
