/*
 * A plain holder for a category row's title text and indicator image; it has no behavior.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a category row of the shop home's panel, kept as the row's tag. */
final class CategoryGroupHolder {
	TextView titleText;
	ImageView indicator;

	CategoryGroupHolder(ExpandableCategoryPanel panel) {
	}
}
