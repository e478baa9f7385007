/*
 * One callback receiving each MotionEvent; it returns nothing, so it cannot consume the event.
 */
package unnamed;

import android.view.MotionEvent;

/** What a view does with each touch that reaches it, before its children see it. */
public interface TouchListener {
	void onTouch(MotionEvent ev);
}
