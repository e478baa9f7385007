/*
 * Posts each step to the view's message queue and moves the selection one place, clamped to the
 * ends.
 */
package cn.ralrotra.client3483468.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** A gallery that a slideshow steps from any thread: each step is done on the UI thread. */
public class SlideGallery extends Gallery {
	public SlideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void scrollNext() {
		post(new Runnable() {
			@Override
			public void run() {
				// Stops at the last item; with 5 items, a selection at 4 stays at 4 and never
				// wraps.
				setSelection(Math.min(getSelectedItemPosition() + 1, getCount() - 1), true);
			}
		});
	}

	public void scrollPrevious() {
		post(new Runnable() {
			@Override
			public void run() {
				// Stops at the first item.
				setSelection(Math.max(getSelectedItemPosition() - 1, 0), true);
			}
		});
	}
}
