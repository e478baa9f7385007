/*
 * Handles the picture picker's result for the evaluation page. On the launcher's request code with
 * result code 50000, it stores the chosen pictures in the view. For more than one picture it
 * switches to a grid, moves the text area below the grid and starts an upload task for each grid
 * entry not yet at progress 100; otherwise it shows the single-picture view.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.WeShopEvaluationView;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 选图结果处理器
 * 
 */
public final class EvaluationResultHandler implements ActivityResultListener {
	private WeShopEvaluationView evaluationView;
	
	public EvaluationResultHandler(WeShopEvaluationView paramWeShopEvaluationView){
		evaluationView = paramWeShopEvaluationView;
	}
	
	public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
		// Other request or result codes are ignored. A missing SelectedPics extra keeps the
		// pictures already stored, and the layout below is rebuilt from them.
		if((paramInt1 == ActionLauncher.REQUEST_CODE) && (paramInt2 == 50000)) {
			ArrayList pics = paramIntent.getParcelableArrayListExtra("SelectedPics");
			if((pics != null)) {
				WeShopEvaluationView.setSelectedPics(evaluationView, pics);
			}
			// A single stored picture takes the else branch, the same as an empty list.
			if(WeShopEvaluationView.getSelectedPics(evaluationView).size() > 1) {
				WeShopEvaluationView.getSinglePicView(evaluationView).setVisibility(View.GONE);
				WeShopEvaluationView.getPicGrid(evaluationView).setVisibility(View.VISIBLE);
				WeShopEvaluationView.setPicAdapter(evaluationView, new EvaluationPicAdapter(evaluationView, WeShopEvaluationView.getSelectedPics(evaluationView)));
				WeShopEvaluationView.getPicGrid(evaluationView).setAdapter(WeShopEvaluationView.getPicAdapter(evaluationView));
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) WeShopEvaluationView.getContentLayout(evaluationView).getLayoutParams();
				params.addRule(RelativeLayout.BELOW, R.id.ws_evaluation_pic_grid);
				WeShopEvaluationView.getContentLayout(evaluationView).setLayoutParams(params);
				// The loop stops before the adapter's last entry: with a count of 4, only entries
				// 0, 1 and 2 are checked, and those already at progress 100 are skipped.
				for(int i = 0; i < WeShopEvaluationView.getPicAdapter(evaluationView).getCount() - 1; i++) {
					if (WeShopEvaluationView.getPicAdapter(evaluationView).getEntry(i)
							.progress != 100) {
						PicUploadTask task = new PicUploadTask(evaluationView, i);
						// Each task gets a new thread pool from API 11, shut down once the task is in it so
						// its threads end with the upload.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 100, 0,
									TimeUnit.MILLISECONDS,
									new LinkedBlockingQueue<Runnable>());
							task.executeOnExecutor(pool);
							pool.shutdown();
						} else
							task.execute();
					}
				}
			} else {
				WeShopEvaluationView.getSinglePicView(evaluationView).setVisibility(View.VISIBLE);
				WeShopEvaluationView.getPicGrid(evaluationView).setVisibility(View.GONE);
			}
		}
	}
}
