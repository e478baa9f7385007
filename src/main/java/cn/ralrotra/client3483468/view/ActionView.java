/*
 * Builds and sends a server-described form inside a scroll view. setup stores the activity, item
 * and form, points the activity's result and state callbacks at this view, and runs
 * ActionViewBuilder. The builder fills the container through addField and completeFields for
 * layout 0, or through addFormLayout for layout 1. Camera and file-picker results land in
 * handleActivityResult, which keeps the photo and attachment URIs. submit or performAction joins
 * the values into one URL-encoded string, and send hands that string to a Submission thread whose
 * answer is finished on the UI thread; onLoadSuccess clears the per-form state before the builder
 * runs again.
 */
package cn.ralrotra.client3483468.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import unnamed.ActionCheckListener;
import unnamed.ActionDialogClickListener;
import unnamed.ActionField;
import unnamed.ActionGroup;
import unnamed.ActionImageClickListener;
import unnamed.ActionItem;
import unnamed.ActionItemLayout;
import unnamed.ActionLauncher;
import unnamed.ActionResult;
import unnamed.ActionResult2;
import unnamed.ActionResultCallback;
import unnamed.ActionSubmitClickListener;
import unnamed.ActionViewBuilder;
import unnamed.ActionViewTask;
import unnamed.ActivityResultHandler;
import unnamed.ApiClient;
import unnamed.AttachFileClickListener;
import unnamed.CameraCaptureClickListener;
import unnamed.CatalogEntry;
import unnamed.CatalogItemSelectedListener;
import unnamed.CharLimitTextWatcher;
import unnamed.CheckBoxItemLayout;
import unnamed.ClearPhotoClickListener;
import unnamed.ClearPreviewClickListener;
import unnamed.HttpClient;
import unnamed.IgnoreEditorActionListener;
import unnamed.IgnoreEditorActionListenerB;
import unnamed.IgnoreEditorActionListenerC;
import unnamed.InputItemLayout;
import unnamed.LoadingDialog;
import unnamed.ShowImageClickListener;
import unnamed.TextPair;
import unnamed.ViewStateWriter;

/**
 * A form that the server describes (ActionResult): layout 0 shows one row per field and a row of
 * buttons, layout 1 one input whose send button sends it. The values go to the server, whose
 * answer shows as a message or as a list of further actions. ActionViewBuilder builds the rows;
 * ActionViewTask loads the form again.
 */
public class ActionView extends ScrollView {
	/** Field types: a line of text, several lines, a number, checkboxes, a list, a photo, a file, a picture. */
	private static final int TEXT = 0, LINES = 1, NUMBER = 2, CHECKBOXES = 3, LIST = 4, PHOTO = 5, FILE = 6, PICTURE = 7;
	/** The request codes of the camera and of the file picker. */
	private static final int CAMERA = 1, PICK_FILE = 3;

	/** The preview of the photo and the button that clears it. */
	public static final class PhotoHolder {
		public ImageView image;
		public Button clearButton;
	}

	/**
	 * Main-looper handler through which worker threads hand results back to the UI thread, as
	 * onLoadSuccess and Submission do.
	 */
	public Handler handler = new Handler(Looper.getMainLooper());
	private BaseActivity activity;
	private ActionItem actionItem;
	private ActionResult form;
	private final LinearLayout container;
	/**
	 * Name and value pairs of the ticked checkboxes. submit appends each one after the text and
	 * list fields, so one name can appear several times.
	 */
	private final ArrayList<TextPair> checkedValues = new ArrayList<TextPair>();
	/**
	 * Only text inputs and lists, in build order: submit reads their values and completeFields
	 * pairs dependent lists from it.
	 */
	private final ArrayList<ActionField> fieldViews = new ArrayList<ActionField>();
	private LoadingDialog loadingDialog;
	private final Runnable loadRunnable = new ActionViewTask(this);
	/**
	 * Set only when the form has a photo field; while it is null, camera results are dropped.
	 */
	private PhotoHolder photoHolder;
	/**
	 * photoName and attachmentName are the keys the encoded contents are sent under. A second
	 * photo or file field in one form replaces the first one's name and views.
	 */
	private String photoName;
	/**
	 * Non-null once a photo was taken, and submit sends a photo only then.
	 */
	private Uri photoUri;
	private Button attachButton;
	private TextView attachmentView;
	private String attachmentName;
	private Uri attachmentUri;
	/** Layout 1: the input and the field it is sent as. */
	private InputItemLayout inputLayout;
	private ActionGroup inputField;
	private boolean loaded;
	private boolean finished;
	private boolean pendingResult;
	private int pendingRequestCode;
	private int pendingResultCode;
	private Intent pendingData;

