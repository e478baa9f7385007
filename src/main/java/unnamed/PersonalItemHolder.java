/*
 * Holds the views of one image-post row from personal_post_row, so PersonalCenterAdapter can
 * rebind a recycled row without repeated lookups. The constructor argument is not stored.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.component.RoundImageView;
import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

public final class PersonalItemHolder
{
    RoundImageView avatar;
    View divider;
    ImageView image;
    LinearLayout imageLayout;
    TextView nameText;
    TextView noteText;
    LinearLayout tagLayout;
    TextView titleText;
    TextView subtitleText;

    PersonalItemHolder(WeShopPersonalCenterView view)
    {
    }
}
