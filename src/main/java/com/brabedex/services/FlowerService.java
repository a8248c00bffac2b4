/*
 * Sends flowers with a POST to the flower/send path under CommentService's base URL. Presenters
 * are read by requesting the article's detail URL built by RequestFactory. Both calls only build
 * an HttpRequest and hand it to HttpClient2, and the answer reaches the listener tagged 1501 or
 * 1502.
 */
package com.brabedex.services;

import android.content.Context;

import com.brabedex.beans.BaseService;
import com.brabedex.callback.ResponseListener;
import com.brabedex.util.http.HttpClient2;
import com.brabedex.util.http.HttpRequest;
import com.brabedex.util.http.RequestFactory;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Flowers sent to an article (module flower): sending a burst (1501) and reloading the article's
 * presenters, which come with its detail (1502).
 */
public class FlowerService extends BaseService {
	/**
	 * Made when the class loads; the private constructor keeps it the only instance.
	 */
	private static final FlowerService INSTANCE = new FlowerService();

	private FlowerService() {
	}

	public static FlowerService getInstance() {
		return INSTANCE;
	}

	/** Sends count flowers from the logged-in user to the object (objectType "1", an article). */
	public void sendFlowers(String articleId, String objectType, String count, Context context,
			ResponseListener listener) {
		// objectType and count are sent as text exactly as given, with no check of their values
		// here.
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid()));
		params.add(new BasicNameValuePair("article_id", articleId));
		params.add(new BasicNameValuePair("object_type", objectType));
		params.add(new BasicNameValuePair("count", count));
		// Built without CommentService's helper, and no page is set on it.
		HttpRequest request = new HttpRequest();
		request.setType(1501);
		request.setUrl(CommentService.BASE_URL + "flower/send");
		request.setParams(params);
		request.setListener(listener);
		HttpClient2.executePost(request);
	}

	/** The article's detail, whose data.detail holds presenters and presenter_num. */
	public void loadPresenters(int articleId, ResponseListener listener) {
		HttpRequest request = new HttpRequest();
		request.setType(1502);
		// The id is an int here, while sendFlowers takes a String, so a caller holding one form
		// must convert it.
		request.setUrl(RequestFactory.buildArticleUrl(articleId));
		request.setListener(listener);
		HttpClient2.execute(request);
	}
}
