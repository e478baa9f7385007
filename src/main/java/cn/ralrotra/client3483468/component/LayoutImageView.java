/*
 * Lays out a list of images in rows of three. All square cells have the same side, taken from the
 * activity's screen width, and each image is loaded at that size through the activity's
 * imageLoader.
 */
package cn.ralrotra.client3483468.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client3483468.BaseActivity;
import unnamed.ApiClient;
import unnamed.ImageInfo;

/** Shows a post's pictures as a grid, three square pictures a row. */
public class LayoutImageView extends LinearLayout {
	private static final int COLUMNS = 3;

	public LayoutImageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** Shows images in place of the pictures shown before. */
	public void setImageResource(BaseActivity activity, ArrayList<ImageInfo> images) {
		removeAllViews();
		// A quarter of the screen width, so three cells fill three quarters of it; for example,
		// 1080 px gives 270 px cells.
		int size = activity.screenWidth / (COLUMNS + 1);
		LinearLayout row = null;
		for (int i = 0; i < images.size(); i++) {
			// A new row starts at indexes 0, 3, 6 and so on; seven images make rows of 3, 3 and 1.
			// An empty list leaves the view empty.
			if (i % COLUMNS == 0) {
				row = new LinearLayout(activity);
				addView(row);
			}
			ImageView image = new ImageView(activity);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Padding falls inside the cell, so a 270 px cell shows a 266 px picture.
			image.setPadding(2, 2, 2, 2);
			row.addView(image, new LinearLayout.LayoutParams(size, size));
			// The URL and the load both use the cell size.
			activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, images.get(i).url, size), image, size,
					size, null, 0);
		}
	}
}
