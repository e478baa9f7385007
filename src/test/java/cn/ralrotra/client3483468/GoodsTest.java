/*
 * Exercises the goods detail page (a WeShopDetailPageView inside BaseActivity.actionHelper), the
 * commodity page and the photo picker under Robolectric against the test server. openDetail opens
 * an item from the home screen and waits until its title is filled. tap clicks a view and waits
 * for the intent it starts, and most assertions read the ActionItem that intent carries. Tests for
 * specs, quantity, cart, follows and comments change the page, then check both its views and the
 * server's recorded state: server.personal, server.comments, and the cart read back through
 * ApiClient. closeScreens runs after every test.
 */
package cn.ralrotra.client3483468;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3483468.component.MyRange;
import cn.ralrotra.client3483468.view.WeShopAlbumView;
import cn.ralrotra.client3483468.view.WeShopDetailPageView;
import standin.CommentsRoutes;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.HttpClient;
import unnamed.CartInfo;
import unnamed.ApiClient;
import unnamed.AlbumImageItem;
import unnamed.CommentItem;

public class GoodsTest extends StandInTest {
	/** Closes the screens, which ends their slideshows. */
	@After
	public void closeScreens() {
		MyApplication.helper.exit();
	}

	/**
	 * Reads the text of the TextView with this id under root; used on actionHelper, rows and
	 * panels.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static BaseActivity openDetail(String title) throws Exception {
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, openFromHome(title)).setup().get();
		// The detail loads asynchronously after setup, and a non-empty goods title means its data
		// has arrived and been bound.
		waitFor(() -> text(page.actionHelper, R.id.goods_title).length() > 0);
		return page;
	}

	private static WeShopDetailPageView detail(BaseActivity page) {
		// The detail view is the only child that actionHelper's first slot holds on these pages.
		return (WeShopDetailPageView) page.actionHelper.getChildAt(0);
	}

	/** Taps view and answers the screen it opened (its intent). */
	private static Intent tap(BaseActivity page, View view) throws Exception {
		view.performClick();
		// Peeking leaves the intent queued until it appears. getNextStartedActivity then removes
		// it, so the next tap waits for its own intent rather than seeing this one.
		waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		return shadowOf(page).getNextStartedActivity();
	}

	private static ActionItem action(Intent intent) {
		return (ActionItem) intent.getSerializableExtra("ActionItem");
	}

	/** Opens the spec panel with the add-to-cart button and waits for it to stand. */
	private static void openPanel(BaseActivity page) throws Exception {
		page.findViewById(R.id.goods_add_cart).performClick();
		// Waits until the panel is both expanded and no longer animating, so spec clicks land on a
		// settled panel.
		waitFor(() -> !WeShopDetailPageView.isPanelCollapsed(detail(page)) && !WeShopDetailPageView.isAnimating(detail(page)));
		assertEquals(View.VISIBLE, page.findViewById(R.id.goods_panel).getVisibility());
	}

	private static View spec(BaseActivity page, int row, int index) {
		// Each spec row is a ViewGroup whose children are the spec buttons in order.
		return ((ViewGroup) page.findViewById(row)).getChildAt(index);
	}

	@Test
	public void theDetailShowsTheGoodsItsShopAndItsNewestComments() throws Exception {
		BaseActivity page = openDetail("银手链");
		assertEquals("银手链", page.titleView.getText().toString());
		assertEquals("¥59.00", text(page.actionHelper, R.id.goods_price));
		assertEquals("小美的饰品店", text(page.actionHelper, R.id.goods_shop_name));
		assertEquals("关注店铺", text(page.actionHelper, R.id.goods_collect));
		assertEquals("店主动态", text(page.actionHelper, R.id.goods_link2));
		ListView comments = (ListView) page.findViewById(R.id.goods_comment_list);
		// The page shows only the three newest comments. The first has pictures and no reply, and
		// the third has its avatar hidden.
		assertEquals(3, comments.getAdapter().getCount());
		View first = comments.getAdapter().getView(0, null, comments);
		assertEquals("做工很精致，老婆很喜欢", text(first, R.id.comment_content_txt));
		assertEquals(View.GONE, first.findViewById(R.id.comment_reply_txt).getVisibility());
		assertEquals(View.VISIBLE, first.findViewById(R.id.comment_imgs_layout).getVisibility());
		assertEquals(View.GONE, comments.getAdapter().getView(2, null, comments).findViewById(R.id.comment_avatar_img).getVisibility());
	}

