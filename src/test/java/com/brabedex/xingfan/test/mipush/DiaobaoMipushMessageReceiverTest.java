package com.brabedex.xingfan.test.mipush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.xiaomi.mipush.sdk.g;
import com.xiaomi.mipush.sdk.k;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DiaobaoMipushMessageReceiverTest {

	/** Hands a command's result to the app as the push SDK does. */
	private static void push(g result) {
		Context context = RuntimeEnvironment.getApplication();
		context.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(context.getPackageName())
				.putExtra(k.EXTRA, result));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aRegistrationKeepsItsIdAndAFailedOneKeepsTheLast() {
		push(new g("register", Arrays.asList("reg-7"), 0, null));
		assertEquals("reg-7", DiaobaoMipushMessageReceiver.regId);
		push(new g("register", Arrays.asList("reg-8"), 70000001, "timeout"));
		assertEquals("reg-7", DiaobaoMipushMessageReceiver.regId);
	}
}
