/*
 * A final SimpleAdapter subclass that adds nothing: each row's from keys are bound to the to view
 * ids in the given row layout.
 */
package unnamed;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/** A list of rows, each filled from a map of texts. */
public final class SimpleMapAdapter extends SimpleAdapter {

	public SimpleMapAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}