	@Test
	public void theSlideshowStepsAndATapOpensTheAlbum() throws Exception {
		BaseActivity page = openDetail("银手链");
		Gallery gallery = (Gallery) page.findViewById(R.id.goods_gallery);
		assertEquals(3, gallery.getAdapter().getCount());
		// The slideshow advances by itself from item 0 to item 1. Clicking the selected item opens
		// AlbumActivity with every picture in piclist.
		waitFor(() -> gallery.getSelectedItemPosition() == 1);
		gallery.performItemClick(gallery.getSelectedView(), 1, 1);
		Intent album = shadowOf(page).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		assertEquals("/pic/bracelet_c.png", album.getStringArrayExtra("piclist")[2]);
	}

	@Test
	public void choosingSpecsSetsStockPriceAndSkuAndDisablesMissingPairs() throws Exception {
		BaseActivity page = openDetail("银手链");
		WeShopDetailPageView view = detail(page);
		// After first spec 1 is picked, second spec 0 is disabled because that pair has no sku.
		// The sku stays -1 until both specs are chosen; choosing second spec 1 gives sku 14 with
		// stock 3 at 69.00.
		spec(page, R.id.goods_first_specs, 1).performClick();
		assertFalse(spec(page, R.id.goods_second_specs, 0).isEnabled());
		assertTrue(spec(page, R.id.goods_second_specs, 1).isEnabled());
		assertEquals(-1, WeShopDetailPageView.getSkuId(view));
		spec(page, R.id.goods_second_specs, 1).performClick();
		assertEquals("库存3件", text(page.actionHelper, R.id.goods_stock));
		assertEquals("¥69.00", text(page.actionHelper, R.id.goods_total));
		assertEquals(14, WeShopDetailPageView.getSkuId(view));

		// The quantity stops at the stock; the total follows it.
		MyRange range = WeShopDetailPageView.getQuantityPicker(view);
		// Child 2 of the picker is the increment button. Three taps from 1 would reach 4, but the
		// quantity stops at the stock of 3, and the total is 3 × 69.00 = 207.00.
		for (int i = 0; i < 3; i++) {
			((ViewGroup) range).getChildAt(2).performClick();
		}
		assertEquals(3, range.getValue());
		assertEquals("¥207.00", text(page.actionHelper, R.id.goods_total));
		// The other colour's 18cm holds less: the quantity comes down to its stock.
		spec(page, R.id.goods_first_specs, 0).performClick();
		assertEquals(2, range.getValue());
		assertEquals("¥125.00", text(page.actionHelper, R.id.goods_total));
		assertTrue(spec(page, R.id.goods_second_specs, 0).isEnabled());

		// Dropping the second spec falls back to the goods' price and no sku.
		spec(page, R.id.goods_second_specs, 1).performClick();
		assertEquals(-1, WeShopDetailPageView.getSkuId(view));
		assertEquals("¥118.00", text(page.actionHelper, R.id.goods_total));
	}

	@Test
	public void theQuantityTakesTypedNumbersWithinItsBounds() throws Exception {
		BaseActivity page = openDetail("珍珠耳钉");
		MyRange range = WeShopDetailPageView.getQuantityPicker(detail(page));
		EditText edit = MyRange.getEditText(range);
		// With no max set, "123456" is clamped to 99999. After setMax(10), the shown value drops
		// to 10 and a typed 25 is held at 10.
		edit.setText("123456");
		assertEquals("99999", edit.getText().toString());
		range.setMax(10);
		assertEquals("10", edit.getText().toString());
		edit.setText("25");
		assertEquals("10", edit.getText().toString());
		// The field is emptied, then child 0, the decrement button, is tapped. It yields 1, and a
		// further tap stays at the minimum of 1, so the total is one unit at 39.90.
		edit.setText("");
		((ViewGroup) range).getChildAt(0).performClick();
		assertEquals("1", edit.getText().toString());
		((ViewGroup) range).getChildAt(0).performClick();
		assertEquals("1", edit.getText().toString());
		assertEquals("¥39.90", text(page.actionHelper, R.id.goods_total));
	}

	@Test
	public void aPastedNumberTooLargeForAnIntIsCutToFiveDigits() throws Exception {
		BaseActivity page = openDetail("珍珠耳钉");
		EditText edit = MyRange.getEditText(WeShopDetailPageView.getQuantityPicker(detail(page)));
		// This value is outside the int range, so instead of being clamped to 99999 like 123456 it
		// is cut to its first five digits.
		edit.setText("13800138000");
		assertEquals("13800", edit.getText().toString());
	}

