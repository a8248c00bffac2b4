// Stand-in for the Tencent Open SDK's IUiListener (shrunk name b): a() = onCancel,
// a(Object) = onComplete, a(d) = onError.
package com.tencent.tauth;

public interface b {
	void a();

	void a(Object response);

	void a(d uiError);
}
