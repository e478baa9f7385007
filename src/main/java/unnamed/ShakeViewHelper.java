/*
 * Starts the shaker that CShakeView exposes for the given view, reached through the static
 * getShaker accessor.
 */
package unnamed;

import cn.ralrotra.client3483468.view.CShakeView;

/**
* Delegates shake detection start to the shake view's internal shaker.
*/
public class ShakeViewHelper {
	public final CShakeView shakeView;

	public ShakeViewHelper(CShakeView view) {
		this.shakeView = view;
	}

	public void startShakeDetection() {
		CShakeView.getShaker(shakeView).start();
	}
}
