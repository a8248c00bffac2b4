// The replacement server: the app's envelope {"status", "message", "data", "meta"}.
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

final class Reply {
	final int status;
	final String message;
	final Object data;
	final JSONObject meta;
	String sessionCookie;
	/** A file's bytes, sent instead of the envelope, and their content type. */
	byte[] file;
	String fileType;

	private Reply(int status, String message, Object data, JSONObject meta) {
		this.status = status;
		this.message = message;
		this.data = data;
		this.meta = meta;
	}

	static Reply ok(Object data) {
		return new Reply(0, "", data, new JSONObject());
	}

	static Reply ok(Object data, JSONObject meta) {
		return new Reply(0, "", data, meta);
	}

	static Reply file(byte[] content, String type) {
		Reply reply = new Reply(0, "", null, null);
		reply.file = content;
		reply.fileType = type;
		return reply;
	}

	static Reply fail(int status, String message) {
		return new Reply(status, message, "", new JSONObject());
	}

	JSONObject toJson(Req req) throws JSONException {
		// user_msg: the same text, under the name the raw callers (ResetPasswordTask) read
		return new JSONObject().put("status", status).put("message", message)
				.put("user_msg", message).put("data", data == null ? "" : data).put("meta", meta);
	}
}
