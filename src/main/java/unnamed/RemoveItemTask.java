package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.CListView;

final class RemoveItemTask implements Runnable {
    private ListItemHolder holder;

    RemoveItemTask(ListItemHolder listItemHolder) {
        this.holder = listItemHolder;
    }

    @Override
    public final void run() {
        // After the removal, an empty list hides o and shows v with a message. Otherwise only j is
        // told to refresh.
        this.holder.a.a.c.j.remove(this.holder.a.a.b);
        if (this.holder.a.a.c.j.size() == 0) {
            CListView.getListView(this.holder.a.a.c.a).setVisibility(View.GONE);
            CListView.getEmptyView(this.holder.a.a.c.a).setVisibility(View.VISIBLE);
            ((TextView) this.holder.a.a.c.a.findViewById(R.id.clist_empty_text)).setText(this.holder.a.a.c.l.getResources().getString(R.string.clist_no_entries));
            return;
        }
        CListView.getAdapter(this.holder.a.a.c.a).notifyDataSetChanged();
    }
}
