/*
 * One callback carrying the list's first visible index, visible count and total count.
 */
package unnamed;

/** Told how far a list has scrolled, to fetch its next page at the end. */
public interface ScrollListener {
	void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
