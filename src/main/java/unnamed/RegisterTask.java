/*
 * Registers an account automatically in the background by requesting the server's UserRegAuto page
 * and parsing the XML reply into a RegisterResult. On success it stores the login string in
 * AppConfig, and the login string, username and password in the "login" preferences. It may show
 * the credentials in a dialog, then marks content loaded, refreshes main and counts down the
 * shared latch. A failed but parsed reply posts RegisterErrorPoster on main's handler.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.main;

public final class RegisterTask extends AsyncTask
{
    Context context;
    RegisterResult result;
    private boolean success = false;
    private String title;

    public RegisterTask(Context context) {
        this.context = context;
    }

    protected final Object doInBackground(Object[] params) {
        try {
            // The URL is built from the server base, the UserRegAuto path with
            // AppConfig.pageExtension, DevName from resources, and the common parameters appended
            // last.
            String url = AppConfig.getServerUrl(context, "") + "/passport/UserRegAuto." + AppConfig.pageExtension + "?DevName=" + context.getString(R.string.DefaultDevName) + AppConfig.getCommonParams(context);
            String xmlStr = HttpClient.request(context, url, 0, false, true);
            this.result = new RegisterResult(xmlStr);
            // success and title are set only if the request and the parse both complete. If either
            // throws, success stays false.
            this.success = this.result.status.success;
            this.title = this.result.status.message;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The returned flag is boxed, but onPostExecute reads the success field rather than its
        // argument.
        return this.success;
    }

    protected final void onPostExecute(Object result) {
        if (this.success) {
            AppConfig.loginString = this.result.loginStr;
            String password = this.result.password;
            // The credentials dialog is shown only when the register_no_dialog string resource is
            // empty. Any other value suppresses it.
            if (this.context.getString(R.string.register_no_dialog).equals("")) {
                new AlertDialog.Builder(this.context).setIcon(R.drawable.dialog_icon).setTitle(this.title).setMessage(this.context.getString(R.string.done) + "：\n\n" + this.context.getString(R.string.register_username) + "：" + this.result.username + this.context.getString(R.string.register_password) + "：" + password + "\n\n" + this.context.getString(R.string.register_keep)).show();
            }
            SharedPreferences.Editor editor = this.context.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
            editor.putString("loginstr", this.result.loginStr);
            editor.putString("username", this.result.username);
            editor.putString("password", password);
            // commit writes the values synchronously, before refreshAfterRegister runs.
            editor.commit();
            main.contentLoaded = true;
            ApiClient.log("reg success");
            main.refreshAfterRegister(this.context);
            // Here the latch is counted down only on success, unlike in IconLoadTask2, which
            // counts it down after every attempt.
            main.getLatch().countDown();
            ApiClient.logDebug("ClientDebug", "latch.countDown()");
        } else {
            // A null result means the request or parsing threw, so no error is posted and the
            // latch is not counted down.
            if (this.result != null) {
                main.getHandler().post(new RegisterErrorPoster(this));
            }
        }

        super.onPostExecute(result);
    }
}