	@Test
	public void aReloadLeavesNoThreadBehind() throws Exception {
		BaseActivity page = openDetail("银手链");
		// Counts the executor threads first, then leaves for the cart and returns with
		// RESULT_CANCELED, which makes the detail reload. The follow added on the server shows the
		// reload ran, and the thread count must fall back to its earlier value.
		long before = poolThreads();
		Intent cart = tap(page, page.findViewById(R.id.goods_cart));
		server.personal.follows.add("1:101");
		shadowOf(page).receiveResult(cart, Activity.RESULT_CANCELED, null);
		waitFor(() -> text(page.actionHelper, R.id.goods_collect).equals("已关注"));
		waitFor(() -> poolThreads() <= before);
	}

	/** The live threads of executors that name their threads pool-N-thread-M. */
	private static long poolThreads() {
		// Matches the names that java.util.concurrent.Executors' default thread factory gives, and
		// counts only threads still alive.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().startsWith("pool-")).count();
	}

	@Test
	public void addingToTheCartOpensThePanelThenAddsAndShowsTheCount() throws Exception {
		BaseActivity page = openDetail("银手链");
		openPanel(page);
		// Opening the panel turns the arrow by 180 degrees.
		assertEquals(180f, page.findViewById(R.id.goods_arrow).getRotation(), 0);
		spec(page, R.id.goods_first_specs, 0).performClick();
		spec(page, R.id.goods_second_specs, 0).performClick();
		// With both specs chosen, the same button now adds to the cart. The count view,
		// MyApplication.badgeCount and the server's cart each show one item from that shop.
		page.findViewById(R.id.goods_add_cart).performClick();
		waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", text(page.actionHelper, R.id.goods_cart_count));
		assertEquals(1, MyApplication.badgeCount);
		CartInfo cart = ApiClient.getCart(page, "");
		assertEquals(1, cart.count);
		assertEquals("小美的饰品店", cart.sellers.get(0).get("Name"));

		// The panel closes again with its toggle.
		page.findViewById(R.id.goods_spec_bar).performClick();
		waitFor(() -> WeShopDetailPageView.isPanelCollapsed(detail(page)) && !WeShopDetailPageView.isAnimating(detail(page)));
		// A collapsed panel is made INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, page.findViewById(R.id.goods_panel).getVisibility());
	}

