/*
 * Holds a tile's icon and label views as package-private fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one menu bar tile (MenuItemAdapter). */
final class MenuItemHolder {
	ImageView icon;
	TextView label;

	MenuItemHolder(MenuItemAdapter adapter) {
	}
}
