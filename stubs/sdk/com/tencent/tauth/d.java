// Stand-in for the Tencent Open SDK's UiError (shrunk name d): a = errorCode, b = errorMessage.
package com.tencent.tauth;

public class d {
	public int a;
	public String b;

	public d(int errorCode, String errorMessage) {
		this.a = errorCode;
		this.b = errorMessage;
	}
}
