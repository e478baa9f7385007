/*
 * Shows the message thread with one user and sends new messages. The constructor inflates the
 * layout, registers itself as the MySendMessage send listener and starts the HistoryLoader, which
 * is built with this view. show fills the list from a MessageHistory. onSend posts the typed text
 * from a worker thread and, on success, clears the input and loads the history again, so a new
 * message appears only through that reload.
 */
package cn.ralrotra.client3483468.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import cn.ralrotra.client3483468.BaseActivity;
import cn.ralrotra.client3483468.R;
import cn.ralrotra.client3483468.component.MySendMessage;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActionResult2;
import unnamed.ApiClient;
import unnamed.HistoryLoader;
import unnamed.MessageHistory;

/**
 * The messages between the caller and a user (actionType 240, "&toUID=N"), oldest first, and a
 * box to send another; a sent message shows once the server has it.
 */
public class WeShopMessageHistroyListView extends LinearLayout implements MySendMessage.SendListener {
	private final BaseActivity activity;
	private final ActionItem action;
	/**
	 * Lets the worker thread in onSend post its result back to the UI thread.
	 */
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final HistoryLoader loader = new HistoryLoader(this);
	private final ListView listView;
	private final MySendMessage sender;

	public WeShopMessageHistroyListView(BaseActivity activity, ActionItem action) {
		super(activity);
		this.activity = activity;
		this.action = action;
		setOrientation(VERTICAL);
		inflate(activity, R.layout.weshop_message_history, this);
		listView = (ListView) findViewById(R.id.message_list);
		sender = (MySendMessage) findViewById(R.id.message_sender);
		MySendMessage.setSendListener(sender, this);
		loader.load();
	}

	/** Shows the history, or the server's refusal. */
	public void show(MessageHistory history) {
		// On a refusal the list keeps whatever it already showed.
		if (!history.status.success) {
			ActionLauncher.showMessage(activity, history.status.message, history.status);
			return;
		}
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		for (MessageHistory.Message message : history.messages) {
			HashMap<String, String> row = new HashMap<String, String>();
			// Each first line is the mine or theirs prefix string followed by the text; the time
			// goes in the second line of simple_list_item_2.
			row.put("text", activity.getString(message.mine ? R.string.message_mine : R.string.message_theirs) + message.text);
			row.put("time", message.time);
			rows.add(row);
		}
		listView.setAdapter(new SimpleAdapter(activity, rows, android.R.layout.simple_list_item_2, new String[] { "text", "time" },
				new int[] { android.R.id.text1, android.R.id.text2 }));
		// Scrolls to the last row, which is the newest because the rows keep the history's order.
		listView.setSelection(rows.size() - 1);
	}

	/** Sends the typed message off the UI thread; sent, the history loads again. */
	@Override
	public void onSend() {
		// The text is read on the UI thread before the worker starts, because views must not be
		// touched from another thread.
		final String text = MySendMessage.getInputView(sender).getText().toString();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// action.actionParam is passed unchanged to name whom the message goes to; the
					// network call stays off the UI thread.
					final ActionResult2 result = ApiClient.sendMessage(activity, action.actionParam, text);
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							if (result.success) {
								MySendMessage.getInputView(sender).setText("");
								loader.load();
							} else {
								Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
							}
						}
					});
				} catch (Exception e) {
					// A failed send is only logged; the input keeps its text and nothing is shown
					// to the user.
					ApiClient.logError("WeShopMessageHistroyListView", "send", e);
				}
			}
		}).start();
	}

	public static Handler getUiHandler(WeShopMessageHistroyListView view) {
		return view.uiHandler;
	}

	public static ActionItem getAction(WeShopMessageHistroyListView view) {
		return view.action;
	}
}
