/*
 * Splits a signed total into fixed-size steps and reports each step's signed amount to the
 * activity through stepBy. The activity is marked busy with setBusy for the task's lifetime.
 * doInBackground only counts the steps and publishes one record per step. onProgressUpdate, on the
 * UI thread, turns each record into that step's amount. The task must be executed with two
 * Integers.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3483468.BaseActivity;

/**
* Background task that splits a total amount into steps of a given size and reports each step.
* <p>
* Parameters: Integer[] where [0] = total amount, [1] = signed step size.
* Progress values: Integer[] containing [0] = total, [1] = step size, [2] = current step number.
*/
public final class BatchProgressTask extends AsyncTask {

	private BaseActivity activity;

	/**
	 * Creates a new batch progress task.
	 *
	 * @param activity the activity that receives the steps
	 */
	public BatchProgressTask(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Publishes one progress update per step in the background.
	 *
	 * @param params an array with [0] = total amount, [1] = step size
	 * @return null
	 */
	@Override
	protected final Object doInBackground(Object[] params) {
		Integer[] values = (Integer[]) params;
		int total = values[0];
		int batchSize = Math.abs(values[1]);
		// The step count is the total divided by the absolute step size, rounded up. With total 10
		// and step -3 that is 3 whole steps plus 1 for the remainder, 4 in all. A step size of 0
		// throws ArithmeticException here.
		int totalBatches = total / batchSize;
		if (total % Math.abs(values[1]) != 0) {
			totalBatches++;
		}
		for (int i = 0; i < totalBatches; i++) {
			// Report progress: total, step size, current step index+1
			publishProgress(new Integer[] { values[0], values[1], i + 1 });
		}
		return null;
	}

	/**
	 * Called on the UI thread before background work begins.
	 * Marks the activity busy and raises the calling thread's priority.
	 */
	@Override
	protected final void onPreExecute() {
		BaseActivity.setBusy(this.activity, true);
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}

	/**
	 * Called on the UI thread when background work completes.
	 * Clears the busy state of the activity.
	 *
	 * @param result the result returned from doInBackground (null)
	 */
	@Override
	protected final void onPostExecute(Object result) {
		BaseActivity.setBusy(this.activity, false);
		super.onPostExecute(result);
	}

	/**
	 * Called on the UI thread for each step.
	 * Passes the size of the current step to the activity; the last step may be shorter.
	 *
	 * @param progress values array [total, stepSize, currentStep]
	 */
	@Override
	protected final void onProgressUpdate(Object[] progress) {
		Integer[] values = (Integer[]) progress;
		// Each step is the full step size except the last, which shrinks by how far the steps
		// overshoot the total. With total 10 and step -3, step 4 has processed 12 and remaining
		// -2, so it yields -(3 - 2) = -1. The steps -3, -3, -3, -1 sum to -10, and the sign of the
		// step size sets the direction.
		int processed = values[2] * Math.abs(values[1]);
		int remaining = values[0] - processed;
		int progressIncrement = 0;
		if (values[1] < 0) {
			if (remaining > 0) {
				progressIncrement = values[1];
			} else {
				progressIncrement = -(Math.abs(values[1]) - Math.abs(remaining));
			}
		} else if (remaining > 0) {
			progressIncrement = values[1];
		} else {
			progressIncrement = Math.abs(values[1]) - Math.abs(remaining);
		}
		BaseActivity.stepBy(this.activity, progressIncrement);
	}
}
