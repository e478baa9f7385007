/*
 * Opens the file list screen so an attachment can be picked when clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.FileListActivity;
import cn.ralrotra.client3483468.view.ActionView;

public final class AttachFileClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View v)
    {
        Intent intent = new Intent(v.getContext(), FileListActivity.class);
		intent.putExtra("isExtends", true);
		// The result returns to the action view's activity under request code 3, and the isExtends
		// extra is set to true for FileListActivity.
		ActionView.getActivity(actionView).startActivityForResult(intent, 3);
    }

    private ActionView actionView;

    public AttachFileClickListener(ActionView actionview)
    {
        actionView = actionview;
    }
}
