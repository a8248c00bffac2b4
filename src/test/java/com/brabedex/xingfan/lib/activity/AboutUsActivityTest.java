/*
 * Taps every icon and text entry on the about screen and checks the intent each one starts. The
 * web and weibo entries send ACTION_VIEW to a URL read from string resources, and the email
 * entries send ACTION_SENDTO to a mailto URI. assertOpens clicks and then pops the next started
 * activity, so each check uses exactly one intent, in click order.
 */
package com.brabedex.xingfan.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.brabedex.testing.Screen;
import com.brabedex.xingfan.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

	@Test
	public void eachEntryOpensWhatItNames() {
		// as the settings screen's about row opens it
		AboutUsActivity activity = Screen.show(AboutUsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class));
		// Both URLs come from the activity's own resources, so the test follows whatever those
		// strings hold instead of fixing the addresses.
		String website = activity.getString(R.string.about_us_office_website_content);
		String weibo = activity.getString(R.string.xingfan_weibo_url);
		assertOpens(activity, R.id.iv_about_us_office_website, Intent.ACTION_VIEW, website);
		assertOpens(activity, R.id.tv_about_us_office_website_content, Intent.ACTION_VIEW, website);
		assertOpens(activity, R.id.iv_about_us_weibo, Intent.ACTION_VIEW, weibo);
		assertOpens(activity, R.id.tv_about_us_weibo_content, Intent.ACTION_VIEW, weibo);
		// Only the icon's intent is kept, to check its subject extra; the text entry below is
		// expected to address a different mailbox.
		Intent feedback = assertOpens(activity, R.id.iv_about_us_email, Intent.ACTION_SENDTO, "mailto:feedback@mail.example");
		assertEquals("意见反馈", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
		assertOpens(activity, R.id.tv_about_us_email_content, Intent.ACTION_SENDTO, "mailto:help@service.example");
	}

	private static Intent assertOpens(AboutUsActivity activity, int entry, String action, String uri) {
		activity.findViewById(entry).performClick();
		// If the click started nothing this returns null, and the next line's getAction throws,
		// failing the test.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(action, intent.getAction());
		// The expected value goes through Uri.parse because a Uri is compared with a Uri, not with
		// a String.
		assertEquals(Uri.parse(uri), intent.getData());
		return intent;
	}
}
