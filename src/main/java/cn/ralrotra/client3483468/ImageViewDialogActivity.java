/*
 * Shows one image over a placeholder bitmap until it loads. The image is fetched by its SourceID
 * extra at four fifths of the display size. A touch no view consumes closes the screen. The close
 * button gets an OpenViewerClickListener built around the activity, and getSourceId exposes the id
 * to classes holding the activity. Analytics follow StatisticsType like the other screens, and "2"
 * also initializes ApiClient in onCreate.
 */
package cn.ralrotra.client3483468;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nd.analytics.NdAnalytics;

import unnamed.ApiClient;
import unnamed.DisplayUtil;
import unnamed.ImageLoader;
import unnamed.OpenViewerClickListener;

public class ImageViewDialogActivity extends Activity {
	private ImageView imageView;
	private ImageButton closeButton;
	private ImageLoader loader;
	private String sourceId;
	private Bitmap placeholder;
	private int width;
	private int height;

	public static String getSourceId(ImageViewDialogActivity activity) {
		return activity.sourceId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.helper.attach(this);
		if (this.getString(R.string.StatisticsType).equals("2"))
			ApiClient.initialize(this);
		this.setContentView(R.layout.imageview);
		loader = new ImageLoader(this);
		// The photopreview drawable, converted to a bitmap, stays visible until the requested
		// image arrives.
		placeholder = DisplayUtil.toBitmap(getResources().getDrawable(
				R.drawable.photopreview));
		sourceId = this.getIntent().getStringExtra("SourceID");
		imageView = (ImageView) this.findViewById(R.id.imageview);
		closeButton = (ImageButton) this.findViewById(R.id.closebutton);
		// Multiplying before dividing keeps integer precision: a 480 by 800 display gives 384 by
		// 640, and a width of 481 still gives 384.
		width = this.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
		height = this.getWindowManager().getDefaultDisplay().getHeight() * 4 / 5;
		
		// The same width and height go into the request URL and to the loader.
		loader.loadImage(this, ApiClient.getImageUrl(this,sourceId, width, height),
				imageView, placeholder,width,height, null, 0);
		closeButton.setOnClickListener(new OpenViewerClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (this.getString(R.string.StatisticsType).equals("1"))
			NdAnalytics.onStartSession(this);
		else if (this.getString(R.string.StatisticsType).equals("2"))
			ApiClient.startSession(this);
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
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only sees touches no view consumed, so any such touch finishes the
		// screen.
		this.finish();
		return super.onTouchEvent(event);
	}

}
