/*
 * Fades the web page activity's bottom bar from fully opaque to transparent over one second, then
 * hides it. IconClickListener removes this task from the activity's handler.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3483468.HtmlModeActivity;

public final class FadeOutTask implements Runnable {
	private HtmlModeActivity activity;
	
	public FadeOutTask(HtmlModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);
		alpha.setDuration(1000L);
		HtmlModeActivity.getBottomBar(activity).startAnimation(alpha);
		HtmlModeActivity.getBottomBar(activity).setVisibility(View.GONE);
	}
}
