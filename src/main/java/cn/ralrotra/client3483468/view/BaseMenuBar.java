/*
 * Slides a menu panel up from the bottom over a half-transparent black backdrop. show makes the
 * bar visible and slides the panel in from one panel height below, and hide slides it back out.
 * Each starts only when no slide is running and the bar is in the other state; setAnimating and
 * setMenuVisible are the hooks for when a slide ends.
 */
package cn.ralrotra.client3483468.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;

import cn.ralrotra.client3483468.R;
import unnamed.ActionItem;
import unnamed.ImageLoader;
import unnamed.MenuBarClickListener;
import unnamed.MenuCallback;
import unnamed.MenuHideAnimationListener;
import unnamed.MenuItemAdapter;
import unnamed.MenuShowAnimationListener;

/**
 * The menu bar that slides up over a screen: one tile per entry (MenuItemAdapter) over a dimmed
 * backdrop; a tap on the backdrop closes it.
 */
public class BaseMenuBar extends FrameLayout {
	private static final long SLIDE_MILLIS = 200;
	private GridView grid;
	private MenuCallback callback;
	private ImageLoader imageLoader;
	private boolean animating;
	private boolean menuVisible;

	public BaseMenuBar(Activity activity, ArrayList<ActionItem> items, String title) {
		super(activity);
		imageLoader = new ImageLoader(activity);
		// Alpha 0x80 out of 0xFF dims what lies below by about half; the click listener on the bar
		// itself takes taps on the backdrop.
		setBackgroundColor(Color.argb(0x80, 0, 0, 0));
		setOnClickListener(new MenuBarClickListener(this));
		inflate(activity, R.layout.menu_bar, this);
		grid = (GridView) findViewById(R.id.menu_grid);
		grid.setAdapter(new MenuItemAdapter(this, activity, items, title));
		((FrameLayout.LayoutParams) findViewById(R.id.menu_panel).getLayoutParams()).gravity = Gravity.BOTTOM;
		// Starts hidden, and nothing shows until show runs.
		setVisibility(View.GONE);
	}

	public void toggle() {
		// menuVisible changes only through setMenuVisible, so a toggle during a slide repeats the
		// current direction and meets the guard in show or hide.
		if (menuVisible) {
			hide();
		} else {
			show();
		}
	}

	public void show() {
		if (animating || menuVisible) {
			return;
		}
		// Made visible before the slide starts, or the panel would move inside a hidden view.
		setVisibility(View.VISIBLE);
		// Moves from one panel height below (1 of its own size) up to 0, over 200 ms.
		Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		slide.setDuration(SLIDE_MILLIS);
		slide.setAnimationListener(new MenuShowAnimationListener(this));
		findViewById(R.id.menu_panel).startAnimation(slide);
	}

	public void hide() {
		if (animating || !menuVisible) {
			return;
		}
		// The bar stays visible while the panel slides out; it becomes GONE only through
		// setMenuVisible(false).
		Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
		slide.setDuration(SLIDE_MILLIS);
		slide.setAnimationListener(new MenuHideAnimationListener(this));
		findViewById(R.id.menu_panel).startAnimation(slide);
	}

	public static MenuCallback getCallback(BaseMenuBar bar) {
		return bar.callback;
	}

	public static MenuCallback setCallback(BaseMenuBar bar, MenuCallback callback) {
		bar.callback = callback;
		return callback;
	}

	public static ImageLoader getImageLoader(BaseMenuBar bar) {
		return bar.imageLoader;
	}

	public static boolean setAnimating(BaseMenuBar bar, boolean animating) {
		bar.animating = animating;
		return animating;
	}

	/** Shown or hidden for good, once its slide has ended. */
	public static boolean setMenuVisible(BaseMenuBar bar, boolean visible) {
		bar.menuVisible = visible;
		bar.setVisibility(visible ? View.VISIBLE : View.GONE);
		return visible;
	}
}
