/*
 * Writes a successful user-info response into the personal center page and its labels.
 */
package unnamed;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

final class PersonalCenterUpdater implements Runnable {
    private PersonalCenterLoader outer;
    private DetailResponse result;

    PersonalCenterUpdater(PersonalCenterLoader loader, DetailResponse response) {
        this.outer = loader;
        this.result = response;
    }

    public final void run() {
        WeShopPersonalCenterView.getPageState(this.outer.view).loaded = true;
        // Post-increment: the label shows the count before the increment. For example, a
        // refreshCount of 0 shows the load-count text, a space and "0", and leaves the count at 1.
        WeShopPersonalCenterView.getCountView(this.outer.view).setText(WeShopPersonalCenterView.getActivity(this.outer.view).getResources().getString(R.string.order_load_count) + " " + WeShopPersonalCenterView.getPageState(this.outer.view).refreshCount++);
        WeShopPersonalCenterView.getHintView(this.outer.view).setText(WeShopPersonalCenterView.getActivity(this.outer.view).getResources().getString(R.string.order_refresh_hint));
        // A null avatar URL keeps the one already stored.
        if (this.result.avatarUrl != null) {
            WeShopPersonalCenterView.getPageState(this.outer.view).avatarUrl = this.result.avatarUrl;
        }
    }
}
