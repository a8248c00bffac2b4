/*
 * Tests the all-comments screen opened from an article's comment bar. It covers paging in loads of
 * 30, posting a comment that returns to the article as a result, liking only once, replying, the
 * back key hiding the send button, and the avatar opening the author's page. Robolectric does not
 * start the next activity by itself, so allComments and back move two ActivityControllers through
 * their lifecycles by hand. The other test classes reuse these helpers.
 */
package com.brabedex.xingfan.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.ReplyDataBean;
import com.brabedex.testing.Gestures;
import com.brabedex.testing.MainThread;
import com.brabedex.testing.Screen;
import com.brabedex.testing.Session;
import com.brabedex.xingfan.exo.activity.SingleImageActivity;
import com.brabedex.xingfan.exo.activity.SingleImageActivityTest;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalOtherDynamicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class CommonCommentActivityTest {

	@Before
	public void startServer() {
		ReplacementServer.ensureStarted();
		Screen.forgetEarlierApplication();
	}

	/** The article's comment entry, tapped: all its comments, starting with those it showed. */
	static ActivityController<CommonCommentActivity> allComments(ActivityController<? extends Activity> articleController) {
		// The article records its request through startActivityForResult. peek leaves that request
		// in the queue, so back can later take it with getNext.
		Activity article = articleController.get();
		article.findViewById(R.id.bottom_bar_comment_group).performClick();
		Intent intent = shadowOf(article).peekNextStartedActivityForResult().intent;
		// The article is paused and stopped, as it would be when the comments screen covers it.
		articleController.pause().stop();
		return Robolectric.buildActivity(CommonCommentActivity.class, intent).setup()
				.windowFocusChanged(true);
	}

	/** Back from all comments to the article, which gets their list and starts again. */
	static void back(ActivityController<CommonCommentActivity> controller,
			ActivityController<? extends Activity> articleController) {
		// Finishes the comments screen and delivers its result code and intent to the article
		// against the original request, then destroys the comments screen. The article gets the
		// result before it restarts and resumes, so its resumed state already holds the updated
		// list.
		Activity article = articleController.get();
		CommonCommentActivity comments = controller.get();
		comments.finish();
		shadowOf(article).receiveResult(shadowOf(article).getNextStartedActivityForResult().intent,
				shadowOf(comments).getResultCode(), shadowOf(comments).getResultIntent());
		controller.pause().stop().destroy();
		articleController.restart().resume();
	}

	@Test
	public void allCommentsPageOnAndANewOneShowsBackOnTheArticle() throws Exception {
		Session.logIn();
		// Posts 31 comments to article 104 so that its total is more than one page of 30.
		SingleImageActivityTest.postComments("104", 31);
		ActivityController<SingleImageActivity> articleController = SingleImageActivityTest.openController("104");
		SingleImageActivity article = articleController.get();
		TextView articleCount = (TextView) article.findViewById(R.id.comment_count);
		int total = Integer.parseInt(articleCount.getText().toString());
		ActivityController<CommonCommentActivity> controller = allComments(articleController);
		CommonCommentActivity comments = controller.get();
		assertEquals(30, comments.commentAdapter.getCount());
		Gestures.scrollToEnd(comments.listView);
		// Scrolling to the end loads the next page, capped at two pages. A total of 45 waits for
		// 45 rows; a total of 80 waits for 60.
		MainThread.runUntil(() -> comments.commentAdapter.getCount() == Math.min(total, 60));

		((EditText) comments.findViewById(R.id.contents_acticity_comment_text)).setText("看完了");
		comments.findViewById(R.id.contents_acticity_send_btn).performClick();
		// Posting adds exactly one row to whatever was loaded, so the wait target is the earlier
		// count plus one.
		MainThread.runUntil(() -> comments.commentAdapter.getCount() == Math.min(total, 60) + 1);
		back(controller, articleController);
		assertEquals(String.valueOf(total + 1), articleCount.getText().toString());
		ListView list = (ListView) article.findViewById(R.id.article_detail_list);
		// The first item after the header views must be the new comment, so the article shows the
		// returned list newest first.
		Object first = list.getAdapter().getItem(list.getHeaderViewsCount());
		assertEquals("看完了", ((CommentDataBean) first).getComment_content());
	}

	@Test
	public void aCommentIsLikedOnceRepliedToAndItsAuthorOpens() throws Exception {
		Session.logIn();
		CommonCommentActivity comments = allComments(SingleImageActivityTest.openController("101")).get();
		// Searches by content with no bound; if that comment is absent, getItem goes past the end
		// and the test fails with an exception.
		int position = 0;
		while (!"现场太燃了".equals(((CommentDataBean) comments.commentAdapter.getItem(position))
				.getComment_content())) {
			position++;
		}
		CommentDataBean comment = (CommentDataBean) comments.commentAdapter.getItem(position);
		// A fresh row is built from a null convertView and never attached. Its click listeners are
		// still bound to this comment, which is what the test taps.
		View row = comments.commentAdapter.getView(position, null, comments.listView);
		int likes = Integer.parseInt(comment.getLike_times());
		// The like may already exist from an earlier run against the same server state. The first
		// tap happens only when the comment is not yet liked, and the second tap must then show
		// the already-liked toast.
		if (!comment.isFlag()) {
			row.findViewById(R.id.comment_handles).performClick();
			MainThread.runUntil(() -> comment.isFlag());
			assertEquals(String.valueOf(likes + 1), comment.getLike_times());
		}
		row.findViewById(R.id.comment_handles).performClick();
		MainThread.runUntil(() -> "亲，你已经赞过了".equals(ShadowToast.getTextOfLatestToast()));

		row.findViewById(R.id.comment_reply_counts).performClick();
		EditText input = (EditText) comments.findViewById(R.id.contents_acticity_comment_text);
		// Tapping the reply count switches the input to reply mode, with a hint made of "回复" and
		// the comment author's name.
		assertEquals("回复月亮", input.getHint().toString());
		input.setText("同感");
		comments.findViewById(R.id.contents_acticity_send_btn).performClick();
		// replying stays true until the reply round trip ends, so the last reply is read only
		// after that.
		MainThread.runUntil(() -> !comments.replying);
		List<ReplyDataBean> replies = comment.getReplies();
		assertEquals("同感", replies.get(replies.size() - 1).getContent());

		row.findViewById(R.id.comment_reply_counts).performClick();
		// Back while replying leaves the send button INVISIBLE, and keyboardShows on the root
		// makes it VISIBLE again.
		comments.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		View send = comments.findViewById(R.id.contents_acticity_send_btn);
		assertEquals(View.INVISIBLE, send.getVisibility());
		SingleImageActivityTest.keyboardShows(comments.findViewById(R.id.base_root));
		assertEquals(View.VISIBLE, send.getVisibility());

		row.findViewById(R.id.comment_user_icon).performClick();
		Intent author = shadowOf(comments).getNextStartedActivity();
		assertEquals(PersonalOtherDynamicActivity.class.getName(), author.getComponent().getClassName());
		// The author's page receives the comment author's uid as the "uid" extra.
		assertEquals("1002", author.getStringExtra("uid"));
	}
}
