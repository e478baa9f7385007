package cn.ralrotra.client3483468;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import unnamed.ActionItem;

/** Runs each test against a fresh stand-in server, seeded from stubs/server/data. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
	/**
	 * Replaced before each test, so changes a test makes through server.state never reach the next
	 * test.
	 */
	protected StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer(new File("stubs/server/data")).start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Starts main, taps the home's item of that title and answers the screen it opens. */
	protected static Intent openFromHome(String title) throws InterruptedException {
		// setup drives the activity through create, start and resume.
		main home = Robolectric.buildActivity(main.class).setup().get();
		// The home counts as ready once main holds data and is no longer loading content.
		waitFor(() -> main.getData(home) != null && !main.isContentLoading(home));
		ListView list = (ListView) home.findViewById(R.id.list);
		// Scans the adapter rather than the laid-out children, so a row below the visible area can
		// still match; getView with a null convertView builds a fresh row whose click is
		// performed.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((ActionItem) list.getAdapter().getItem(i)).title.equals(title)) {
				list.getAdapter().getView(i, null, list).performClick();
			}
		}
		Intent[] opened = new Intent[1];
		// The one-element array lets the lambda keep the Intent it polled, because
		// getNextStartedActivity removes the Intent it returns.
		waitFor(() -> (opened[0] = shadowOf(home).getNextStartedActivity()) != null);
		return opened[0];
	}

	/** Waits for a shown dialog with that message. */
	protected static void waitForDialog(String message) throws InterruptedException {
		// Only showing AlertDialogs count; String.valueOf turns a null message into "null", so
		// equals cannot throw.
		waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d instanceof AlertDialog
				&& message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))));
	}

	/** Runs the UI thread until the condition holds, while the app talks to the stand-in. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			// Idling runs the tasks queued on the main looper, which delivers the results that
			// background work posted back; the 20 ms sleep gives the server and worker threads
			// real time between polls.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// The condition is tested before the deadline, so a condition met on the last pass
			// still returns instead of timing out.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}
}
