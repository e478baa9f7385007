/*
 * Action callback that ends the module page's refresh state by calling
 * ModulePageView.finishRefresh when the action fires.
 */
package unnamed;

import cn.ralrotra.client3483468.view.ModulePageView;

public final class ModulePageActionCallbackA implements ActionCallback {
	private ModulePageView view;

	public ModulePageActionCallbackA(ModulePageView view) {
		this.view = view;
	}

	@Override
	public final void onAction() {
		ModulePageView.finishRefresh(view);
	}
}
