package standin;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.HashMap;

/**
 * The push group's path: the background check for new content. Each user is told the newest
 * message of push.xml that is newer than the last one told to that user.
 */
final class PushRoutes {

	static void register(final StandInServer server) throws Exception {
		final NodeList pushes = State.load(new File(server.dataDir, "push.xml")).getDocumentElement()
				.getElementsByTagName("Push");
		/** By user id: the id of the last message told. */
		final HashMap<Integer, Long> lastTold = new HashMap<Integer, Long>();
		server.route("/push/CheckNew", request -> {
			if (request.user == null) {
				return Xml.answer(false, "请先登录").toString();
			}
			synchronized (lastTold) {
				long last = lastTold.getOrDefault(request.user.id, 0L);
				Element newest = null;
				for (int i = 0; i < pushes.getLength(); i++) {
					Element push = (Element) pushes.item(i);
					if (id(push) > last && (newest == null || id(push) > id(newest))) {
						newest = push;
					}
				}
				if (newest == null) {
					return Xml.answer(true, "没有新消息").toString();
				}
				lastTold.put(request.user.id, id(newest));
				return Xml.answer(true, "").attr("SCID", newest.getAttribute("SCID"))
						.attr("SoftID", newest.getAttribute("SoftID")).attr("NewLastID", id(newest))
						.attr("NewContent", newest.getAttribute("Content")).attr("ZhuiType", newest.getAttribute("ZhuiType"))
						.attr("ZhuiID", newest.getAttribute("ZhuiID")).toString();
			}
		});
	}

	private static long id(Element push) {
		return Long.parseLong(push.getAttribute("ID"));
	}
}
