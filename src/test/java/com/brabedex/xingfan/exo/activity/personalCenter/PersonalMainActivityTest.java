/*
 * Drives the personal centre screen, opened from the home screen's drawer, against the stub
 * server. `openFrom` taps the drawer, lets it open, taps the personal-centre entry and shows the
 * screen from the recorded intent. The first test checks the account's counts, each entry's target
 * screen and a pushed notice raising the notice count. The second logs out and checks that the
 * session, the sign-in flag, the stored cookie and the group memberships are all cleared. Each
 * test forgets the earlier application and waits after itself for all requests to end.
 */
package com.brabedex.xingfan.exo.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.beans.SignatureBean;
import com.brabedex.services.GroupService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.services.user.FollowService;
import com.brabedex.testing.Gestures;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Push;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.HttpUtils;
import com.brabedex.view.personalCenter.InvitePopupWindow;
import com.brabedex.xingfan.exo.activity.MainTabActivity;
import com.brabedex.xingfan.exo.activity.MoreSetActivity;
import com.brabedex.xingfan.exo.activity.GroupSingleActivityTest;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.GroupMainFragmentTest;
import com.brabedex.xingfan.lib.activity.GroupMoreCircleActivity;
import com.brabedex.xingfan.lib.activity.PrivateLetterActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalAttentionsActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalDynamicActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalFansActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalInfoActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalNotifyActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalPointsActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalValidateInviteActivity;
import com.brabedex.xingfan.lib.activity.square.PersonalStarRuleActivity;
import com.brabedex.xingfan.test.mipush.DiaobaoMipushMessageReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalMainActivityTest {

	@Before
	public void startServer() {
		// Screens ask the stub server for data as they start, so it must be running before the
		// first one is built.
		ReplacementServer.ensureStarted();
		// Done before logging in, so that state left by an earlier test's application is not
		// carried into this one.
		Screen.forgetEarlierApplication();
	}

	/** A screen's requests outlive its test, and HttpUtils refuses a URL still in flight. */
	@After
	public void requestsDone() {
		// Screens from earlier tests may still have requests out, and a request to a URL still in
		// flight is refused.
		MainThread.runUntil(HttpUtils.inFlightUrls::isEmpty);
	}

	/** The personal centre, opened from the home drawer's entry. */
	private static PersonalMainActivity openFrom(MainTabActivity home) {
		// This opens the drawer; its entries can only be tapped once it has slid in.
		home.findViewById(R.id.top_bar_image).performClick();
		// Lets 500 of the drawer's opening pass before its entry is looked up and tapped.
		Gestures.frames(home.getWindow().getDecorView(), 500);
		Screen.button(home, "个人中心").performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(PersonalMainActivity.class.getName(), next.getComponent().getClassName());
		return Screen.show(PersonalMainActivity.class, next);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String opened(Activity activity) {
		// Returns the class of the next started intent; it fails with a null pointer if nothing
		// was started.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void showsTheAccountAndEachEntryOpensItsScreen() {
		// This account's nickname, signature and post count are those asserted just below.
		Session.logIn("home@fans.example", "secret6");
		PersonalMainActivity main = openFrom(Screen.show(MainTabActivity.class, null));
		assertEquals("主页", text(main, R.id.account_nickname_text));
		assertEquals("主页签名", text(main, R.id.account_signature_text));
		assertEquals("2", text(main, R.id.activities_count_text));
		// The counts are read only after the avatar has loaded, since the counters come later than
		// the account text.
		MainThread.runUntil(() -> AccountManager.getInstance().getAvatar() != null);
		assertEquals("0", text(main, R.id.account_attentions_text));
		assertEquals("0", text(main, R.id.account_fans_text));

		int[] counts = { R.id.activities_count_text, R.id.account_attentions_text, R.id.account_fans_text };
		Class<?>[] countScreens = { PersonalDynamicActivity.class, PersonalAttentionsActivity.class,
				PersonalFansActivity.class };
		// Each count's text sits inside a clickable row, so the tap goes to its parent and not to
		// the text.
		for (int i = 0; i < counts.length; i++) {
			((View) main.findViewById(counts[i]).getParent()).performClick();
			assertEquals(countScreens[i].getName(), opened(main));
		}
		// The posts screen receives the avatar through a static field, set when that entry is
		// tapped.
		assertEquals(AccountManager.getInstance().getAvatar(), PersonalDynamicActivity.userHeaderBitmap);
		((View) main.findViewById(R.id.account_nickname_text).getParent().getParent()).performClick();
		assertEquals(PersonalInfoActivity.class.getName(), opened(main));

		// Pairs of button label and expected screen; both "more settings" and "settings" open
		// `MoreSetActivity`.
		Object[][] entries = { { "私信", PrivateLetterActivity.class }, { "通知", PersonalNotifyActivity.class },
				{ "我的星团", GroupMoreCircleActivity.class }, { "我的积分", PersonalPointsActivity.class },
				{ "星级规则", PersonalStarRuleActivity.class }, { "填写邀请码", PersonalValidateInviteActivity.class },
				{ "帐号绑定", PersonalBindAccountActivity.class }, { "更多设置", MoreSetActivity.class },
				{ "设置", MoreSetActivity.class } };
		for (Object[] entry : entries) {
			Screen.button(main, (String) entry[0]).performClick();
			assertEquals(((Class<?>) entry[1]).getName(), opened(main));
		}
		Screen.button(main, "邀请好友").performClick();
		// The invite entry opens a popup in place, not a screen.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof InvitePopupWindow);

		// Waits for the counters' own load to end first, so it cannot overwrite the count raised
		// by the push.
		MainThread.runUntil(HttpUtils.inFlightUrls::isEmpty); // the counters' own load
		// Clears a listener that a screen from an earlier test may have left, so only this screen
		// reacts to the push.
		DiaobaoMipushMessageReceiver.commentListener = null; // screens of earlier tests may still hear
		int notices = CommonUtils.parseIntSafe(FollowService.getInstance().getCounters().getNotify());
		// A push with object type 15 is a notice and raises the notice count by one, e.g. from 0
		// to 1.
		Push.send("{\"object_type\": 15}", false);
		MainThread.runUntil(() -> CommonUtils.parseIntSafe(FollowService.getInstance().getCounters().getNotify()) == notices + 1);
	}

	private static int joinButton(MainTabActivity home, String group) {
		// Looks the group's row up by name in the home screen's group list.
		View row = GroupSingleActivityTest.rowOf((ListView) home.findViewById(R.id.main_home_circle_one_list), group);
		// The join button's image shows membership: `exit_btn` for a member and `join_btn` for
		// anyone else.
		return shadowOf(((ImageView) row.findViewById(R.id.group_adapter_group_join_btn)).getDrawable())
				.getCreatedFromResId();
	}

	@Test
	public void logoutEndsTheSessionAndTheGroupsForgetTheMember() {
		// This account is a member of the group checked below, so its button starts as `exit_btn`.
		Session.logIn("moon@fans.example", "secret2");
		MainTabActivity home = GroupMainFragmentTest.openGroupTab();
		assertEquals(R.drawable.exit_btn, joinButton(home, "腐团"));
		PersonalMainActivity main = openFrom(home);
		// Logging out while the centre is still loading could let a late answer restore what
		// logout cleared.
		MainThread.runUntil(HttpUtils.inFlightUrls::isEmpty);
		Screen.button(main, "退出登录").performClick();
		assertFalse(AccountManager.getInstance().isLoggedIn());
		assertTrue(main.isFinishing());
		// Logout also resets the shared sign-in flag.
		assertFalse(SignatureBean.getInstance().isSignStatus());
		// The session cookie is kept in preferences under the user's id, here 1002, and it is
		// removed after the screen finishes, so it has to be waited for.
		SharedPreferences cookies = RuntimeEnvironment.getApplication().getSharedPreferences("cookie", 0);
		MainThread.runUntil(() -> !cookies.contains("1002"));
		assertEquals(R.drawable.join_btn, joinButton(home, "腐团"));
		// The group list on the home screen stays alive and has to be cleared too: its buttons go
		// back to "join" and the cached groups are emptied.
		assertTrue(GroupService.getInstance().getGroups().isEmpty());

		home.findViewById(R.id.top_bar_right).performClick();
		// Once logged out, the letters button asks for login again.
		assertEquals(PersonalCenterLoginActivity.class.getName(), opened(home));
	}
}
