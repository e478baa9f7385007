/*
 * Keeps a row's two child views together so an adapter can reuse them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** A thumbnail row's picture and caption. */
final class ThumbnailViewHolder {
	ImageView image;
	TextView caption;
}