	@Test
	public void theCartRefusesAMissingSpecAndMoreThanTheStock() throws Exception {
		BaseActivity page = openDetail("银手链");
		openPanel(page);
		page.findViewById(R.id.goods_add_cart).performClick();
		// The panel is open but no spec is chosen, so the add is refused with a toast.
		waitFor(() -> "请选择规格".equals(ShadowToast.getTextOfLatestToast()));
		spec(page, R.id.goods_first_specs, 0).performClick();
		spec(page, R.id.goods_second_specs, 1).performClick();
		MyRange.getEditText(WeShopDetailPageView.getQuantityPicker(detail(page))).setText("2");
		page.findViewById(R.id.goods_add_cart).performClick();
		waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
		// Pair (0, 1) has stock 2, as the spec test shows. Two are already in the cart, so adding
		// two more is refused, and the cart stays at 2.
		page.findViewById(R.id.goods_add_cart).performClick();
		waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, ApiClient.getCart(page, "").count);
	}

	@Test
	public void buyNowAndTheCartOpenTheirScreens() throws Exception {
		BaseActivity page = openDetail("银手链");
		// The first buy tap only opens the panel. Once specs are chosen, the second tap starts the
		// order action, type 230, with ItemID, SkuID 11 for pair (0, 0) and BuyCount 1 in its
		// parameters.
		page.findViewById(R.id.goods_buy).performClick();
		waitFor(() -> !WeShopDetailPageView.isPanelCollapsed(detail(page)) && !WeShopDetailPageView.isAnimating(detail(page)));
		spec(page, R.id.goods_first_specs, 0).performClick();
		spec(page, R.id.goods_second_specs, 0).performClick();
		ActionItem buy = action(tap(page, page.findViewById(R.id.goods_buy)));
		assertEquals(230, buy.actionType);
		assertEquals("&ItemID=1&SkuID=11&BuyCount=1", buy.actionParam);
		assertEquals(250, action(tap(page, page.findViewById(R.id.goods_cart))).actionType);
	}

	@Test
	public void followingTheShopAndLeavingIt() throws Exception {
		BaseActivity page = openDetail("银手链");
		// Each tap on the follow button flips the state on the server (the "1:101" entry in
		// server.personal.follows) and the button label, with a toast for each direction.
		page.findViewById(R.id.goods_collect).performClick();
		waitFor(() -> text(page.actionHelper, R.id.goods_collect).equals("已关注"));
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		assertTrue(server.personal.follows.contains("1:101"));
		page.findViewById(R.id.goods_collect).performClick();
		waitFor(() -> text(page.actionHelper, R.id.goods_collect).equals("关注店铺"));
		assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
		assertTrue(server.personal.follows.isEmpty());
	}

	@Test
	public void aScreenThatTheDetailOpenedReloadsItWhenItCloses() throws Exception {
		BaseActivity page = openDetail("银手链");
		Intent cart = tap(page, page.findViewById(R.id.goods_cart));
		server.personal.follows.add("1:101");
		// Adds 4 of item 2 to the cart straight through HTTP while the cart screen is open.
		// Returning from it must reload both the follow state and the cart count.
		HttpClient.request(page, AppConfig.getServerUrl(page, "") + "/weshop/order/WsShopCartAdd.aspx?ItemID=2&Num=4"
				+ AppConfig.getCommonParams(page), 0, false, false);
		shadowOf(page).receiveResult(cart, Activity.RESULT_CANCELED, null);
		waitFor(() -> text(page.actionHelper, R.id.goods_collect).equals("已关注") && text(page.actionHelper, R.id.goods_cart_count).equals("4"));
	}

	@Test
	public void theShopTheSellerTheLinksAndShareOpenTheirScreens() throws Exception {
		BaseActivity page = openDetail("银手链");
		// Each shop, seller, recommender and link view opens its own action, so the asserts check
		// the type or parameters for each.
		assertEquals("&shopId=1", action(tap(page, page.findViewById(R.id.goods_shop_name))).actionParam);
		assertEquals(200010, action(tap(page, page.findViewById(R.id.goods_enter_shop))).actionType);
		assertEquals(200010, action(tap(page, page.findViewById(R.id.goods_shop))).actionType);
		assertEquals("&hpUid=101", action(tap(page, page.findViewById(R.id.goods_seller))).actionParam);
		assertEquals("&hpUid=102", action(tap(page, page.findViewById(R.id.goods_recommender))).actionParam);
		assertEquals(342, action(tap(page, page.findViewById(R.id.goods_link1))).actionType);
		assertEquals(372, action(tap(page, page.findViewById(R.id.goods_link3))).actionType);
		assertEquals("FilterType=3", action(tap(page, page.findViewById(R.id.goods_evaluate))).actionParam);
		Intent share = tap(page, page.findViewById(R.id.goods_share));
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("银手链", share.getStringExtra("Title"));
	}

	@Test
	public void theTabsShowTheDescriptionAndTheBuyersPictures() throws Exception {
		BaseActivity page = openDetail("银手链");
		// The tabs swap which section is visible: the description image list replaces the comments
		// section. A picture in the grid opens its poster, and the more button opens type 200002.
		page.findViewById(R.id.goods_tab_images).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.goods_image_list).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.goods_comments_tab).getVisibility());
		assertEquals(1, ((ListView) page.findViewById(R.id.goods_image_list)).getAdapter().getCount());
		page.findViewById(R.id.goods_tab_pictures).performClick();
		GridView pictures = (GridView) page.findViewById(R.id.goods_picture_grid);
		assertEquals("&hpUid=102", action(tap(page, pictures.getAdapter().getView(0, null, pictures))).actionParam);
		assertEquals(200002, action(tap(page, page.findViewById(R.id.goods_more_pictures))).actionType);
		page.findViewById(R.id.goods_tab_comments).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.goods_comments_tab).getVisibility());
	}

	@Test
	public void aReplyGoesToTheTopOfTheCommentsAndItsWriterDeletesIt() throws Exception {
		BaseActivity page = openDetail("银手链");
		ListView comments = (ListView) page.findViewById(R.id.goods_comment_list);
		EditText input = WeShopDetailPageView.getCommentInput(detail(page));
		// On another user's comment, this button starts a reply by filling the input with an @
		// prefix. The sent reply goes to the top while the count stays 3, and the server records
		// the replied user 102 and item 1.
		comments.getAdapter().getView(0, null, comments).findViewById(R.id.comment_del_img).performClick();
		assertEquals("@阿杰:", input.getText().toString());
		input.append("谢谢");
		page.findViewById(R.id.message_send).performClick();
		waitFor(() -> ((CommentItem) comments.getAdapter().getItem(0)).content.equals("@阿杰:谢谢"));
		assertEquals(3, comments.getAdapter().getCount());
		assertEquals("", input.getText().toString());
		CommentsRoutes.Comment sent = server.comments.comments.get(0);
		assertEquals(102, sent.replyUserId);
		assertEquals(1, sent.itemId);

		// Lays the list out so rows get real sizes before the new top row is built. That row is
		// the user's own, so its reply text is visible and tapping it deletes the comment.
		comments.layout(0, 0, 480, 2000);
		View row = comments.getAdapter().getView(0, null, comments);
		assertEquals(View.VISIBLE, row.findViewById(R.id.comment_reply_txt).getVisibility());
		row.findViewById(R.id.comment_reply_txt).performClick();
		waitFor(() -> server.comments.comments.get(0) != sent);
		waitFor(() -> {
			// Each poll advances the main looper by 100 ms so delayed UI updates after the delete
			// can run. The list then holds 2 comments, with the older one first.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return comments.getAdapter().getCount() == 2;
		});
		assertEquals("做工很精致，老婆很喜欢", ((CommentItem) comments.getAdapter().getItem(0)).content);
	}

	@Test
	public void aCommentAfterTheLastOneWasDeletedShowsTheListAgain() throws Exception {
		// With the server's comments cleared, the page shows its empty layout. Sending an empty
		// comment is refused by a dialog, and the first real comment shows the list with one row.
		server.comments.comments.clear();
		BaseActivity page = openDetail("银手链");
		assertEquals(View.VISIBLE, page.findViewById(R.id.goods_empty_layout).getVisibility());
		assertEquals("还没有评论，快来抢沙发吧", text(page.actionHelper, R.id.goods_empty_text));
		page.findViewById(R.id.message_send).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("请输入评论内容", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		WeShopDetailPageView.getCommentInput(detail(page)).setText("好看");
		page.findViewById(R.id.message_send).performClick();
		waitFor(() -> page.findViewById(R.id.goods_comment_layout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, page.findViewById(R.id.goods_empty_layout).getVisibility());
		assertEquals(1, ((ListView) page.findViewById(R.id.goods_comment_list)).getAdapter().getCount());
	}

	/**
	 * Opens a commodity page directly with action type 372, zid 3 and the given sourceId, without
	 * going through the home screen.
	 */
	private static BaseActivity openCommodity(String sourceId) throws Exception {
		ActionItem item = new ActionItem();
		item.actionType = 372;
		item.zid = 3;
		item.sourceId = sourceId;
		return Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item)).setup().get();
	}

	@Test
	public void theCommodityPageShowsItsCommodityAndOpensItsActions() throws Exception {
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, openFromHome("宝贝故事")).setup().get();
		waitFor(() -> text(page.actionHelper, R.id.cd_title).length() > 0);
		assertEquals("手工银手链", page.titleView.getText().toString());
		assertEquals("¥59.00", text(page.actionHelper, R.id.cd_price));
		TextView old = (TextView) page.findViewById(R.id.cd_old_price);
		// The old price is drawn with the strike-through paint flag set.
		assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, old.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
		assertEquals(View.GONE, page.findViewById(R.id.cd_note).getVisibility());
		assertEquals("去看看", text(page.actionHelper, R.id.cd_button1_label));
		assertEquals("&ItemID=1", action(tap(page, page.findViewById(R.id.cd_button1))).actionParam);
		assertEquals(240, action(tap(page, page.findViewById(R.id.cd_button2))).actionType);
		assertEquals(333, action(tap(page, page.findViewById(R.id.cd_service))).actionType);
		assertEquals("&hpUid=101", action(tap(page, page.findViewById(R.id.cd_block))).actionParam);
		// Tapping the picture opens a gallery whose piclist holds all of the page's pictures, and
		// a thumbnail opens a single picture by SourceID.
		assertEquals("/pic/story_b.png", tap(page, page.findViewById(R.id.cd_picture)).getStringArrayExtra("piclist")[1]);
		GridView thumbs = (GridView) page.findViewById(R.id.cd_thumb_grid);
		assertEquals("/pic/story_d.png", tap(page, thumbs.getAdapter().getView(1, null, thumbs)).getStringExtra("SourceID"));
		Intent share = tap(page, page.findViewById(R.id.cd_share));
		assertEquals("手工银手链", share.getStringExtra("Title"));
		assertEquals("/pic/story_a.png", share.getStringExtra("ImageURL"));
	}

	@Test
	public void aMissingCommodityOffersRetryAndAPageWithoutOneOffersRetryOrExit() throws Exception {
		// Source "9" finds no commodity and shows a two-choice list dialog. Choice 0 retries, and
		// the retry ends in another dialog.
		BaseActivity missing = openCommodity("9");
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(2, choices.getListView().getAdapter().getCount());
		shadowOf(choices).clickOnItem(0);
		waitFor(() -> ShadowDialog.getLatestDialog() != choices && ShadowDialog.getLatestDialog() instanceof AlertDialog);

		ActionItem item = new ActionItem();
		item.actionType = 372;
		item.zid = 1;
		item.sourceId = "2";
		// A page with zid 1 and source "2" has no commodity and shows an error dialog. Positive
		// retries and raises a fresh one; negative finishes the activity.
		BaseActivity plain = Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item)).setup().get();
		waitFor(() -> errorDialog() != null);
		AlertDialog error = errorDialog();
		assertEquals("no commodity on this page", shadowOf(error).getMessage().toString());
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> errorDialog() != null && errorDialog() != error);
		errorDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(plain::isFinishing);
	}

	/** The shown dialog with retry and exit buttons, or null. */
	private static AlertDialog errorDialog() {
		// ProgressDialog is itself an AlertDialog, so it has to be excluded explicitly.
		return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
	}

	/**
	 * Opens the picker (type 200007) on a folder passed as CoverInfo, with an optional list of
	 * already selected pictures passed as SelectedPics; null is accepted.
	 */
	private static BaseActivity openPicker(File folder, ArrayList<AlbumImageItem> selected) {
		ActionItem item = new ActionItem();
		item.actionType = 200007;
		return Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item)
				.putExtra("CoverInfo", folder.getPath()).putParcelableArrayListExtra("SelectedPics", selected)).setup().get();
	}

	@Test
	public void thePickerTakesUpToNinePhotosDropsOneAndAnswersThem() throws Exception {
		File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
		folder.mkdirs();
		// Ten empty files are enough for the grid. Tapping all ten selects only nine, the limit,
		// so p9 is left out.
		for (int i = 0; i < 10; i++) {
			new FileOutputStream(new File(folder, "p" + i + ".jpg")).close();
		}
		BaseActivity picker = openPicker(folder, new ArrayList<AlbumImageItem>());
		GridView photos = (GridView) picker.findViewById(R.id.album_photos);
		for (int i = 0; i < 10; i++) {
			photos.performItemClick(null, i, i);
		}
		assertEquals("9/9", text(picker.actionHelper, R.id.album_count));
		GridView selected = (GridView) picker.findViewById(R.id.album_selected);
		assertTrue(((AlbumImageItem) selected.getAdapter().getItem(8)).url.endsWith("p8.jpg"));
		// Tapping the first selected picture removes p0, drops the count to 8 and unchecks grid
		// item 0.
		selected.getAdapter().getView(0, null, selected).performClick();
		assertEquals("8/9", text(picker.actionHelper, R.id.album_count));
		assertFalse(WeShopAlbumView.getPhotoPicker((WeShopAlbumView) picker.actionHelper.getChildAt(0)).checked.get(0));
		// Done answers result code 50000 with nine entries: the eight remaining photos starting at
		// p1, then one more with sourceType 3.
		picker.findViewById(R.id.album_done).performClick();
		assertEquals(50000, shadowOf(picker).getResultCode());
		ArrayList<AlbumImageItem> answer = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("SelectedPics");
		assertEquals(9, answer.size());
		assertEquals(3, answer.get(8).sourceType);
		assertTrue(answer.get(0).url.endsWith("p1.jpg"));
	}

	@Test
	public void theCameraPhotoIsPickedWhenTheCameraAnswers() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Opens on a folder that does not exist, with null as the selection. The camera button
		// starts a capture with request code 50001, and an OK result adds one picture.
		BaseActivity picker = openPicker(new File("none"), null);
		picker.findViewById(R.id.album_camera).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(50001, camera.requestCode);
		shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertEquals("1/9", text(picker.actionHelper, R.id.album_count));

		// With storage removed, a second camera tap shows the storage state in a dialog.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		picker.findViewById(R.id.album_camera).performClick();
		assertEquals("存储卡不可用：removed", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}
}
