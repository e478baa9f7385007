/*
 * Animates a content shift in WeShopPersonalCenterView by splitting a total distance into fixed
 * steps. The task is run with two Integers, the total and a signed step. The background thread
 * publishes one update per step, carrying the 1-based step index, and each update on the UI thread
 * works out how far to move and calls moveContent. Example: a total of 25 with step 10 gives three
 * moves of 10, 10 and 5; with step -10 it gives -10, -10 and -5.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3483468.view.WeShopPersonalCenterView;

public final class ChunkProgressTask extends AsyncTask
{
    private WeShopPersonalCenterView view;

    ChunkProgressTask(WeShopPersonalCenterView paramWeShopPersonalCenterView)
    {
        view = paramWeShopPersonalCenterView;
    }

    // Publishes one progress step per chunk of the total distance, 10 ms apart.
    private Void simulateProgress(Integer[] paramArrayOfInteger)
    {
        // The step count is the total divided by the step size, rounded up: 25 / 10 is 2, and the
        // remainder of 5 raises it to 3. The step must not be 0, since it is used as a divisor.
        int j = paramArrayOfInteger[0].intValue() / Math.abs(paramArrayOfInteger[1].intValue());
        if (paramArrayOfInteger[0].intValue() % Math.abs(paramArrayOfInteger[1].intValue()) != 0)
            j++;
        for (int i = 0; i < j; i++)
        {
            publishProgress(new Integer[] { paramArrayOfInteger[0], paramArrayOfInteger[1], Integer.valueOf(i + 1) });
            try
            {
                // The 10 ms pause spaces out the updates so that the shift plays out over time
                // instead of in one jump.
                Thread.sleep(10L);
            }
            catch (InterruptedException localInterruptedException)
            {
                localInterruptedException.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject)
    {
        return simulateProgress((Integer[])paramArrayOfObject);
    }

    @Override
    protected final void onProgressUpdate(Object[] paramArrayOfObject)
    {
        Integer[] arrayOfInteger = (Integer[])paramArrayOfObject;
        // i is the distance covered once this step is done.
        int i = Math.abs(arrayOfInteger[1].intValue()) * arrayOfInteger[2].intValue();
        int m;
        // When the covered distance reaches or passes the total, only the remainder is moved. With
        // total 25, step 10 and index 3, the remainder is 25 - 30 = -5, so the move is 10 - 5 = 5,
        // or -5 for a negative step.
        if (arrayOfInteger[1].intValue() < 0)
        {
            int k = arrayOfInteger[0].intValue() - i;
            if (k > 0)
                m = arrayOfInteger[1].intValue();
            else
                m = -(Math.abs(arrayOfInteger[1].intValue()) - Math.abs(k));
        }
        else
        {
            int j = arrayOfInteger[0].intValue() - i;
            if (j > 0)
                m = arrayOfInteger[1].intValue();
            else
                m = Math.abs(arrayOfInteger[1].intValue()) - Math.abs(j);
        }
        WeShopPersonalCenterView.moveContent(view, m);
    }

    @Override
    protected final void onPreExecute()
    {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }
}
