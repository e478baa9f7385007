/*
 * Shows one picture in a web view that has built-in zoom. onCreate reads the source id, installs
 * the page, chrome and touch listeners, fills a two-entry menu grid, and then starts
 * ViewerLoadTask with the id. The Controller holds the grid, so the menu button and touches can
 * show and hide it. The listeners and the task reach the id through getSourceId.
 */
package cn.ralrotra.client3483468;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.CloseClickListener;
import unnamed.ImageListAdapter;
import unnamed.ViewerButtonListener;
import unnamed.ViewerChromeClient;
import unnamed.ViewerFocusTouchListener;
import unnamed.ViewerLoadTask;
import unnamed.ViewerTouchListener;
import unnamed.ViewerWebClient;

/**
 * Shows the picture named by the "SourceID" extra in a web view, which can zoom it, with the load's
 * progress in the title; a menu leads home or loads the picture again.
 */
public class ImageViewerActivity extends Activity {
	/** Shows and hides the menu: its button toggles it, a touch elsewhere hides it. */
	public static final class Controller {
		private final View menu;

		Controller(View menu) {
			this.menu = menu;
		}

		public void handleClick() {
			// GONE rather than INVISIBLE, so a hidden menu takes no room.
			menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}

		public void handleTouch() {
			menu.setVisibility(View.GONE);
		}
	}

	public Controller controller;
	public WebView webView;
	private String sourceId;

	public static String getSourceId(ImageViewerActivity activity) {
		return activity.sourceId;
	}

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.imageviewer);
		sourceId = getIntent().getStringExtra("SourceID");
		webView = (WebView) findViewById(R.id.viewer_web);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new ViewerWebClient(this));
		webView.setWebChromeClient(new ViewerChromeClient(this));
		webView.setOnTouchListener(new ViewerFocusTouchListener(this));
		findViewById(R.id.viewer_root).setOnTouchListener(new ViewerTouchListener(this));
		findViewById(R.id.viewer_close).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.viewer_menu).setOnClickListener(new ViewerButtonListener(this));
		ArrayList<ActionItem> items = new ArrayList<ActionItem>();
		// Two menu entries, built from these kinds in this order.
		for (int kind : new int[] { 100, 105 }) {
			items.add(main.menuItem(kind));
		}
		GridView menu = (GridView) findViewById(R.id.viewer_menu_grid);
		menu.setAdapter(new ImageListAdapter(this, this, items));
		controller = new Controller(menu);
		// Loading starts only after every client, listener and the controller are in place.
		new ViewerLoadTask(this, sourceId).execute();
	}
}
