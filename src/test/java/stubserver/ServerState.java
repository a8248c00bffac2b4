/*
 * Lets tests inspect the replacement server's store through copies: rows snapshots one table under
 * the store's lock, and favourite searches that snapshot's JSON text.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;

/** Lets a test read what the replacement server keeps: a copy of one table's rows. */
public final class ServerState {
	private ServerState() {
	}

	public static JSONArray rows(String table) {
		synchronized (ReplacementServer.store) {
			try {
				// Printing the table and parsing the text back gives an array that no later server
				// write can change.
				return new JSONArray(ReplacementServer.store.table(table).toString());
			} catch (JSONException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Whether a favourite of the object is kept (the tests' favourites are all the seed's first user's). */
	public static boolean favourite(String objectId) {
		// Only an object_id kept as that exact string, in the compact text toString gives,
		// matches; the row's user is never checked.
		return rows("favorites").toString().contains("\"object_id\":\"" + objectId + "\"");
	}
}
