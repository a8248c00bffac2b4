/*
 * Keeps the JSON object and its text in step across Java serialization: writeObject takes a
 * snapshot of the text just before default serialization, and getObject rebuilds the object from
 * that text on first use after deserialization.
 */
package com.brabedex.util;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON object behind a bean. JSONObject is not Serializable, so a wrapper travelling inside a
 * bean (an Intent extra) is written as its JSON text and the object is parsed again on first use.
 */
public class JsonWrapper implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * transient so default serialization skips it; only text travels.
	 */
	private transient JSONObject object;
	private String text;

	public JsonWrapper(JSONObject object) {
		this.object = object;
	}

	public Iterator<String> keys() {
		return getObject().keys();
	}

	public String toString(int indentSpaces) throws JSONException {
		return getObject().toString(indentSpaces);
	}

	private JSONObject getObject() {
		if (object == null) {
			try {
				object = new JSONObject(text);
			} catch (JSONException e) {
				e.printStackTrace();
				// Unparseable text becomes an empty object, so callers never get null.
				object = new JSONObject();
			}
		}
		return object;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		text = getObject().toString();
		out.defaultWriteObject();
	}
}
