/*
 * Opens the album screen when a list item is clicked, passing every picture address from the
 * detail page's current data. The clicked position is not used, so every click shows the same full
 * list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3483468.AlbumActivity;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;

/*
 * 相册项点击事件监听器
 */
public final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	private WeShopDetailPageView pageView;
	
	public AlbumItemClickListener(WeShopDetailPageView paramWeShopDetailPageView){
		pageView = paramWeShopDetailPageView;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,
			long paramLong) {
		Intent localIntent = new Intent(WeShopDetailPageView.getActivity(pageView), AlbumActivity.class);
		localIntent.putExtra("isExtends", true);
		// toArray(new String[0]) lets the list size the array itself, and pics must be non-null
		// for the click to work.
		localIntent.putExtra("piclist", WeShopDetailPageView.getDetailData(pageView).detail.pics.toArray(new String[0]));
		WeShopDetailPageView.getActivity(pageView).startActivity(localIntent);
	}
}
