/*
 * Each tile gets its own listener, which holds the index it was made for. A tap removes that index
 * from the adapter's list and has the adapter redraw its views.
 */
package unnamed;

import android.view.View;

/** A picture tile's delete button: the picture leaves the evaluation. */
final class PicDeleteClickListener implements View.OnClickListener {
	private final EvaluationPicAdapter adapter;
	private final int position;

	PicDeleteClickListener(EvaluationPicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.getItems().remove(position);
		adapter.notifyDataSetChanged();
	}
}
