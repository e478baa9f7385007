/*
 * Click handler on the finish page that starts the main activity from the finish page's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3483468.main;
import cn.ralrotra.client3483468.view.WeShopFinishView;

public final class GoHomeClickListener implements View.OnClickListener
{
    private WeShopFinishView view;
    
    public GoHomeClickListener(final WeShopFinishView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(WeShopFinishView.getActivity(this.view), main.class);
        // An existing main is reused, and the activities above it are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With SINGLE_TOP added, a reused main receives the intent through onNewIntent instead of
        // being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopFinishView.getActivity(this.view).startActivity(intent);
    }
}
