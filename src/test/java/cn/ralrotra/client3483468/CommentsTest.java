/*
 * Exercises the comment lists, replies, approvals, picture evaluations, order confirmation and
 * message history against the comment routes of StandInServer. Tests seed `server.comments`
 * directly with `own`, open a screen from the home page with `open`, and then read the list
 * through the static accessors of `WeShopCommentListView` and `WeShopEvaluationView`. Rows are
 * drawn on demand from the adapter, so a row's views can be checked without a layout pass. `draw`
 * and `relayout` force measure and layout where a test depends on which rows the list has actually
 * laid out.
 */
package cn.ralrotra.client3483468;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3483468.view.WeShopCommentListView;
import cn.ralrotra.client3483468.view.WeShopEvaluationView;
import standin.CommentsRoutes;
import unnamed.ActionItem;
import unnamed.AlbumImageItem;
import unnamed.AppConfig;
import unnamed.CommentItem;

public class CommentsTest extends StandInTest {

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static BaseActivity open(String title) throws Exception {
		return Robolectric.buildActivity(BaseActivity.class, openFromHome(title)).setup().get();
	}

	private static WeShopCommentListView list(BaseActivity screen) throws Exception {
		// The list view is the first child the screen places in its action area; the adapter is
		// set only after the first page arrives.
		WeShopCommentListView view = (WeShopCommentListView) screen.actionHelper.getChildAt(0);
		waitFor(() -> WeShopCommentListView.getAdapter(view) != null);
		return view;
	}

	/** Row i of a comment list, as its adapter draws it. */
	private static View row(WeShopCommentListView view, int i) {
		// Each call builds a new row view, so a test reads state from the row it has just clicked
		// rather than from a fresh one.
		return WeShopCommentListView.getAdapter(view).getView(i, null, WeShopCommentListView.getListView(view));
	}

	private static CommentItem comment(WeShopCommentListView view, int i) {
		return WeShopCommentListView.getComments(view).get(i);
	}

	private CommentsRoutes.Comment own(String content, boolean picture) {
		CommentsRoutes.Comment c = new CommentsRoutes.Comment();
		// Ids start at 100 plus the current count, so they stay apart from the comments the server
		// starts with.
		c.id = 100 + server.comments.comments.size();
		c.itemId = 1;
		// User "1" is the caller, so the comment shows up under "only mine" and gets the delete
		// button.
		c.userId = "1";
		c.userName = "me";
		c.avatarUrl = "";
		c.time = "2026-12-01";
		c.content = content;
		if (picture) {
			c.images.add("/pic/mine.png");
		}
		// Put at index 0, the comment becomes the newest one and is drawn in row 0.
		server.comments.comments.add(0, c);
		return c;
	}

