/*
 * Holds a row's label and icon views as package-private fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one options row. */
final class OptionViewHolder {
	TextView label;
	ImageView icon;

	OptionViewHolder(OptionListAdapter adapter) {
	}
}
