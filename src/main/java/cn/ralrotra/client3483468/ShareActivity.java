/*
 * Builds a share screen from the intent extras. It prefills editable text from the title and the
 * page URL of the passed ActionItem, and loads the optional picture. The send button hands the
 * current text to an app chooser.
 */
package cn.ralrotra.client3483468;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ImageLoader;

/**
 * Shares a content or a good: shows its "Title" (and "ImageURL"), lets the text be changed, and
 * hands it to the apps that send text.
 */
public class ShareActivity extends Activity implements View.OnClickListener {
	private EditText text;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.share);
		// Needed only to build the page URL that goes into the text below.
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		String title = getIntent().getStringExtra("Title");
		setTitle(R.string.share);
		((TextView) findViewById(R.id.share_title)).setText(title);
		text = (EditText) findViewById(R.id.share_text);
		// For example, a title "Tea" gives "Tea " followed by the page URL; the user may edit all
		// of it.
		text.setText(title + " " + ApiClient.getPageUrl(this, item));
		String image = getIntent().getStringExtra("ImageURL");
		// The image view stays as the layout sets it unless ImageURL is present and non-empty.
		if (image != null && image.length() > 0) {
			ImageView view = (ImageView) findViewById(R.id.share_image);
			view.setVisibility(View.VISIBLE);
			new ImageLoader(this).loadImage(this, ApiClient.getImageUrl(this, image, 0, 0), view, 0, 0, null, 0);
		}
		findViewById(R.id.share_send).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		// The subject is the original Title extra, not the edited text.
		send.putExtra(Intent.EXTRA_SUBJECT, getIntent().getStringExtra("Title"));
		send.putExtra(Intent.EXTRA_TEXT, text.getText().toString());
		startActivity(Intent.createChooser(send, getString(R.string.share)));
		// Closes the share screen right after handing off, so Back from the chosen app does not
		// return here.
		finish();
	}
}
