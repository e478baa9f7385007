/*
 * Watches touches on a content view to record the horizontal drag and switch whether the context's
 * action helper takes touches, while returning false so the view still handles each event itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3483468.view.ContentShowView;

public final class ContentTouchListener implements View.OnTouchListener {
    private ContentShowView contentView;
    private ActionItem item;

    public ContentTouchListener(ContentShowView view, ActionItem item) {
        this.contentView = view;
        this.item = item;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Every touch, unless item.fixedToolbar is 1, hides the toolbar and shows menu and goback.
        if (this.item.fixedToolbar != 1) {
            this.contentView.toolbar.setVisibility(View.GONE);
            this.contentView.menu.setVisibility(View.VISIBLE);
            this.contentView.goback.setVisibility(View.VISIBLE);
        }
        // x1 is recorded on ACTION_DOWN and x2 on each ACTION_MOVE; both live on the content view,
        // so they carry over from one event to the next.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.contentView.x1 = event.getX();
                if (!v.hasFocus()) {
                    v.requestFocus();
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                this.contentView.x2 = event.getX();
                // Touchable becomes true only with no horizontal scroll and a rightward drag, e.g.
                // x1 100 and x2 140 give -40; a leftward or zero move, or any scroll offset, sets
                // it false.
                if (v.getScrollX() != 0 || this.contentView.x1 - this.contentView.x2 >= 0.0f) {
                    this.contentView.context.actionHelper.setTouchable(false);
                    break;
                }
                this.contentView.context.actionHelper.setTouchable(true);
                break;
        }
        // Returning false leaves every event unconsumed, so the view's own scrolling and clicks
        // still run.
        return false;
    }
}
