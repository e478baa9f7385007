package standin;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.StringWriter;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/** The stand-in's state, in memory, seeded from the data files in stubs/server/data. */
public final class State {
	/** An account of the app. */
	public static final class User {
		public final int id;
		public String name;
		public String password;
		public String token;

		User(int id, String name, String password, String token) {
			this.id = id;
			this.name = name;
			this.password = password;
			this.token = token;
		}
	}

	private final SecureRandom random = new SecureRandom();
	public final ArrayList<User> users = new ArrayList<User>();
	private final HashMap<String, User> byToken = new HashMap<String, User>();
	/** The home's groups, actions, advert and notice, as the data file gives them. */
	public final Element home;
	/** Not empty: the home is this page of the stand-in. */
	public String homePage = "";

	State(File dataDir) throws Exception {
		home = load(new File(dataDir, "home.xml")).getDocumentElement();
	}

	static Document load(File file) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
	}

	/** A new account with a generated name, password and login token. */
	public synchronized User register(String devName) {
		int id = users.size() + 1;
		User user = new User(id, devName.toLowerCase().replaceAll("[^a-z0-9]", "") + id,
				String.format("%06d", random.nextInt(1000000)), newToken());
		users.add(user);
		byToken.put(user.token, user);
		return user;
	}

	public synchronized String newToken() {
		return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
	}

	/** Gives user a new login token (a login), or with "" none (a logout); the old token ends. */
	public synchronized void setToken(User user, String token) {
		byToken.remove(user.token);
		user.token = token;
		if (token.length() > 0) {
			byToken.put(token, user);
		}
	}

	public synchronized User userByToken(String token) {
		return token == null || token.length() == 0 ? null : byToken.get(token);
	}

	/** An element of the data as answer text, with a StatusInfo of success put first. */
	static String withStatus(Element element) throws Exception {
		Element copy = (Element) element.cloneNode(true);
		Element status = copy.getOwnerDocument().createElement("StatusInfo");
		status.setAttribute("Success", "1");
		status.setAttribute("Message", "");
		copy.insertBefore(status, copy.getFirstChild());
		StringWriter out = new StringWriter();
		javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		transformer.transform(new DOMSource(copy), new StreamResult(out));
		return out.toString();
	}

	/** The children of parent (none when null) named name. */
	static ArrayList<Element> children(Element parent, String name) {
		ArrayList<Element> list = new ArrayList<Element>();
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(name)) {
				list.add((Element) n);
			}
		}
		return list;
	}

	/** The first child of that name whose attribute has that value (any, with a null attribute), or null. */
	static Element child(Element parent, String name, String attribute, String value) {
		for (Element e : children(parent, name)) {
			if (attribute == null || e.getAttribute(attribute).equals(value)) {
				return e;
			}
		}
		return null;
	}

	/** A number attribute of element; 0 when it is missing. */
	static double number(Element element, String name) {
		return element.getAttribute(name).length() == 0 ? 0 : Double.parseDouble(element.getAttribute(name));
	}
}
