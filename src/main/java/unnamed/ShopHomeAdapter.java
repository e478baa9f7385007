/*
 * Shows shop goods as a two-column list, one ShopHomeRow per list row, each with a left and an
 * optional right PersonalCenterItem. Binding a row sizes both image boxes from the screen width
 * and loads the first image of each item through the activity's image loader. It also sets each
 * cell's title, formatted price and ShopHomeGoodsClickListener. A missing right item hides the
 * right cell but keeps its space.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopShopHomeView;

import java.util.ArrayList;

public final class ShopHomeAdapter extends BaseAdapter {
	
	/**
	 * 界面数据结构
	 */
	private ArrayList items = new ArrayList();
	
	private LayoutInflater inflater;

	BaseActivity activity;
	
	private WeShopShopHomeView homeView;
	
	public ShopHomeAdapter(WeShopShopHomeView view, BaseActivity activity, ArrayList items){
		homeView = view;
		this.activity = activity;
		this.items = items;
		inflater = LayoutInflater.from(this.activity);
	}

	/**
	 * Only replaces the row list; nothing here calls notifyDataSetChanged, so the list view picks
	 * up the new rows only after that call.
	 */
	public final void setItems(ArrayList items) {
		this.items = items;
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ShopHomeViewHolder holder;
		
		// Each list entry must be a ShopHomeRow; both cells are read before any view work.
		PersonalCenterItem leftItem = ((ShopHomeRow) items.get(position)).leftItem;
		PersonalCenterItem rightItem = ((ShopHomeRow) items.get(position)).rightItem;

		// Only a null convertView is inflated; a recycled one is expected to carry the
		// ShopHomeViewHolder tag set below.
		if(convertView == null){
			holder = new ShopHomeViewHolder(homeView);
			
			convertView = inflater.inflate(R.layout.shop_list_grid_item, null);

			holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.shop_home_leftItem);
			holder.leftImage = (ImageView) convertView.findViewById(R.id.img_shop_home_gridview_item1);
			holder.leftTitle = (TextView) convertView.findViewById(R.id.tv_shop_home_gritview_item1);
			holder.leftSummary = (TextView) convertView.findViewById(R.id.tv_abstract_gritview_item1);
			holder.leftImageContainer = (RelativeLayout) convertView.findViewById(R.id.rl_pic_container_item1);
			holder.rightImageContainer = (RelativeLayout) convertView.findViewById(R.id.rl_pic_container_item2);
			
			holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.shop_home_rightItem);
			holder.rightImage = (ImageView) convertView.findViewById(R.id.img_shop_home_gridview_item2);
			holder.rightTitle = (TextView) convertView.findViewById(R.id.tv_shop_home_gritview_item2);
			holder.rightSummary = (TextView) convertView.findViewById(R.id.tv_abstract_gritview_item2);

			convertView.setTag(holder);
		}else{
			holder = (ShopHomeViewHolder) convertView.getTag();
		}

		if(leftItem == null) {
			convertView = null;
		}else{
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.leftImage.getLayoutParams();
			LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) holder.leftImageContainer.getLayoutParams();
			// The image box height is half of the screen width left after dip2px(activity, 30).
			// Example: with a 1080 px screen and dip2px returning 90, each box is (1080 - 90) / 2
			// = 495 px, and integer division drops any half pixel.
			layoutParams.height = (WeShopShopHomeView.getScreenWidth(homeView) - DisplayUtil.dip2px(activity, 30.0F)) / 2;
			layoutParams1.height = (WeShopShopHomeView.getScreenWidth(homeView) - DisplayUtil.dip2px(activity, 30.0F)) / 2;
			
			holder.leftImageContainer.setLayoutParams(layoutParams1);
			holder.leftImage.setLayoutParams(layoutParams);

			// The image request uses half of the width left after dip2px(activity, 15), a little
			// more than the box. With dip2px returning 45 on the same screen, that is (1080 - 45)
			// / 2 = 517. Each item needs at least one entry in imageUrls, since the first one is
			// read.
			activity.imageLoader.loadImage(
					activity,
					ApiClient.getImageUrl(activity, leftItem.imageUrls.get(0),
							(WeShopShopHomeView.getScreenWidth(homeView) - DisplayUtil.dip2px(activity, 15.0F)) / 2),
					holder.leftImage, (WeShopShopHomeView.getScreenWidth(homeView) - DisplayUtil.dip2px(activity, 15.0F)) / 2,
					(WeShopShopHomeView.getScreenWidth(homeView) - DisplayUtil.dip2px(activity, 15.0F)) / 2, null, 0);

			holder.leftTitle.setText(leftItem.title);
			holder.leftSummary.setText(leftItem.price.format());
			
			// 点击
			holder.leftLayout
					.setOnClickListener(new ShopHomeGoodsClickListener(this, leftItem));
			
			// INVISIBLE rather than GONE keeps the right cell's space in the row layout.
			if(rightItem == null) {
				holder.rightLayout.setVisibility(View.INVISIBLE);
			}
			else{
				// VISIBLE is set again because a recycled row may have had its right cell hidden.
				holder.rightLayout.setVisibility(View.VISIBLE);
				
				RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.rightImage.getLayoutParams();
				LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) holder.rightImageContainer.getLayoutParams();
				layoutParams2.height = (WeShopShopHomeView.getScreenWidth(homeView) - DisplayUtil.dip2px(activity, 30.0F)) / 2;
				layoutParams3.height = (WeShopShopHomeView.getScreenWidth(homeView) - DisplayUtil.dip2px(activity, 30.0F)) / 2;
				
				holder.rightImageContainer.setLayoutParams(layoutParams3);
				holder.rightImage.setLayoutParams(layoutParams2);
				
				activity.imageLoader
						.loadImage(activity,
								ApiClient
										.getImageUrl(
												activity,
												rightItem.imageUrls
														.get(0),
												(WeShopShopHomeView.getScreenWidth(homeView) - DisplayUtil
														.dip2px(activity, 15.0F)) / 2),
								holder.rightImage, (WeShopShopHomeView.getScreenWidth(homeView) - DisplayUtil.dip2px(activity, 15.0F)) / 2,
								(WeShopShopHomeView.getScreenWidth(homeView) - DisplayUtil.dip2px(activity, 15.0F)) / 2, null, 0);

				holder.rightTitle.setText(rightItem.title);
				holder.rightSummary.setText(rightItem.price.format());
				
				// 点击
				holder.rightLayout.setOnClickListener(new ShopHomeGoodsClickListener(
						this, rightItem));
			}	
		}
		return convertView;
	}
}
