/*
 * Loads one icon bitmap in the background, from a private-file cache when present, or else by
 * downloading, scaling and caching it. Back on the UI thread it shows the bitmap, adds a click
 * listener when the data's info type is 0, and flags icons as loaded. The shared latch is counted
 * down whether or not a bitmap was obtained, so a thread waiting on it is released even after a
 * failure.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3483468.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask2 extends AsyncTask
{
    ArrayList items;
    final main activity;
    private Context context;
    private ImageView imageView;

    public IconLoadTask2(main activity, Context context, ImageView imageView, ArrayList items)
    {
        this.activity = activity;
        this.context = context;
        this.imageView = imageView;
        this.items = items;
    }

    private Bitmap loadIcon(String[] urls) {
        Bitmap bitmap = null;

        try {
            String url = urls[0];
            // The cache name is derived from the URL through DisplayUtil.toKey, so a given URL
            // always maps to the same file in app storage.
            String filename = "ZHUI_ICONCACHE_" + DisplayUtil.toKey(url) + ".png";
            if (this.activity.getFileStreamPath(filename).exists()) {
                bitmap = BitmapFactory.decodeFile(this.activity.getFileStreamPath(filename).getAbsolutePath());
            } else {
                Bitmap downloaded = HttpClient.downloadBitmap(this.context, url);

                // scale to 60% of the screen width, keeping the aspect ratio
                int height = downloaded.getHeight();
                int width = downloaded.getWidth();
                // For example, a 480-pixel-wide display gives newWidth 288, and a 200x100 download
                // then gives newHeight 288*100/200 = 144.
                int newWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
                int newHeight = newWidth * height / width;

                Bitmap imageBitmap = Bitmap.createScaledBitmap(downloaded, newWidth, newHeight, true);
                downloaded.recycle();
                bitmap = imageBitmap;

                FileOutputStream fos = this.activity.openFileOutput(filename, Context.MODE_PRIVATE);
                imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();
            }
        } catch (Exception ex) {
            // A failure in reading the cache, downloading, scaling or writing ends up here and
            // leaves bitmap as null, so onPostExecute skips the view update.
            ex.printStackTrace();
        }
        return bitmap;
    }

    protected final Object doInBackground(Object[] params) {
        // Only the first string of params is used, as the icon URL.
        return loadIcon((String[])params);
    }

    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap)result;
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
            // The icon becomes clickable only when the loaded data's info type is 0.
            if (main.getData(this.activity).info.type == 0) {
                this.imageView.setOnClickListener(new IconClickListener2(this));
            }
            main.setIconsLoaded(this.activity, true);
        }
        main.getLatch().countDown();
    }
}
