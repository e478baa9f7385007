/*
 * Keeps a scroll view, an offset and a signed step for ScrollHandler. The handler reaches them
 * through the static accessors and moves the view.
 */
package cn.ralrotra.client3483468.component;

import android.widget.ScrollView;

import unnamed.ScrollHandler;

/** Scrolls a scroll view back to its top a step at a time (ScrollHandler moves it every 5 ms). */
public class MyScrollViewTo {
	private final ScrollView scrollView;
	private int offset;
	private int step;
	private boolean scrolling;

	public MyScrollViewTo(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	/** Starts from where the view stands, step pixels up a tick. */
	public void scrollToTop(int step) {
		offset = scrollView.getScrollY();
		// Stored as a negative number, for example 20 becomes -20, so adding it to offset moves
		// toward the top.
		this.step = -step;
		// Set here and never reset in this class.
		scrolling = true;
		// Sends the first message; each new call makes its own ScrollHandler.
		new ScrollHandler(this).sendEmptyMessage(0);
	}

	public static ScrollView getScrollView(MyScrollViewTo view) {
		return view.scrollView;
	}

	public static int getOffset(MyScrollViewTo view) {
		return view.offset;
	}

	public static int setOffset(MyScrollViewTo view, int offset) {
		view.offset = offset;
		return offset;
	}

	/**
	 * Returns the offset after the change.
	 */
	public static int addOffset(MyScrollViewTo view, int delta) {
		return view.offset += delta;
	}

	public static int getStep(MyScrollViewTo view) {
		return view.step;
	}

	public static boolean isScrolling(MyScrollViewTo view) {
		return view.scrolling;
	}
}
