/*
 * Shows a centred hint, then a running count of shakes. A Shaker listens to the accelerometer and
 * increments the view's count. Detection starts through ShakeViewHelper when the view is attached,
 * and the Shaker is unregistered when the view is detached.
 */
package cn.ralrotra.client3483468.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.widget.TextView;

import cn.ralrotra.client3483468.R;
import unnamed.ShakeViewHelper;

/** Shake the phone (actionType 351): each shake is counted on the screen while it shows. */
public class CShakeView extends TextView {
	/** Tells the view of each shake the accelerometer sees: a pull well over gravity, at most one a second. */
	public static final class Shaker implements SensorEventListener {
		/**
		 * About 2.5 × 9.81 ≈ 24.5 m/s²; a phone lying still reads about 9.8, so ordinary handling
		 * stays under this.
		 */
		private static final float THRESHOLD = 2.5f * SensorManager.GRAVITY_EARTH;
		private final CShakeView view;
		private final SensorManager sensors;
		/**
		 * Event timestamp in nanoseconds of the last shake that was counted; starts at 0.
		 */
		private long lastShake;

		Shaker(CShakeView view) {
			this.view = view;
			sensors = (SensorManager) view.getContext().getSystemService(Context.SENSOR_SERVICE);
		}

		public void start() {
			// With no Handler given, events are delivered on the main thread, which the setText in
			// onSensorChanged relies on.
			sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
		}

		public void stop() {
			sensors.unregisterListener(this);
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0], y = event.values[1], z = event.values[2];
			// Example: values (20, 10, 5) give √525 ≈ 22.9, under 24.5, so nothing is counted;
			// values (25, 5, 0) give √650 ≈ 25.5, which is counted if more than 1e9 ns (one
			// second) have passed since lastShake.
			if (Math.sqrt(x * x + y * y + z * z) > THRESHOLD && event.timestamp - lastShake > 1000000000L) {
				lastShake = event.timestamp;
				view.shakes++;
				view.setText(view.getResources().getString(R.string.shake_count, view.shakes));
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	}

	private final Shaker shaker = new Shaker(this);
	private final ShakeViewHelper helper = new ShakeViewHelper(this);
	/**
	 * Starts at 0; only the Shaker increments it.
	 */
	private int shakes;

	public CShakeView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setTextSize(24);
		setText(R.string.shake_hint);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		helper.startShakeDetection();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unregisters before super, so no sensor events update the text after the view leaves the
		// window.
		shaker.stop();
		super.onDetachedFromWindow();
	}

	public static Shaker getShaker(CShakeView view) {
		return view.shaker;
	}
}
