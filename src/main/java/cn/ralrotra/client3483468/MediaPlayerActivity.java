/*
 * Plays one media item on a SurfaceView. onCreate finds the controls, attaches their listeners,
 * registers as the surface's callback, and starts preparing the player asynchronously from the
 * page URL that ApiClient builds for the intent's ActionItem; PreparedListener takes over once the
 * player is ready. The player, a main-looper Handler and a single-thread scheduler are shared with
 * the listeners through static getters. onDestroy stops the scheduler before it releases the
 * player.
 */
package cn.ralrotra.client3483468;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.FinishClickListener;
import unnamed.MediaProgressListener;
import unnamed.PlayPauseListener;
import unnamed.PreparedListener;

/**
 * Plays the media at the "ActionItem" extra's PagePath (actionType 350): a loading view until it
 * is prepared, then play and pause, the time and a seek bar, and close.
 */
public class MediaPlayerActivity extends Activity implements SurfaceHolder.Callback {
	/**
	 * One player for the screen's whole life, released only in onDestroy.
	 */
	private final MediaPlayer player = new MediaPlayer();
	/**
	 * Bound to the main looper, so work posted from the scheduler's thread runs on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * A single background thread for timed tasks; shutdownNow in onDestroy cancels any still
	 * pending.
	 */
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	private ImageView playPauseButton;
	private View loadingView;
	private TextView timeLabel;
	private TextView titleView;
	private SeekBar progressBar;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.media_player);
		playPauseButton = (ImageView) findViewById(R.id.media_play_pause);
		loadingView = findViewById(R.id.media_loading);
		timeLabel = (TextView) findViewById(R.id.media_time);
		titleView = (TextView) findViewById(R.id.media_title);
		progressBar = (SeekBar) findViewById(R.id.media_progress);
		playPauseButton.setOnClickListener(new PlayPauseListener(this));
		progressBar.setOnSeekBarChangeListener(new MediaProgressListener(this));
		findViewById(R.id.media_close).setOnClickListener(new FinishClickListener(this));
		((SurfaceView) findViewById(R.id.media_surface)).getHolder().addCallback(this);
		// Set before prepareAsync, so it is in place when preparation finishes.
		player.setOnPreparedListener(new PreparedListener(this));
		try {
			player.setDataSource(ApiClient.getPageUrl(this, (ActionItem) getIntent().getSerializableExtra("ActionItem")));
			// prepareAsync returns at once and playback waits for the prepared callback. Any
			// exception from building or setting the source is logged, and the player stays
			// unprepared.
			player.prepareAsync();
		} catch (Exception e) {
			ApiClient.logError("MediaPlayerActivity", "media", e);
		}
	}

	@Override
	protected void onDestroy() {
		// The scheduler stops first, so no scheduled task reaches the player after it is released.
		scheduler.shutdownNow();
		player.release();
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Frames go to the surface only once it exists; until then the player has no display.
		player.setDisplay(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/** A time as minutes and seconds, "mm:ss". */
	public static String formatTime(int millis) {
		// For example, 125000 ms gives 125000 / 60000 = 2 minutes and 125000 / 1000 % 60 = 5
		// seconds, which is "02:05". Minutes past 99 print with more digits.
		return String.format("%02d:%02d", millis / 60000, millis / 1000 % 60);
	}

	public static MediaPlayer getPlayer(MediaPlayerActivity activity) {
		return activity.player;
	}

	public static ImageView getPlayPauseButton(MediaPlayerActivity activity) {
		return activity.playPauseButton;
	}

	public static Handler getHandler(MediaPlayerActivity activity) {
		return activity.handler;
	}

	public static View getLoadingView(MediaPlayerActivity activity) {
		return activity.loadingView;
	}

	public static TextView getTimeLabel(MediaPlayerActivity activity) {
		return activity.timeLabel;
	}

	public static TextView getTitleView(MediaPlayerActivity activity) {
		return activity.titleView;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
		return activity.scheduler;
	}

	public static SeekBar getProgressBar(MediaPlayerActivity activity) {
		return activity.progressBar;
	}
}
