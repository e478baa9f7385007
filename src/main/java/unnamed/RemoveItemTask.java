package unnamed;

import android.widget.TextView;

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
            CListView.getListView(this.holder.a.a.c.a).setVisibility(8);
            CListView.getEmptyView(this.holder.a.a.c.a).setVisibility(0);
            ((TextView) this.holder.a.a.c.a.findViewById(2131361854)).setText(this.holder.a.a.c.l.getResources().getString(2131165393));
            return;
        }
        CListView.getAdapter(this.holder.a.a.c.a).notifyDataSetChanged();
    }
}
