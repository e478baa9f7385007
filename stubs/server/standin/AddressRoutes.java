package standin;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The address group's paths: the region tree (data/address.xml) for the region picker, the
 * districts of a city for the shops around, and each user's receiver addresses.
 */
final class AddressRoutes {
	/** A receiver address of a user. */
	static final class Receiver {
		int id;
		int userId;
		Element province;
		Element city;
		Element district;
		String address;
		String name;
		String mobile;
		String postCode;
		String areaCode;
		String phoneNumber;
		String phoneExt;
		boolean isDefault;
	}

	/** The regions by their ID. */
	private final HashMap<String, Element> regions = new HashMap<String, Element>();
	private final ArrayList<Receiver> receivers = new ArrayList<Receiver>();

	static AddressRoutes register(StandInServer server) throws Exception {
		AddressRoutes book = new AddressRoutes();
		NodeList all = State.load(new File(server.dataDir, "address.xml")).getElementsByTagName("City");
		for (int i = 0; i < all.getLength(); i++) {
			book.regions.put(((Element) all.item(i)).getAttribute("ID"), (Element) all.item(i));
		}
		server.route("/weshop/user/WsCityList", request -> book.children(request.get("ParentID"), "City"));
		server.route("/weshop/shoploc/wsdistricts", request -> book.children(request.get("CityID"), "District"));
		server.route("/weshop/user/WsReceiverAdd", request -> book.save(request, new Receiver()));
		server.route("/weshop/user/WsReceiverUpdate", request -> {
			synchronized (book) {
				for (Receiver receiver : book.receivers) {
					if (request.user != null && receiver.userId == request.user.id
							&& String.valueOf(receiver.id).equals(request.get("ID"))) {
						return book.save(request, receiver);
					}
				}
			}
			return Xml.answer(false, "没有这个收货地址").toString();
		});
		server.route("/weshop/user/WsReceiverList", request -> {
			if (request.user == null) {
				return Xml.answer(false, "请先登录").toString();
			}
			Xml answer = Xml.answer(true, "");
			synchronized (book) {
				for (Receiver r : book.receivers) {
					if (r.userId == request.user.id) {
						answer.add(xml(r));
					}
				}
			}
			return answer.toString();
		});
		return book;
	}

	/** A receiver as the answers give it. */
	static Xml xml(Receiver r) {
		return new Xml("Receiver").attr("ID", r.id).attr("ProvinceID", r.province.getAttribute("ID"))
				.attr("CityID", r.city.getAttribute("ID")).attr("DistrictID", r.district.getAttribute("ID"))
				.attr("Address", r.address).attr("ReceiverName", r.name).attr("MobileNumber", r.mobile)
				.attr("PostCode", r.postCode).attr("FullAddress", fullAddress(r))
				.attr("AreaCode", r.areaCode).attr("PhoneNumber", r.phoneNumber).attr("PhoneExt", r.phoneExt)
				.attr("IsDefault", r.isDefault ? 1 : 0);
	}

	static String fullAddress(Receiver r) {
		return name(r.province) + " " + name(r.city) + " " + name(r.district) + " " + r.address;
	}

	/** The user's receiver with that id; with id 0 the default one, else the first; null when none. */
	synchronized Receiver find(int userId, long id) {
		Receiver found = null;
		for (Receiver r : receivers) {
			if (r.userId == userId && (r.id == id || id == 0 && (found == null || r.isDefault && !found.isDefault))) {
				found = r;
			}
		}
		return found;
	}

	/** The ID of the province a city lies in, or null for no such city. */
	String provinceOf(String cityId) {
		Element city = regions.get(cityId);
		return city == null || !(city.getParentNode() instanceof Element) ? null : ((Element) city.getParentNode()).getAttribute("ID");
	}

	private static String name(Element region) {
		return region.getAttribute("Name");
	}

	/** The regions right under a region, as elements of that name. */
	private String children(String id, String element) {
		Element parent = regions.get(id);
		if (parent == null) {
			return Xml.answer(false, "没有这个地区").toString();
		}
		Xml answer = Xml.answer(true, "");
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				answer.add(new Xml(element).attr("ID", ((Element) n).getAttribute("ID")).attr("Name", name((Element) n)));
			}
		}
		return answer.toString();
	}

	/**
	 * Fills receiver from the request and keeps it for the caller; the district must lie in the
	 * city and the city in the province. A default address makes the user's others not default.
	 */
	private synchronized String save(Request request, Receiver receiver) {
		if (request.user == null) {
			return Xml.answer(false, "请先登录").toString();
		}
		Element district = regions.get(request.get("District"));
		if (district == null || !district.getParentNode().equals(regions.get(request.get("City")))
				|| !district.getParentNode().getParentNode().equals(regions.get(request.get("Province")))) {
			return Xml.answer(false, "请选择正确的省、市、区").toString();
		}
		receiver.district = district;
		receiver.city = (Element) district.getParentNode();
		receiver.province = (Element) receiver.city.getParentNode();
		receiver.address = request.get("address");
		receiver.name = request.get("receiverName");
		receiver.mobile = request.get("mobileNumber");
		receiver.postCode = request.get("postCode");
		receiver.areaCode = request.get("areaCode");
		receiver.phoneNumber = request.get("phoneNumber");
		receiver.phoneExt = request.get("phoneExt");
		receiver.isDefault = request.get("IsDefault").equals("true");
		if (receiver.id == 0) {
			receiver.id = receivers.size() + 1;
			receiver.userId = request.user.id;
			receivers.add(receiver);
		}
		for (Receiver other : receivers) {
			if (receiver.isDefault && other != receiver && other.userId == receiver.userId) {
				other.isDefault = false;
			}
		}
		return Xml.answer(true, "保存成功").attr("ReceiverID", receiver.id).toString();
	}
}
