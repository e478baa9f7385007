/*
 * A plain holder with one view field and no behavior.
 */
package unnamed;

import android.widget.TextView;

/** The name view of a sub-category row of the shop home's panel, kept as the row's tag. */
final class CategoryChildHolder {
	TextView label;

	CategoryChildHolder(ExpandableCategoryPanel panel) {
	}
}
