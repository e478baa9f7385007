/*
 * Holds the state of a paged comment list and lends it to separate task classes: loading, sending
 * and refreshing each run on a new thread and reach this view's fields only through the static
 * accessors below. Which page loads is set by pageIndex and dropOld: reload asks for page 1 in
 * place of the shown comments, while reaching the list's end moves on one page and appends it. A
 * loaded page is stored with setPage and handed back to the main thread through showPage, since
 * the list's views may only be changed there. The reply and filter fields are only stored here,
 * for the tasks to set and read.
 */
package cn.ralrotra.client3483468.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.component.MySendMessage;
import cn.ralrotra.client3483468.component.XListView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.CommentAppendTask;
import unnamed.CommentItem;
import unnamed.CommentListActivityResultListener;
import unnamed.CommentListAdapter;
import unnamed.CommentLoadTask;
import unnamed.CommentLoadTask2;
import unnamed.CommentPage;
import unnamed.CommentRefreshTask;
import unnamed.CommentSubmitTask;
import unnamed.DismissDialogListener;
import unnamed.ListAdapterConfig;
import unnamed.LoadingDialog;

/**
 * A goods' comments (actionType 380, or 222 for those with pictures; "&ItemID=N&ShopID=N"), page
 * by page: only the caller's with the filter, a comment box that replies to a tapped comment,
 * approving a picture comment, deleting one's own, the writer's homepage. The picture comments
 * offer to post one (an evaluation, 381), and show it when it is sent.
 */
