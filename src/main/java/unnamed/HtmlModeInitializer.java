/*
 * Builds the HTML mode screen when run. It resets the title, takes the page URL from webModeInfo
 * and stores the toolbar and its buttons on the activity. If a navigation bar is wanted it wires
 * the buttons, then it configures the WebView and loads the page. Every handler created here takes
 * this initializer and reaches the activity through host.activity. Because it touches views, it
 * has to run on the UI thread.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client3483468.HtmlModeActivity;
import cn.ralrotra.client3483468.JavascriptInterface;
import cn.ralrotra.client3483468.R;

/**
* Initializes the HTML content mode view.
* Sets up navigation bar, WebView, and loads the page.
*/
final class HtmlModeInitializer implements Runnable {

    final PageLoader host;

    HtmlModeInitializer(PageLoader host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.activity.title = "";
        // url is set here because loadUrl at the end and the log line read it back from the
        // activity.
        this.host.activity.url = this.host.activity.webModeInfo.pageUrl;
        HtmlModeActivity.setTopBar(this.host.activity, (LinearLayout) this.host.activity.findViewById(R.id.html_mode_top_bar));
        HtmlModeActivity.setBackButton(this.host.activity, (ImageView) this.host.activity.findViewById(R.id.html_mode_back));
        HtmlModeActivity.setForwardButton(this.host.activity, (ImageView) this.host.activity.findViewById(R.id.html_mode_forward));
        HtmlModeActivity.setCloseButton(this.host.activity, (ImageView) this.host.activity.findViewById(R.id.html_mode_close));
        HtmlModeActivity.setRefreshButton(this.host.activity, (ImageView) this.host.activity.findViewById(R.id.html_mode_refresh));
        HtmlModeActivity.setHomeButton(this.host.activity, (ImageView) this.host.activity.findViewById(R.id.html_mode_home));
        HtmlModeActivity.setMenuButton(this.host.activity, (ImageView) this.host.activity.findViewById(R.id.html_mode_menu));
        // The menu button is hidden in both branches below.
        HtmlModeActivity.getMenuButton(this.host.activity).setVisibility(View.GONE);
        // Only this branch attaches button listeners. Without a navigation bar, the home and close
        // buttons and the whole top bar are hidden and nothing is wired.
        if (this.host.activity.webModeInfo.hasNavBar) {
            HtmlModeActivity.getBackButton(this.host.activity).setOnClickListener(new BackClickListener(this));
            HtmlModeActivity.getForwardButton(this.host.activity).setOnClickListener(new ForwardClickListener(this));
            HtmlModeActivity.getRefreshButton(this.host.activity).setOnClickListener(new RefreshClickListener(this));
            HtmlModeActivity.getHomeButton(this.host.activity).setOnClickListener(new HomeClickListener(this));
            // The home button gets both a click and a touch listener, but the close button only a
            // touch listener, so its behaviour comes entirely from DragTouchListener.
            HtmlModeActivity.getHomeButton(this.host.activity).setOnTouchListener(new HtmlTouchListener(this));
            HtmlModeActivity.getCloseButton(this.host.activity).setOnTouchListener(new DragTouchListener(this));
        } else {
            HtmlModeActivity.getHomeButton(this.host.activity).setVisibility(View.GONE);
            HtmlModeActivity.getCloseButton(this.host.activity).setVisibility(View.GONE);
            HtmlModeActivity.getTopBar(this.host.activity).setVisibility(View.GONE);
        }
        this.host.activity.webView = (WebView) this.host.activity.findViewById(R.id.html_mode_content);
        // JavaScript has to be on for page scripts to call the interface object added further
        // down.
        this.host.activity.webView.getSettings().setJavaScriptEnabled(true);
        this.host.activity.webView.getSettings().setSaveFormData(false);
        this.host.activity.webView.getSettings().setSavePassword(false);
        this.host.activity.webView.getSettings().setSupportZoom(false);
        this.host.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.host.activity.webView.requestFocus(View.FOCUS_DOWN);
        this.host.activity.webView.getSettings().setDatabaseEnabled(true);
        this.host.activity.webView.getSettings().setDomStorageEnabled(true);
        this.host.activity.webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
        this.host.activity.webView.setOnTouchListener(new VisibilityToggleTouchListener(this));
        this.host.activity.webView.setDownloadListener(new HtmlDownloadListener(this));
        this.host.activity.webView.getSettings().setSupportMultipleWindows(false);
        this.host.activity.webView.getSettings().setUseWideViewPort(true);
        this.host.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        this.host.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Page scripts reach this JavascriptInterface instance as a global object under the name
        // given here.
        this.host.activity.webView.addJavascriptInterface(new JavascriptInterface(this.host.activity), "zhuievent");
        this.host.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
        // Network images are not fetched while this setting is true, so the page text renders
        // without waiting for them. Images appear only once the setting is turned back off.
        this.host.activity.webView.getSettings().setBlockNetworkImage(true);
        this.host.activity.webView.loadUrl(this.host.activity.url);
        // The URL is logged after loadUrl is called, so the log shows what was requested, not
        // whether it loaded.
        ApiClient.logDebug("AppDebug", this.host.activity.url);
    }
}
