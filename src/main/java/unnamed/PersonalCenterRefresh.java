package unnamed;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

/**
 * Applies a detail response to the personal center header. It reads the view through the owning
 * loader and runs as a Runnable.
 */
final class PersonalCenterRefresh implements Runnable
{
    private DetailResponse info;
    private PersonalCenterDetailLoader owner;

    PersonalCenterRefresh(PersonalCenterDetailLoader paramPersonalCenterDetailLoader, DetailResponse paramDetailResponse)
    {
        owner = paramPersonalCenterDetailLoader;
        info = paramDetailResponse;
    }

    @Override
    public final void run()
    {
        WeShopPersonalCenterView.getUserInfo(owner.view).selected = false;
        // The label shows count before the post-decrement, so the stored count ends one lower. For
        // example, a count of 5 shows "5" and leaves 4.
        WeShopPersonalCenterView.getCountLabel(owner.view).setText(WeShopPersonalCenterView.getHostActivity(owner.view).getResources().getString(2131165585) + " " + WeShopPersonalCenterView.getUserInfo(owner.view).count--);
        WeShopPersonalCenterView.getActionLabel(owner.view).setText(WeShopPersonalCenterView.getHostActivity(owner.view).getResources().getString(2131165581) + "TA");
        // A response without data keeps the previous user data.
        if (info.data != null)
            WeShopPersonalCenterView.getUserInfo(owner.view).data = info.data;
    }
}
