/*
 * A plain holder with one view field and no behavior.
 */
package unnamed;

import android.widget.TextView;

/** The name view of one row of CityListAdapter, kept as the row's tag. */
final class CityViewHolder {

	TextView cityName;

	CityViewHolder(CityListAdapter adapter) {
	}
}
