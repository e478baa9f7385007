package cn.ralrotra.client3483468;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.CityItem;
import unnamed.HttpClient;
import unnamed.ReceiverInfo;

public class AddressTest extends StandInTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private void login() {
		// Sets only the static token. Nothing is written to preferences, so it lasts for the
		// current test's requests.
		AppConfig.loginString = server.state.register("Android").token;
	}

	/** Saves an address in 广东省 广州市 天河区 for the logged-in user, as the form does. */
	private void addReceiver(String name, boolean isDefault) throws Exception {
		// Sends the same save request the form sends, straight through HttpClient, so a test can
		// start with addresses already stored. The name and street text are URI-encoded, and the
		// common parameters carry the login.
		HttpClient.request(context, StandInServer.url() + "/weshop/user/WsReceiverAdd.aspx?Province=44&City=4401"
				+ "&District=440106&postCode=510000&address=" + android.net.Uri.encode("体育西路 100号") + "&receiverName="
				+ android.net.Uri.encode(name) + "&mobileNumber=13900000000&IsDefault=" + isDefault
				+ AppConfig.getCommonParams(context), 0, false, false);
	}

	/** Starts main and taps its home row with that title. */
	static main tapHomeItem(String title) throws Exception {
		// Waits for both the home data and a non-empty login token, because the address requests
		// need both.
		main home = Robolectric.buildActivity(main.class).setup().get();
		waitFor(() -> main.getData(home) != null && AppConfig.loginString.length() > 0);
		ListView list = (ListView) home.findViewById(R.id.list);
		for (int i = 0; i < list.getCount(); i++) {
			// Each row is built from the adapter rather than read from laid-out children. The loop
			// does not stop at a match, so every row with that title is clicked.
			View row = list.getAdapter().getView(i, null, list);
			if (text(row, R.id.text).equals(title)) {
				row.performClick();
			}
		}
		return home;
	}

	private static BaseActivity open(Intent intent) {
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	/** The receiver address list, as the home's item opens it. */
	private static BaseActivity openList() {
		ActionItem item = new ActionItem();
		item.actionType = 210;
		// actionType 210 is the value the home's address item uses to open the receiver list.
		return open(new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item));
	}

	private static Intent next(Activity activity) throws Exception {
		// The start may come from a worker's callback, so this polls with peek, which leaves the
		// intent queued, and then takes it.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The screen's list with at least count rows shown. */
	private static ListView rows(BaseActivity screen, int id, int count) throws Exception {
		// An id of 0 means the list is the first child of actionHelper. The picker levels use this
		// form.
		ListView list = id == 0 ? (ListView) screen.actionHelper.getChildAt(0) : (ListView) screen.findViewById(id);
		waitFor(() -> list.getChildCount() >= count);
		return list;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String dialogMessage() throws Exception {
		// A progress dialog may be the latest dialog while a request runs, so only a showing
		// AlertDialog counts.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	/** The picker's answer for 广东省 广州市 天河区. */
	private static Intent pickedRegion() {
		ArrayList<CityItem> path = new ArrayList<CityItem>();
		// The path runs province, city, district, under the extra name the picker returns.
		String[][] regions = { { "44", "广东省" }, { "4401", "广州市" }, { "440106", "天河区" } };
		for (String[] region : regions) {
			CityItem city = new CityItem();
			city.id = Integer.parseInt(region[0]);
			city.name = region[1];
			path.add(city);
		}
		return new Intent().putParcelableArrayListExtra("preCity", path);
	}

	private static void fill(BaseActivity form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	/** The new address form, as the list's add button opens it. */
	private static BaseActivity openForm(BaseActivity list) throws Exception {
		list.findViewById(R.id.receiver_add).performClick();
		return open(next(list));
	}

	/** Taps the form's region row: the provinces load and the picker opens; its answer is returned. */
	private static Intent openPicker(BaseActivity form) throws Exception {
		form.findViewById(R.id.receiver_region).performClick();
		// The intent returned is the one the form started. receiveResult needs it to match the
		// answer to that request.
		return next(form);
	}

	/** A form with 广东省 广州市 天河区 picked and every field filled. */
	private static void fillForm(BaseActivity form, String name) throws Exception {
		// Delivers the region path with result code 10000, as the picker does after a district is
		// picked.
		shadowOf(form).receiveResult(openPicker(form), 10000, pickedRegion());
		fill(form, R.id.receiver_address, "体育西路 100号");
		fill(form, R.id.receiver_name, name);
		fill(form, R.id.receiver_mobile, "13800000000");
		fill(form, R.id.receiver_postcode, "510000");
	}

	@Test
	public void theHomesAddressItemListsTheAddressesAndOneIsPicked() throws Exception {
		main home = tapHomeItem("收货地址");
		Intent opened = next(home);
		// The addresses are saved after the home starts the list but before the list screen opens,
		// so its first load finds both.
		addReceiver("张三", false);
		addReceiver("李四", true);
		BaseActivity screen = open(opened);
		assertEquals("收货地址管理", screen.titleView.getText().toString());

		ListView list = rows(screen, R.id.receiver_list, 2);
		assertEquals("张三", text(list.getChildAt(0), R.id.srai_receiver));
		assertEquals("体育西路 100号", text(list.getChildAt(0), R.id.srai_address));
		// The marker is hidden on the first, non-default row and shown on the second, default row.
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_set_as_default).getVisibility());
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_set_as_default).getVisibility());
		list.getChildAt(1).findViewById(R.id.tv_select_mgt_receiveraddress).performClick();
		// Picking an address returns code 10002 with the whole ReceiverInfo and closes the list.
		assertEquals(10002, shadowOf(screen).getResultCode());
		assertEquals("李四", ((ReceiverInfo) shadowOf(screen).getResultIntent().getSerializableExtra("ReceiverInfo")).receiverName);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theListTellsWhyTheServerRefusedIt() throws Exception {
		AppConfig.loginString = "";
		openList();
		assertEquals("请先登录", dialogMessage());
	}

	@Test
	public void aNewAddressIsSavedAndTheListShowsIt() throws Exception {
		login();
		BaseActivity list = openList();
		list.findViewById(R.id.receiver_add).performClick();
		Intent opened = next(list);
		BaseActivity form = open(opened);
		assertEquals("新增收货地址", form.titleView.getText().toString());
		fillForm(form, "王五");
		// The picked district appears on the form before saving.
		assertEquals("天河区", text(form.actionHelper, R.id.receiver_district));
		form.findViewById(R.id.receiver_save).performClick();
		waitFor(() -> form.isFinishing());

		// A new address returns code 10003. The server's stored copy must match the returned id.
		assertEquals(10003, shadowOf(form).getResultCode());
		ReceiverInfo info = (ReceiverInfo) shadowOf(form).getResultIntent().getSerializableExtra("ReceiverInfo");
		ReceiverInfo held = ApiClient.getReceiverAddresses(context).receivers.get(0);
		assertEquals(held.id, info.id);
		assertEquals("王五", held.receiverName);
		// The full address joins province, city, district and the street text, separated by
		// spaces.
		assertEquals("广东省 广州市 天河区 体育西路 100号", held.fullAddress);
		assertEquals(440106, held.districtId);
		// Passing the form's result back makes the list show the new row.
		shadowOf(list).receiveResult(opened, 10003, shadowOf(form).getResultIntent());
		assertEquals("王五", text(rows(list, R.id.receiver_list, 1).getChildAt(0), R.id.srai_receiver));
	}

	@Test
	public void anEmptyFieldShowsItsTipBeforeAnythingIsSent() throws Exception {
		login();
		BaseActivity form = openForm(openList());
		// Slot 0 stands for the region, which the picker sets rather than fill(). Each pass
		// supplies the field that the previous tip asked for. For example, at i=2 the address is
		// filled, so the next tip asks for the name.
		int[] fields = { 0, R.id.receiver_address, R.id.receiver_name, R.id.receiver_mobile, R.id.receiver_postcode };
		String[] tips = { "请选择省、市、区", "请填写详细地址", "请填写收货人姓名", "请填写手机号码", "请填写邮政编码" };
		for (int i = 0; i < fields.length; i++) {
			if (i == 1) {
				shadowOf(form).receiveResult(openPicker(form), 10000, pickedRegion());
			} else if (i > 1) {
				fill(form, fields[i - 1], "1");
			}
			form.findViewById(R.id.receiver_save).performClick();
			assertEquals(tips[i], ShadowToast.getTextOfLatestToast());
		}
		// After five refused saves, the server holds no address.
		assertFalse(ApiClient.getReceiverAddresses(context).hasData);
	}

	@Test
	public void aRefusedSaveShowsTheServersMessageAndKeepsTheForm() throws Exception {
		login();
		BaseActivity form = openForm(openList());
		fillForm(form, "王五");
		// Clearing the login after filling the form makes the server refuse the save. Its message
		// appears in a dialog, and the form stays open.
		AppConfig.loginString = "";
		form.findViewById(R.id.receiver_save).performClick();
		assertEquals("请先登录", dialogMessage());
		assertFalse(form.isFinishing());
	}

	/** The address list with the user's two addresses (张三 the default), one open on its own screen. */
	private BaseActivity openAddress(int row) throws Exception {
		login();
		// The first address is saved as the default, and the second is not.
		addReceiver("张三", true);
		addReceiver("李四", false);
		BaseActivity list = openList();
		rows(list, R.id.receiver_list, 2).getChildAt(row).findViewById(R.id.tv_mgt_receiveraddress_edit).performClick();
		Intent opened = next(list);
		// The edit button opens the address's own screen with actionType 200004.
		assertEquals(200004, ((ActionItem) opened.getSerializableExtra("ActionItem")).actionType);
		return open(opened);
	}

	@Test
	public void anAddressShowsItsPartsAndBecomesTheDefault() throws Exception {
		BaseActivity detail = openAddress(1);
		// The street shown is the detail text before its space.
		String[] shown = { "广东省", "广州市", "天河区", "体育西路", "体育西路 100号", "510000", "13900000000" };
		int[] views = { R.id.receiver_province, R.id.receiver_city, R.id.receiver_district, R.id.receiver_street,
				R.id.receiver_address, R.id.receiver_postcode, R.id.receiver_mobile };
		for (int i = 0; i < views.length; i++) {
			assertEquals(shown[i], text(detail.actionHelper, views[i]));
		}
		detail.findViewById(R.id.receiver_set_default).performClick();
		waitFor(() -> detail.isFinishing());
		assertEquals(10003, shadowOf(detail).getResultCode());
		// Making the second address the default moves the flag away from the first. The screen
		// closes with 10003.
		ArrayList<ReceiverInfo> held = ApiClient.getReceiverAddresses(context).receivers;
		assertFalse(held.get(0).isDefault);
		assertTrue(held.get(1).isDefault);
	}

	@Test
	public void aRefusedDefaultShowsTheServersMessageAndKeepsTheAddress() throws Exception {
		BaseActivity detail = openAddress(1);
		AppConfig.loginString = "";
		detail.findViewById(R.id.receiver_set_default).performClick();
		// Without a login, the server answers the default request with this message, which the
		// screen shows while staying open.
		assertEquals("没有这个收货地址", dialogMessage());
		assertFalse(detail.isFinishing());
	}

	@Test
	public void aChangedAddressIsSavedAndShownOnItsScreen() throws Exception {
		BaseActivity detail = openAddress(0);
		detail.findViewById(R.id.receiver_edit).performClick();
		Intent opened = next(detail);
		BaseActivity form = open(opened);
		assertEquals("修改收货地址", form.titleView.getText().toString());
		// The change form opens already filled from the address.
		assertEquals("广州市", text(form.actionHelper, R.id.receiver_city));
		assertEquals("张三", text(form.actionHelper, R.id.receiver_name));
		fill(form, R.id.receiver_address, "天河路 1号");
		form.findViewById(R.id.receiver_save).performClick();
		waitFor(() -> form.isFinishing());

		// A change returns 10001, and the address keeps its default flag.
		assertEquals(10001, shadowOf(form).getResultCode());
		ReceiverInfo held = ApiClient.getReceiverAddresses(context).receivers.get(0);
		assertEquals("广东省 广州市 天河区 天河路 1号", held.fullAddress);
		assertTrue(held.isDefault);
		// Passing the form's result back updates the street and address shown on the detail
		// screen.
		shadowOf(detail).receiveResult(opened, 10001, shadowOf(form).getResultIntent());
		assertEquals("天河路", text(detail.actionHelper, R.id.receiver_street));
		assertEquals("天河路 1号", text(detail.actionHelper, R.id.receiver_address));
	}

	/** The region picker as the address form opens it, at level 0 (the provinces). */
	private BaseActivity openProvinces() throws Exception {
		login();
		return open(openPicker(openForm(openList())));
	}

	/** Taps a row of a picker level; a level that it opens is returned, with its opening intent. */
	private static Intent tap(BaseActivity level, int row) throws Exception {
		// Waits until the tapped row exists. A tap that finishes the level returns null, and a tap
		// that opens a deeper level returns that level's intent.
		rows(level, 0, row + 1).getChildAt(row).performClick();
		return level.isFinishing() ? null : next(level);
	}

	@Test
	public void provinceCityAndDistrictArePickedAndHandedToTheForm() throws Exception {
		login();
		BaseActivity form = openForm(openList());
		Intent opened0 = openPicker(form);
		BaseActivity level0 = open(opened0);
		// On level 0, the province is at row 2.
		assertEquals("广东省", text(rows(level0, 0, 3).getChildAt(2), R.id.tv_cityname));
		Intent opened1 = tap(level0, 2);
		BaseActivity level1 = open(opened1);
		// Each deeper level lists the regions picked so far above its own rows. Level 1 starts
		// with the province, and level 2 starts with the province and the city.
		assertEquals("广东省", text(rows(level1, 0, 4).getChildAt(0), R.id.tv_cityname));
		assertEquals("中山市", text(rows(level1, 0, 4).getChildAt(3), R.id.tv_cityname));
		Intent opened2 = tap(level1, 1);
		BaseActivity level2 = open(opened2);
		assertEquals("天河区", text(rows(level2, 0, 5).getChildAt(4), R.id.tv_cityname));
		tap(level2, 4);

		// Picking a district finishes with 10000. Each level above passes the answer upward, and
		// level 1 closes when it receives it.
		assertEquals(10000, shadowOf(level2).getResultCode());
		shadowOf(level1).receiveResult(opened2, 10000, shadowOf(level2).getResultIntent());
		assertTrue(level1.isFinishing());
		shadowOf(level0).receiveResult(opened1, 10000, shadowOf(level1).getResultIntent());
		shadowOf(form).receiveResult(opened0, 10000, shadowOf(level0).getResultIntent());
		assertEquals("广东省", text(form.actionHelper, R.id.receiver_province));
		assertEquals("广州市", text(form.actionHelper, R.id.receiver_city));
		assertEquals("天河区", text(form.actionHelper, R.id.receiver_district));
	}

	@Test
	public void thePickedRegionsAboveTheListGoBackALevel() throws Exception {
		BaseActivity level0 = openProvinces();
		Intent opened1 = tap(level0, 2);
		BaseActivity level1 = open(opened1);
		BaseActivity level2 = open(tap(level1, 1));
		// Tapping the picked city row on level 2 only cancels that level.
		tap(level2, 1);
		assertTrue(level2.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(level2).getResultCode());

		level2 = open(tap(level1, 1));
		tap(level2, 0);
		// Tapping the province row returns 10001. Level 1 then finishes too, so the picker goes
		// back to level 0.
		assertEquals(10001, shadowOf(level2).getResultCode());
		shadowOf(level1).receiveResult(opened1, 10001, null);
		assertTrue(level1.isFinishing());
		assertFalse(level0.isFinishing());
	}

	@Test
	public void aCityWithoutDistrictsSaysSoAndStays() throws Exception {
		BaseActivity level1 = open(tap(openProvinces(), 2));
		rows(level1, 0, 4).getChildAt(3).performClick();
		// A city with no districts shows a dialog and starts no new level.
		assertEquals("该地区没有下一级地区", dialogMessage());
		assertFalse(level1.isFinishing());
		assertEquals(null, shadowOf(level1).getNextStartedActivity());
	}

	@Test
	public void theHomesShopsAroundItemLoadsItsCitysDistricts() throws Exception {
		Intent opened = next(tapHomeItem("周边商店"));
		assertEquals(390, ((ActionItem) opened.getSerializableExtra("ActionItem")).actionType);
		// The 390 item opens only after the selected city's districts have loaded, and they are
		// passed in the intent.
		ArrayList<CityItem> districts = (ArrayList<CityItem>) opened.getSerializableExtra("Districts");
		assertEquals(3, districts.size());
		assertEquals("天河区", districts.get(2).name);
		assertEquals(440106, districts.get(2).id);
	}

	@Test
	public void anUnknownCitysDistrictsShowTheServersMessage() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		waitFor(() -> main.getData(home) != null
				&& home.getSharedPreferences("login", 0).getString("loginstr", "").length() > 0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Resetting drops the dialogs from the home's startup, so only the launch's own dialog is
		// checked.
		ShadowDialog.reset();
		ActionItem item = new ActionItem();
		item.actionType = 390;
		// An unknown city id makes the server answer with its message, and nothing starts.
		item.actionParam = "CityID=9";
		ActionLauncher.launch(home, item, null);
		assertEquals("没有这个地区", dialogMessage());
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void aPickOfProvinceAndCityClearsTheDistrictPickedBefore() throws Exception {
		login();
		BaseActivity form = openForm(openList());
		fillForm(form, "王五");
		ArrayList<CityItem> path = new ArrayList<CityItem>();
		String[][] regions = { { "33", "浙江省" }, { "3301", "杭州市" } };
		for (String[] region : regions) {
			CityItem city = new CityItem();
			city.id = Integer.parseInt(region[0]);
			city.name = region[1];
			path.add(city);
		}
		// A path with only a province and a city replaces the earlier pick and empties the
		// district. The save is then refused locally before any request.
		shadowOf(form).receiveResult(openPicker(form), 10000, new Intent().putParcelableArrayListExtra("preCity", path));
		assertEquals("杭州市", text(form.actionHelper, R.id.receiver_city));
		assertEquals("", text(form.actionHelper, R.id.receiver_district));
		form.findViewById(R.id.receiver_save).performClick();
		assertEquals("请选择省、市、区", ShadowToast.getTextOfLatestToast());
		assertFalse(ApiClient.getReceiverAddresses(context).hasData);
	}

	@Test
	public void theShopsAroundWithoutANetworkSayOnlyThat() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		waitFor(() -> main.getData(home) != null
				&& home.getSharedPreferences("login", 0).getString("loginstr", "").length() > 0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ShadowDialog.reset();
		// Removing the active network makes the launch fail before it asks the server.
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ActionItem item = new ActionItem();
		item.actionType = 390;
		item.actionParam = "CityID=4401";
		ActionLauncher.launch(home, item, null);
		// The progress dialog must be gone, leaving exactly one showing AlertDialog with the
		// network message.
		waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
		assertEquals("网络不可用", dialogMessage());
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && !(d instanceof ProgressDialog)).count());
	}
}