	public ActionView(Context context) {
		super(context);
		// All rows go into this one vertical layout, because a scroll view holds a single child;
		// the padding values are pixels.
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setPadding(16, 8, 16, 8);
		addView(container);
	}

	/**
	 * Shows form, loaded for item, in activity; the view takes the screen's results and state. A
	 * form has nothing to do with the share type.
	 */
	public void setup(BaseActivity activity, ActionItem item, ActionResult form, int shareType) {
		this.activity = activity;
		actionItem = item;
		this.form = form;
		// send shows this dialog before a submission, and Submission dismisses it afterwards.
		loadingDialog = LoadingDialog.create(activity);
		// From here on, the activity hands its results and saved state to handlers bound to this
		// view.
		BaseActivity.setActivityResultListener(activity, new ActivityResultHandler(this));
		BaseActivity.setStateWriter(activity, new ViewStateWriter(this));
		new ActionViewBuilder(this).run();
	}

	/** The list of the result's actions, then loading the form again (unless disabled), then close. */
	public void showResult(ActionResult2 result) {
		// The options are the result's actions plus the reload entry; the click listener receives
		// the same array so that a picked index maps to its entry.
		CharSequence[] items = ActionLauncher.resultOptions(activity, result, R.string.form_reload);
		new AlertDialog.Builder(activity).setTitle(result.message).setItems(items, new ActionDialogClickListener(this, result, items)).show();
	}

