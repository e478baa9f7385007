/*
 * Two PersonalCenterItem entries for one ShopPairAdapter row; the second may be null.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

public final class ShopPair
{
    public PersonalCenterItem first;
    public PersonalCenterItem second;

    public ShopPair(WeShopPersonalCenterView paramWeShopPersonalCenterView)
    {
    }
}
