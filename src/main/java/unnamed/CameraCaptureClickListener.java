/*
 * Starts the camera app to take a photo for the action view, writing it to a fixed file in the
 * app's external files folder.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class CameraCaptureClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View v)
    {
        String sdStatus = Environment.getExternalStorageState();
        // "mounted" is the value of Environment.MEDIA_MOUNTED. Any other state shows a dialog with
        // the unavailable message followed by the raw state text.
        if(!sdStatus.equals("mounted"))
        {
            AlertDialog d = (new android.app.AlertDialog.Builder(ActionView.getActivity(actionView))).setMessage((new StringBuilder()).append(ActionView.getActivity(actionView).getString(R.string.sd_unavailable)).append(sdStatus).toString()).setCancelable(true).create();
            d.show();
        } else
        {
            // The path is external storage plus Android/data/<package>/files/camera.jpg, so each
            // capture replaces the previous photo.
            String thePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + ActionView.getActivity(actionView).getPackageName() + "/files/";
            thePath = (new StringBuilder()).append(thePath).append("camera.jpg").toString();
            File mFile = new File(thePath);
            try
            {
                // Missing parent folders and an empty file are created first. A failure is only
                // logged, and the camera is still started.
                if(!mFile.exists())
                {
                    mFile.getParentFile().mkdirs();
                    mFile.createNewFile();
                }
            }
            catch(IOException e)
            {
                ApiClient.logError("ZhuiDebug", "Could not create file.", e);
            }
            ApiClient.logDebug("ZhuiDebug", thePath);
            Uri outputFileUri = Uri.fromFile(mFile);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // "output" is the MediaStore.EXTRA_OUTPUT key, which asks the camera to write the full
            // image to this file.
            intent.putExtra("output", outputFileUri);
            // The photo comes back to the activity's onActivityResult with request code 1.
            ActionView.getActivity(actionView).startActivityForResult(intent, 1);
        }
    }

    private ActionView actionView;

    public CameraCaptureClickListener(ActionView actionview)
    {
        actionView = actionview;
    }
}
