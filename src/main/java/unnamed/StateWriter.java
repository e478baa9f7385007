/*
 * One callback given the Bundle being saved, into which an implementer writes its values.
 */
package unnamed;

import android.os.Bundle;

/** A view's share of its BaseActivity's onSaveInstanceState (BaseActivity.setStateWriter). */
public interface StateWriter {
	void writeState(Bundle bundle);
}
