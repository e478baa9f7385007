/*
 * Inflates the list_item_header layout into itself and exposes the divider line and title text as
 * public fields, so callers can set the text and the divider's visibility directly.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;

/**
* Custom view for a header item in a list, containing a title text and a divider.
*/
public final class HeaderItemView extends LinearLayout {

	/** The divider line view */
	public View divider;

	/** The title text view */
	public TextView titleText;

	/**
	 * Constructs the header item view.
	 *
	 * @param activity the parent activity (unused)
	 * @param context  the UI context
	 */
	public HeaderItemView(BaseActivity activity, Context context) {
		super(context);
		// inflate attaches the layout under this LinearLayout, so the findViewById calls below
		// search only this item's views.
		inflate(context, R.layout.list_item_header, this);
		this.divider = findViewById(R.id.list_item_header_line);
		this.titleText = (TextView) findViewById(R.id.list_item_header_text);
	}
}
