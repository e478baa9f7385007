/*
 * Passes each touch to an optional listener before normal dispatch. The listener only watches: its
 * return value is ignored, and children get every event either way.
 */
package cn.ralrotra.client3483468.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The container a screen shows its content in. A touch listener set with setTouchDispatcher
 * sees every touch before the children do, while the container is touchable.
 */
public class LayoutRelative extends RelativeLayout {
	private View.OnTouchListener dispatcher;
	/**
	 * True from the start, so a dispatcher set later sees touches at once.
	 */
	private boolean touchable = true;

	public LayoutRelative(Context context) {
		super(context);
	}

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTouchDispatcher(View.OnTouchListener dispatcher) {
		this.dispatcher = dispatcher;
	}

	/** False keeps the touches on the content from the screen's listener (setTouchDispatcher). */
	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The listener is skipped while no dispatcher is set or touchable is false.
		if (dispatcher != null && touchable) {
			dispatcher.onTouch(this, event);
		}
		// Always called, so children and this view handle the event as usual.
		return super.dispatchTouchEvent(event);
	}
}
