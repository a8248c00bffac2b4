/*
 * Checks what the application's onCreate leaves behind after Robolectric creates it. The app
 * registers itself in WeMediaApplication.instance and AppContextHolder.application and fills the
 * AppConfig fields. It also logs a MiPushClient line that carries the push app id, and a debug
 * line under the package tag.
 */
package com.brabedex.xingfan.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.brabedex.util.AppConfig;
import com.brabedex.util.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WeMediaApplicationTest {

	@Test
	@Config(qualifiers = "xhdpi")
	public void onCreateStartsTheProcess() {
		// Robolectric builds the manifest's application and runs its onCreate before the test
		// body, so the instance is fetched here rather than constructed.
		WeMediaApplication app = (WeMediaApplication) RuntimeEnvironment.getApplication();
		assertSame(app, WeMediaApplication.instance);
		assertSame(app, AppContextHolder.application);
		assertEquals(6, AppConfig.maxRetry);
		assertEquals(160, AppConfig.thumbWidth);
		assertEquals(160, AppConfig.thumbHeight);
		assertEquals("com.brabedex.xingfan.exo.activity.personalCenter.", AppConfig.personalCenterActivity);
		// get(0) throws on an empty list, so if nothing was logged under the tag the test fails
		// with an exception rather than an assertion.
		assertTrue(ShadowLog.getLogsForTag("MiPushClient").get(0).msg.contains(AppConfig.mipushAppId));
		ShadowLog.LogItem logged = ShadowLog.getLogsForTag("com.brabedex.xingfan.exo").get(0);
		assertEquals(Log.DEBUG, logged.type);
	}
}
