/*
 * Adapter over a list of PicItem objects. For each position it builds a square thumbnail one
 * eighth of the screen width on a side, loads the image through the activity's image loader, and
 * attaches a click listener that opens that picture's user page.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * 图片列表适配器类，点击图片打开对应用户的页面
 * 
 */
public final class PicAdapter extends BaseAdapter {
	final WeShopDetailPageView pageView;
	private ArrayList items;
	
	public PicAdapter(WeShopDetailPageView view, ArrayList items){
		pageView = view;
		this.items = items;
	}

	/**
	 * 得到项目数目
	 */
	public final int getCount() {
		return items.size();
	}

	/**
	 * 得到项目内容
	 */
	public final Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * 得到项目Id
	 */
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 加载图片项目视图
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		PicItem pic = (PicItem) items.get(position);
		// For a non-null entry, a fresh ImageView is built on every call and convertView is
		// ignored; a null entry returns convertView as passed.
		if (pic != null) {
			ImageView image = new ImageView(WeShopDetailPageView.getActivity(pageView));
			// A screen width of 720 gives 90 by 90 thumbnails.
			image.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(pageView).screenWidth / 8,
					WeShopDetailPageView.getActivity(pageView).screenWidth / 8));
			WeShopDetailPageView.getActivity(pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(pageView), 
					pic.imageUrl, image, WeShopDetailPageView.getActivity(pageView).screenWidth / 8, 
				WeShopDetailPageView.getActivity(pageView).screenWidth / 8, null, 0);
			image.setOnClickListener(new PicClickListener(this, pic));
			return image;
		}
		return convertView;
	}
}
