/*
 * Drives the list screens that BaseActivity builds from an ActionItem under Robolectric, against
 * the inherited server, covering paging, refresh, tabs, failed loads and removal. Each test builds
 * a screen with open, finds its list two view levels under actionHelper with listOf, then polls
 * with waitFor until the adapter reaches an expected count, because loads finish asynchronously.
 * logIn runs before every test, so requests go out with a newly registered user's token. Rows are
 * read by inflating them through the adapter's getView and reading TextViews by id.
 */
package cn.ralrotra.client3483468;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionItem;
import unnamed.AppConfig;

public class ListsTest extends StandInTest {

	@Before
	public void logIn() {
		// Each test starts with a newly registered user's token in AppConfig.loginString, set
		// before any screen is built.
		AppConfig.loginString = server.state.register("test").token;
	}

	/** The screen ActionLauncher opens for a list: BaseActivity with the item. */
	private BaseActivity open(int type, String pagePath, String param) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.pagePath = pagePath;
		item.actionParam = param;
		item.title = "列表";
		// setup() runs the activity through create, start and resume, so the list has begun
		// loading before the test polls it.
		return Robolectric.buildActivity(BaseActivity.class,
				new android.content.Intent().putExtra("ActionItem", item)).setup().get();
	}

	private static AbsListView listOf(BaseActivity activity) {
		// The list is the first child of actionHelper's first child; these casts throw
		// ClassCastException if that nesting changes.
		return (AbsListView) ((ViewGroup) ((ViewGroup) activity.actionHelper).getChildAt(0)).getChildAt(0);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static AlertDialog dialog() {
		// Returns the latest dialog shown anywhere, which is null until some screen shows one, so
		// callers poll for it rather than read it once.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void aContentListShowsItsFirstPageAndTheNextOneAtItsEnd() throws Exception {
		BaseActivity screen = open(340, "/clist/News", "");
		AbsListView list = listOf(screen);
		// The first page holds 10 entries; the adapter stays null until the first load is bound,
		// hence the null check inside the poll.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		assertEquals("资讯 1：新品上市", text(list.getAdapter().getView(0, null, list), R.id.clist_entry_title));

		// Selecting index 9, the last of the 10 rows, reaches the end and loads page two; a count
		// of 12 means that page brought 2 entries.
		list.setSelection(9);
		waitFor(() -> list.getAdapter().getCount() == 12);
		assertEquals("资讯 12：设计师说", ((unnamed.MediaEntry) list.getAdapter().getItem(11)).title);

		// A click on the first visible row must start a new screen whose ActionItem has action
		// type 342.
		list.performItemClick(list.getChildAt(0), list.getFirstVisiblePosition(), 0);
		assertEquals(342, ((ActionItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("ActionItem")).actionType);
	}

	@Test
	public void aTextListShowsItsEntriesWithoutPictures() throws Exception {
		AbsListView list = listOf(open(340, "/clist/Favorites", ""));
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("木雕小鸟", text(row, R.id.clist_entry_title));
		// These entries have no picture, so the image view is GONE rather than left as an empty
		// slot.
		assertEquals(View.GONE, row.findViewById(R.id.clist_entry_image).getVisibility());
	}

	@Test
	public void theTitleBarsRefreshLoadsTheListAfresh() throws Exception {
		BaseActivity screen = open(340, "/clist/News", "");
		AbsListView list = listOf(screen);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		list.setSelection(9);
		waitFor(() -> list.getAdapter().getCount() == 12);
		((ViewGroup) screen.findViewById(R.id.title_right)).getChildAt(0).performClick();
		// The first child of the title bar's right area is the refresh button; after it the count
		// falls from 12 back to 10, so a refresh replaces the loaded pages instead of appending to
		// them.
		waitFor(() -> list.getAdapter().getCount() == 10);
	}

	@Test
	public void aTabShowsOnlyItsOwnTitleBarButtons() throws Exception {
		unnamed.ActionGroup2 group = new unnamed.ActionGroup2();
		for (String path : new String[] { "/clist/News", "/clist/Favorites" }) {
			ActionItem item = new ActionItem();
			item.actionType = 340;
			item.pagePath = path;
			group.items.add(item);
		}
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, new android.content.Intent()
				.putExtra("ActionItem", group.items.get(0)).putExtra("InnerItem", new unnamed.InnerItem(true, group, "列表"))).setup().get();
		// After switching to the second tab the right area holds exactly 1 view, so buttons added
		// for the first tab do not pile up next to the second tab's.
		screen.selectIndex(1, false);
		assertEquals(1, ((ViewGroup) screen.findViewById(R.id.title_right)).getChildCount());
	}

	@Test
	public void anUnknownListShowsTheServersMessageAndAFailedLoadOffersRetry() throws Exception {
		AbsListView list = listOf(open(340, "/clist/Nothing", ""));
		// For a list the server does not know, the adapter holds a single row that carries the
		// server's message instead of entries.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertEquals("没有这个列表", text(list.getAdapter().getView(0, null, list), R.id.text));

		// With the server stopped the load fails and a dialog offers retry; the server is
		// restarted before the retry click, so the second attempt can bring the full first page of
		// 10.
		server.stop();
		AbsListView failed = listOf(open(340, "/clist/News", ""));
		waitFor(() -> dialog() != null && dialog().isShowing());
		assertEquals("重试", dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		server.start();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> failed.getAdapter() != null && failed.getAdapter().getCount() == 10);
	}

	@Test
	public void theGridLoadsItsNextPageBehindTheLoadingDialog() throws Exception {
		BaseActivity screen = open(341, "/clist/Gallery", "");
		AbsListView grid = listOf(screen);
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
		grid.setSelection(9);
		// Paging in the grid shows the loading dialog; the next poll needs both the 2 new cells
		// (10 to 12) and a dismissed dialog, so a dialog left open fails the test.
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		waitFor(() -> grid.getAdapter().getCount() == 12 && !ShadowDialog.getLatestDialog().isShowing());

		((ViewGroup) screen.findViewById(R.id.title_right)).getChildAt(0).performClick();
		// As with the text list, the refresh button takes the grid back to its first page.
		waitFor(() -> grid.getAdapter().getCount() == 10);
	}

	@Test
	public void anItemListLoadsMoreFromItsFooterAndATapOpensTheItem() throws Exception {
		BaseActivity screen = open(342, "", "");
		ListView list = (ListView) listOf(screen);
		// The count of 21 is 20 goods plus the footer row, which getView returns at index 20.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("商品 1", text(row, R.id.normallist_ListItem_Title));
		assertEquals("¥13.00", text(row, R.id.normallist_ListItem_Price));

		View footer = list.getAdapter().getView(20, null, list);
		// Tapping the footer loads the next page, raising the count to 26, and the same footer
		// view then reports that nothing more is left.
		footer.performClick();
		waitFor(() -> list.getAdapter().getCount() == 26);
		assertEquals("没有更多了", text(footer, R.id.footer_hint));

		// The row inflated before the load still opens its goods; peekNextStartedActivity polls
		// without consuming, so getNextStartedActivity still finds the intent with action type
		// 200009.
		row.performClick();
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals(200009, ((ActionItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("ActionItem")).actionType);
	}

	@Test
	public void anItemListShowsTheServersError() throws Exception {
		open(342, "", "&Cat=9");
		// A Cat value of 9 makes the server answer with an error, which shows up as a toast and
		// not as a list row.
		waitFor(() -> "没有这个分类".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aRemovedEntryLeavesTheServerAndTheListAndTheLastLeavesTheEmptyWord() throws Exception {
		BaseActivity screen = open(343, "/clist/Favorites", "");
		ListView list = (ListView) screen.findViewById(R.id.clist_list);
		waitFor(() -> list.getAdapter().getCount() == 3);
		// Removes the first row three times, confirming each in the dialog, and waits for the
		// count to fall to 2, then 1, then 0.
		for (int left = 2; left >= 0; left--) {
			list.getAdapter().getView(0, null, list).findViewById(R.id.clist_item_remove).performClick();
			dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Copy of the loop variable, because the lambda may only capture an effectively final
			// local.
			int expected = left;
			waitFor(() -> list.getAdapter().getCount() == expected);
		}
		// With no entries left the list is hidden and the empty view with its text takes its
		// place.
		assertEquals(View.GONE, list.getVisibility());
		assertTrue(screen.findViewById(R.id.clist_empty).isShown());
		assertEquals("暂无内容", text(screen.actionHelper, R.id.clist_empty_text));
		// A newly opened screen shows the empty view too, so the removals reached the server and
		// were not only local.
		BaseActivity again = open(343, "/clist/Favorites", "");
		waitFor(() -> again.findViewById(R.id.clist_empty).isShown());
	}
}
