/*
 * Holds the single label view of a submit row; constructor ignores its argument.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3483468.view.WeShopOrderSubmitView;

public final class OrderSubmitViewHolder {

    TextView label;

    OrderSubmitViewHolder(WeShopOrderSubmitView submitView) {
    }
}
