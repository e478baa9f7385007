/*
 * Clears the application's initialized flag through MyApplication.setInitialized when run.
 */
package unnamed;

import cn.ralrotra.client3483468.MyApplication;

public final class FlagResetTask implements Runnable {
	private MyApplication application;
	
	public FlagResetTask(MyApplication application) {
		this.application = application;
	}

	@Override
	public final void run() {
		MyApplication.setInitialized(this.application, false);
	}
}