	private static void idleFor(long millis) {
		// Advances the main looper's clock by that much, running delayed posts that fall due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Measures and lays out the list at 480 by height, as a drawing pass does. */
	private static void draw(ListView list, int height) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, height);
	}

	/** Lays the list's rows out again without measuring it, as a scroll or touch does. */
	private static void relayout(ListView list) {
		// The height is one pixel less than before, so the bounds change and the list lays its
		// rows out again.
		list.layout(0, 0, list.getWidth(), list.getHeight() - 1);
	}

	@Test
	public void aCommentListShowsItsCommentsPageByPage() throws Exception {
		// Twenty-one new comments on top of the server's four make 25: a full first page of 20,
		// then 5 more on the last page. Row 21 is therefore the first of the four the server
		// started with.
		for (int i = 0; i < 21; i++) {
			CommentsRoutes.Comment c = own("第 " + i + " 条", false);
			c.userId = "103";
		}
		WeShopCommentListView view = list(open("银手链的评论"));
		assertEquals(20, WeShopCommentListView.getComments(view).size());
		assertFalse(WeShopCommentListView.getListView(view).isLastPage);
		WeShopCommentListView.getListView(view).startLoadMore();
		waitFor(() -> WeShopCommentListView.getComments(view).size() == 25);
		assertTrue(WeShopCommentListView.getListView(view).isLastPage);
		View last = row(view, 21);
		assertEquals("阿杰", text(last, R.id.userName));
		assertEquals("做工很精致，老婆很喜欢", text(last, R.id.commentContent));
		assertEquals(View.VISIBLE, last.findViewById(R.id.commentIcon).getVisibility());
		assertEquals(View.GONE, last.findViewById(R.id.llAppCount).getVisibility());
		assertEquals(View.GONE, last.findViewById(R.id.replyBtn).getVisibility());
	}

	@Test
	public void onlyMineShowsTheCallersCommentsAndSaysWhenThereAreNone() throws Exception {
		BaseActivity screen = open("银手链的评论");
		WeShopCommentListView view = list(screen);
		screen.findViewById(R.id.comment_filter_bar).performClick();
		// With no own comments, the filter only shows a toast and keeps all four comments.
		waitFor(() -> "您还没有发表过评论".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(4, WeShopCommentListView.getComments(view).size());

		own("我的评论", false);
		screen.findViewById(R.id.comment_filter_bar).performClick();
		// Own comments are now shown: one row, with the filter icon switched to the "mine"
		// drawable. A third tap returns to all five.
		waitFor(() -> WeShopCommentListView.getComments(view).size() == 1 && R.drawable.comment_filter_mine
				== shadowOf(WeShopCommentListView.getFilterImage(view).getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, row(view, 0).findViewById(R.id.replyBtn).getVisibility());
		screen.findViewById(R.id.comment_filter_bar).performClick();
		waitFor(() -> WeShopCommentListView.getComments(view).size() == 5);
	}

	@Test
	public void aReplyIsPostedAndShownFirst() throws Exception {
		BaseActivity screen = open("银手链的评论");
		WeShopCommentListView view = list(screen);
		row(view, 0).findViewById(R.id.commentIcon).performClick();
		EditText input = WeShopCommentListView.getCommentInput(view);
		// Tapping a comment's icon fills the input with "@name:", so the sent text is taken as a
		// reply to that user.
		assertEquals("@阿杰:", input.getText().toString());
		input.append("多谢");
		screen.findViewById(R.id.message_send).performClick();
		waitFor(() -> comment(view, 0).content.equals("@阿杰:多谢"));
		assertEquals("", input.getText().toString());
		// The reply is stored with the id of the user it answers, 102 here.
		assertEquals(102, server.comments.comments.get(0).replyUserId);

		// Without the "@name:" the comment answers nobody; an empty one is refused.
		input.setText("再来一条");
		screen.findViewById(R.id.message_send).performClick();
		waitFor(() -> comment(view, 0).content.equals("再来一条"));
		assertEquals(0, server.comments.comments.get(0).replyUserId);
		screen.findViewById(R.id.message_send).performClick();
		waitForDialog("请输入评论内容");
	}

	@Test
	public void theWriterDeletesHisCommentAndAnAvatarOpensItsHomepage() throws Exception {
		CommentsRoutes.Comment mine = own("删掉我", false);
		BaseActivity screen = open("银手链的评论");
		WeShopCommentListView view = list(screen);
		ListView listView = WeShopCommentListView.getListView(view);
		// Lays the list out tall enough for its rows before the delete is clicked.
		listView.layout(0, 0, 480, 2000);
		row(view, 0).findViewById(R.id.replyBtn).performClick();
		waitFor(() -> !server.comments.comments.contains(mine));
		// The list is redrawn through delayed posts, so each poll advances the clock by 100 ms
		// until the four remaining comments show.
		waitFor(() -> {
			idleFor(100);
			return WeShopCommentListView.getComments(view).size() == 4;
		});
		row(view, 0).findViewById(R.id.userAvatar).performClick();
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		ActionItem home = (ActionItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("ActionItem");
		// The avatar opens that user's homepage with the user's id in the parameter.
		assertEquals("&hpUid=102", home.actionParam);
	}

	@Test
	public void aPictureCommentIsApprovedOnce() throws Exception {
		BaseActivity screen = open("买家晒图");
		WeShopCommentListView view = list(screen);
		assertEquals(2, WeShopCommentListView.getComments(view).size());
		View first = row(view, 0);
		// The first 买家晒图 comment starts with three approvals; one tap makes it four both on screen
		// and on the server, and a second tap is refused.
		assertEquals("赞 3", text(first, R.id.tvCommentCount));
		first.findViewById(R.id.llAppCount).performClick();
		waitFor(() -> "谢谢您的赞".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("赞 4", text(first, R.id.tvCommentCount));
		assertEquals(4, server.comments.comments.get(0).approveCount);
		first.findViewById(R.id.llAppCount).performClick();
		waitFor(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
		first.findViewById(R.id.userAvatar).performClick();
		// An avatar on this screen starts nothing.
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	/** Pictures in the device's camera folder. */
	private static File cameraFolder(int count) throws Exception {
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		folder.mkdirs();
		for (int i = 0; i < count; i++) {
			// Every picture is a copy of the same drawable; REPLACE_EXISTING lets a second call
			// reuse the folder.
			Files.copy(new File("src/main/res/drawable/default_image.png").toPath(), new File(folder, "c" + i + ".png").toPath(),
					java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
		return folder;
	}

	/** Answers the evaluation's picker with the pictures of folder and the add tile. */
	private static void pick(BaseActivity screen, File folder) {
		Intent picker = shadowOf(screen).getNextStartedActivity();
		assertEquals(200007, ((ActionItem) picker.getSerializableExtra("ActionItem")).actionType);
		// The picker is told which folder to show through the "CoverInfo" extra.
		assertEquals(folder.getPath(), picker.getSerializableExtra("CoverInfo"));
		ArrayList<AlbumImageItem> pics = new ArrayList<AlbumImageItem>();
		for (File file : folder.listFiles()) {
			pics.add(new AlbumImageItem(1, file.getPath()));
		}
		// The trailing item stands for the add tile, which the grid shows after the pictures.
		pics.add(new AlbumImageItem(3, ""));
		shadowOf(screen).receiveResult(picker, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", pics));
	}

	@Test
	public void anEvaluationUploadsItsPicturesAndIsPostedWithThem() throws Exception {
		BaseActivity screen = open("评价珍珠耳钉");
		WeShopEvaluationView view = (WeShopEvaluationView) screen.actionHelper.getChildAt(0);
		// The input allows 140 characters; "很好看" uses three, leaving 137.
		assertEquals("还可以输入140字", text(screen.actionHelper, R.id.evaluation_count));
		screen.findViewById(R.id.evaluation_single_pic).performClick();
		waitForDialog("手机里还没有图片");

		File folder = cameraFolder(2);
		// Pictures added after the screen opened are only seen once the view reloads.
		WeShopEvaluationView.reload(view, WeShopEvaluationView.getRefreshParam(view));
		screen.findViewById(R.id.evaluation_single_pic).performClick();
		pick(screen, folder);
		GridView grid = (GridView) screen.findViewById(R.id.ws_evaluation_pic_grid);
		assertEquals(View.VISIBLE, grid.getVisibility());
		// Two pictures plus the add tile make three grid cells, and each picture is uploaded once.
		assertEquals(3, grid.getAdapter().getCount());
		waitFor(() -> WeShopEvaluationView.isReady(view));
		assertEquals(2, server.comments.uploads.size());

		((EditText) screen.findViewById(R.id.evaluation_input)).setText("很好看");
		assertEquals("还可以输入137字", text(screen.actionHelper, R.id.evaluation_count));
		screen.findViewById(R.id.evaluation_submit).performClick();
		waitFor(screen::isFinishing);
		// A posted evaluation closes the screen with result 222, and the comment keeps its item id
		// and both uploaded pictures.
		assertEquals(222, shadowOf(screen).getResultCode());
		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
		CommentsRoutes.Comment sent = server.comments.comments.get(0);
		assertEquals(2, sent.itemId);
		assertEquals(2, sent.images.size());
	}

	@Test
	public void aRefusedUploadKeepsTheEvaluationFromBeingSent() throws Exception {
		File folder = cameraFolder(2);
		BaseActivity screen = open("评价珍珠耳钉");
		WeShopEvaluationView view = (WeShopEvaluationView) screen.actionHelper.getChildAt(0);
		// An empty login makes the server refuse the uploads.
		AppConfig.loginString = "";
		screen.findViewById(R.id.evaluation_single_pic).performClick();
		pick(screen, folder);
		// A refused upload leaves its picture deletable with no progress, and submitting is
		// blocked with a toast.
		waitFor(() -> WeShopEvaluationView.getSelectedPics(view).get(0).deletable == 1);
		assertEquals(0, WeShopEvaluationView.getSelectedPics(view).get(0).progress);
		screen.findViewById(R.id.evaluation_submit).performClick();
		assertEquals("图片还在上传，请稍候", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void anOrderIsFinishedWithItsTextOnce() throws Exception {
		BaseActivity screen = open("确认收货");
		((EditText) screen.findViewById(R.id.evaluation_input)).setText("收到了");
		screen.findViewById(R.id.evaluation_submit).performClick();
		waitFor(screen::isFinishing);
		assertEquals(60235, shadowOf(screen).getResultCode());
		// Confirming receipt stores the typed text against order "9001"; a second screen for the
		// same intent is told the order is already finished.
		assertEquals("收到了", server.comments.finishedOrders.get("9001")[0]);

		BaseActivity again = Robolectric.buildActivity(BaseActivity.class, screen.getIntent()).setup().get();
		again.findViewById(R.id.evaluation_submit).performClick();
		waitForDialog("订单已经完成");
	}

	@Test
	public void thePictureCommentsPostOneAndShowItWhenItIsSent() throws Exception {
		BaseActivity screen = open("买家晒图");
		WeShopCommentListView view = list(screen);
		screen.findViewById(R.id.comment_post).performClick();
		Intent evaluation = shadowOf(screen).getNextStartedActivity();
		ActionItem item = (ActionItem) evaluation.getSerializableExtra("ActionItem");
		assertEquals(381, item.actionType);
		// `useApi` is set on the action that opens the evaluation screen.
		assertTrue(item.useApi);
		own("我的晒图", true);
		// Result 222 makes the list fetch again, which brings in the comment added just above as
		// the newest of three.
		shadowOf(screen).receiveResult(evaluation, 222, null);
		waitFor(() -> WeShopCommentListView.getComments(view).size() == 3 && comment(view, 0).content.equals("我的晒图"));
	}

	@Test
	public void onlyMineChangesTheShownRowsOnTheUiThread() throws Exception {
		own("我的评论", false);
		BaseActivity screen = open("银手链的评论");
		WeShopCommentListView view = list(screen);
		draw(WeShopCommentListView.getListView(view), 2000);
		screen.findViewById(R.id.comment_filter_bar).performClick();
		// The UI thread lays the rows out while the page comes, and runs nothing else.
		long end = System.currentTimeMillis() + 30000;
		// Plain sleeps leave the main looper idle, so none of its queued work runs while the
		// filtered page loads in the background. The relayout then lays rows out against the
		// adapter as the UI thread left it. The loop gives up after 30 seconds.
		while (!WeShopCommentListView.isSelfOnly(view) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		Thread.sleep(200);
		relayout(WeShopCommentListView.getListView(view));
		waitFor(() -> WeShopCommentListView.getComments(view).size() == 1);
	}

	@Test
	public void onlyMineWithoutALoginShowsTheServersMessage() throws Exception {
		BaseActivity screen = open("银手链的评论");
		WeShopCommentListView view = list(screen);
		// Without a login the server refuses the filter; the dialog shows its message, the loading
		// dialog is closed, and the four comments stay.
		AppConfig.loginString = "";
		screen.findViewById(R.id.comment_filter_bar).performClick();
		waitForDialog("请先登录");
		assertFalse(WeShopCommentListView.getProgressDialog(view).isShowing());
		assertEquals(4, WeShopCommentListView.getComments(view).size());
	}

	@Test
	public void aRefreshThatFindsNoCommentsEmptiesTheList() throws Exception {
		BaseActivity screen = open("买家晒图");
		WeShopCommentListView view = list(screen);
		draw(WeShopCommentListView.getListView(view), 2000);
		// The server has no comments left, so the reload triggered by result 222 must clear the
		// list, and the next layout must show no rows.
		server.comments.comments.clear();
		screen.findViewById(R.id.comment_post).performClick();
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), 222, null);
		waitFor(() -> WeShopCommentListView.getComments(view).isEmpty());
		relayout(WeShopCommentListView.getListView(view));
		assertEquals(0, WeShopCommentListView.getAdapter(view).getCount());
	}

	@Test
	public void anApprovalWithoutANetworkLeavesNoLoadingDialog() throws Exception {
		BaseActivity screen = open("买家晒图");
		WeShopCommentListView view = list(screen);
		// With no active network the approval is not sent, and no loading dialog may be left
		// showing.
		shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		row(view, 0).findViewById(R.id.llAppCount).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(WeShopCommentListView.getProgressDialog(view).isShowing());
	}

	@Test
	public void aDeletedCommentOutOfSightLeavesTheGoodsComments() throws Exception {
		CommentsRoutes.Comment mine = own("删掉我", false);
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, openFromHome("银手链")).setup().get();
		ListView comments = (ListView) page.findViewById(R.id.goods_comment_list);
		// The goods page lists three comments, the one added here among them.
		waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 3);
		// Only the last row is in sight.
		draw(comments, 60);
		comments.setSelection(2);
		draw(comments, 60);
		assertTrue(comments.getFirstVisiblePosition() > 0);
		// Row 0 is built off screen; deleting through it must still update the goods page's list,
		// leaving two comments.
		comments.getAdapter().getView(0, null, comments).findViewById(R.id.comment_reply_txt).performClick();
		waitFor(() -> !server.comments.comments.contains(mine));
		waitFor(() -> comments.getAdapter().getCount() == 2);
	}

	@Test
	public void theUploadsLeaveNoThreadBehind() throws Exception {
		File folder = cameraFolder(2);
		BaseActivity screen = open("评价珍珠耳钉");
		WeShopEvaluationView view = (WeShopEvaluationView) screen.actionHelper.getChildAt(0);
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		screen.findViewById(R.id.evaluation_single_pic).performClick();
		pick(screen, folder);
		waitFor(() -> WeShopEvaluationView.isReady(view));
		// Threads from the default executor factory are named "pool-"; once the uploads are done,
		// none started during the test may be left.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> !before.contains(t) && t.getName().startsWith("pool-")));
	}

	@Test
	public void theFirstCommentOfAGoodsIsShown() throws Exception {
		server.comments.comments.clear();
		BaseActivity screen = open("银手链的评论");
		WeShopCommentListView view = (WeShopCommentListView) screen.actionHelper.getChildAt(0);
		// The server has no comments, so the list is empty when its first page is the last.
		waitFor(() -> WeShopCommentListView.getListView(view).isLastPage);
		WeShopCommentListView.getCommentInput(view).setText("好看");
		screen.findViewById(R.id.message_send).performClick();
		// The adapter may still be missing when the list is empty, so the first posted comment
		// must create it with one row.
		waitFor(() -> WeShopCommentListView.getAdapter(view) != null && WeShopCommentListView.getAdapter(view).getCount() == 1);
	}

	@Test
	public void theMessageHistoryShowsTheMessagesAndSendsAnother() throws Exception {
		BaseActivity screen = open("给小美留言");
		ListView messages = (ListView) screen.findViewById(R.id.message_list);
		waitFor(() -> messages.getAdapter() != null);
		// The history shows the other side's message prefixed with 对方; an empty send is refused
		// with a toast.
		assertEquals("对方：您好，手链已经发货了", text(messages.getAdapter().getView(0, null, messages), android.R.id.text1));
		screen.findViewById(R.id.message_send).performClick();
		waitFor(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
		EditText input = (EditText) screen.findViewById(R.id.message_input);
		input.setText("什么时候到？");
		screen.findViewById(R.id.message_send).performClick();
		waitFor(() -> messages.getAdapter().getCount() == 2);
		assertEquals("我：什么时候到？", text(messages.getAdapter().getView(1, null, messages), android.R.id.text1));
		// The new message goes to user "101", is shown prefixed with 我, and the input is cleared.
		assertEquals("101", server.comments.messages.get(1).to);
		assertEquals("", input.getText().toString());
	}
}
