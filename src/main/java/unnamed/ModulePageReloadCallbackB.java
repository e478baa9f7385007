/*
 * Refresh callback that, like its A counterpart, reloads the module page through
 * ModulePageView.reload.
 */
package unnamed;

import cn.ralrotra.client3483468.view.ModulePageView;

public final class ModulePageReloadCallbackB implements RefreshCallback {
	private ModulePageView view;

	public ModulePageReloadCallbackB(ModulePageView view) {
		this.view = view;
	}

	@Override
	public final void onRefresh() {
		ModulePageView.reload(view);
	}
}
