/*
 * Runs a worker thread, started in onCreate, that calls NetworkCheckTask and then sleeps for the
 * "interval" preference in milliseconds (21600000 when unset). It repeats until onDestroy
 * interrupts it. onDestroy then sends "cn.ralrotra.push.destroy" to this package only.
 */
package cn.ralrotra.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import unnamed.NetworkCheckTask;

/**
 * The push client of push type "socket": while it runs, it keeps asking the server for new
 * content (NetworkCheckTask) once an interval; when it ends it says so with
 * "cn.ralrotra.push.destroy", on which BootReceiver starts it again.
 */
public class TuisongService extends Service implements Runnable {
	private Thread thread;

	@Override
	public void onCreate() {
		thread = new Thread(this);
		thread.start();
	}

	@Override
	public void run() {
		try {
			while (true) {
				// Runs on the worker thread and finishes before the sleep starts.
				new NetworkCheckTask(null, this).run();
				// The interval is read again each round, so a new value takes effect after the
				// current sleep; text that is not a long throws NumberFormatException, which this
				// loop does not catch.
				Thread.sleep(Long.parseLong(getSharedPreferences("cn.ralrotra.client3483468_preferences", Context.MODE_PRIVATE)
						.getString("interval", "21600000")));
			}
		} catch (InterruptedException e) {
			// stopped
		}
	}

	@Override
	public void onDestroy() {
		// An interrupt during NetworkCheckTask leaves the flag set, so the next sleep throws at
		// once unless the task clears the flag.
		thread.interrupt();
		// setPackage limits the broadcast to receivers in this app.
		sendBroadcast(new Intent("cn.ralrotra.push.destroy").setPackage(getPackageName()));
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not offered; the service is only started.
		return null;
	}
}
