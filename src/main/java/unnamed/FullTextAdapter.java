/*
 * Adds no behaviour to FullListAdapter; its constructor only passes its arguments on.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import cn.ralrotra.client3483468.view.CListFullView;

/** The rows of a text list: entries without pictures. */
public final class FullTextAdapter extends FullListAdapter {

	public FullTextAdapter(CListFullView view, Context context, ImageLoader imageLoader, ArrayList entries) {
		super(view, context, imageLoader, entries);
	}
}
