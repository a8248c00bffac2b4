/*
 * Receives log calls through the a_2 interface and writes each message, with or without a
 * throwable, to the Android debug log under one fixed tag.
 */
package com.brabedex.xingfan.lib;

import android.util.Log;

class AppLogger implements com.xiaomi.a.a.b.a_2 {
	final WeMediaApplication application;

	AppLogger(WeMediaApplication application) {
		this.application = application;
	}

	@Override
	public void a(String s) {
		Log.d("com.brabedex.xingfan.exo", s);
	}

	@Override
	public void a(String s, Throwable e) {
		Log.d("com.brabedex.xingfan.exo", s, e);
	}
}
