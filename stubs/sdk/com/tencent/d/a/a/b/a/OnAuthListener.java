// Stand-in for the Tencent Weibo SDK's sign-in listener: told by a_2.a(Context, String) that no
// Tencent Weibo client is installed to sign in with, so the app signs in through the web instead.
package com.tencent.d.a.a.b.a;

public interface OnAuthListener {
	void onClientMissing();
}
