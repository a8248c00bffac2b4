// The replacement server: the square of extras (modules "square", "star_route", "wallpaper",
// "ringtone", "sns").
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

final class SquareRoutes {
	private static final String RINGTONE_FILE = "/index.php/ringtone/file/";
	private static final int SAMPLE_RATE = 8000;

	private SquareRoutes() {
	}

	static void register() {
		ReplacementServer.route("/index.php/square/view",
				req -> Reply.ok(ReplacementServer.store.table("square")));
		ReplacementServer.route("/index.php/star_route/index", req -> page(req, "star_routes"));
		ReplacementServer.route("/index.php/wallpaper/index", req -> page(req, "wallpapers"));
		ReplacementServer.route("/index.php/wallpaper/down",
				req -> count(req, "wallpapers", "wallpaper_id", "downs"));
		ReplacementServer.route("/index.php/wallpaper/share",
				req -> count(req, "wallpapers", "wallpaper_id", "shares"));
		ReplacementServer.route("/index.php/ringtone/index", SquareRoutes::ringtones);
		ReplacementServer.route(RINGTONE_FILE + "*", req -> {
			JSONObject ring = ReplacementServer.store.find("ringtones", "id", req.tail);
			return ring == null ? Reply.fail(2, "不存在") : Reply.file(sound(ring), "audio/wav");
		});
		ReplacementServer.route("/index.php/ringtone/down",
				req -> count(req, "ringtones", "ringtone_id", "downs"));
		ReplacementServer.route("/index.php/sns/view",
				req -> Reply.ok(ReplacementServer.store.table("sns")));
	}

	/** The rows begin .. begin+size-1 of the table (begin 0 and size 20 when absent). */
	private static Reply page(Req req, String table) {
		return Reply.ok(rows(req, table));
	}

	private static JSONArray rows(Req req, String table) {
		JSONArray rows = ReplacementServer.store.table(table);
		int begin = Math.max(0, req.intParam("begin", 0));
		int size = Math.max(0, req.intParam("size", 20));
		JSONArray out = new JSONArray();
		for (int i = begin; i < rows.length() && i < begin + size; i++) {
			out.put(rows.opt(i));
		}
		return out;
	}

	/** A page of ringtones, each with the address of its sound file and that file's size in bytes. */
	private static Reply ringtones(Req req) throws Exception {
		JSONArray page = rows(req, "ringtones");
		JSONArray out = new JSONArray();
		for (int i = 0; i < page.length(); i++) {
			JSONObject ring = new JSONObject(page.getJSONObject(i).toString());
			out.put(ring.put("path", "http://api.example" + RINGTONE_FILE + ring.getString("id"))
					.put("size", String.valueOf(sound(ring).length)));
		}
		return Reply.ok(out);
	}

	/**
	 * The ringtone's sound: a WAV file (8 kHz, 8-bit mono) of the ringtone's length in seconds,
	 * one tone whose pitch follows its id.
	 */
	private static byte[] sound(JSONObject ring) {
		int samples = SAMPLE_RATE * Integer.parseInt(ring.optString("length", "1"));
		double hertz = 220 * (1 + Integer.parseInt(ring.optString("id", "0")) % 4);
		ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
		wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples)
				.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
				.putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE)
				.putShort((short) 1).putShort((short) 8)
				.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
		for (int i = 0; i < samples; i++) {
			wav.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hertz * i / SAMPLE_RATE)));
		}
		return wav.array();
	}

	/** Counts one download or share of the row whose id is the parameter; the reply has the count. */
	private static Reply count(Req req, String table, String param, String field) throws Exception {
		JSONObject row = ReplacementServer.store.find(table, "id", req.param(param));
		if (row == null) {
			return Reply.fail(2, "不存在");
		}
		String times = String.valueOf(row.optInt(field, 0) + 1);
		row.put(field, times);
		return Reply.ok(new JSONObject().put(field, times));
	}
}
