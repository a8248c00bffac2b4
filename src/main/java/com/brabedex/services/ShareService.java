/*
 * Builds the share, forward, statistics, report, signature, post and square requests. GETs go
 * through HttpClient2.execute, and POSTs go through executePost with lists of NameValuePair. Each
 * uid is read from AccountManager when the call is made, not cached as in the other services. The
 * class's own onResponse is empty, so results reach only the listener passed in.
 */
package com.brabedex.services;

import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.http.HttpClient2;
import com.brabedex.util.http.HttpRequest;
import com.brabedex.util.http.HttpResponse2;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShareService implements ResponseListener {

	/**
	 * Created eagerly and returned by getInstance.
	 */
	private static ShareService INSTANCE = new ShareService();

	public static ShareService getInstance() {
		return INSTANCE;
	}

	@Override
	public void onResponse(int type, HttpResponse2 response) {
	}

	public void shareApp(ResponseListener listener) {
		HttpRequest request = new HttpRequest();
		request.setType(2005);
		request.setUrl("http://api.fanhub.example/index.php/user/share/share_app");
		request.setListener(listener);
		HttpClient2.execute(request);
	}

	/** Recommends (forwards) an article to the user's followers. */
	public void share(String articleId, ResponseListener listener) {
		HttpRequest request = new HttpRequest();
		request.setType(2006);
		request.setUrl("http://api.fanhub.example/index.php/post/forward");
		List<NameValuePair> postParams = new LinkedList<NameValuePair>();
		postParams.add(new BasicNameValuePair("article_id", articleId));
		postParams.add(new BasicNameValuePair("uid", AccountManager.getInstance().getUserId()));
		request.setParams(postParams);
		request.setListener(listener);
		HttpClient2.executePost(request);
	}

	/**
	 * Only the id is read from shareInfo; type is sent as a decimal string under
	 * share_social_type.
	 */
	public void forwardPost(ResponseListener listener,ShareBeansInfo shareInfo,int type) {
		HttpRequest request = new HttpRequest();
		request.setType(2003);
		request.setUrl("http://api.fanhub.example/index.php/post/forward");
		List<NameValuePair> postParams = new LinkedList<NameValuePair>();
		postParams.add(new BasicNameValuePair("article_id", shareInfo.getId()));
		String uid = AccountManager.getInstance().getUserId();
		postParams.add(new BasicNameValuePair("uid", uid));
		postParams.add(new BasicNameValuePair("share_social_type", ""+type));
		request.setParams(postParams);
		request.setListener(listener);
		HttpClient2.executePost(request);
	}
	
	
	/**
	 * Tagged 2003, like forwardPost, so a listener used for both can't tell the responses apart by
	 * type. This request sends no uid.
	 */
	public void reportShareStat(ResponseListener l,String id,int type,int shareType) {
		HttpRequest request = new HttpRequest();
		request.setType(2003);
		request.setUrl("http://api.fanhub.example/index.php/stat/share");
		List<NameValuePair> postParams = new LinkedList<NameValuePair>();
		postParams.add(new BasicNameValuePair("id", id));
		postParams.add(new BasicNameValuePair("object_type", ""+type));
		postParams.add(new BasicNameValuePair("share_social_type", ""+shareType));
		request.setParams(postParams);
		request.setListener(l);
		HttpClient2.executePost(request);
	}
	/**
	 * object_type is always "1". Setting the URL after the params doesn't matter, because nothing
	 * is sent before executePost.
	 */
	public void reportArticle(String article_id,
			ResponseListener listener) {
		HttpRequest request = new HttpRequest();
		request.setType(2000);
		List<NameValuePair> parameters = new LinkedList<NameValuePair>();
		parameters.add(new BasicNameValuePair("id", article_id));
		parameters.add(new BasicNameValuePair("uid", AccountManager
						.getInstance().getUserId()));
		parameters.add(new BasicNameValuePair("object_type",
				"1"));
		request.setUrl("http://api.fanhub.example/index.php/report/submit");
		request.setListener(listener);
		request.setParams(parameters);
		HttpClient2.executePost(request);
	}
	
	
	/**
	 * Sent as a GET, with the uid in the query string.
	 */
	public void addSignature(ResponseListener listener){
		HttpRequest request = new HttpRequest();
		request.setType(2004);
		request.setUrl("http://api.fanhub.example/index.php/signature/add?uid="+AccountManager
				.getInstance().getUserId());
		request.setListener(listener);
		HttpClient2.execute(request);
	}
	
	/**
	 * Builds the same URL as ArticleService2.loadArticle but takes the uid fresh and tags the
	 * request 2001.
	 */
	public void loadPost(String articleId,ResponseListener listener){
		HttpRequest request = new HttpRequest();
		request.setType(2001);
		request.setUrl("http://api.fanhub.example/index.php/post/view/"+articleId+"?uid="+AccountManager
				.getInstance().getUserId()+"&scroll-src=1");
		request.setListener(listener);
		HttpClient2.execute(request);
	}
	public void loadSquare(ResponseListener listener){
		HttpRequest request = new HttpRequest();
		request.setType(2002);
		// appid comes from AppConfig.appStyle, and platform is always 1.
		request.setUrl("http://api.fanhub.example/index.php/square/view?appid="+AppConfig.appStyle+"&platform=1");
		request.setListener(listener);
		HttpClient2.execute(request);
	}
}
