/*
 * Applies fetched order counts to the user info screen. OrderCountFetchTask posts it through the
 * view's handler, so the view changes run on that handler's thread. It hides the loading view,
 * then treats each of the five counts the same way: a count above zero is shown as its number, and
 * anything else hides its badge.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.view.WeShopUserInfoView;

/**
 * 更新订单数量
 *
 */
final class OrderCountUpdateTask implements Runnable {
	
	private OrderCountFetchTask task;
	
	private OrderCountResult result;
	
	OrderCountUpdateTask(OrderCountFetchTask task, OrderCountResult result){
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		// The loading view goes away on every successful update, whatever the counts.
		WeShopUserInfoView.getLoadingView(task.userInfoView).setVisibility(View.GONE);
		// Example: a count of 3 shows the text 3, and a count of 0 sets the badge to GONE, so a
		// count that drops to 0 hides the number shown before.
		if (result.firstStatusCount > 0) {
			WeShopUserInfoView.getFirstStatusCountView(task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getFirstStatusCountView(task.userInfoView).setText(result.firstStatusCount+"");
		}else{
			WeShopUserInfoView.getFirstStatusCountView(task.userInfoView).setVisibility(View.GONE);
		}
		if (result.secondStatusCount > 0) {
			WeShopUserInfoView.getSecondStatusCountView(task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getSecondStatusCountView(task.userInfoView).setText(result.secondStatusCount+"");
		}else{
			WeShopUserInfoView.getSecondStatusCountView(task.userInfoView).setVisibility(View.GONE);
		}
		if (result.thirdStatusCount > 0) {
			WeShopUserInfoView.getThirdStatusCountView(task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getThirdStatusCountView(task.userInfoView).setText(result.thirdStatusCount+"");
		}else{
			WeShopUserInfoView.getThirdStatusCountView(task.userInfoView).setVisibility(View.GONE);
		}
		if (result.fourthStatusCount > 0) {
			WeShopUserInfoView.getFourthStatusCountView(task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getFourthStatusCountView(task.userInfoView).setText(result.fourthStatusCount+"");
		}else{
			WeShopUserInfoView.getFourthStatusCountView(task.userInfoView).setVisibility(View.GONE);
		}
		if (result.fifthStatusCount > 0) {
			WeShopUserInfoView.getFifthStatusCountView(task.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getFifthStatusCountView(task.userInfoView).setText(result.fifthStatusCount+"");
		}else{
			WeShopUserInfoView.getFifthStatusCountView(task.userInfoView).setVisibility(View.GONE);
		}
	}
}
