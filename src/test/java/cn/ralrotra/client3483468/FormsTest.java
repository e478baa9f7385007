/*
 * Exercises the form screens that the home screen opens, a BaseActivity whose R.id.container holds
 * an ActionView, under Robolectric against the test server. Tests fill in text fields, checkboxes
 * and dependent spinners, submit them, and check what FormsRoutes.sent recorded on the server.
 * Other tests cover the saved instance state, the 140-character message form, retry after a failed
 * reload, camera and file attachments, and the picture dialog and viewer. Helpers find views by
 * walking the view tree depth-first by type or by exact text. dialog() ignores progress dialogs,
 * so waits poll until the reply dialog replaces one. External storage is mounted before every
 * test, and one test removes it.
 */
package cn.ralrotra.client3483468;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import cn.ralrotra.client3483468.view.ActionView;
import standin.FormsRoutes;

public class FormsTest extends StandInTest {

	@Before
	public void mountStorage() {
		// The camera flow checks the storage state before starting capture. Mounting it here lets
		// the photo tests write the capture file; the no-storage test overrides it after this
		// runs.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private static ActivityController<BaseActivity> openForm(String title) throws Exception {
		// setup() runs create, start and resume. Idling the main looper then runs the work the
		// screen posted, so the form is built before the controller is returned.
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, openFromHome(title)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static ActionView form(Activity activity) {
		// The form is always the first child of the activity's container.
		return (ActionView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
	}

	/** The views of the form of these types, in order. */
	@SuppressWarnings("unchecked")
	private static <T extends View> ArrayList<T> all(View root, Class<T> type) {
		// Collects in pre-order: the root first, then each child subtree in index order. Indices
		// in the result therefore follow layout order; for the feedback form, EditText index 2 is
		// the third field, the one prefilled with "1".
		ArrayList<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add((T) root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(all(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	private static TextView withText(View root, String text) {
		// Matches subclasses too, so CheckBoxes and Buttons are found by their labels. Only an
		// exact, whole-text match counts, and the first match in tree order wins.
		for (TextView view : all(root, TextView.class)) {
			if (view.getText().toString().equals(text)) {
				return view;
			}
		}
		// Fails the test with the missing text named, instead of returning null.
		throw new AssertionError("no " + text);
	}

	/** The latest dialog, unless it is a progress dialog. */
	private static AlertDialog dialog() {
		// Also returns null while a progress dialog is the latest dialog, so a waitFor on it keeps
		// polling until the answer dialog replaces it.
		return ShadowDialog.getLatestDialog() instanceof ProgressDialog ? null : (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void waitForList(Spinner spinner, String first) throws Exception {
		// The dependent list reloads asynchronously after its parent changes. Waiting for a
		// specific first entry proves the load for the current parent selection has arrived, not
		// just any non-empty list.
		waitFor(() -> spinner.getAdapter().getCount() > 0 && spinner.getAdapter().getItem(0).equals(first));
	}

	@Test
	public void aFormFromTheHomeIsFilledInAndSent() throws Exception {
		ActivityController<BaseActivity> controller = openForm("意见反馈");
		BaseActivity activity = controller.get();
		ActionView form = form(activity);
		assertEquals("意见反馈", activity.titleView.getText().toString());
		ArrayList<EditText> edits = all(form, EditText.class);
		assertEquals(3, edits.size());
		assertEquals("1", edits.get(2).getText().toString());
		edits.get(0).setText("包装破损");
		edits.get(1).setText("外盒压坏了");
		// Tapping the label ticks its checkbox. Checked values are later sent joined with a
		// trailing comma, here "2,".
		withText(form, "服务").performClick();
		ArrayList<Spinner> lists = all(form, Spinner.class);
		// The city spinner first loads for the default province. Selecting province index 1
		// reloads it with that province's 3 cities, and index 2 is picked.
		waitForList(lists.get(1), "南京");
		lists.get(0).setSelection(1);
		waitForList(lists.get(1), "杭州");
		assertEquals(3, lists.get(1).getAdapter().getCount());
		lists.get(1).setSelection(2);

		withText(form, "提交").performClick();
		waitFor(() -> dialog() != null && dialog().isShowing());
		// The reply dialog's title reports the submission count, and its list offers follow-up
		// actions; the activity title also gains a submitted marker.
		assertEquals("提交成功，这是第1份", shadowOf(dialog()).getTitle().toString());
		assertEquals("去留言", dialog().getListView().getAdapter().getItem(0).toString());
		assertEquals("意见反馈（已提交）", activity.titleView.getText().toString());
		assertEquals(1, FormsRoutes.sent.size());
		assertEquals("包装破损", FormsRoutes.sent.get(0).get("Subject"));
		assertEquals("2,", FormsRoutes.sent.get(0).get("Topics"));
		// Spinners submit the code values of their entries, not the labels shown.
		assertEquals("zj", FormsRoutes.sent.get(0).get("Province"));
		assertEquals("wz", FormsRoutes.sent.get(0).get("City"));
		assertEquals("", FormsRoutes.sent.get(0).get("Photo"));

		Bundle state = new Bundle();
		// Saved state keys each field by its name: text fields as strings, spinners by selected
		// position (2 for the chosen city).
		controller.saveInstanceState(state);
		assertEquals("包装破损", state.getString("Subject"));
		assertEquals(2, state.getInt("City"));
	}

	@Test
	public void aMissingRequiredFieldIsToldAndNothingIsKept() throws Exception {
		ActionView form = form(openForm("意见反馈").get());
		// The required title is still empty, so submitting shows a message dialog and the server
		// records nothing.
		withText(form, "提交").performClick();
		waitFor(() -> dialog() != null && dialog().isShowing());
		assertEquals("请填写标题", shadowOf(dialog()).getMessage().toString());
		assertEquals(0, FormsRoutes.sent.size());
	}

	@Test
	public void checkboxesKeepEachValueWhole() throws Exception {
		ActionView form = form(openForm("意见反馈").get());
		CheckBox goods = (CheckBox) withText(form, "商品");
		CheckBox delivery = (CheckBox) withText(form, "物流");
		// Order matters. Delivery is ticked first, then goods on and off again. Removing goods'
		// "1" must leave delivery's "11," whole rather than cut a "1" out of it; ticking goods
		// again appends "1," to give "11,1,".
		delivery.performClick();
		goods.performClick();
		goods.performClick();
		assertEquals("11,", ActionView.getCheckedValues(form).get(0).second);
		goods.performClick();
		assertEquals("11,1,", ActionView.getCheckedValues(form).get(0).second);
	}

	@Test
	public void aFailedReloadOffersRetry() throws Exception {
		BaseActivity activity = openForm("意见反馈").get();
		ActionView form = form(activity);
		all(form, EditText.class).get(0).setText("再来");
		withText(form, "提交").performClick();
		waitFor(() -> dialog() != null && dialog().isShowing());
		AlertDialog reply = dialog();
		// The server is stopped before item 1 of the reply is tapped, and that item reloads the
		// form. The reload fails and shows a new dialog whose positive button is a retry.
		server.stop();
		shadowOf(reply).clickOnItem(1);
		waitFor(() -> dialog() != null && dialog() != reply && dialog().isShowing());
		assertEquals("重试", dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		// With the server back up, the retry rebuilds an empty form with its three fields and the
		// original title.
		server.start();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> all(form, EditText.class).size() == 3 && all(form, EditText.class).get(0).getText().length() == 0);
		assertEquals("意见反馈", activity.titleView.getText().toString());
	}

	@Test
	public void aMessageOfAtMost140CharactersIsSent() throws Exception {
		ActionView form = form(openForm("留言").get());
		EditText input = (EditText) form.findViewById(R.id.input);
		TextView counter = (TextView) form.findViewById(R.id.char_counter);
		// Builds 150 copies of the same character. The field keeps 140, and the counter shows
		// 140/140 in red at the limit.
		input.setText(new String(new char[150]).replace('\0', '好'));
		assertEquals(140, input.getText().length());
		assertEquals("140/140", counter.getText().toString());
		assertEquals(Color.RED, counter.getCurrentTextColor());
		input.setText("你好");
		assertEquals("2/140", counter.getText().toString());

		form.findViewById(R.id.send_button).performClick();
		// Sending both records the message on the server and clears the input.
		waitFor(() -> FormsRoutes.sent.size() == 1 && input.getText().length() == 0);
		assertEquals("你好", FormsRoutes.sent.get(0).get("Message"));
	}

	@Test
	public void aPhotoFromTheCameraIsShownSentAndCleared() throws Exception {
		BaseActivity activity = openForm("意见反馈").get();
		ActionView form = form(activity);
		all(form, EditText.class).get(0).setText("有图");
		withText(form, "拍照").performClick();
		// The capture intent's "output" extra names the file the camera must write. The test
		// writes 1234 bytes there itself, then returns RESULT_OK.
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		File photo = new File(((android.net.Uri) camera.getParcelableExtra("output")).getPath());
		FileOutputStream out = new FileOutputStream(photo);
		out.write(new byte[1234]);
		out.close();
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		// The clear button appears only once a photo is attached. The server then sees the photo
		// as its byte size, and clearing hides the button again.
		assertEquals(View.VISIBLE, ActionView.getPhotoHolder(form).clearButton.getVisibility());

		withText(form, "提交").performClick();
		waitFor(() -> FormsRoutes.sent.size() == 1);
		assertEquals("1234 bytes", FormsRoutes.sent.get(0).get("Photo"));

		ActionView.getPhotoHolder(form).clearButton.performClick();
		assertEquals(View.GONE, ActionView.getPhotoHolder(form).clearButton.getVisibility());
	}

	@Test
	public void withoutStorageTheCameraIsNotStarted() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		BaseActivity activity = openForm("意见反馈").get();
		withText(form(activity), "拍照").performClick();
		// With storage removed, the camera tap shows the storage state in a message dialog and
		// starts no activity.
		assertEquals("存储卡不可用：removed", shadowOf(dialog()).getMessage().toString());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aFilePickedFromTheFoldersIsAttachedAndSent() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "docs");
		folder.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(folder, "order.txt"));
		// The text is 3 three-byte UTF-8 characters, one space and two digits, 9 + 1 + 2 = 12
		// bytes, which is the "12 bytes" the server later records.
		out.write("订单号 42".getBytes("UTF-8"));
		out.close();
		BaseActivity activity = openForm("意见反馈").get();
		ActionView form = form(activity);
		all(form, EditText.class).get(0).setText("附件");
		withText(form, "添加附件").performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The form asks the picker for extended mode through the "isExtends" extra.
		assertTrue(pick.getBooleanExtra("isExtends", false));

		// Runs the picker on the exact intent the form sent. It opens at the storage root, and
		// populateItems makes its rows exist so they can be clicked. Folders are labelled with a
		// trailing slash, and entering one changes the title to its path.
		FileListActivity picker = Robolectric.buildActivity(FileListActivity.class, pick).setup().get();
		assertEquals(Environment.getExternalStorageDirectory().getPath(), picker.titleView.getText().toString());
		shadowOf(picker.listView).populateItems();
		withText(picker.listView, "docs/").performClick();
		assertEquals(folder.getPath(), picker.titleView.getText().toString());
		shadowOf(picker.listView).populateItems();
		withText(picker.listView, "order.txt").performClick();
		// Picking a file finishes the picker with a result, which is handed back to the form. The
		// attach button then hides, and the server receives the file's name and size.
		assertTrue(picker.isFinishing());
		Intent picked = shadowOf(picker).getResultIntent();

		shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), picked);
		assertEquals(View.GONE, ActionView.getAttachButton(form).getVisibility());
		withText(form, "提交").performClick();
		waitFor(() -> FormsRoutes.sent.size() == 1);
		assertEquals("order.txt", FormsRoutes.sent.get(0).get("AttachmentName"));
		assertEquals("12 bytes", FormsRoutes.sent.get(0).get("Attachment"));
	}

	@Test
	public void theFormsPictureOpensInADialogAndThenInTheViewer() throws Exception {
		BaseActivity activity = openForm("意见反馈").get();
		ImageView thumbnail = (ImageView) form(activity).findViewById(R.id.row_thumbnail);
		thumbnail.performClick();
		// The thumbnail starts the dialog activity with the picture path as SourceID.
		Intent show = shadowOf(activity).getNextStartedActivity();
		assertEquals("/pic/sample_640x480.png", show.getStringExtra("SourceID"));

		ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, show).setup().get();
		ImageView image = (ImageView) dialog.findViewById(R.id.imageview);
		// The image loads asynchronously. The wait requires the requested URL tag and a drawable
		// of a width other than 32. That URL carries a width parameter after the path.
		waitFor(() -> image.getTag(R.id.image_url) != null && image.getDrawable() != null
				&& image.getDrawable().getIntrinsicWidth() != 32);
		assertTrue(((String) image.getTag(R.id.image_url)).contains("/pic/sample_640x480.png?w="));
		dialog.findViewById(R.id.closebutton).performClick();
		// The close button both opens the full viewer for the same picture and finishes the dialog
		// activity, while the form screen stays open.
		Intent viewer = shadowOf(dialog).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals("/pic/sample_640x480.png", viewer.getStringExtra("SourceID"));
		assertTrue(dialog.isFinishing());
		assertNotNull(viewer);
		assertFalse(activity.isFinishing());
	}
}
