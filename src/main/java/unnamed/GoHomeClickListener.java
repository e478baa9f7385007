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
        // 67108864 is FLAG_ACTIVITY_CLEAR_TOP and 536870912 is FLAG_ACTIVITY_SINGLE_TOP. An
        // existing main is reused, and the activities above it are finished.
        intent.setFlags(67108864);
        intent.addFlags(536870912);
        WeShopFinishView.getActivity(this.view).startActivity(intent);
    }
}
