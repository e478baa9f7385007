/*
 * Lists image URLs as full-width rows for the detail page, each row sized to the screen width and
 * 739/1000 of it in height. Every image is loaded through the activity's image loader at that same
 * size. Inflated rows keep their ImageView in the tag, so recycled rows skip both the lookup and
 * the sizing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;

import java.util.List;

public final class ImageListAdapter2 extends BaseAdapter {
	private LayoutInflater inflater;
	private List urls;
	private WeShopDetailPageView pageView;

	public ImageListAdapter2(WeShopDetailPageView view, List urls) {
		this.pageView = view;
		this.urls = urls;
		inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(view));
	}

	@Override
	public final int getCount() {
		return urls.size();
	}

	@Override
	public final Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView image;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.imglist_item_cmt_add,
					null);

			image = (ImageView) convertView.findViewById(R.id.imgList_img);

			// full screen width, height at 739/1000 of it
			image.getLayoutParams().width = WeShopDetailPageView
					.getActivity(pageView).screenWidth;
			// On a 1080-pixel-wide screen this gives 1080 * 739 / 1000 = 798120 / 1000 = 798
			// pixels, since integer division drops the fraction.
			image.getLayoutParams().height = (WeShopDetailPageView
					.getActivity(pageView).screenWidth * 739 / 1000);

			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView.setTag(image);
		} else {
			image = (ImageView) convertView.getTag();
		}

		// The same width and height go into the requested URL and to the loader, so the fetched
		// size matches the row; the default image shows until loading ends.
		WeShopDetailPageView.getActivity(pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(pageView),
				ApiClient.getImageUrl(WeShopDetailPageView.getActivity(pageView),
						(String) urls.get(position),
						WeShopDetailPageView.getActivity(pageView).screenWidth,
						WeShopDetailPageView.getActivity(pageView).screenWidth * 739 / 1000),
				image, WeShopDetailPageView.getActivity(pageView).defaultImage, WeShopDetailPageView
						.getActivity(pageView).screenWidth, WeShopDetailPageView.getActivity(pageView).screenWidth
						* 739 / 1000, null, 0);

		return convertView;
	}
}
