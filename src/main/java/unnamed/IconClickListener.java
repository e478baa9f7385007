/*
 * When the loaded icon is clicked, launches the first item of the task's list. It also cancels the
 * pending bottom-bar fade-out and hides the bar at once. With an empty list, the click does
 * nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3483468.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener {
	private IconLoadTask task;
	
	IconClickListener(IconLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		if (this.task.items.size() > 0) {
			ActionLauncher.launch(task.activity, (ActionItem)this.task.items.get(0), null);
			task.activity.handler.removeCallbacks(HtmlModeActivity.getFadeOutTask(task.activity));
			HtmlModeActivity.getBottomBar(task.activity).setVisibility(View.GONE);
		}
	}
}
