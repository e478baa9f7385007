package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** A thumbnail row's picture (a) and caption (b). */
final class ThumbnailViewHolder {
	ImageView a;
	TextView b;
}
