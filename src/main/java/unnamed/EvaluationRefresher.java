/*
 * Refresh callback for the evaluation page: each action reloads the view with the refresh
 * parameter the view holds at call time, not at construction.
 */
package unnamed;

import cn.ralrotra.client3483468.view.WeShopEvaluationView;

/**
 * 刷新回调：重新加载评价页
 * 
 */
public final class EvaluationRefresher implements ActionCallback {
	private WeShopEvaluationView evaluationView;
	
	public EvaluationRefresher(WeShopEvaluationView paramWeShopEvaluationView){
		evaluationView = paramWeShopEvaluationView;
	}
	
	public final void onAction() {
		WeShopEvaluationView.reload(evaluationView, WeShopEvaluationView.getRefreshParam(evaluationView));
	}
}
