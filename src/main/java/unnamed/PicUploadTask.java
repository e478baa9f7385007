/*
 * Uploads one evaluation picture, identified by its adapter position, in the background and
 * reflects its state in that adapter entry. The constructor sets the entry to deletable 0 and
 * progress 0 and redraws. The background step encodes the local file and posts it to the picture
 * upload endpoint. onPostExecute stores the parsed PicGroup and marks the entry 100 percent. On an
 * exception, ResetUploadStateRunnable is posted to the UI handler and the task yields null.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.view.WeShopEvaluationView;

public final class PicUploadTask extends AsyncTask
{
    final WeShopEvaluationView evaluationView;
    /**
     * Index into the adapter list, read again at each step, so it must still point at the same
     * entry when the upload finishes.
     */
    int position;
    private PicGroup result;
    
    @Override
    protected final Object doInBackground(final Object[] params) {
        return this.uploadPicture();
    }
    
    @Override
    protected final void onPostExecute(final Object result) {
        final PicGroup picGroup = (PicGroup)result;
        if (picGroup == null) {
            // the failure state was already set by ResetUploadStateRunnable
            return;
        }
        WeShopEvaluationView.getUploadedPics(this.evaluationView).add(picGroup);
        // Only progress changes; deletable stays 0 from the constructor, so an uploaded picture
        // shows no delete button.
        WeShopEvaluationView.getPicAdapter(this.evaluationView).getEntry(this.position).progress = 100;
        WeShopEvaluationView.getPicAdapter(this.evaluationView).notifyDataSetChanged();
    }
    
    public PicUploadTask(final WeShopEvaluationView evaluationView, final int position) {
        super();
        this.evaluationView = evaluationView;
        this.position = position;
        // The constructor changes the adapter and calls notifyDataSetChanged, so the task has to
        // be created on the UI thread.
        WeShopEvaluationView.getPicAdapter(this.evaluationView).getEntry(this.position).deletable = 0;
        WeShopEvaluationView.getPicAdapter(this.evaluationView).getEntry(this.position).progress = 0;
        WeShopEvaluationView.getPicAdapter(this.evaluationView).notifyDataSetChanged();
    }
    
    private PicGroup uploadPicture() {
        try {
            // Only source type 1 entries are read from disk; any other type uploads a file with
            // null data.
            final byte[] data = WeShopEvaluationView.getPicAdapter(this.evaluationView).getEntry(this.position).sourceType == 1
                    ? BitmapUtil.toBytes(BitmapFactory.decodeFile(WeShopEvaluationView.getImagePath(this.evaluationView, WeShopEvaluationView.getPicAdapter(this.evaluationView).getEntry(this.position).url)), false)
                    : null;
            final UploadFile file = new UploadFile("Camera.jpg", data, "" + WeShopEvaluationView.getPicAdapter(this.evaluationView).getEntry(this.position).url, "image/jpeg");
            final BaseActivity activity = WeShopEvaluationView.getActivity(this.evaluationView);
            final UploadFile[] files = { file };
            final Handler handler = WeShopEvaluationView.getUiHandler(this.evaluationView);
            final EvaluationPicAdapter adapter = WeShopEvaluationView.getPicAdapter(this.evaluationView);
            final AlbumImageItem item = WeShopEvaluationView.getPicAdapter(this.evaluationView).getEntry(this.position);
            final String url = AppConfig.getServerUrl(activity, "") + "/api/PicUpload." + AppConfig.pageExtension;
            final String params = "itemId=0&picType=2" + AppConfig.getCommonParams(activity);
            this.result = new PicGroup(HttpClient.upload(activity, url, params, files, handler, adapter, item));
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // result stays null when the exception comes before it is assigned, so onPostExecute
            // skips the success path.
            WeShopEvaluationView.getUiHandler(this.evaluationView).post(new ResetUploadStateRunnable(this));
        }
        return this.result;
    }
}
