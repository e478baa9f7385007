/*
 * Opens ImageViewDialogActivity from the action view's activity when the image is tapped, sending
 * the group's source id as the "SourceID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.ImageViewDialogActivity;
import cn.ralrotra.client3483468.view.ActionView;

public final class ActionImageClickListener implements View.OnClickListener {
	private ActionView actionView;
	/**
	 * Only sourceId is read, and only at click time, so the id sent is the group's value at the
	 * moment of the tap.
	 */
	private ActionGroup group;
	
	public ActionImageClickListener(ActionView actionView, ActionGroup group)
	{
		this.actionView = actionView;
		this.group = group;
	}

	/**
	 * Show an image popup.
	 */
	public final void onClick(View view) {
		Intent i = new Intent(ActionView.getActivity(actionView), ImageViewDialogActivity.class);
		i.putExtra("SourceID", group.sourceId);
		ActionView.getActivity(actionView).startActivity(i);
	}
}
