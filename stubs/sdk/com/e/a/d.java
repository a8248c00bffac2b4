// Stand-in for the upload SDK's JSON result callback (Qiniu JSONObjectRet, shrunk to com.e.a.d):
// a(JSONObject) is called with the upload server's answer, a(Exception) when the upload fails.
package com.e.a;

import org.json.JSONObject;

public abstract class d {
	public abstract void a(JSONObject object);

	public abstract void a(Exception e);
}
