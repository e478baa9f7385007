/*
 * Displays web content in a WebView framed by top and bottom bars and toolbar buttons, configured
 * by WebModeInfo and AdvInfo intent extras. onCreate applies title, fullscreen and orientation
 * from WebModeInfo before inflating the layout. It then runs a PageLoader on a background thread,
 * handing it the activity. Most state sits in private fields reached through static accessors, so
 * classes given the activity can read and change it. Back walks the WebView history, and
 * onActivityResult answers a file chooser and acts on result codes from ActionLauncher screens.
 */
package cn.ralrotra.client3483468;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.analytics.NdAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.CountDownLatch;

import unnamed.ActionLauncher;
import unnamed.AdvInfo;
import unnamed.ApiClient;
import unnamed.FadeOutTask;
import unnamed.FileUploader;
import unnamed.PageLoader;
import unnamed.WebModeInfo;

public class HtmlModeActivity extends Activity {
	public String url;
	public String siteName = "";
	public String title;
	/**
	 * Made with no arguments while the activity is built, so it binds to the main thread's Looper
	 * and posted runnables run on the UI thread.
	 */
	public Handler handler = new Handler();
	/**
	 * Static with a count of one: after the first countDown, await returns at once for every later
	 * caller in the process, including later instances of this activity.
	 */
	private static CountDownLatch iconLoaded = new CountDownLatch(1);
	public Stack<String> history = new Stack<String>();
	public WebModeInfo webModeInfo;
	public AdvInfo advInfo;
	private LinearLayout bottomBar;
	private LinearLayout topBar;
	private ImageView backButton;
	private ImageView forwardButton;
	private ImageView refreshButton;
	private ImageView homeButton;
	private ImageView menuButton;
	private ImageView closeButton;
	public WebView webView;
	/**
	 * Callback waiting for a file chooser result; onActivityResult with request code 1 answers it.
	 */
	private ValueCallback uploadMsg;
	private int scrollOffset;
	private int contentHeight;
	private FileUploader fileUploader;

	private Stack<Stack<String>> bakHistory = new Stack<Stack<String>>();
	private List<String> urlScane = new ArrayList<String>();
	/** Set while a floating button is pressed, so that it can be dragged. */
	private boolean pressed;
	/** Set once the advert icon shows. */
	private boolean started;

	private boolean loadingPage = false;
	private boolean barsHidden = false;
	private boolean moved = false;
	/**
	 * One instance per activity. Handler.removeCallbacks matches by identity, so a posted fade can
	 * be cancelled only with the object getFadeOutTask returns.
	 */
	private Runnable fadeOutTask = new FadeOutTask(this);

	/**
	 * Each static accessor below takes the activity whose field it reads or writes, except
	 * getIconLoaded, and every setter returns the value it stored.
	 */
	public static int setScrollOffset(HtmlModeActivity activity, int scrollOffset) {
		activity.scrollOffset = scrollOffset;
		return scrollOffset;
	}

	public static ValueCallback setUploadMsg(HtmlModeActivity activity, ValueCallback uploadMsg) {
		activity.uploadMsg = uploadMsg;
		return uploadMsg;
	}

	public static ImageView setBackButton(HtmlModeActivity activity, ImageView backButton) {
		activity.backButton = backButton;
		return backButton;
	}

	public static LinearLayout setTopBar(HtmlModeActivity activity, LinearLayout topBar) {
		activity.topBar = topBar;
		return topBar;
	}

	public static FileUploader setFileUploader(HtmlModeActivity activity, FileUploader fileUploader) {
		activity.fileUploader = fileUploader;
		return fileUploader;
	}

	public static Runnable getFadeOutTask(HtmlModeActivity activity) {
		return activity.fadeOutTask;
	}

	public static CountDownLatch getIconLoaded() {
		return iconLoaded;
	}

	public static boolean setLoadingPage(HtmlModeActivity activity, boolean loadingPage) {
		activity.loadingPage = loadingPage;
		return loadingPage;
	}

	public static ImageView setForwardButton(HtmlModeActivity activity, ImageView forwardButton) {
		activity.forwardButton = forwardButton;
		return forwardButton;
	}

	public static LinearLayout getBottomBar(HtmlModeActivity activity) {
		return activity.bottomBar;
	}

	public static boolean setBarsHidden(HtmlModeActivity activity, boolean barsHidden) {
		activity.barsHidden = barsHidden;
		return barsHidden;
	}

	public static ImageView setCloseButton(HtmlModeActivity activity, ImageView closeButton) {
		activity.closeButton = closeButton;
		return closeButton;
	}

	public static FileUploader getFileUploader(HtmlModeActivity activity) {
		return activity.fileUploader;
	}

	public static boolean setMoved(HtmlModeActivity activity, boolean moved) {
		activity.moved = moved;
		return moved;
	}

	public static boolean setPressed(HtmlModeActivity activity, boolean pressed) {
		activity.pressed = pressed;
		return pressed;
	}

	public static boolean isPressed(HtmlModeActivity activity) {
		return activity.pressed;
	}

	public static boolean markStarted(HtmlModeActivity activity, boolean started) {
		activity.started = started;
		return started;
	}

	public static ImageView setRefreshButton(HtmlModeActivity activity, ImageView refreshButton) {
		activity.refreshButton = refreshButton;
		return refreshButton;
	}

	public static boolean isMoved(HtmlModeActivity activity) {
		return activity.moved;
	}

	public static ImageView getMenuButton(HtmlModeActivity activity) {
		return activity.menuButton;
	}

	public static ImageView setHomeButton(HtmlModeActivity activity, ImageView homeButton) {
		activity.homeButton = homeButton;
		return homeButton;
	}

