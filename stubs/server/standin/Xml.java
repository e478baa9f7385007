package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Builds the XML of an answer: attributes for values, child elements for lists. */
public final class Xml {
	private final String name;
	private final LinkedHashMap<String, String> attributes = new LinkedHashMap<String, String>();
	private final ArrayList<Xml> children = new ArrayList<Xml>();
	private String text = "";

	public Xml(String name) {
		this.name = name;
	}

	public Xml attr(String key, Object value) {
		attributes.put(key, String.valueOf(value));
		return this;
	}

	/** The element's own text. */
	public Xml text(String text) {
		this.text = text;
		return this;
	}

	public Xml add(Xml child) {
		children.add(child);
		return this;
	}

	/** The answer's root with its StatusInfo. */
	public static Xml answer(boolean success, String message) {
		return new Xml("Result").add(new Xml("StatusInfo").attr("Success", success ? 1 : 0).attr("Message", message));
	}

	@Override
	public String toString() {
		StringBuilder out = new StringBuilder("<").append(name);
		for (Map.Entry<String, String> a : attributes.entrySet()) {
			out.append(' ').append(a.getKey()).append("=\"").append(escape(a.getValue())).append('"');
		}
		if (children.isEmpty() && text.isEmpty()) {
			return out.append("/>").toString();
		}
		out.append('>').append(escape(text));
		for (Xml child : children) {
			out.append(child);
		}
		return out.append("</").append(name).append('>').toString();
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("\n", "&#10;");
	}
}
