package cn.ralrotra.client3483468;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Runs each test against a fresh stand-in server, seeded from stubs/server/data. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
	protected StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer(new File("stubs/server/data")).start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the UI thread until the condition holds, while the app talks to the stand-in. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}
}