	public static ImageView getBackButton(HtmlModeActivity activity) {
		return activity.backButton;
	}

	public static ImageView setMenuButton(HtmlModeActivity activity, ImageView menuButton) {
		activity.menuButton = menuButton;
		return menuButton;
	}

	public static ImageView getForwardButton(HtmlModeActivity activity) {
		return activity.forwardButton;
	}

	public static ImageView getRefreshButton(HtmlModeActivity activity) {
		return activity.refreshButton;
	}

	public static ImageView getHomeButton(HtmlModeActivity activity) {
		return activity.homeButton;
	}

	public static int getScrollOffset(HtmlModeActivity activity) {
		return activity.scrollOffset;
	}

	public static ImageView getCloseButton(HtmlModeActivity activity) {
		return activity.closeButton;
	}

	public static boolean isLoadingPage(HtmlModeActivity activity) {
		return activity.loadingPage;
	}

	/**
	 * Has a getter but no setter; only onCreate assigns it.
	 */
	public static int getContentHeight(HtmlModeActivity activity) {
		return activity.contentHeight;
	}

	public static boolean isBarsHidden(HtmlModeActivity activity) {
		return activity.barsHidden;
	}

	public static LinearLayout getTopBar(HtmlModeActivity activity) {
		return activity.topBar;
	}

	public static ValueCallback getUploadMsg(HtmlModeActivity activity) {
		return activity.uploadMsg;
	}


	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		MyApplication.helper.attach(this);
		if (this.getString(R.string.StatisticsType).equals("2"))
			ApiClient.initialize(this);
		Intent intent = this.getIntent();
		// webModeInfo is dereferenced just below, so an intent without this extra fails here.
		this.webModeInfo = (WebModeInfo) intent.getSerializableExtra("WebModeInfo");
		this.advInfo = (AdvInfo) intent.getSerializableExtra("advInfo");

		// Screen height in pixels minus 70, e.g. 800 gives 730.
		this.contentHeight = getResources().getDisplayMetrics().heightPixels - 70;

		// Window features must be requested before setContentView below, which is why this runs
		// first.
		if (this.webModeInfo.noTitle){
			requestWindowFeature(Window.FEATURE_NO_TITLE);  
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				    WindowManager.LayoutParams.FLAG_FULLSCREEN); 
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		else
		{
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, 
		    		WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		    setTitle(R.string.webtitle);
		}
		// landscape wins if both flags are set; with neither, orientation is left to the system.
		if(this.webModeInfo.landscape)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else if(this.webModeInfo.portrait)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.setContentView(R.layout.htmlmode);

		// Only the bottom bar is found here; the other bar and buttons are assigned through the
		// static setters.
		this.bottomBar = (LinearLayout) this.findViewById(R.id.bottombar);

		// Page loading runs off the main thread and starts only after the layout is set.
		new Thread(new PageLoader(this)).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (this.getString(R.string.StatisticsType).equals("1"))
			NdAnalytics.onStopSession(this);
		else if (this.getString(R.string.StatisticsType).equals("2"))
			ApiClient.stopSession(this);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			
		}
		else
		{
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			{

			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try{

			if (this.getString(R.string.StatisticsType).equals("1"))
				NdAnalytics.onStartSession(this);
			else if (this.getString(R.string.StatisticsType).equals("2"))
				ApiClient.startSession(this);
			// Titles the parent as the app name, "-" and siteName. If there is no parent,
			// getParent() returns null, and the catch swallows the resulting exception like any
			// other failure here.
			if(!this.webModeInfo.noTitle){
				this.getParent().setTitle(Html.fromHtml(this.getString(R.string.appname)+"-"+this.siteName));
			}else{
				requestWindowFeature(Window.FEATURE_NO_TITLE);   
	            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	            WindowManager.LayoutParams.FLAG_FULLSCREEN); 
			}
		}catch(Exception e){}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue;
		// Back steps through the WebView history first. Only with no page left does it call
		// MyApplication.helper.exit() and return false, reporting the key as not handled.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(webView.canGoBack()){
				webView.goBack();
				retValue = true;
			}else{
				MyApplication.helper.exit();
				retValue = false;
			}
		}else{
			retValue = super.onKeyDown(keyCode,event); 
		}
		return retValue;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch(requestCode) {
			case 1:
			{
				// A chooser result arriving with no waiting callback is dropped.
				if (uploadMsg == null)
					return;

				// Cancelling, or returning without data, answers the callback with null.
				Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

				uploadMsg.onReceiveValue(result);
				// Cleared so each callback is answered only once.
				uploadMsg = null;

				break;
			}
			// Result codes from the screen started with request code ActionLauncher.REQUEST_CODE: 1 closes, 8 reopens
			// main with RELOAD, 7 returns to main, 2 reloads the page, and 6 closes with result 2.
			case ActionLauncher.REQUEST_CODE:
			{
				switch (resultCode)
				{
					case 1:
						finish();
						break;
					case 8:
						Intent itemIntent = new Intent(this, main.class);
						// CLEAR_TOP removes the activities above main in the task before it
						// receives this intent with RELOAD.
						itemIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// 用于强制main刷新
						itemIntent.putExtra("RELOAD", true);
						startActivity(itemIntent);								
						break;	
					case 7:
						itemIntent = new Intent(this, main.class);
						itemIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// Adding SINGLE_TOP delivers the intent to an existing main through
						// onNewIntent instead of creating it again.
						itemIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(itemIntent);
						break;						
					case 2:
						this.webView.reload();
						break;
					case 6:
						// Passes result 2 to the screen that started this one, then closes.
						this.setResult(2);
						finish();
						break;
				}
				break;
			}

		}
	}
}
