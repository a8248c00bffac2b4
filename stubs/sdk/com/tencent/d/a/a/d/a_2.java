// Stand-in for the Tencent Weibo SDK's request callback (shrunk name d.a_2): a(result) gets the
// answer to a Weibo API call, on the main thread; a Throwable when the call failed.
package com.tencent.d.a.a.d;

public interface a_2 {
	void a(Object result);
}
