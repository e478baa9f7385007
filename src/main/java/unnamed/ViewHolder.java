/*
 * Holds a menu row's icon and label; the adapter argument is ignored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** A row of the image viewer's menu. */
final class ViewHolder {
	ImageView icon;
	TextView label;

	ViewHolder(ImageListAdapter adapter) {
	}
}
