/*
 * Shows a FileListView in actionHelper's container. showDirectory fills the list with a directory
 * and its entries through a FileListAdapter, and getPathList returns the list it built.
 */
package cn.ralrotra.client3483468;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileListAdapter;
import unnamed.FileListView;

public class FileListActivity extends BaseActivity
{
    public ListView listView;

    private ArrayList pathList = null;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        actionHelper.removeAllViews();
        actionHelper.addView(new FileListView(this,this));
    }



    public static void showDirectory(FileListActivity activity, String path, File[] files) {
        try {
            activity.titleView.setText(path);
            // Entry 0 is the directory itself, followed by each file's path: "/sdcard" holding a
            // and b gives "/sdcard", "/sdcard/a", "/sdcard/b".
            activity.pathList = new ArrayList();
            activity.pathList.add(path);
	        for (File file : files)
	        {
                activity.pathList.add(file.getPath());
	        }
            activity.listView.setAdapter(new FileListAdapter(activity,activity,activity.pathList));
        }
        catch(Exception e) {
            // Any failure, such as a null files array, is shown as a long toast with the
            // exception's message instead of crashing.
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public static ArrayList getPathList(FileListActivity activity) {
        return activity.pathList;
    }

}
