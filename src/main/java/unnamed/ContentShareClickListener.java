/*
 * Click handler that opens the share activity and passes the action item and the loader's title
 * text as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.ShareActivity;
import cn.ralrotra.client3483468.view.ContentShowView;

public final class ContentShareClickListener implements View.OnClickListener {
	private ContentShowView view;
	private ActionItem actionItem;
	private ContentLoader content;
	
	public ContentShareClickListener(ContentShowView view, ActionItem actionItem, ContentLoader content){
		this.view = view;
		this.actionItem = actionItem;
		this.content = content;
	}

	@Override
	public final void onClick(View v) {
		Intent shareintent1 = new Intent(view.context, ShareActivity.class);
		shareintent1.putExtra("ActionItem", actionItem);
		// The title is read at click time, so it is the loader's current title rather than the one
		// at construction.
		shareintent1.putExtra("Title", content.titleText);
		view.context.startActivity(shareintent1);

	}

}
