/*
 * Exercises the personal centre's invite popup end to end. An SMS invite is sent to contacts read
 * from a registered address-book provider. The code in the message text is redeemed by the account
 * that Session.logIn() picks, and the points screen must then show the gain. A second test checks
 * the other buttons: Weibo fails authorisation with a toast, the Weibo contact list refuses an
 * empty selection, and QQ Zone and WeChat fill the popup's invitePageUrl with its invitationCode
 * and a channel tag. Each test starts the local server and drops the previous test's application
 * first.
 */
package com.brabedex.view.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.xingfan.exo.activity.personalCenter.PersonalInvitePhoneContactActivity;
import com.brabedex.xingfan.exo.activity.personalCenter.PersonalInviteWeiboContactActivity;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalPointsActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalValidateInviteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class InvitePopupWindowTest {

	/** The phone's address book: two contacts with numbers. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor takes whatever columns the caller asks for, and each row fills them in
			// order. The caller's projection must therefore have exactly four columns, and every
			// query returns both rows whatever the URI or selection.
			MatrixCursor cursor = new MatrixCursor(projection);
			// The spaced and dashed numbers check the cleanup: 138 0000 1111 must reach the SMS
			// recipient list as 13800001111.
			cursor.addRow(new Object[] { 1, "阿花", "138 0000 1111", 0 });
			cursor.addRow(new Object[] { 2, "小明", "139-0000-2222", 0 });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
		Screen.forgetEarlierApplication();
	}

	/** The personal centre opens the invite popup over itself as (activity, 0, null). */
	private static InvitePopupWindow invite(PersonalPointsActivity over) {
		// The 0 reappears as the group_id extra of the contacts screen's intent.
		return new InvitePopupWindow(over, 0, null);
	}

	private static String textOf(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void aFriendRedeemsTheCodeOfAnSmsInvite() {
		ProviderInfo info = new ProviderInfo();
		info.authority = ContactsContract.AUTHORITY;
		// Registering the provider under the contacts authority routes the app's contact queries
		// to Contacts above.
		Robolectric.buildContentProvider(Contacts.class).create(info);
		Session.logIn("moon@fans.example", "secret2");
		PersonalPointsActivity moon = Screen.show(PersonalPointsActivity.class, null);
		InvitePopupWindow popup = invite(moon);
		// The phone button must dismiss the popup before it starts the contacts screen.
		popup.getContentView().findViewById(R.id.invite_phone).performClick();
		assertFalse(popup.isShowing());
		Intent opened = shadowOf(moon).getNextStartedActivity();
		assertEquals(0, opened.getIntExtra("group_id", -1));
		PersonalInvitePhoneContactActivity contacts = Screen.show(PersonalInvitePhoneContactActivity.class, opened);
		ListView list = (ListView) contacts.findViewById(R.id.contact_list);
		// The list fills on later looper turns, so clicks wait until the second contact shows.
		MainThread.runUntil(() -> Screen.texts(list).contains("小明"));
		Screen.row(list, "阿花").performClick();
		Screen.row(list, "小明").performClick();
		Screen.button(contacts, "邀请").performClick();
		// The SMS intent appears only after further looper turns, so the test polls for it instead
		// of reading it at once.
		MainThread.runUntil(() -> shadowOf(contacts).peekNextStartedActivity() != null);
		Intent sms = shadowOf(contacts).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// Both picked numbers follow smsto:, each preceded by a semicolon, in the order they were
		// tapped.
		assertEquals("smsto:;13800001111;13900002222", sms.getDataString());
		// The digits in the brackets are the invite code. group(1) is reused after the account
		// switch below.
		Matcher code = Pattern.compile("邀请码【(\\d+)】").matcher(sms.getStringExtra("sms_body"));
		assertTrue(sms.getStringExtra("sms_body"), code.find());

		Session.logIn();
		ActivityController<PersonalPointsActivity> pointsScreen = Robolectric
				.buildActivity(PersonalPointsActivity.class).setup().windowFocusChanged(true);
		PersonalPointsActivity points = pointsScreen.get();
		// Once the total is no longer 0 the server's figures have arrived, and only then are total
		// and invited taken as the baseline.
		MainThread.runUntil(() -> !"0".equals(textOf(points, R.id.personal_center_activity_points_my_points)));
		int total = Integer.parseInt(textOf(points, R.id.personal_center_activity_points_my_points));
		int invited = Integer.parseInt(textOf(points, R.id.personal_center_activity_points_invite_points));
		assertEquals("10", textOf(points, R.id.personal_center_activity_points_comment_points));

		PersonalValidateInviteActivity redeem = Screen.show(PersonalValidateInviteActivity.class, null);
		EditText field = (EditText) redeem.findViewById(R.id.personal_center_activity_invite_code);
		// An unknown code must be refused with a toast before the real code is tried in the same
		// field.
		field.setText("no-such-code");
		Screen.button(redeem, "兑换").performClick();
		MainThread.runUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
		field.setText(code.group(1));
		Screen.button(redeem, "兑换").performClick();
		MainThread.runUntil(() -> "兑换星能量成功".equals(ShadowToast.getTextOfLatestToast()));

		redeem.finish();
		pointsScreen.windowFocusChanged(false).windowFocusChanged(true);
		// Redeeming adds 10 to both figures. With a total of 50 before, the label must read 60,
		// and the invite points rise by the same 10.
		MainThread.runUntil(() -> textOf(points, R.id.personal_center_activity_points_my_points).equals("" + (total + 10)));
		assertEquals("" + (invited + 10), textOf(points, R.id.personal_center_activity_points_invite_points));
	}

	@Test
	public void weiboQqAndWeChatAnswerAsTheirStandIns() {
		Session.logIn();
		PersonalPointsActivity over = Screen.show(PersonalPointsActivity.class, null);
		InvitePopupWindow popup = invite(over);
		popup.getContentView().findViewById(R.id.invite_weibo).performClick();
		// Weibo authorisation fails here, so the button only shows a toast and starts no screen.
		assertEquals("微博授权失败", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(over).getNextStartedActivity());

		PersonalInviteWeiboContactActivity friends = Screen.show(PersonalInviteWeiboContactActivity.class,
				new Intent().putExtra("group_id", 0));
		Screen.button(friends, "邀请").performClick();
		assertEquals("您还未选中好友", ShadowToast.getTextOfLatestToast());

		popup.getContentView().findViewById(R.id.invite_qq_zone).performClick();
		assertFalse(popup.isShowing());
		// The page URL is built after a request returns, so the test polls for the channel suffix.
		// The URL must also carry the popup's own invitation code.
		MainThread.runUntil(() -> popup.invitePageUrl != null && popup.invitePageUrl.contains("&channel=qq"));
		assertTrue(popup.invitePageUrl, popup.invitePageUrl.contains("invite/page?code=" + popup.invitationCode));
		popup.getContentView().findViewById(R.id.invite_weixin).performClick();
		// Pressing WeChat on the same popup rebuilds the URL with &channel=wx.
		MainThread.runUntil(() -> popup.invitePageUrl.contains("&channel=wx"));
	}
}
