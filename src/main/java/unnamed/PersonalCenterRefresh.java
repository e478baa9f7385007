package unnamed;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

/**
 * Applies a detail response to the personal center header. It reads the view through the owning
 * loader and runs as a Runnable.
 */
final class PersonalCenterRefresh implements Runnable
{
    private DetailResponse info;
    private PersonalCenterUnfollowLoader owner;

    PersonalCenterRefresh(PersonalCenterUnfollowLoader loader, DetailResponse response)
    {
        owner = loader;
        info = response;
    }

    @Override
    public final void run()
    {
        WeShopPersonalCenterView.getStats(owner.view).followed = false;
        // The count drops by one before it is shown: a count of 5 shows and keeps 4.
        WeShopPersonalCenterView.getCountTextView(owner.view).setText(WeShopPersonalCenterView.getActivity(owner.view).getResources().getString(R.string.follower_count) + " " + --WeShopPersonalCenterView.getStats(owner.view).followerCount);
        WeShopPersonalCenterView.getFollowTextView(owner.view).setText(WeShopPersonalCenterView.getActivity(owner.view).getResources().getString(R.string.follow) + "TA");
        // A response without data keeps the previous follow action.
        if (info.data != null)
            WeShopPersonalCenterView.getStats(owner.view).action = info.data;
    }
}
