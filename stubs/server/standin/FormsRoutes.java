package standin;

import org.w3c.dom.Element;

import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;

/**
 * The forms group's paths: a form by its ActionID, the options of a catalog for a chosen value,
 * and a sent form, which is kept (files as their size) when its required fields are filled.
 */
public final class FormsRoutes {
	/** The forms sent to the stand-in started last: the values of each, in the order sent. */
	public static final ArrayList<LinkedHashMap<String, String>> sent = new ArrayList<LinkedHashMap<String, String>>();

	static void register(StandInServer server) throws Exception {
		final Element data = State.load(new File(server.dataDir, "forms.xml")).getDocumentElement();
		sent.clear();
		server.route("/action/Form", request -> {
			Element form = State.child(data, "Form", "ActionID", request.get("ActionID"));
			if (form == null) {
				return Xml.answer(false, "没有这个表单").toString();
			}
			Element copy = (Element) form.cloneNode(true);
			Element reply = State.child(copy, "Reply", null, null);
			if (reply != null) {
				copy.removeChild(reply);
			}
			return State.withStatus(copy);
		});
		server.route("/action/Catalog", request -> {
			Element catalog = State.child(data, "Catalog", "ID", request.get("CataLogID"));
			if (catalog == null) {
				return Xml.answer(false, "没有这个目录").toString();
			}
			Xml answer = Xml.answer(true, "");
			for (Element entry : State.children(catalog, "Entry")) {
				if (entry.getAttribute("Parent").equals(request.get("CataValue"))) {
					answer.add(new Xml("Entry").attr("Title", entry.getAttribute("Title")).attr("Value", entry.getAttribute("Value")));
				}
			}
			return answer.toString();
		});
		server.route("/action/Submit", request -> {
			Element form = State.child(data, "Form", "ActionID", request.get("ActionID"));
			if (form == null) {
				return Xml.answer(false, "没有这个表单").toString();
			}
			LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
			for (Element field : State.children(form, "Field")) {
				String name = field.getAttribute("Name");
				String value = request.get(name);
				if (field.getAttribute("Required").equals("1") && value.trim().length() == 0) {
					return new Xml("Result").add(new Xml("StatusInfo").attr("Success", 0)
							.attr("Message", "请填写" + field.getAttribute("Title")).attr("RetryDisabled", 1)).toString();
				}
				boolean file = field.getAttribute("Type").equals("5") || field.getAttribute("Type").equals("6");
				values.put(name, file && value.length() > 0 ? Base64.getDecoder().decode(value).length + " bytes" : value);
				if (request.params.containsKey(name + "Name")) {
					values.put(name + "Name", request.get(name + "Name"));
				}
			}
			sent.add(values);
			// A form with further actions may also be filled in again.
			Element reply = State.child(form, "Reply", null, null);
			Xml status = new Xml("StatusInfo").attr("Success", 1).attr("Message", "提交成功，这是第" + sent.size() + "份")
					.attr("RetryDisabled", reply == null ? 1 : 0);
			if (reply != null) {
				for (Element item : State.children(reply, "ActionItem")) {
					status.add(new Xml("ActionItem").attr("ActionType", item.getAttribute("ActionType"))
							.attr("ActionID", item.getAttribute("ActionID")).attr("Title", item.getAttribute("Title")));
				}
			}
			return new Xml("Result").attr("Title", form.getAttribute("Title") + "（已提交）").add(status).toString();
		});
	}

}
