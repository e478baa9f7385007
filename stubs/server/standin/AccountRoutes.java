package standin;

import org.w3c.dom.Element;

import java.io.File;

/**
 * The account group's paths: login by name and password, password and name changes, the server
 * logout and the update check (the newest release in account.xml).
 */
final class AccountRoutes {

	static void register(final StandInServer server) throws Exception {
		final State state = server.state;
		final Element release = (Element) State.load(new File(server.dataDir, "account.xml")).getDocumentElement()
				.getElementsByTagName("Release").item(0);
		server.route("/passport/UserLogin", request -> {
			State.User user = byName(state, request.get("u"));
			if (user == null || !user.password.equals(request.get("p"))) {
				return Xml.answer(false, "用户名或密码错误").toString();
			}
			state.setToken(user, state.newToken());
			return Xml.answer(true, "登录成功").attr("LoginStr", user.token).attr("UserName", user.name).toString();
		});
		server.route("/passport/UserPswEdit", request -> {
			State.User user = request.user;
			if (user == null) {
				return Xml.answer(false, "请先登录").toString();
			}
			if (!user.password.equals(request.get("OldPassWord"))) {
				return Xml.answer(false, "原密码错误").toString();
			}
			if (request.get("NewPassWord").length() == 0) {
				return Xml.answer(false, "新密码不能为空").toString();
			}
			user.password = request.get("NewPassWord");
			return Xml.answer(true, "密码修改成功").toString();
		});
		server.route("/passport/UserNameEdit", request -> {
			State.User user = request.user;
			String name = request.get("UserName");
			if (user == null) {
				return Xml.answer(false, "请先登录").toString();
			}
			if (!user.password.equals(request.get("PassWord"))) {
				return Xml.answer(false, "密码错误").toString();
			}
			if (name.length() == 0) {
				return Xml.answer(false, "用户名不能为空").toString();
			}
			State.User other = byName(state, name);
			if (other != null && other != user) {
				return Xml.answer(false, "该用户名已被使用").toString();
			}
			user.name = name;
			return Xml.answer(true, "用户名修改成功").toString();
		});
		server.route("/weshop/login/WsUserLogout", request -> {
			if (request.user == null) {
				return Xml.answer(false, "您尚未登录").toString();
			}
			state.setToken(request.user, "");
			return Xml.answer(true, "注销成功").toString();
		});
		server.route("/utility/Update", request -> {
			if (release == null) {
				return Xml.answer(false, "已是最新版本").toString();
			}
			return Xml.answer(true, "").attr("NewVersion", release.getAttribute("Version"))
					.attr("UpdateInfo", release.getAttribute("Info"))
					.attr("DownloadUrl", StandInServer.url() + release.getAttribute("Url")).toString();
		});
	}

	private static State.User byName(State state, String name) {
		synchronized (state) {
			for (State.User user : state.users) {
				if (user.name.equals(name)) {
					return user;
				}
			}
		}
		return null;
	}
}
