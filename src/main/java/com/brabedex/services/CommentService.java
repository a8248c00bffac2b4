/*
 * Builds one HttpRequest per call and hands it to HttpClient2. Lists go out as GET with their
 * query in the URL, while writes go out as POST with uid as the first form field. Each request
 * carries a fixed type id that comes back with the answer, so one ResponseListener can serve
 * several calls. The service keeps no state between calls; uid() is read each time a request is
 * built.
 */
package com.brabedex.services;

import android.content.Context;

import com.brabedex.beans.BaseService;
import com.brabedex.callback.ResponseListener;
import com.brabedex.util.http.HttpClient2;
import com.brabedex.util.http.HttpRequest;
import com.brabedex.xingfan.lib.BaseActivity;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Comments of articles and videos: pages of comments with their replies (1301), posting a comment
 * (1302) or a reply (1303), liking a comment (1304), and the flower rank of an article (1305).
 */
public class CommentService extends BaseService {
	/**
	 * Root of every URL here; FlowerService builds its send path on it too.
	 */
	public static final String BASE_URL = "http://api.fanhub.example/index.php/";
	/** Comments per page; pages count from 0. */
	public static final int PAGE_SIZE = 30;

	/**
	 * Made when the class loads, and the private constructor keeps it the only instance.
	 */
	private static CommentService INSTANCE = new CommentService();

	private CommentService() {
	}

	public static CommentService getInstance() {
		return INSTANCE;
	}

	/**
	 * Fills the four fields every call here needs. Write calls add their form params afterwards.
	 */
	private static HttpRequest request(int type, String url, int page, ResponseListener listener) {
		HttpRequest request = new HttpRequest();
		request.setType(type);
		request.setUrl(url);
		request.setPage(page);
		request.setListener(listener);
		return request;
	}

	private static String listUrl(int articleId, int page) {
		// begin is an item offset, not a page number: page 2 asks for begin 60 and size 30.
		// articleId is an int, so it needs no encoding.
		return BASE_URL + "comment/list?article_id=" + articleId + "&begin=" + page * PAGE_SIZE
				+ "&size=" + PAGE_SIZE + "&uid=" + uid();
	}

	/** One page of the article's (or video's) comments, newest first (1301). */
	public void loadComments(int articleId, int page, ResponseListener listener) {
		// Goes through the client without an activity.
		HttpClient2.execute(request(1301, listUrl(articleId, page), page, listener));
	}

	public void loadComments(int articleId, int page, ResponseListener listener,
			BaseActivity session) {
		// The same request, but the activity is passed to HttpClient2 as a second argument.
		HttpClient2.execute(request(1301, listUrl(articleId, page), page, listener), session);
	}

	/**
	 * requestComments, loadCommentPage and loadChapterComments all forward to the same list call;
	 * they differ only in name.
	 */
	public void requestComments(int articleId, int page, ResponseListener listener) {
		loadComments(articleId, page, listener);
	}

	public void loadCommentPage(int videoId, int page, ResponseListener listener) {
		loadComments(videoId, page, listener);
	}

	public void loadChapterComments(int articleId, int page, ResponseListener listener) {
		loadComments(articleId, page, listener);
	}

	/** Posts a comment on the article; the answer's data.comment is the new comment (1302). */
	public void publishComment(String articleId, String content, Context context,
			ResponseListener listener) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid()));
		params.add(new BasicNameValuePair("article_id", articleId));
		params.add(new BasicNameValuePair("content", content));
		// Page 0 fills the helper's page argument, since a write has no page.
		HttpRequest request = request(1302, BASE_URL + "comment/add", 0, listener);
		request.setParams(params);
		HttpClient2.executePost(request);
	}

	/**
	 * Replies to the comment, to the user toUid, under the reply replyId ("" for the comment
	 * itself); the answer's data is the new reply (1303).
	 */
	public void replyComment(String articleId, String commentId, String toUid, String replyId,
			String content, Context context, ResponseListener listener) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid()));
		params.add(new BasicNameValuePair("article_id", articleId));
		params.add(new BasicNameValuePair("comment_id", commentId));
		params.add(new BasicNameValuePair("to_uid", toUid));
		// null is sent as an empty reply_id, the same as replying to the comment itself.
		params.add(new BasicNameValuePair("reply_id", replyId == null ? "" : replyId));
		params.add(new BasicNameValuePair("content", content));
		HttpRequest request = request(1303, BASE_URL + "comment/reply", 0, listener);
		request.setParams(params);
		HttpClient2.executePost(request);
	}

	/**
	 * Alias that passes its arguments straight to replyComment.
	 */
	public void publishReply(String articleId, String commentId, String toUid, String replyId,
			String content, Context context, ResponseListener listener) {
		replyComment(articleId, commentId, toUid, replyId, content, context, listener);
	}

	/** Likes the comment; code 18 answers a comment the user already liked (1304). */
	public void likeComment(String commentId, Context context, ResponseListener listener) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid()));
		params.add(new BasicNameValuePair("comment_id", commentId));
		HttpRequest request = request(1304, BASE_URL + "comment/like", 0, listener);
		request.setParams(params);
		// Sent as a POST; whether the like counted is read from the code of the answer.
		HttpClient2.executePost(request);
	}

	/** One page of the users who sent the article flowers, most flowers first (1305). */
	public void loadFlowerRank(String articleId, int page, ResponseListener listener) {
		// Unlike listUrl, the id here is a String, so it goes through encode before entering the
		// query. Paging uses the same PAGE_SIZE offsets: page 1 gives begin 30.
		HttpClient2.execute(request(1305, BASE_URL + "flower/rank?article_id="
				+ encode(articleId) + "&begin=" + page * PAGE_SIZE + "&size=" + PAGE_SIZE
				+ "&uid=" + uid(), page, listener));
	}
}
