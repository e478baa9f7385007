/*
 * Binds the personal center's PageItem entries to rows of two kinds. Type 3 items show as image
 * posts: avatar, user name, content, first image and its caption. Type 4 items show as link rows:
 * avatar, user name, content, link text, an optional arrow and a strip of link images. Each row
 * keeps its views in a holder stored in its tag. Every bind attaches a new click listener that
 * launches the item's action through ActionLauncher and marks the owning view for reload. Items of
 * any other type get the supplied view back unchanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.component.LayoutImageView;
import cn.ralrotra.client3483468.component.RoundImageView;
import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

import java.util.ArrayList;

public final class PersonalCenterAdapter extends BaseAdapter
{
    /**
     * Package-visible so the click listeners can launch actions from this activity; its
     * imageLoader fetches every avatar and picture here.
     */
    BaseActivity activity;
    ArrayList items = new ArrayList();
    private LayoutInflater inflater;
    /**
     * The owning view; the click listeners set its reload flag through it.
     */
    final WeShopPersonalCenterView view;

    public PersonalCenterAdapter(WeShopPersonalCenterView paramWeShopPersonalCenterView, BaseActivity paramBaseActivity, ArrayList paramArrayList)
    {
        view = paramWeShopPersonalCenterView;
        activity = paramBaseActivity;
        // Kept by reference, so changes to the caller's list show up once the adapter is told the
        // data changed.
        items = paramArrayList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int paramInt)
    {
        return items.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt)
    {
        // Positions double as ids.
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        PageItem localPageItem = (PageItem)items.get(paramInt);
        if (localPageItem == null)
            return null;
        // Each type stores its own holder class in the view tag. A recycled view that holds the
        // other type's holder is not reused.
        switch (localPageItem.type)
        {
        // Type 3 is an image-post row inflated from personal_post_row.
        case 3:
        {
            PersonalItemHolder localPersonalItemHolder;
            if (paramView == null || !(paramView.getTag() instanceof PersonalItemHolder))
            {
                localPersonalItemHolder = new PersonalItemHolder(view);
                paramView = inflater.inflate(R.layout.personal_post_row, null);
                localPersonalItemHolder.avatar = ((RoundImageView)paramView.findViewById(R.id.item_image));
                localPersonalItemHolder.nameText = ((TextView)paramView.findViewById(R.id.row_name));
                localPersonalItemHolder.titleText = ((TextView)paramView.findViewById(R.id.item_title));
                localPersonalItemHolder.subtitleText = ((TextView)paramView.findViewById(R.id.row_content));
                localPersonalItemHolder.noteText = ((TextView)paramView.findViewById(R.id.row_note));
                localPersonalItemHolder.divider = paramView.findViewById(R.id.row_divider);
                localPersonalItemHolder.tagLayout = ((LinearLayout)paramView.findViewById(R.id.row_tags));
                localPersonalItemHolder.imageLayout = ((LinearLayout)paramView.findViewById(R.id.row_image_box));
                localPersonalItemHolder.image = ((ImageView)paramView.findViewById(R.id.row_image));
                paramView.setTag(localPersonalItemHolder);
            }
            else
                localPersonalItemHolder = (PersonalItemHolder)paramView.getTag();
            // These three views are hidden on every bind, and nothing in this adapter makes them
            // visible again. The avatar below is requested and drawn at 50dp square, converted to
            // pixels by DisplayUtil.dip2px.
            localPersonalItemHolder.divider.setVisibility(View.GONE);
            localPersonalItemHolder.nameText.setVisibility(View.GONE);
            localPersonalItemHolder.tagLayout.setVisibility(View.GONE);
            // Text and images are set only for non-empty values; an empty value clears what a
            // recycled row last showed.
            if ((localPageItem.user.avatarUrl != null) && (!localPageItem.user.avatarUrl.equals("")))
                activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, localPageItem.user.avatarUrl, DisplayUtil.dip2px(activity, 50.0F)), localPersonalItemHolder.avatar, DisplayUtil.dip2px(activity, 50.0F), DisplayUtil.dip2px(activity, 50.0F), null, 0);
            else
                localPersonalItemHolder.avatar.setImageDrawable(null);
            // The user name goes into titleText in this row type; nameText stays hidden.
            if ((localPageItem.user.name != null) && (!localPageItem.user.name.equals("")))
                localPersonalItemHolder.titleText.setText(localPageItem.user.name);
            else
                localPersonalItemHolder.titleText.setText("");
            if ((localPageItem.content != null) && (!localPageItem.content.equals("")))
                localPersonalItemHolder.subtitleText.setText(localPageItem.content);
            else
                localPersonalItemHolder.subtitleText.setText("");
            // Only the first image of the post is shown. It is requested at the image box's
            // current width and drawn at the box's current width and height.
            if ((localPageItem.imagePost.images != null) && (!localPageItem.imagePost.images.isEmpty()))
                activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, localPageItem.imagePost.images.get(0), localPersonalItemHolder.imageLayout.getWidth()), localPersonalItemHolder.image, localPersonalItemHolder.imageLayout.getWidth(), localPersonalItemHolder.imageLayout.getHeight(), null, 0);
            else
                localPersonalItemHolder.image.setImageDrawable(null);
            // The caption comes from the image post's own text, apart from the item's content
            // shown above it.
            if ((localPageItem.imagePost.text != null) && (!localPageItem.imagePost.text.equals("")))
                localPersonalItemHolder.noteText.setText(localPageItem.imagePost.text);
            else
                localPersonalItemHolder.noteText.setText("");
            // The image, not the whole row, is the tap target, and it opens imagePost.action.
            localPersonalItemHolder.image.setOnClickListener(new PersonalItemImageClickListener(this, localPageItem));
            break;
        }
        // Type 4 is a link row inflated from personal_link_row.
        case 4:
        {
            PersonalCenterLinkHolder localPersonalCenterHeaderHolder;
            if (paramView == null || !(paramView.getTag() instanceof PersonalCenterLinkHolder))
            {
                localPersonalCenterHeaderHolder = new PersonalCenterLinkHolder(view);
                paramView = inflater.inflate(R.layout.personal_link_row, null);
                localPersonalCenterHeaderHolder.avatar = ((RoundImageView)paramView.findViewById(R.id.item_image));
                localPersonalCenterHeaderHolder.nameText = ((TextView)paramView.findViewById(R.id.row_name));
                localPersonalCenterHeaderHolder.subtitleText = ((TextView)paramView.findViewById(R.id.item_title));
                localPersonalCenterHeaderHolder.detailText = ((TextView)paramView.findViewById(R.id.row_content));
                localPersonalCenterHeaderHolder.badgeText = ((TextView)paramView.findViewById(R.id.row_note));
                localPersonalCenterHeaderHolder.divider = paramView.findViewById(R.id.row_divider);
                localPersonalCenterHeaderHolder.container = ((LinearLayout)paramView.findViewById(R.id.row_link));
                localPersonalCenterHeaderHolder.arrowIcon = ((ImageView)paramView.findViewById(R.id.row_arrow));
                localPersonalCenterHeaderHolder.linkImages = ((LayoutImageView)paramView.findViewById(R.id.row_link_images));
                paramView.setTag(localPersonalCenterHeaderHolder);
            }
            else
                localPersonalCenterHeaderHolder = (PersonalCenterLinkHolder)paramView.getTag();
            localPersonalCenterHeaderHolder.divider.setVisibility(View.GONE);
            localPersonalCenterHeaderHolder.nameText.setVisibility(View.GONE);
            // Same 50dp avatar handling as the image-post branch, with the image drawing cleared
            // when there is no URL.
            if ((localPageItem.user.avatarUrl != null) && (!localPageItem.user.avatarUrl.equals("")))
                activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, localPageItem.user.avatarUrl, DisplayUtil.dip2px(activity, 50.0F)), localPersonalCenterHeaderHolder.avatar, DisplayUtil.dip2px(activity, 50.0F), DisplayUtil.dip2px(activity, 50.0F), null, 0);
            else
                localPersonalCenterHeaderHolder.avatar.setImageDrawable(null);
            // In this layout, the user name goes to subtitleText, bound to item_title, and the
            // content to detailText, bound to row_content.
            if ((localPageItem.user.name != null) && (!localPageItem.user.name.equals("")))
                localPersonalCenterHeaderHolder.subtitleText.setText(localPageItem.user.name);
            else
                localPersonalCenterHeaderHolder.subtitleText.setText("");
            if ((localPageItem.content != null) && (!localPageItem.content.equals("")))
                localPersonalCenterHeaderHolder.detailText.setText(localPageItem.content);
            else
                localPersonalCenterHeaderHolder.detailText.setText("");
            // The link text is set with no empty check; a TextView shows null as empty text.
            localPersonalCenterHeaderHolder.badgeText.setText(localPageItem.linkPost.text);
            // Visibility is decided on every bind, so a recycled row never keeps an arrow from its
            // previous item.
            if (localPageItem.linkPost.showArrow)
                localPersonalCenterHeaderHolder.arrowIcon.setVisibility(View.VISIBLE);
            else
                localPersonalCenterHeaderHolder.arrowIcon.setVisibility(View.GONE);
            // The whole link container is the tap target, and it opens linkPost.action.
            localPersonalCenterHeaderHolder.container.setOnClickListener(new PersonalActionClickListener(this, localPageItem));
            // A null image list hides the strip; a non-null list, even an empty one, makes it
            // visible.
            if (localPageItem.linkPost.images != null)
            {
                localPersonalCenterHeaderHolder.linkImages.setVisibility(View.VISIBLE);
                ArrayList localArrayList1 = new ArrayList();
                // Each URL is wrapped in an ImageInfo in the same order, so three URLs give three
                // entries from first to last.
                for (int i = 0; i < localPageItem.linkPost.images.size(); i++)
                {
                    ImageInfo localImageInfo = new ImageInfo();
                    localImageInfo.url = localPageItem.linkPost.images.get(i);
                    localArrayList1.add(localImageInfo);
                }
                localPersonalCenterHeaderHolder.linkImages.setImageResource(activity, localArrayList1);
                // This break skips the GONE below, which runs only when the image list is null.
                break;
            }
            localPersonalCenterHeaderHolder.linkImages.setVisibility(View.GONE);
            break;
        }
        default:
            break;
        }
        return paramView;
    }
}