	/** A photo from the camera or a file from the picker, once the form is built. */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// The photo is read back from the fixed cameraFile path rather than from the intent, so
		// photoUri points at that file; the clear button then appears.
		if (requestCode == CAMERA && photoHolder != null) {
			File photo = cameraFile(activity);
			photoUri = Uri.fromFile(photo);
			photoHolder.image.setImageBitmap(BitmapFactory.decodeFile(photo.getPath()));
			photoHolder.clearButton.setVisibility(View.VISIBLE);
		} else if (requestCode == PICK_FILE && attachButton != null && data != null && data.getData() != null) {
			attachmentUri = data.getData();
			attachmentView.setText(attachmentUri.getLastPathSegment() + "  ×");
			attachButton.setVisibility(View.GONE);
			attachmentView.setVisibility(View.VISIBLE);
		}
	}

	/** Where the camera writes its photo (as CameraCaptureClickListener tells it). */
	private static File cameraFile(Context context) {
		// Lives under Android/data, then the package name, then files/camera.jpg on external
		// storage, so each new photo overwrites the one before.
		return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/"
				+ context.getPackageName() + "/files/camera.jpg");
	}

	public static BaseActivity getActivity(ActionView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(ActionView view) {
		return view.actionItem;
	}

	/** The field that layout 1's input is sent as. */
	public static ActionGroup getActionInfo(ActionView view) {
		return view.inputField;
	}

	public static ActionResult getForm(ActionView view) {
		return view.form;
	}

	public static ActionResult setForm(ActionView view, ActionResult form) {
		view.form = form;
		return form;
	}

	public static LinearLayout getContainer(ActionView view) {
		return view.container;
	}

	public static ArrayList<TextPair> getCheckedValues(ActionView view) {
		return view.checkedValues;
	}

	public static ArrayList<ActionField> getFieldViews(ActionView view) {
		return view.fieldViews;
	}

	public static LoadingDialog getLoadingDialog(ActionView view) {
		return view.loadingDialog;
	}

	public static Runnable getLoadRunnable(ActionView view) {
		return view.loadRunnable;
	}

	public static PhotoHolder getPhotoHolder(ActionView view) {
		return view.photoHolder;
	}

	public static Uri setPhotoUri(ActionView view, Uri uri) {
		view.photoUri = uri;
		return uri;
	}

	public static Button getAttachButton(ActionView view) {
		return view.attachButton;
	}

	public static TextView getAttachmentView(ActionView view) {
		return view.attachmentView;
	}

	public static Uri setAttachmentUri(ActionView view, Uri uri) {
		view.attachmentUri = uri;
		return uri;
	}

	public static boolean setLoaded(ActionView view, boolean loaded) {
		view.loaded = loaded;
		return loaded;
	}

	public static boolean isLoaded(ActionView view) {
		return view.loaded;
	}

	/** Set once a load has ended, however it ended. */
	public static boolean setFinished(ActionView view, boolean finished) {
		view.finished = finished;
		return finished;
	}

	public static boolean setPendingResult(ActionView view, boolean pending) {
		view.pendingResult = pending;
		return pending;
	}

	public static boolean hasPendingResult(ActionView view) {
		return view.pendingResult;
	}

	public static int setPendingRequestCode(ActionView view, int requestCode) {
		view.pendingRequestCode = requestCode;
		return requestCode;
	}

	public static int getPendingRequestCode(ActionView view) {
		return view.pendingRequestCode;
	}

	public static int setPendingResultCode(ActionView view, int resultCode) {
		view.pendingResultCode = resultCode;
		return resultCode;
	}

	public static int getPendingResultCode(ActionView view) {
		return view.pendingResultCode;
	}

	public static Intent setPendingData(ActionView view, Intent data) {
		view.pendingData = data;
		return data;
	}

	public static Intent getPendingData(ActionView view) {
		return view.pendingData;
	}

	/** Called on the loading thread: builds the loaded form in place of the shown one. */
	public static void onLoadSuccess(final ActionView view) {
		view.handler.post(new Runnable() {
			@Override
			public void run() {
				// The old rows and the values, photo and attachment they fed are dropped first, so
				// nothing from the previous form reaches the new one.
				view.container.removeAllViews();
				view.fieldViews.clear();
				view.checkedValues.clear();
				view.photoHolder = null;
				view.photoUri = null;
				view.attachButton = null;
				view.attachmentUri = null;
				new ActionViewBuilder(view).run();
			}
		});
	}

	/** Adds the label and the input of a field of layout 0. */
	public static void addField(ActionView view, LinearLayout container, ActionGroup group, int index) {
		Context context = view.getContext();
		TextView label = new TextView(context);
		label.setText(group.title);
		label.setPadding(0, 12, 0, 4);
		container.addView(label);
		// Each type adds its widgets after the label; a type outside these cases leaves only the
		// label.
		switch (group.type) {
		case TEXT:
		case LINES:
		case NUMBER:
			EditText edit = new EditText(context);
			edit.setText(group.value);
			// All three start with the server's value. They differ as one line, at least three
			// lines, or the number keyboard, and each gets its own editor-action listener.
			if (group.type == TEXT) {
				edit.setSingleLine();
				edit.setOnEditorActionListener(new IgnoreEditorActionListener(view));
			} else if (group.type == LINES) {
				edit.setMinLines(3);
				edit.setOnEditorActionListener(new IgnoreEditorActionListenerB(view));
			} else {
				edit.setInputType(InputType.TYPE_CLASS_NUMBER);
				edit.setOnEditorActionListener(new IgnoreEditorActionListenerC(view));
			}
			container.addView(edit);
			view.fieldViews.add(new ActionField(edit, group));
			break;
		case CHECKBOXES:
			for (CatalogEntry option : group.options) {
				// One row per option. Each checkbox is tagged with its CatalogEntry so the shared
				// listener can tell which option changed.
				CheckBoxItemLayout row = new CheckBoxItemLayout(view, context);
				row.checkBox.setText(option.title);
				row.checkBox.setTag(option);
				row.checkBox.setOnCheckedChangeListener(new ActionCheckListener(view, group));
				container.addView(row);
			}
			break;
		case LIST:
			Spinner spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
			ActionField field = new ActionField(spinner, group);
			ArrayList<String> titles = new ArrayList<String>();
			// The spinner lists the titles in the order of field.options; submit maps the selected
			// position back to that list to send the option's value.
			for (CatalogEntry option : field.options) {
				titles.add(option.title);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.catalog_row, titles);
			adapter.setDropDownViewResource(R.layout.catalog_row);
			spinner.setAdapter(adapter);
			container.addView(spinner);
			view.fieldViews.add(field);
			break;
		case PHOTO:
			// A form keeps one photo slot: the name, preview and clear button go on the view,
			// where handleActivityResult and submit find them.
			view.photoName = group.name;
			view.photoHolder = new PhotoHolder();
			Button camera = new Button(context);
			camera.setText(R.string.form_camera);
			camera.setOnClickListener(new CameraCaptureClickListener(view));
			container.addView(camera);
			view.photoHolder.image = new ImageView(context);
			view.photoHolder.image.setAdjustViewBounds(true);
			view.photoHolder.image.setMaxHeight(320);
			container.addView(view.photoHolder.image);
			view.photoHolder.clearButton = new Button(context);
			view.photoHolder.clearButton.setText(R.string.form_clear);
			// Hidden until a photo has been taken.
			view.photoHolder.clearButton.setVisibility(View.GONE);
			view.photoHolder.clearButton.setOnClickListener(new ClearPreviewClickListener(view));
			container.addView(view.photoHolder.clearButton);
			break;
		case FILE:
			// The file field works the same way, with one slot that handleActivityResult fills;
			// the name text starts hidden.
			view.attachmentName = group.name;
			view.attachButton = new Button(context);
			view.attachButton.setText(R.string.form_attach);
			view.attachButton.setOnClickListener(new AttachFileClickListener(view));
			container.addView(view.attachButton);
			view.attachmentView = new TextView(context);
			view.attachmentView.setVisibility(View.GONE);
			view.attachmentView.setOnClickListener(new ClearPhotoClickListener(view));
			container.addView(view.attachmentView);
			break;
		case PICTURE:
			ActionItemLayout row = new ActionItemLayout(view, context);
			// The thumbnail is requested from the server at 192 by 144 and loaded at that size,
			// with the activity's default image shown until it arrives.
			view.activity.imageLoader.loadImage(context, ApiClient.getImageUrl(context, group.sourceId, 192, 144), row.thumbnail,
					view.activity.defaultImage, 192, 144, null, 0);
			row.thumbnail.setOnClickListener(new ShowImageClickListener(view, group));
			row.actionButton.setOnClickListener(new ActionImageClickListener(view, group));
			container.addView(row);
			break;
		}
	}

	/** Once every field stands: a list whose options follow another list's choice listens to it. */
	public static void completeFields(ActionView view) {
		// Every pair of fields is tried, so n fields cost n squared checks. A field whose parent
		// names a list field gets a listener on that list; a spinner keeps one listener, so when
		// two fields follow the same list only the later one stays attached.
		for (ActionField child : view.fieldViews) {
			for (ActionField parent : view.fieldViews) {
				if (child.definition.parent.length() > 0 && child.definition.parent.equals(parent.definition.name)
						&& parent.view instanceof Spinner) {
					((Spinner) parent.view).setOnItemSelectedListener(new CatalogItemSelectedListener(view, child, parent));
				}
			}
		}
	}

	/** Layout 1: one input, sent as the form's first field by the send button (the first button). */
	public static void addFormLayout(ActionView view, LinearLayout container, ActionResult form) {
		InputItemLayout row = new InputItemLayout(view, view.getContext());
		view.inputLayout = row;
		// Needs at least one field and one button; with an empty list, get(0) throws
		// IndexOutOfBoundsException here or at the send button.
		view.inputField = form.fields.get(0);
		row.input.setHint(view.inputField.title);
		row.input.setOnEditorActionListener(new IgnoreEditorActionListener(view));
		row.input.addTextChangedListener(new CharLimitTextWatcher(view, row));
		// The counter starts at zero, and the watcher updates it as the input changes.
		row.countView.setText("0" + view.getResources().getString(R.string.char_count_suffix));
		// The icon is loaded only when the field names a source.
		if (view.inputField.sourceId.length() > 0) {
			view.activity.imageLoader.loadImage(view.activity, ApiClient.getImageUrl(view.activity, view.inputField.sourceId, 96, 96),
					row.icon, 96, 96, null, 0);
		}
		row.sendButton.setText(form.buttons.get(0).title);
		row.sendButton.setOnClickListener(new ActionSubmitClickListener(view, form));
		container.addView(row);
	}

	/** Sends the form's values with the button's action. */
	public static void submit(ActionView view, Context context, ActionItem button, ArrayList fields) {
		StringBuilder values = new StringBuilder();
		// Values are joined in a fixed order: text and list fields in build order, then
		// checkboxes, then the photo, then the file.
		for (ActionField field : view.fieldViews) {
			if (field.view instanceof EditText) {
				add(values, field.definition.name, ((EditText) field.view).getText().toString());
			} else if (field.view instanceof Spinner && ((Spinner) field.view).getSelectedItemPosition() >= 0
					&& ((Spinner) field.view).getSelectedItemPosition() < field.options.size()) {
				add(values, field.definition.name, field.options.get(((Spinner) field.view).getSelectedItemPosition()).value);
			}
		}
		for (TextPair pair : view.checkedValues) {
			add(values, pair.first, pair.second);
		}
		try {
			// Files go as Base64 of their bytes. Any failure while reading shows its message, and
			// nothing is sent.
			if (view.photoUri != null) {
				add(values, view.photoName, encode(view, view.photoUri));
			}
			if (view.attachmentUri != null) {
				add(values, view.attachmentName, encode(view, view.attachmentUri));
				// The file's name is sent beside it: for a field named doc, the keys are doc and
				// docName.
				add(values, view.attachmentName + "Name", view.attachmentUri.getLastPathSegment());
			}
		} catch (Exception e) {
			ActionLauncher.showMessage(view.activity, e.getMessage(), null);
			return;
		}
		// clearInput is false here, because only layout 1 empties its input after a successful
		// answer.
		view.send(button, values.toString(), false);
	}

	/** Layout 1: sends the input as key with item. */
	public static void performAction(ActionView view, BaseActivity activity, ActionItem item, String key) {
		StringBuilder values = new StringBuilder();
		// Only the single input is sent, under the key the caller gives.
		add(values, key, view.inputLayout.input.getText().toString());
		view.send(item, values.toString(), true);
	}

	private static void add(StringBuilder values, String name, String value) {
		// Names and values are percent-encoded by Uri.encode and joined with &. Adding a b with
		// x&y to an empty builder gives a%20b=x%26y, and a second pair starts with &.
		values.append(values.length() == 0 ? "" : "&").append(Uri.encode(name)).append('=').append(Uri.encode(value));
	}

	private static String encode(ActionView view, Uri uri) throws Exception {
		// NO_WRAP keeps the Base64 text on one line, so no newlines enter the encoded value. A
		// failure to open or read the stream throws to submit.
		return Base64.encodeToString(HttpClient.readStream(view.activity.getContentResolver().openInputStream(uri)),
				Base64.NO_WRAP);
	}

	private void send(ActionItem item, String values, boolean clearInput) {
		// The dialog shows before the worker starts, and Submission dismisses it on the UI thread.
		loadingDialog.show();
		new Thread(new Submission(this, item, values, clearInput)).start();
	}

	/** Sends the values off the UI thread, then shows the answer. */
	private static final class Submission implements Runnable {
		private final ActionView view;
		private final ActionItem item;
		private final String values;
		private final boolean clearInput;
		/**
		 * answer and error also tell run which of its two passes it is in.
		 */
		private ActionResult answer;
		private Exception error;

		Submission(ActionView view, ActionItem item, String values, boolean clearInput) {
			this.view = view;
			this.item = item;
			this.values = values;
			this.clearInput = clearInput;
		}

		@Override
		public void run() {
			// First pass, on the worker: answer or error is set, then this same object is posted
			// to the UI thread for the second pass.
			if (answer == null && error == null) {
				try {
					answer = ApiClient.submitForm(view.activity, item, values);
				} catch (Exception e) {
					error = e;
				}
				view.handler.post(this);
				return;
			}
			// Second pass, on the UI thread: the dialog goes first, and an error stops the pass
			// without calling back.
			view.loadingDialog.dismiss();
			if (error != null) {
				ActionLauncher.showMessage(view.activity, error.getMessage(), null);
				return;
			}
			// An answer with no further actions shows as a message; one with actions shows as the
			// choice list of showResult.
			if (answer.status.actions.isEmpty()) {
				ActionLauncher.showMessage(view.activity, answer.status.message, answer.status);
			} else {
				view.showResult(answer.status);
			}
			// Only a successful answer clears the input, and only for layout 1's sends.
			if (answer.status.success && clearInput) {
				view.inputLayout.input.setText("");
			}
			// The callback runs for every answer that gets here, successful or not.
			new ActionResultCallback(view, answer).onAction();
		}
	}
}
