/*
 * Row view that inflates form_image_row into itself and gives callers its left panel, button
 * panel, thumbnail and action button as public fields to fill in.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.ActionView;

public final class ActionItemLayout extends LinearLayout {
	public RelativeLayout leftPanel;
	public RelativeLayout rightPanel;
	public ImageView thumbnail;
	public Button actionButton;
	
	public ActionItemLayout(ActionView actionView, Context context)
	{
		super(context);

        // Inflating with this as the root attaches the layout's views as children, so the
        // findViewById calls below must come after it.
        inflate(context, R.layout.form_image_row, this);

        leftPanel = (RelativeLayout)findViewById(R.id.left_panel);
        rightPanel = (RelativeLayout)findViewById(R.id.action_button_panel);
        thumbnail = (ImageView)findViewById(R.id.row_thumbnail);
        actionButton = (Button)findViewById(R.id.action_button);
	}
}
