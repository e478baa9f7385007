/*
 * Wraps one DOM element of a server answer. parse() turns the whole answer into the root node, and
 * child() and children() step down through direct child elements. get, getInt and getBoolean read
 * attributes with fixed defaults for missing ones, so callers never handle absent values
 * themselves.
 */
package unnamed;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * One element of a server answer. The answers are XML: an element's scalar values are its
 * attributes, its lists are child elements.
 */
public final class XmlNode {
	private final Element element;

	private XmlNode(Element element) {
		this.element = element;
	}

	/** Parses an answer; a null or broken text throws. */
	public static XmlNode parse(String xmlStr) throws Exception {
		// The text is encoded as UTF-8 bytes before parsing, and only the document's root element
		// is kept.
		return new XmlNode(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xmlStr.getBytes("UTF-8"))).getDocumentElement());
	}

	/** The first child element of that name, or null. */
	public XmlNode child(String name) {
		// Only direct children are scanned, and text and comment nodes are skipped. A grandchild
		// with the same name is never found.
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(name)) {
				return new XmlNode((Element) n);
			}
		}
		return null;
	}

	/** All child elements of that name, in order. */
	public ArrayList<XmlNode> children(String name) {
		ArrayList<XmlNode> list = new ArrayList<XmlNode>();
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(name)) {
				list.add(new XmlNode((Element) n));
			}
		}
		return list;
	}

	/** An attribute's text, "" when missing. */
	public String get(String name) {
		return element.getAttribute(name);
	}

	public int getInt(String name) {
		String value = get(name);
		// A missing attribute gives 0. Any other non-numeric text, such as "1.5", throws
		// NumberFormatException.
		return value.length() == 0 ? 0 : Integer.parseInt(value);
	}

	public boolean getBoolean(String name) {
		String value = get(name);
		// Only "1" or "true" in any letter case counts as true. Missing, "0", "yes" and everything
		// else are false.
		return value.equals("1") || value.equalsIgnoreCase("true");
	}

	/** The element's own text. */
	public String text() {
		// DOM getTextContent joins the text of all descendants, not only direct text.
		return element.getTextContent();
	}
}
