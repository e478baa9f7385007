package standin;

import org.w3c.dom.Element;

import java.io.File;
import java.util.HashMap;

/**
 * The web group's paths: content pages and people's details (by id, address or navigation id,
 * page by page, optimized or original, with how often each was read), module pages and their
 * content, and plain web pages that count their visits.
 */
final class WebRoutes {

	static void register(StandInServer server) throws Exception {
		final Element data = State.load(new File(server.dataDir, "web.xml")).getDocumentElement();
		final HashMap<String, Integer> reads = new HashMap<String, Integer>();
		server.route("/content/Show", request -> {
			Element content = null;
			for (Element c : State.children(data, "Content")) {
				if (c.getAttribute("ZID").equals(request.get("ZID")) && (request.get("NavID").length() > 0
						? c.getAttribute("Nav").equals(request.get("NavID"))
						: c.getAttribute("ID").equals(request.get("Url").length() > 0 ? request.get("Url") : request.get("SourceID")))) {
					content = c;
				}
			}
			if (content == null) {
				return Xml.answer(false, "内容不存在").toString();
			}
			int page = request.getInt("Page", 1);
			String kind = request.get("NoOptimize").equals("1") && State.child(content, "Raw", null, null) != null ? "Raw" : "Page";
			if (page < 1 || page > State.children(content, kind).size()) {
				return new Xml("Result").add(new Xml("StatusInfo").attr("Success", 0).attr("Message", "没有这一页")
						.attr("RetryDisabled", 1)).toString();
			}
			String key = content.getAttribute("ZID") + "/" + content.getAttribute("ID");
			reads.put(key, reads.containsKey(key) ? reads.get(key) + 1 : 1);
			Xml answer = Xml.answer(true, "").attr("Title", content.getAttribute("Title"))
					.attr("Html", State.children(content, kind).get(page - 1).getTextContent() + "<p>阅读 " + reads.get(key) + " 次</p>")
					.attr("OrgURL", content.getAttribute("OrgURL").length() > 0 ? StandInServer.url() + content.getAttribute("OrgURL") : "");
			for (Element item : State.children(content, "ActionItem")) {
				answer.add(item(item));
			}
			return answer.toString();
		});
		server.route("/module/Page", request -> {
			Element module = State.child(data, "Module", "ID", request.get("ModuleID"));
			if (module == null) {
				return Xml.answer(false, "没有这个模块").toString();
			}
			return Xml.answer(true, "").attr("Title", module.getAttribute("Title")).attr("ModuleID", module.getAttribute("ID"))
					.attr("CustomFlag", request.get("Flag")).toString();
		});
		server.route("/module/Content", request -> {
			Element module = State.child(data, "Module", "ID", request.get("ModuleID"));
			if (module == null) {
				return Xml.answer(false, "没有这个模块").toString();
			}
			Element html = State.child(module, "Html", null, null);
			Xml answer = Xml.answer(true, "").attr("Html", html == null ? "" : html.getTextContent())
					.attr("BackgroundColor", module.getAttribute("BackgroundColor"))
					.attr("BackgroundImage", module.getAttribute("BackgroundImage"));
			for (Element item : State.children(module, "ActionItem")) {
				if (request.get("CustomFlag").length() == 0 || item.getAttribute("Flag").equals(request.get("CustomFlag"))) {
					answer.add(item(item));
				}
			}
			return answer.toString();
		});
		final HashMap<String, Integer> visits = new HashMap<String, Integer>();
		server.route("/web/", request -> {
			String name = request.path.substring("/web/".length());
			Element page = State.child(data, "WebPage", "Name", name);
			if (page == null) {
				return "<html><head><title>404</title></head><body>没有这个页面</body></html>";
			}
			visits.put(name, visits.containsKey(name) ? visits.get(name) + 1 : 1);
			return "<html><head><title>" + Xml.escape(page.getAttribute("Title")) + "</title></head><body>" + page.getTextContent()
					+ "<p>第 " + visits.get(name) + " 次访问</p></body></html>";
		});
	}

	/** An ActionItem of the data as it is answered. */
	private static Xml item(Element item) {
		Xml xml = new Xml("ActionItem");
		for (String name : new String[] { "ActionType", "ZID", "ActionID", "SourceID", "Title", "PagePath", "ActionParam" }) {
			if (item.getAttribute(name).length() > 0) {
				xml.attr(name, item.getAttribute(name));
			}
		}
		return xml;
	}
}
