// The replacement server: its state, in memory, seeded from seed.json; callers hold its lock.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

final class Store {
	private final Map<String, JSONArray> tables = new HashMap<>();
	/** session cookie value -> uid */
	final Map<String, String> sessions = new HashMap<>();

	Store(File seed) throws IOException {
		try {
			JSONObject json = new JSONObject(new String(Files.readAllBytes(seed.toPath()),
					StandardCharsets.UTF_8));
			for (Iterator<String> it = json.keys(); it.hasNext();) {
				String name = it.next();
				tables.put(name, json.getJSONArray(name));
			}
		} catch (JSONException e) {
			throw new IOException(seed + ": " + e.getMessage(), e);
		}
	}

	JSONArray table(String name) {
		return tables.computeIfAbsent(name, n -> new JSONArray());
	}

	/** The first row of the table whose field has the value, or null. */
	JSONObject find(String table, String field, String value) {
		JSONArray rows = table(table);
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.optJSONObject(i);
			if (row != null && value != null && value.equals(row.optString(field, null))) {
				return row;
			}
		}
		return null;
	}

	/** One more than the largest numeric value of the field in the table, as text. */
	String nextId(String table, String field) {
		long max = 0;
		JSONArray rows = table(table);
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.optJSONObject(i);
			if (row != null) {
				try {
					max = Math.max(max, Long.parseLong(row.optString(field, "0")));
				} catch (NumberFormatException ignored) {
					// a non-numeric id does not count
				}
			}
		}
		return String.valueOf(max + 1);
	}

	String openSession(String uid) {
		String sid = UUID.randomUUID().toString();
		sessions.put(sid, uid);
		return sid;
	}
}
