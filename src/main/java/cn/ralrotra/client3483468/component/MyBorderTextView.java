/*
 * Draws a 3 px rectangular border over the text. Its colour comes from the checked flag and the
 * enabled state, and disabling also greys the text.
 */
package cn.ralrotra.client3483468.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

/** A choice that can be checked: a red border when checked, grey when not, light grey when disabled. */
public class MyBorderTextView extends TextView {
	private final Paint paint = new Paint();
	private boolean checked;

	public MyBorderTextView(Context context) {
		super(context);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		setPadding(16, 8, 16, 8);
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		// Does not call invalidate, so the border colour changes on the next redraw.
		this.checked = checked;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setTextColor(enabled ? Color.BLACK : Color.LTGRAY);
		// Redraws so the border matches the new enabled state.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Checked wins over disabled, so a checked, disabled view still has a red border.
		paint.setColor(checked ? Color.RED : isEnabled() ? Color.GRAY : Color.LTGRAY);
		// The rectangle is inset by 1 and 2 px, so the 3 px stroke stays mostly inside the view.
		canvas.drawRect(1, 1, getWidth() - 2, getHeight() - 2, paint);
	}
}
