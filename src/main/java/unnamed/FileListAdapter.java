/*
 * Backs the file picker's list with a list of path strings. getView turns each path into a row
 * tagged with its File, and one click handler reads that tag. A folder is listed again through
 * FileListActivity.showDirectory; a file ends the picker with its uri as the result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import cn.ralrotra.client3483468.FileListActivity;
import cn.ralrotra.client3483468.R;

/**
 * The rows of a folder: the first row leads to the folder above, then one row per entry. A
 * folder opens in the list; a file is handed back to the form as the result's data.
 */
public final class FileListAdapter extends BaseAdapter implements View.OnClickListener {
	private final FileListActivity activity;
	private final Context context;
	private final ArrayList paths;

	public FileListAdapter(FileListActivity activity, Context context, ArrayList paths) {
		this.activity = activity;
		this.context = context;
		this.paths = paths;
	}

	/** The entries of a folder by name; null when it can't be read. */
	static File[] sorted(File[] files) {
		if (files != null) {
			Arrays.sort(files);
		}
		return files;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only when it is a TextView, the type of the row layout.
		TextView row = convertView instanceof TextView ? (TextView) convertView
				: (TextView) View.inflate(context, R.layout.catalog_row, null);
		File file = new File((String) paths.get(position));
		// Row 0 shows the folder-above label; other rows show the entry's name, with a trailing
		// slash for folders, e.g. "DCIM/".
		row.setText(position == 0 ? context.getString(R.string.file_parent) : file.getName() + (file.isDirectory() ? "/" : ""));
		// Row 0 carries the parent of its path, which is null at the filesystem root.
		row.setTag(position == 0 ? file.getParentFile() : file);
		row.setOnClickListener(this);
		return row;
	}

	@Override
	public void onClick(View v) {
		File file = (File) v.getTag();
		// A null tag, which is the root's missing parent, makes the click do nothing.
		if (file == null) {
			return;
		}
		if (file.isDirectory()) {
			FileListActivity.showDirectory(activity, file.getPath(), sorted(file.listFiles()));
		} else {
			activity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
			activity.finish();
		}
	}
}
