/*
 * Copies a loaded shop detail into the around-detail view's widgets, title, logo, web view and
 * discount badge. Nothing happens if no detail is set. Otherwise each field is checked for
 * emptiness, so an empty value leaves its widget as it was or falls back to a resource string;
 * empty hours get a fixed placeholder.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopAroundDetailView;

public final class ShopDetailBindRunnable implements Runnable {
	private WeShopAroundDetailView view;

	public ShopDetailBindRunnable(WeShopAroundDetailView view) {
		this.view = view;
	}

	public final void run() {
		// Fields are dereferenced without null checks, so each string field must be non-null.
		if (WeShopAroundDetailView.getShopDetail(view) != null) {
			// A non-empty name goes to both the name text and the title bar; an empty one leaves
			// the name text as it was and uses the default title string.
			if (!WeShopAroundDetailView.getShopDetail(view).name.equals("")) {
				WeShopAroundDetailView.getNameText(view).setText(WeShopAroundDetailView
						.getShopDetail(view).name);

				WeShopAroundDetailView.getHostActivity(view).setTitleBar(WeShopAroundDetailView.getShopDetail(view).name, null);
			} else {
				WeShopAroundDetailView.getHostActivity(view).setTitle(R.string.around_detail_title);
			}
			if (!WeShopAroundDetailView.getShopDetail(view).logoUrl.equals("")) {
				WeShopAroundDetailView.getHostActivity(view).imageLoader.loadImage(
						WeShopAroundDetailView.getHostActivity(view),
						WeShopAroundDetailView.getShopDetail(view).logoUrl,
						WeShopAroundDetailView.getLogoImage(view), 70, 70, "", 0);
			}
			// Hours get a fixed label prefix; empty hours show the label with a fixed placeholder.
			if (!WeShopAroundDetailView.getShopDetail(view).businessHours.equals("")) {
				WeShopAroundDetailView.getOpenTimeText(view).setText(
						"营业时间: " + WeShopAroundDetailView.getShopDetail(view).businessHours);
			} else {
				WeShopAroundDetailView.getOpenTimeText(view).setText("营业时间: 暂无");
			}
			if (!WeShopAroundDetailView.getShopDetail(view).address.equals("")) {
				WeShopAroundDetailView.getAddressText(view).setText(WeShopAroundDetailView
						.getShopDetail(view).address);
			}
			if (!WeShopAroundDetailView.getShopDetail(view).category.equals("")) {
				WeShopAroundDetailView.getCategoryText(view).setText(WeShopAroundDetailView
						.getShopDetail(view).category);
			}
			if (!WeShopAroundDetailView.getShopDetail(view).phone.equals("")) {
				WeShopAroundDetailView.getPhoneText(view).setText(WeShopAroundDetailView
						.getShopDetail(view).phone);
			} else {
				WeShopAroundDetailView.getPhoneText(view).setText(R.string.around_no_phone);
			}
			if (!WeShopAroundDetailView.getShopDetail(view).detailUrl.equals("")) {
				WeShopAroundDetailView.getDetailWebView(view).loadUrl(WeShopAroundDetailView.getShopDetail(view).detailUrl);
			}
			if (!WeShopAroundDetailView.getShopDetail(view).description.equals("")) {
				WeShopAroundDetailView.getDescriptionText(view).setText(WeShopAroundDetailView.getShopDetail(view).description);
			}
			// Only discountType 1 shows the badge with its text and colour; any other type hides
			// it with INVISIBLE, so it keeps its space in the layout.
			switch (WeShopAroundDetailView.getShopDetail(view).discountType) {
			case 1:
				WeShopAroundDetailView.getDiscountBadge(view).setText("折");
				WeShopAroundDetailView.getDiscountBadge(view).setBackgroundColor(view.getResources().getColor(R.color.discount_badge));
				break;
			default:
				WeShopAroundDetailView.getDiscountBadge(view).setVisibility(View.INVISIBLE);
				break;
			}
		}
	}
}
