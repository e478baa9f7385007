/*
 * Animates the detail page's slide panel in steps, taking {distance, step} as parameters.
 * doInBackground publishes step numbers with pauses, onProgressUpdate turns each into a panel move
 * on the UI thread, and onPostExecute flips the collapsed flag and clears the animating flag set
 * in onPreExecute. A positive step also adds a short bounce at the end.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.ralrotra.client3483468.view.WeShopDetailPageView;

/**
 * 展开和收起动画异步任务类
 * 
 */
public final class PanelAnimTask extends AsyncTask<Integer, Integer, Void> {

	private WeShopDetailPageView pageView;
	
	PanelAnimTask(WeShopDetailPageView paramWeShopDetailPageView){
		pageView = paramWeShopDetailPageView;
	}
	
	protected final Void doInBackground(Integer[] paramArrayOfInteger) {
		return animate(paramArrayOfInteger);
	}

	protected final void onPostExecute(Void paramVoid) {
		if (!WeShopDetailPageView.isPanelCollapsed(pageView))
			WeShopDetailPageView.getPanel(pageView).setVisibility(View.INVISIBLE);
		WeShopDetailPageView.setPanelCollapsed(pageView, !WeShopDetailPageView.isPanelCollapsed(pageView));
		WeShopDetailPageView.setAnimating(pageView, false);
		super.onPostExecute(paramVoid);
	}

	protected final void onProgressUpdate(Integer[] paramArrayOfInteger) {
		// Values are {distance, step, n}, and j is the distance left after n steps. While j > 0
		// the panel moves a full step, and the sign of step sets the direction. On the last step
		// it moves only the remainder: distance 100, step 15 and n 7 give j = -5 and a move of 15
		// - 5 = 10.
		int i = Math.abs(paramArrayOfInteger[1].intValue())
				* paramArrayOfInteger[2].intValue();
		int j = paramArrayOfInteger[0].intValue() - i;
		int k = paramArrayOfInteger[1].intValue();
		if (paramArrayOfInteger[1].intValue() < 0) {
			if (j > 0)
				k = paramArrayOfInteger[1].intValue();
			else
				k = -(Math.abs(paramArrayOfInteger[1].intValue()) - Math
						.abs(j));
		} else if (j > 0)
			k = paramArrayOfInteger[1].intValue();
		else
			k = Math.abs(paramArrayOfInteger[1].intValue()) - Math.abs(j);
		WeShopDetailPageView.movePanel(pageView, k);
	}

	protected final void onPreExecute() {
		WeShopDetailPageView.setAnimating(pageView, true);
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}

	private Void animate(Integer[] paramArrayOfInteger) {
		// Any parameter count other than two animates nothing and goes straight to onPostExecute.
		if (paramArrayOfInteger.length == 2) {
			int i = paramArrayOfInteger[0].intValue()
					/ Math.abs(paramArrayOfInteger[1].intValue());
			if (paramArrayOfInteger[0].intValue()
					% Math.abs(paramArrayOfInteger[1].intValue()) != 0)
				i++;
			for (int j = 0; j < i; j++) {
				publishProgress(new Integer[] { paramArrayOfInteger[0],
						paramArrayOfInteger[1], Integer.valueOf(j + 1) });
				try {
					Thread.sleep(2L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// For a positive step, the bounce covers 10% of the distance in quarter steps: once
			// backward at 20 ms per move, then once forward at 10 ms. Distance 200 and step 15
			// give i = 20, a quarter step of 3 and j = 7 moves each way.
			if (paramArrayOfInteger[1].intValue() > 0) {
				i = paramArrayOfInteger[0].intValue() * 10 / 100;
				int j = i / Math.abs(paramArrayOfInteger[1].intValue() / 4);
				if (i % Math.abs(paramArrayOfInteger[1].intValue() / 4) != 0)
					j++;
				for (int k = 0; k < j; k++) {
					publishProgress(new Integer[] { Integer.valueOf(i),
							Integer.valueOf(-paramArrayOfInteger[1].intValue() / 4),
									Integer.valueOf(k + 1) });
					try {
						Thread.sleep(20L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				for (int k = 0; k < j; k++) {
					publishProgress(new Integer[] { Integer.valueOf(i),
							Integer.valueOf(paramArrayOfInteger[1].intValue() / 4),
									Integer.valueOf(k + 1) });
					try {
						Thread.sleep(10L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}
}
