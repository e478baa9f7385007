/*
 * Bundles one evaluation picture tile's views. The fields are set directly, because the
 * constructor keeps nothing.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** A picture tile of an evaluation: the picture, its delete button, its upload's percent and the mask over the rest. */
final class PicViewHolder {
	ImageView image;
	ImageView deleteButton;
	TextView percentText;
	View mask;

	PicViewHolder(EvaluationPicAdapter adapter) {
	}
}
