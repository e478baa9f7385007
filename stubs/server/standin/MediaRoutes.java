package standin;

import org.w3c.dom.Element;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;


/**
 * The media group's paths: places' cards (seeded from data/media.xml), map pictures (a plain
 * picture of the asked size with a mark at its center, coloured by the place) and media (a WAV of
 * Seconds seconds of silence).
 */
final class MediaRoutes {

	static void register(StandInServer server) throws Exception {
		final Element data = State.load(new File(server.dataDir, "media.xml")).getDocumentElement();
		server.route("/map/Card", request -> {
			Element card = State.child(data, "Card", "ID", request.get("CardID"));
			if (card == null) {
				return Xml.answer(false, "没有这个地址").toString();
			}
			Xml answer = Xml.answer(true, "");
			for (String name : new String[] { "Name", "Location", "Email", "Zip", "Phone" }) {
				answer.attr(name, card.getAttribute(name));
			}
			return answer.toString();
		});
		server.route("/map/Static", request -> {
			return StartRoutes.png(Math.max(1, request.getInt("w", 320)), Math.max(1, request.getInt("h", 160)),
					Color.getHSBColor((request.get("Center").hashCode() & 0xffff) / 65536f, 0.2f, 0.95f), Color.RED);
		});
		server.route("/media/", request -> {
			int samples = 8000 * Math.max(1, request.getInt("Seconds", 5));
			ByteArrayOutputStream wav = new ByteArrayOutputStream();
			wav.write("RIFF".getBytes("US-ASCII"));
			little(wav, 36 + samples, 4);
			wav.write("WAVEfmt ".getBytes("US-ASCII"));
			little(wav, 16, 4);
			little(wav, 1, 2);
			little(wav, 1, 2);
			little(wav, 8000, 4);
			little(wav, 8000, 4);
			little(wav, 1, 2);
			little(wav, 8, 2);
			wav.write("data".getBytes("US-ASCII"));
			little(wav, samples, 4);
			for (int i = 0; i < samples; i++) {
				wav.write(128);
			}
			return wav.toByteArray();
		});
	}

	private static void little(ByteArrayOutputStream out, int value, int bytes) {
		for (int i = 0; i < bytes; i++) {
			out.write(value >> (8 * i) & 0xff);
		}
	}
}
