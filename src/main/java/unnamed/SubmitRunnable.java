/*
 * Sends the evaluation off the UI thread, either through the API client's comment post or as a
 * request to the order-finish page URL. The outcome is posted back through the view's UI handler
 * so the dialogs, toast and finish run on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitRunnable implements Runnable {
	final SubmitClickListener parent;
	private String picIds;
	
	SubmitRunnable(SubmitClickListener paramSubmitClickListener, String paramString){
		parent = paramSubmitClickListener;
		picIds = paramString;
	}
	
	@Override
	public final void run() {
		try {
			String msg = WeShopEvaluationView.getInputEdit(parent.evaluationView).getText()
					.toString();
			// An empty message gets the default evaluation text only when pictures are attached;
			// with no text and no pictures, an empty message is sent.
			if ((msg.equals("")) && (!picIds.equals(""))) {
				msg = WeShopEvaluationView.getActivity(parent.evaluationView).getString(R.string.evaluation_default_text);
			}
			if (parent.actionItem.useApi) {
				SubmitResult result = ApiClient.postComment(
						WeShopEvaluationView.getActivity(parent.evaluationView), 0L, msg,
						0L, 0L, 0L, picIds,
						WeShopEvaluationView.getOrderParams(parent.evaluationView));
				if (!result.status.success)
					WeShopEvaluationView.getUiHandler(parent.evaluationView).post(
							new ShowResultMessageRunnable(this, result));
				else
					WeShopEvaluationView.getUiHandler(parent.evaluationView).post(
							new ShowToastAndFinishRunnable(this));
			} else {
				// msg and picIds are URL-encoded with the platform-default-charset overload, while
				// the order params and common params are appended as given.
				String url = AppConfig.getServerUrl(WeShopEvaluationView.getActivity(parent.evaluationView), "")
						+ "/weshop/order/WsOrderFinish." + AppConfig.pageExtension + "?"
						+ WeShopEvaluationView.getOrderParams(parent.evaluationView) + "&msg="
						+ URLEncoder.encode(msg) + "&PicIds="
						+ URLEncoder.encode(picIds)
						+ AppConfig.getCommonParams(WeShopEvaluationView.getActivity(parent.evaluationView));
				ActionResult2 result2 = new ActionResult2(HttpClient.request(
						WeShopEvaluationView.getActivity(parent.evaluationView), url, 0, true, false));
				if (!result2.success)
					WeShopEvaluationView.getUiHandler(parent.evaluationView).post(
							new ShowServerMessageRunnable(this, result2));
				else
					WeShopEvaluationView.getUiHandler(parent.evaluationView).post(
							new FinishSuccessRunnable(this));
			}
		} catch (Exception e) {
			// Any exception from either path, network failures included, ends in the exception
			// dialog instead of escaping the thread.
			WeShopEvaluationView.getUiHandler(parent.evaluationView).post(
					new ShowExceptionRunnable(this, e));
		}
	}
}