public class WeShopCommentListView extends LinearLayout implements XListView.LoadMoreListener, MySendMessage.SendListener,
		View.OnClickListener {
	/** The address the comments came from. */
	public static final class Request {
		/**
		 * Set once, to baseUrl, in the constructor; this class never writes it again.
		 */
		public String url;
	}

	private final BaseActivity activity;
	private final ActionItem action;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final Dialog progressDialog;
	private final InputMethodManager inputMethodManager;
	private final XListView listView;
	private final ImageView filterImage;
	private final MySendMessage sender;
	/**
	 * The comments shown; dropOld tells whether the next page replaces this list or extends it.
	 */
	private final ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
	private CommentListAdapter adapter;
	private CommentPage page;
	/**
	 * Counts from 1: reload puts it back to 1 and each onLoadMore adds one before loading, so the
	 * first scroll to the end asks for page 2.
	 */
	private int pageIndex = 1;
	private int pageCount;
	/**
	 * Written only through setLoading; while it is true, onLoadMore starts nothing, so one page is
	 * not asked for twice.
	 */
	private boolean loading;
	/**
	 * True: the next page shown replaces the list; false: it is added after the shown comments.
	 */
	private boolean dropOld;
	private boolean selfOnly;
	private final String baseUrl;
	private final Request request = new Request();
	private String replyPrefix;
	private long replyUserId;
	private long replyCommentId;

	public WeShopCommentListView(BaseActivity activity, ActionItem action) {
		super(activity);
		this.activity = activity;
		this.action = action;
		setOrientation(VERTICAL);
		inflate(activity, R.layout.weshop_comment_list, this);
		progressDialog = LoadingDialog.create(activity);
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		listView = (XListView) findViewById(R.id.comment_list);
		listView.setLoadMoreListener(this);
		filterImage = (ImageView) findViewById(R.id.comment_filter);
		findViewById(R.id.comment_filter_bar).setOnClickListener(this);
		sender = (MySendMessage) findViewById(R.id.comment_sender);
		MySendMessage.setSendListener(sender, this);
		// Picks the picture-comment address for 222 and the plain one otherwise, with the goods
		// and shop from actionParam.
		baseUrl = ApiClient.getCommentListUrl(activity, action.actionType == 222, action.actionParam);
		request.url = baseUrl;
		BaseActivity.setActivityResultListener(activity, new CommentListActivityResultListener(this));
		// Only the picture-comment list gets a post button, and onClick tells it from the filter
		// bar by its id.
		if (action.actionType == 222) {
			TextView post = new TextView(activity);
			post.setId(R.id.comment_post);
			post.setText(R.string.evaluation_default_text);
			post.setPadding(16, 16, 16, 16);
			post.setOnClickListener(this);
			activity.setTitleBar(action.title, post);
		}
		// The first page starts loading at once, on a worker thread.
		reload(this);
	}

	/** The filter shows only the caller's comments, or all again; the title bar's button posts a picture comment. */
	@Override
	public void onClick(View v) {
		// Only the title bar's post button has this id; every other click that reaches here comes
		// from the filter bar.
		if (v.getId() == R.id.comment_post) {
			ActionItem evaluation = new ActionItem();
			evaluation.actionType = 381;
			evaluation.useApi = true;
			// The evaluation is given the same goods and shop parameters as this list.
			evaluation.actionParam = action.actionParam;
			ActionLauncher.launch(activity, evaluation, null);
			return;
		}
		// The progress dialog goes up before the thread starts, so it is showing before the
		// filtered load can finish.
		progressDialog.show();
		new Thread(new CommentLoadTask(this)).start();
	}

	@Override
	public void onLoadMore() {
		// While a page is loading this does nothing; otherwise the page number moves on by one and
		// the result is to be appended, not to replace the list.
		if (!loading) {
			pageIndex++;
			dropOld = false;
			new Thread(new CommentLoadTask2(this)).start();
		}
	}

	@Override
	public void onSend() {
		// Sending runs off the main thread, like every network step here.
		new Thread(new CommentSubmitTask(this)).start();
	}

	/** Loads the first page again in place of the shown ones. */
	public static void reload(WeShopCommentListView view) {
		// Unlike onLoadMore it does not look at loading; both fields are set before the thread
		// starts, so the task sees page 1 and dropOld true.
		view.pageIndex = 1;
		view.dropOld = true;
		new Thread(new CommentLoadTask2(view)).start();
	}

	/** A comment was posted from here (an evaluation answered 222): the picture comments load again. */
	public static void onCommentResult(WeShopCommentListView view) {
		new Thread(new CommentRefreshTask(view)).start();
	}

	/** Shows a message in a dialog with an OK button. */
	public static void showError(WeShopCommentListView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new DismissDialogListener(view)).show();
	}

	/** The action that opened the list. */
	public static ActionItem getAction(WeShopCommentListView view) {
		return view.action;
	}

	/** The page just loaded. */
	public static CommentPage getPage(WeShopCommentListView view) {
		return view.page;
	}

	public static CommentPage setPage(WeShopCommentListView view, CommentPage page) {
		view.page = page;
		return page;
	}

	/** Shows the page just loaded (CommentAppendTask) on the UI thread. */
	public static void showPage(WeShopCommentListView view) {
		// CommentAppendTask is posted to the main looper because list views may only be changed on
		// the main thread; worker threads call this instead of touching the adapter.
		view.uiHandler.post(new CommentAppendTask(view));
	}

	/** Whether the page just loaded replaces the shown comments. */
	public static boolean isDropOld(WeShopCommentListView view) {
		return view.dropOld;
	}

	public static ListAdapterConfig getAdapterConfig(WeShopCommentListView view) {
		// Always LIST, whatever the view.
		return ListAdapterConfig.LIST;
	}

	/** Whether a page loads. */
	public static boolean setLoading(WeShopCommentListView view, boolean loading) {
		view.loading = loading;
		return loading;
	}

	public static CommentListAdapter setAdapter(WeShopCommentListView view, CommentListAdapter adapter) {
		view.adapter = adapter;
		return adapter;
	}

	/** The "@name:" that a reply starts with. */
	public static String setReplyPrefix(WeShopCommentListView view, String prefix) {
		view.replyPrefix = prefix;
		return prefix;
	}

	public static String getReplyPrefix(WeShopCommentListView view) {
		return view.replyPrefix;
	}

	public static BaseActivity getActivity(WeShopCommentListView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopCommentListView view) {
		return view.uiHandler;
	}

	public static Dialog getProgressDialog(WeShopCommentListView view) {
		return view.progressDialog;
	}

	public static InputMethodManager getInputMethodManager(WeShopCommentListView view) {
		return view.inputMethodManager;
	}

	public static XListView getListView(WeShopCommentListView view) {
		return view.listView;
	}

	public static ImageView getFilterImage(WeShopCommentListView view) {
		return view.filterImage;
	}

	public static EditText getCommentInput(WeShopCommentListView view) {
		// The text box inside the comment sender.
		return MySendMessage.getInputView(view.sender);
	}

	public static ArrayList<CommentItem> getComments(WeShopCommentListView view) {
		return view.comments;
	}

	public static CommentListAdapter getAdapter(WeShopCommentListView view) {
		return view.adapter;
	}

	public static int getPageIndex(WeShopCommentListView view) {
		return view.pageIndex;
	}

	public static int setPageIndex(WeShopCommentListView view, int index) {
		view.pageIndex = index;
		return index;
	}

	public static int getPageCount(WeShopCommentListView view) {
		return view.pageCount;
	}

	public static int setPageCount(WeShopCommentListView view, int count) {
		view.pageCount = count;
		return count;
	}

	public static String getBaseUrl(WeShopCommentListView view) {
		return view.baseUrl;
	}

	public static Request getRequest(WeShopCommentListView view) {
		return view.request;
	}

	public static boolean isSelfOnly(WeShopCommentListView view) {
		return view.selfOnly;
	}

	public static boolean setSelfOnly(WeShopCommentListView view, boolean selfOnly) {
		view.selfOnly = selfOnly;
		return selfOnly;
	}

	public static long getReplyUserId(WeShopCommentListView view) {
		return view.replyUserId;
	}

	public static long setReplyUserId(WeShopCommentListView view, long userId) {
		view.replyUserId = userId;
		return userId;
	}

	public static long getReplyCommentId(WeShopCommentListView view) {
		return view.replyCommentId;
	}

	public static long setReplyCommentId(WeShopCommentListView view, long commentId) {
		view.replyCommentId = commentId;
		return commentId;
	}
}
