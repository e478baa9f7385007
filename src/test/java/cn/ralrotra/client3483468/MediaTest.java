/*
 * Exercises the media screens (the picture album, the media player, the shake counter, the address
 * card with its static map and two map views) under Robolectric with shadowed sensors, location,
 * media playback and the main looper. Most screens are reached through openFromHome, which
 * supplies the intent a home entry launches; the album gets its own intent. Tests drive each
 * screen with synthetic touches, sensor events and clicks, then poll with waitFor or idle the main
 * looper so posted work runs before asserting. closeScreens calls MyApplication.helper.exit after
 * every test.
 */
package cn.ralrotra.client3483468;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.ralrotra.client3483468.view.CListGMapView;
import cn.ralrotra.client3483468.view.CListMapView;
import standin.StandInServer;

public class MediaTest extends StandInTest {
	@After
	public void closeScreens() {
		MyApplication.helper.exit();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static void touch(View view, int action, float x) {
		// Builds a one-pointer event with the given action at x and a fixed y of 50, with down
		// time and event time both now, and dispatches it directly to the view.
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 50, 0));
	}

	private static int imageOf(ImageView view) {
		// Returns the resource id the drawable was created from, which is how the tests tell which
		// icon a button shows.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theAlbumSwipesThroughThePicturesAndATapHidesTheTitle() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
				.putExtra("isExtends", true).putExtra("piclist", new String[] { "/pic/a.png", "/pic/b.png", "/pic/c.png" });
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		Gallery gallery = AlbumActivity.getGallery(album);
		assertEquals(3, gallery.getAdapter().getCount());
		// The title reads position/count: the first of 3 pictures gives 1/3, and selecting index 2
		// gives 3/3.
		waitFor(() -> text(album.actionHelper, R.id.album_title).equals("1/3"));
		gallery.setSelection(2);
		waitFor(() -> text(album.actionHelper, R.id.album_title).equals("3/3"));
		// Down at x 100 and up at x 102 moves only 2 pixels, which counts as a tap and hides the
		// title.
		touch(album.actionHelper, MotionEvent.ACTION_DOWN, 100);
		touch(album.actionHelper, MotionEvent.ACTION_UP, 102);
		assertEquals(View.GONE, album.findViewById(R.id.album_title).getVisibility());
		// A 200-pixel move from 100 to 300 is a swipe, not a tap, so the title stays hidden
		// instead of toggling back.
		touch(album.actionHelper, MotionEvent.ACTION_DOWN, 100);
		touch(album.actionHelper, MotionEvent.ACTION_UP, 300);
		assertEquals(View.GONE, album.findViewById(R.id.album_title).getVisibility());
	}

	@Test
	public void theMediaPlaysPausesSeeksAndCloses() throws Exception {
		Intent intent = openFromHome("店铺视频");
		// Registers 5000 ms of media with no preparation delay for this exact URL; the query,
		// Seconds=5 included, must match what the screen opens, or the shadow player has no info
		// for it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StandInServer.url() + "/media/shop.wav?Seconds=5"),
				new ShadowMediaPlayer.MediaInfo(5000, 0));
		MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
		waitFor(() -> MediaPlayerActivity.getPlayer(player).isPlaying());
		assertEquals(View.GONE, player.findViewById(R.id.media_loading).getVisibility());
		assertEquals("film", text(player.getWindow().getDecorView(), R.id.media_title));
		// Advancing the main looper by 2 seconds moves playback on, so the time label stops
		// starting with 00:00 while its total stays 00:05.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		waitFor(() -> text(player.getWindow().getDecorView(), R.id.media_time).endsWith(" / 00:05")
				&& !text(player.getWindow().getDecorView(), R.id.media_time).startsWith("00:00"));

		ImageView button = (ImageView) player.findViewById(R.id.media_play_pause);
		// Each click flips playback and swaps the icon: paused shows media_play, playing shows
		// media_pause.
		button.performClick();
		assertFalse(MediaPlayerActivity.getPlayer(player).isPlaying());
		assertEquals(R.drawable.media_play, imageOf(button));
		button.performClick();
		assertTrue(MediaPlayerActivity.getPlayer(player).isPlaying());
		assertEquals(R.drawable.media_pause, imageOf(button));

		// Calls the seek bar's listener directly with fromUser true; progress 80 must land within
		// 100 ms of 4000, which is 80 percent of the 5000 ms length.
		shadowOf(MediaPlayerActivity.getProgressBar(player)).getOnSeekBarChangeListener()
				.onProgressChanged(MediaPlayerActivity.getProgressBar(player), 80, true);
		waitFor(() -> Math.abs(MediaPlayerActivity.getPlayer(player).getCurrentPosition() - 4000) < 100);
		player.findViewById(R.id.media_close).performClick();
		assertTrue(player.isFinishing());
		// 65000 ms is 65 seconds, printed as 1 minute and 5 seconds with two digits each.
		assertEquals("01:05", MediaPlayerActivity.formatTime(65000));
	}

	@Test
	public void aShakeIsCountedOnceASecond() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Added before the screen is built so the accelerometer exists when the screen asks for
		// it; shake also fetches it as the source of its events.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, openFromHome("摇一摇")).setup().get();
		TextView view = (TextView) screen.actionHelper.getChildAt(0);
		assertEquals("摇一摇手机", view.getText().toString());
		// A pull of 3 on x is too weak to count. A pull of 30 at second 2 counts once, a second
		// one in that same second is ignored, and one at second 4 raises the count to 2.
		shake(sensors, 3f, 1);
		assertEquals("摇一摇手机", view.getText().toString());
		shake(sensors, 30f, 2);
		assertEquals("摇到了第 1 次", view.getText().toString());
		shake(sensors, 30f, 2);
		shake(sensors, 30f, 4);
		assertEquals("摇到了第 2 次", view.getText().toString());
	}

	private static void shake(SensorManager sensors, float pull, long second) {
		// Gravity sits on z as for a phone lying flat, and the pull is added on x; the timestamp
		// is in nanoseconds, hence second times 1000000000.
		SensorEvent event = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				new float[] { pull, 0, SensorManager.GRAVITY_EARTH }).setTimestamp(second * 1000000000L).build();
		shadowOf(sensors).sendSensorEventToListeners(event);
	}

	@Test
	public void theMapCardShowsThePlaceItsMapAndDialsItsPhone() throws Exception {
		MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, openFromHome("店铺地址")).setup().get();
		// The place text fills only once the card's data has loaded, and every assertion after
		// this reads loaded fields.
		waitFor(() -> text(card.actionHelper, R.id.textview_place).length() > 0);
		assertEquals("小美的饰品店", card.titleView.getText().toString());
		assertEquals("xiaomei@shop.example", text(card.actionHelper, R.id.textview_email));
		assertEquals("510000", text(card.actionHelper, R.id.textview_zip));
		String map = (String) card.findViewById(R.id.mapview).getTag(R.id.image_url);
		// The map's height is half the screen width, so a 480-pixel-wide screen asks for
		// w=480&h=240; the comma between latitude and longitude is URL-encoded as %2C.
		assertTrue(map.contains("/map/Static?Center=23.1291%2C113.2644&w=" + card.screenWidth + "&h=" + card.screenWidth / 2));
		// The dial button starts ACTION_DIAL with a tel: URI, which opens the dialer without
		// placing the call.
		card.findViewById(R.id.button_dial).performClick();
		Intent dial = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:020-12345678", dial.getDataString());

		// A card id of 9 that the server does not know ends in a dialog carrying the server's
		// message.
		MapCardActivity unknown = Robolectric.buildActivity(MapCardActivity.class,
				new Intent().putExtra("ActionParam", "&CardID=9")).setup().get();
		waitForDialog("没有这个地址");
	}

	@Test
	public void theBaiduMapPausesWhileHiddenAndTheKeyCheckIsTold() throws Exception {
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, openFromHome("地图（百度）")).setup();
		CListMapView view = (CListMapView) controller.get().actionHelper.getChildAt(0);
		assertFalse(CListMapView.getMapView().isPaused());
		// The view is driven through dispatchWindowVisibilityChanged as its window would drive it:
		// hiding pauses the map and showing resumes it.
		view.dispatchWindowVisibilityChanged(View.GONE);
		assertTrue(CListMapView.getMapView().isPaused());
		view.dispatchWindowVisibilityChanged(View.VISIBLE);
		assertFalse(CListMapView.getMapView().isPaused());

		// The stand-in refuses the key (300) at the start: told, and the map SDK stays closed.
		assertTrue(ShadowToast.showedToast("地图服务不可用，请检查网络和地图授权"));
		assertFalse(MyApplication.instance.initialized);
	}

	@Test
	public void theGoogleMapLocatesThePhoneOrAsksForLocation() throws Exception {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, openFromHome("地图（谷歌）")).setup().get();
		CListGMapView view = (CListGMapView) screen.actionHelper.getChildAt(0);
		// With both providers off, the first tap sends the user to the location settings screen
		// and the next one leaves locate mode off.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		screen.findViewById(R.id.map_locate).performClick();
		// Idling the main looper runs work the click posted, before the asserts read any state.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
		screen.findViewById(R.id.map_locate).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(CListGMapView.isLocating(view));

		// Without a fix yet the mode goes on and the camera stays.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		screen.findViewById(R.id.map_locate).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(CListGMapView.isLocating(view));
		// Tapped once more before the location is set, so the following tap is the one that finds
		// a location.
		screen.findViewById(R.id.map_locate).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(23.13);
		fix.setLongitude(113.26);
		fix.setTime(System.currentTimeMillis());
		// With a current GPS location, the tap turns on the my-location layer and the compass,
		// centers the camera on latitude 23.13 at zoom 14 and switches the button to
		// map_locate_on.
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		screen.findViewById(R.id.map_locate).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(CListGMapView.getMap(view).isMyLocationEnabled());
		assertTrue(CListGMapView.getMap(view).getUiSettings().isCompassEnabled());
		assertEquals(23.13, CListGMapView.getMap(view).getCameraTarget().latitude, 0);
		assertEquals(14f, CListGMapView.getMap(view).getCameraZoom(), 0);
		assertEquals(R.drawable.map_locate_on, shadowOf(CListGMapView.getLocateButton(view).getBackground()).getCreatedFromResId());
		// One more tap leaves locate mode: the layer goes off and the button shows map_locate_off.
		screen.findViewById(R.id.map_locate).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(CListGMapView.getMap(view).isMyLocationEnabled());
		assertEquals(R.drawable.map_locate_off, shadowOf(CListGMapView.getLocateButton(view).getBackground()).getCreatedFromResId());
	}
}
