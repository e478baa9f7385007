package standin;

import org.w3c.dom.Element;

import java.io.File;
import java.util.ArrayList;

/**
 * The lists group's paths: the content lists under /clist/ (paged, filtered by keyword), the
 * removal of an entry, and the item list (paged, filtered by Cat); seeded from data/lists.xml.
 */
final class ListsRoutes {
	/** The page size when the app asks for none. */
	private static final int PAGE_SIZE = 10;
	private final Element data;

	private ListsRoutes(StandInServer server) throws Exception {
		data = State.load(new File(server.dataDir, "lists.xml")).getDocumentElement();
	}

	static void register(StandInServer server) throws Exception {
		final ListsRoutes routes = new ListsRoutes(server);
		server.route("/clist/", routes::contentList);
		server.route("/clist/Remove", routes::remove);
		server.route("/weshop/list/WsItemList", routes::itemList);
	}

	/** A page of the list named by the path's last part, of the entries whose title holds Keyword. */
	private synchronized Object contentList(Request request) throws Exception {
		String name = request.path.substring("/clist/".length());
		for (Element list : State.children(data, "List")) {
			if (list.getAttribute("Name").equals(name)) {
				ArrayList<Element> entries = State.children(list, list.getAttribute("Kind"));
				entries.removeIf(entry -> !entry.getAttribute("Title").contains(request.get("Keyword")));
				return State.withStatus(page(entries, request, PAGE_SIZE));
			}
		}
		return Xml.answer(false, "没有这个列表").toString();
	}

	/** Removes the entry with that ID from its list. */
	private synchronized Object remove(Request request) {
		for (Element list : State.children(data, "List")) {
			for (Element entry : State.children(list, list.getAttribute("Kind"))) {
				if (entry.getAttribute("ID").equals(request.get("ID"))) {
					list.removeChild(entry);
					return Xml.answer(true, "已删除").toString();
				}
			}
		}
		return Xml.answer(false, "没有这一条").toString();
	}

	/** A page of the items of the category Cat (all without one). */
	private synchronized Object itemList(Request request) throws Exception {
		ArrayList<Element> items = State.children(State.children(data, "Items").get(0), "Item");
		if (request.get("Cat").length() > 0) {
			items.removeIf(item -> !item.getAttribute("Cat").equals(request.get("Cat")));
			if (items.isEmpty()) {
				return Xml.answer(false, "没有这个分类").toString();
			}
		}
		return State.withStatus(page(items, request, 20));
	}

	/** The page PageIndex of PageSize (else size) entries, with its PageInfo. */
	private Element page(ArrayList<Element> all, Request request, int size) {
		size = request.getInt("PageSize", 0) > 0 ? request.getInt("PageSize", 0) : size;
		int pages = Math.max(1, (all.size() + size - 1) / size);
		int index = Math.min(pages, Math.max(1, request.getInt("PageIndex", 1)));
		Element answer = data.getOwnerDocument().createElement("Result");
		Element info = data.getOwnerDocument().createElement("PageInfo");
		info.setAttribute("RecordCount", String.valueOf(all.size()));
		info.setAttribute("PageCount", String.valueOf(pages));
		info.setAttribute("PrevPage", String.valueOf(Math.max(1, index - 1)));
		info.setAttribute("NextPage", String.valueOf(Math.min(pages, index + 1)));
		answer.appendChild(info);
		for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
			answer.appendChild(all.get(i).cloneNode(true));
		}
		return answer;
	}
}
