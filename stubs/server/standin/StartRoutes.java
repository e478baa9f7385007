package standin;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** The start group's paths: device registration, the home, a group, the home page and pictures. */
final class StartRoutes {
	private static final Pattern SIZE = Pattern.compile("(\\d+)x(\\d+)");

	static void register(final StandInServer server) {
		final State state = server.state;
		server.route("/passport/UserRegAuto", request -> {
			String devName = request.get("DevName");
			if (devName.length() == 0) {
				return Xml.answer(false, "DevName is missing").toString();
			}
			State.User user = state.register(devName);
			return Xml.answer(true, "注册成功").attr("LoginStr", user.token).attr("UserName", user.name)
					.attr("Password", user.password).toString();
		});
		server.route("/home/Index", request -> {
			Element home = (Element) state.home.cloneNode(true);
			if (state.homePage.length() > 0) {
				home.setAttribute("PageUrl", StandInServer.url() + state.homePage);
			}
			return State.withStatus(home);
		});
		server.route("/home/ActionGroup", request -> {
			Element group = State.child(state.home, "ActionGroup", "ID", request.get("ID"));
			if (group == null) {
				return Xml.answer(false, "没有这个分组").toString();
			}
			Element answer = state.home.getOwnerDocument().createElement("Result");
			answer.appendChild(group.cloneNode(true));
			return State.withStatus(answer);
		});
		server.route("/home/Page", request -> {
			StringBuilder page = new StringBuilder("<html><body><h1>首页</h1>");
			int index = 0;
			for (Node n = state.home.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && n.getNodeName().equals("ActionItem")) {
					page.append("<p><a href=\"action:").append(index++).append("\">")
							.append(Xml.escape(((Element) n).getAttribute("Title"))).append("</a></p>");
				} else if (n instanceof Element && n.getNodeName().equals("ActionGroup")) {
					page.append("<p><a href=\"actiongroup:").append(((Element) n).getAttribute("ID")).append("\">")
							.append(Xml.escape(((Element) n).getAttribute("Title"))).append("</a></p>");
				}
			}
			return page.append("</body></html>").toString();
		});
		server.route("/pic/", request -> {
			return picture(request);
		});
	}

	/**
	 * A plain picture for any name: one solid colour taken from the name, as large as asked (w, h),
	 * else as the name's "WxH", else 64 by 64.
	 */
	static byte[] picture(Request request) throws Exception {
		int width = 64;
		int height = 64;
		Matcher size = SIZE.matcher(request.path);
		if (size.find()) {
			width = Integer.parseInt(size.group(1));
			height = Integer.parseInt(size.group(2));
		}
		return png(request.getInt("w", width), request.getInt("h", height),
				Color.getHSBColor((request.path.hashCode() & 0xffff) / 65536f, 0.6f, 0.85f), null);
	}

	/** A PNG of one colour, with a dot of another in its middle unless that is null. */
	static byte[] png(int width, int height, Color color, Color dot) throws Exception {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, width, height);
		if (dot != null) {
			g.setColor(dot);
			g.fillOval(width / 2 - 6, height / 2 - 6, 12, 12);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
