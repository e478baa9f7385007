/*
 * Loads one page of 20 coupons for the current page index on a background thread and keeps the
 * parsed response in the activity. It updates the paging state from the response and merges the
 * page into the shared coupon list. It then posts a refresh runnable, or an empty-state runnable
 * if the list is empty; a failed status or an exception posts nothing.
 */
package unnamed;

import cn.ralrotra.client3483468.MyCouponActivity;

/**
 * 抓取优惠券列表
 * 
 *
 */
public final class CouponPageLoadRunnable implements Runnable { 
	final MyCouponActivity activity;

	public CouponPageLoadRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			MyCouponActivity.setPageResponse(activity, new CouponListResponse(HttpClient.request(
					MyCouponActivity.getActivityContext(activity),
					AppConfig.getServerUrl(MyCouponActivity.getActivityContext(activity), "") + "/weshop/coupon/wsusercouponlist.json?&CurrentPage="
							+ MyCouponActivity.getPageIndex(activity) + "&PageSize=20"
							+ AppConfig.getCommonParams(MyCouponActivity.getActivityContext(activity)), 0, true,
					false)));
			
			if (MyCouponActivity.getPageResponse(activity).status.success) {
				if (MyCouponActivity.getPageResponse(activity).page != null) {
					// The server's page numbers replace the local ones only when the reply carries
					// a page block. Otherwise the requested index and the old count stay.
					MyCouponActivity.setPageIndex(activity, MyCouponActivity.getPageResponse(activity).page.pageIndex);
					MyCouponActivity.setPageCount(activity, MyCouponActivity.getPageResponse(activity).page.pageCount);
				} 
				// With pageIndex 3 and pageCount 3 the list view is flagged as being on its last
				// page; with 2 of 3 it is not.
				if (MyCouponActivity.getPageIndex(activity) == MyCouponActivity.getPageCount(activity)) {
					MyCouponActivity.getCouponListView(activity).lastPage = true;
				} else {
					MyCouponActivity.getCouponListView(activity).lastPage = false;
				}
				// Page 1 replaces the list and later pages append to it, so the list must already
				// exist when pageIndex is above 1.
				if (MyCouponActivity.getPageIndex(activity) > 1) {					
					MyCouponActivity.getCouponList(activity).addAll(MyCouponActivity.getPageResponse(activity).coupons);						
				} else {
					MyCouponActivity.setCouponList(activity, MyCouponActivity.getPageResponse(activity).coupons);
				}
				// Extra coupons are appended after the regular page on every successful load.
				if (MyCouponActivity.getPageResponse(activity).extraCoupons != null && MyCouponActivity.getPageResponse(activity).extraCoupons.size() > 0) {
					MyCouponActivity.getCouponList(activity).addAll(MyCouponActivity.getPageResponse(activity).extraCoupons);
				}
				if (MyCouponActivity.getCouponList(activity) != null && MyCouponActivity.getCouponList(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(new CouponListRefreshRunnable(this));					
				} else {
					MyCouponActivity.getHandler(activity).post(new CouponEmptyStateRunnable(this));									
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
