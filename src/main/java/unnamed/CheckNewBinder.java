/*
 * A client in the same process casts the IBinder it receives to this class and calls the service
 * through the field.
 */
package unnamed;

import android.os.Binder;

import cn.ralrotra.client3483468.CheckNewService;

/** What a client bound to CheckNewService gets: the service. */
public final class CheckNewBinder extends Binder {
	public final CheckNewService service;

	public CheckNewBinder(CheckNewService service) {
		this.service = service;
	}
}
