/*
 * Builds GET requests for the article, topic, post and graffiti endpoints and hands each one to
 * HttpClient2 along with the caller's listener. The number given to setType tags each request, so
 * one listener can tell the responses apart. getInstance rewrites the static currentUid from
 * AccountManager on every call. loadArticle therefore sends the uid of whoever was signed in at
 * the last getInstance call, or "0" if nobody was. This class's own onResponse does nothing;
 * results reach only the listener passed in.
 */
package com.brabedex.services;

import android.util.Base64;

import com.brabedex.beans.BaseService;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.LogUtil;
import com.brabedex.util.StoragePaths;
import com.brabedex.util.http.HttpClient2;
import com.brabedex.util.http.HttpRequest;
import com.brabedex.util.http.HttpResponse2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ArticleService2 extends BaseService implements
ResponseListener {

	/**
	 * Local storage paths, each made of StoragePaths.mainDataDir followed by a fixed suffix such
	 * as "information" or "home".
	 */
	public static final String INFORMATION_URL = StoragePaths.mainDataDir
			+ "information";
	public static final String HOME_URL = StoragePaths.mainDataDir
			+ "home";
	public static final String PHOTO_URL = StoragePaths.mainDataDir
			+ "photo";
	public static final String NOVEL_URL = StoragePaths.mainDataDir
			+ "novel";
	public static final String VIDEO_URL = StoragePaths.mainDataDir
			+ "video";
	/**
	 * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
	 */
	private static ArticleService2 INSTANCE = new ArticleService2();
	/**
	 * Static and shared by every caller; written only by getInstance and read by loadArticle.
	 */
	private static String currentUid;

	private String topicUrl = "http://api.fanhub.example/index.php/home/topic?topic_type=";

	

	private ArticleService2() {

	}

	/**
	 * Re-reads the signed-in user on each call, so an instance fetched before a login still uses
	 * "0" in loadArticle until getInstance is called again.
	 */
	public static ArticleService2 getInstance() {
		if (AccountManager.getInstance().getCurrentUser() != null) {
			ArticleService2.currentUid = AccountManager.getInstance()
					.getUserId();
		} else {
			ArticleService2.currentUid = "0";
		}
		return INSTANCE;
	}

	/**
	 * Empty: every request here is given the caller's listener, never this object.
	 */
	@Override
	public void onResponse(int type, HttpResponse2 response) {
	}

	/**
	 * Tagged 3009; target_id is an int, so it needs no URL encoding.
	 */
	public void eraseGraffiti(ResponseListener listener, int target_id) {
		HttpRequest request = new HttpRequest();
		request.setType(3009);
		request.setUrl("http://api.fanhub.example/index.php/graffiti/erase?target_id="
				+target_id);
		request.setListener(listener);
		HttpClient2.execute(request);
	}

	/**
	 * Tagged 3001; the page number goes on the request only, not into the URL, and last is
	 * appended unencoded, so it must already be safe in a query string.
	 */
	public void loadUsersTopics(ResponseListener listener, int begin, String last) {
		HttpRequest request = new HttpRequest();
		request.setType(3001);
		request.setPage(begin);
		request.setUrl("http://api.fanhub.example/index.php/home/users_topic?&size=20&last="+last);
		request.setListener(listener);
		HttpClient2.execute(request);
	}
	/**
	 * The topic_type argument is sent as the last cursor, while the topic_type query value is
	 * always 18.
	 */
	public void loadTopicList(ResponseListener listener, int begin, String topic_type) {
		HttpRequest request = new HttpRequest();
		request.setType(3002);
		request.setPage(begin);
		request.setUrl("http://api.fanhub.example/index.php/home/topic?topic_type=18&size=20&last="+topic_type);
		request.setListener(listener);
		HttpClient2.execute(request);
	}
	/**
	 * Tagged 3003 and fixed to object_type=3; paging works as in loadUsersTopics, with last as the
	 * cursor.
	 */
	public void loadType3Articles(ResponseListener listener, int begin, String last) {
		HttpRequest request = new HttpRequest();
		request.setType(3003);
		request.setPage(begin);
		request.setUrl("http://api.fanhub.example/index.php/home/article?object_type=3&size=20&last="+last);
		request.setListener(listener);
		HttpClient2.execute(request);
	}
	
	/**
	 * Same as loadType3Articles but for object_type=2, tagged 3007 so a shared listener can tell
	 * the two lists apart.
	 */
	public void loadType2Articles(ResponseListener listener, int begin, String last) {
		HttpRequest request = new HttpRequest();
		request.setType(3007);
		request.setPage(begin);
		request.setUrl("http://api.fanhub.example/index.php/home/article?object_type=2&size=20&last="+last);
		request.setListener(listener);
		HttpClient2.execute(request);
	}
	/**
	 * Here the caller's last value is sent under the name new, and id goes in unencoded as
	 * topic_id.
	 */
	public void loadTopicPosts(ResponseListener listener, int begin, String id,String last) {
		HttpRequest request = new HttpRequest();
		request.setType(3004);
		request.setPage(begin);
		request.setUrl("http://api.fanhub.example/index.php/post/topic?topic_id="+id+"&size=20&new="+last);
		request.setListener(listener);
		HttpClient2.execute(request);
	}
	/**
	 * Tagged 3005; unlike loadArticle this sends no uid or scroll-src.
	 */
	public void loadPostView(ResponseListener listener, String id) {
		HttpRequest request = new HttpRequest();
		request.setType(3005);
		request.setUrl("http://api.fanhub.example/index.php/post/view/"+id);
		request.setListener(listener);
		HttpClient2.execute(request);
	}
	/** The detail of an article (data.detail) with its community (data.community); type 1401. */
	public void loadArticle(int articleId, ResponseListener listener) {
		// currentUid is the value getInstance last stored, "0" when nobody was signed in.
		HttpRequest request = new HttpRequest();
		request.setType(1401);
		request.setUrl("http://api.fanhub.example/index.php/post/view/" + articleId + "?uid="
				+ currentUid + "&scroll-src=1");
		request.setListener(listener);
		HttpClient2.execute(request);
	}

	/**
	 * Tagged 3006, for object_type=1, with 20 items per page.
	 */
	public void loadArticles(ResponseListener listener, int begin, String last) {
		HttpRequest request = new HttpRequest();
		request.setType(3006);
		request.setPage(begin);
		request.setUrl("http://api.fanhub.example/index.php/home/article?size=20&object_type=1&last="+last);
		request.setListener(listener);
		HttpClient2.execute(request);
	}
	
	/**
	 * The graffiti text is turned into bytes, Base64-encoded with the DEFAULT flags, which end the
	 * output with a newline, and then URL-encoded so that '+', '/', '=' and the newline survive in
	 * the query. For example, "hi" becomes "aGk=\n" and then "aGk%3D%0A". The other parameters are
	 * appended unencoded.
	 */
	public void addGraffiti(ResponseListener listener, String object_id,String object_type, String graffiti, String rate_x,String rate_y) {
		LogUtil.logInfo("graffiti==="+graffiti);
		String base64text=Base64.encodeToString(graffiti.getBytes(),Base64.DEFAULT);
		LogUtil.logInfo("graffiti==2="+base64text);
		try {
			base64text=URLEncoder.encode(base64text, "utf-8");
			LogUtil.logInfo("graffiti==3="+base64text);
			HttpRequest request = new HttpRequest();
			request.setType(3008);
			request.setUrl("http://api.fanhub.example/index.php/graffiti/add?object_id="+object_id+"&object_type="+object_type+"&graffiti="+base64text+"&rate_x="+rate_x+"&rate_y="+rate_y);
			request.setListener(listener);
			HttpClient2.execute(request);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}
}
