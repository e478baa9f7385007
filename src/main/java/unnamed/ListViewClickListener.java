/*
 * Starts loading more list items when clicked, by calling the list's startLoadMore.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.component.XListView;

public final class ListViewClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View v)
    {
        listView.startLoadMore();
    }

    private XListView listView;

    public ListViewClickListener(XListView xlistview)
    {
        listView = xlistview;
    }
}
