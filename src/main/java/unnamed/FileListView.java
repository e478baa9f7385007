/*
 * Builds the picker's screen: it creates the list view, stores it on the activity, and at once
 * lists the sorted entries of the external storage folder.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;

import cn.ralrotra.client3483468.FileListActivity;

/** The file picker's list; it starts in the storage card's folder. */
public final class FileListView extends LinearLayout {

	public FileListView(FileListActivity activity, Context context) {
		super(context);
		activity.listView = new ListView(context);
		addView(activity.listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		File start = Environment.getExternalStorageDirectory();
		// listFiles returns null when the storage can't be read, and that null goes on to
		// showDirectory as it is.
		FileListActivity.showDirectory(activity, start.getPath(), FileListAdapter.sorted(start.listFiles()));
	}
}
