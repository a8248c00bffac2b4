/*
 * Builds the app's post and praise requests and hands each one to HttpClient2, tagged with a
 * request type number from 3001 to 3010. Reads go through get(), which puts the type, a complete
 * query URL and a page number on an HttpRequest. Publishing sends named parameters through
 * executePost instead. Query values pass through the inherited encode(), and every server request
 * carries the inherited uid(). Images reach the server in one of two ways: uploadImage sends bytes
 * to a separate upload manager and uploadArticle then lists their paths and sizes, while uploadUGC
 * embeds base64 bytes in the post itself.
 */
package com.brabedex.services;

import android.util.Base64;

import com.brabedex.beans.BaseService;
import com.brabedex.beans.FileInfo;
import com.brabedex.beans.UGCDataBean;
import com.brabedex.beans.UGCMediaFileBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.util.http.HttpClient2;
import com.brabedex.util.http.HttpRequest;
import com.uploader.config.UploadConfig;
import com.uploader.model.UploadCallback;
import com.zallario.body.ByteRequestBody;
import com.zallario.manager.UploadManager;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user-post service: topics and their floors, praise, the praisers list, and publishing
 * posts and replies with their images.
 */
public class PraiseService extends BaseService {
	public static final String BASE_URL = "http://api.fanhub.example/index.php/";
	/** Floors per page of a topic. */
	public static final int TOPIC_PAGE_SIZE = 20;
	/** Praisers per page. */
	public static final int PRAISERS_PAGE_SIZE = 30;

	/**
	 * Created eagerly with the class, so getInstance() needs no locking and never returns null.
	 */
	private static PraiseService INSTANCE = new PraiseService();

	private PraiseService() {
	}

	public static PraiseService getInstance() {
		return INSTANCE;
	}

	/**
	 * Every read goes through here. The page number rides on the request unchanged, and unpaged
	 * calls pass 0. loadUserTopics and loadPraiseUsers also turn page into a begin offset: page 2
	 * of a user's floors gives begin=40 with size=20, and page 3 of praisers gives begin=90 with
	 * size=30.
	 */
	private void get(int type, String url, int page, ResponseListener listener) {
		HttpRequest request = new HttpRequest();
		request.setType(type);
		request.setPage(page);
		request.setUrl(url);
		request.setListener(listener);
		HttpClient2.execute(request);
	}

	/** The floors after the floor lastId (anchor "new") or before it (anchor "old"). */
	private String topicUrl(String topicId, String anchor, String lastId, int sortMode) {
		// The anchor names the query parameter that carries lastId. With "new" and lastId 57 the
		// URL ends with new=57 (after encode), and loadMore's "old" makes it old=57, with order
		// and size as given.
		return BASE_URL + "post/topic?topic_id=" + encode(topicId) + "&size=" + TOPIC_PAGE_SIZE
				+ "&order=" + sortMode + "&" + anchor + "=" + encode(lastId) + "&uid=" + uid();
	}

	/** One page of a topic's floors (3004): lastId is the id of the floor before the page. */
	public void loadTopic(String topicId, String lastId, int sortMode, int page,
			ResponseListener listener) {
		get(3004, topicUrl(topicId, "new", lastId, sortMode), page, listener);
	}

	/** The page after the floor lastId, newest first (3004). */
	public void loadNextPage(String topicId, String lastId, ResponseListener listener) {
		get(3004, topicUrl(topicId, "new", lastId, 1), 0, listener);
	}

	/** The topic again, its floor ids and counts, without floors (3005). */
	public void refreshTopic(String topicId, int page, ResponseListener listener) {
		get(3005, BASE_URL + "post/topic?topic_id=" + encode(topicId) + "&size=0&uid=" + uid(), page,
				listener);
	}

	/** One page of the floors the author uid wrote in the topic (3006). */
	public void loadUserTopics(String userId, String topicId, int page,
			ResponseListener listener) {
		get(3006, BASE_URL + "post/user_topic?topic_id=" + encode(topicId) + "&author="
				+ encode(userId) + "&begin=" + page * TOPIC_PAGE_SIZE + "&size="
				+ TOPIC_PAGE_SIZE + "&uid=" + uid(), page, listener);
	}

	/** The page that ends before the floor lastId, to be shown above the current one (3007). */
	public void loadMore(String topicId, String lastId, int sortMode, int page,
			ResponseListener listener) {
		get(3007, topicUrl(topicId, "old", lastId, sortMode), page, listener);
	}

	/**
	 * Praise and its cancel (3010) have the same shape and are not paged, so page is 0. Nothing
	 * here records whether the user has already praised.
	 */
	public void praise(String topicId, ResponseListener listener) {
		get(3009, BASE_URL + "praise/add?topic_id=" + encode(topicId) + "&uid=" + uid(), 0,
				listener);
	}

	public void cancelPraise(String topicId, ResponseListener listener) {
		get(3010, BASE_URL + "praise/cancel?topic_id=" + encode(topicId) + "&uid=" + uid(), 0,
				listener);
	}

	/** One page of the users who praised the topic (3008). */
	public void loadPraiseUsers(String topicId, int page, ResponseListener listener) {
		get(3008, BASE_URL + "praise/users?topic_id=" + encode(topicId) + "&begin=" + page
				* PRAISERS_PAGE_SIZE + "&size=" + PRAISERS_PAGE_SIZE + "&uid=" + uid(), page,
				listener);
	}

	/**
	 * Asks for an upload token (3002). The answer holds "token" and "result", the keys the
	 * server already holds, of those sent; none are sent, so every image is uploaded.
	 */
	public void requestUploadToken(ResponseListener listener) {
		get(3002, BASE_URL + "upload/token?uid=" + uid(), 0, listener);
	}

	/** Uploads one image under its key; the callback hears the upload server's answer. */
	public void uploadImage(String key, byte[] data, UploadCallback extra,
			JsonLogCallback callback) {
		// The manager is looked up from UploadConfig.token as it stands at call time. The bytes go
		// wrapped in a ByteRequestBody, and the result comes back through an ImageUploadListener
		// wrapping callback.
		UploadManager.forToken(UploadConfig.token).upload(key, new ByteRequestBody(data), null,
				new ImageUploadListener(callback));
	}

	/** Publishes a post, or with articleId a reply to that topic, with its uploaded images (3003). */
	public void uploadArticle(String title, String communityId, String content,
			String articleId, List<FileInfo> files, ResponseListener listener) {
		// Each image becomes {path, width, height}. A null files list leaves the array empty, so
		// the images parameter is always sent, as "[]" at the least.
		JSONArray images = new JSONArray();
		try {
			if (files != null) {
				for (FileInfo file : files) {
					images.put(new JSONObject().put("path", file.getPath())
							.put("width", file.getWidth()).put("height", file.getHeight()));
				}
			}
		} catch (JSONException e) {
			// A JSON failure stops the publish with an unchecked exception before any request is
			// built, so no post goes out with a partial image list.
			throw new IllegalStateException(e);
		}
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid()));
		// Null title and content are sent as empty strings. communityId is passed on as given.
		params.add(new BasicNameValuePair("title", title == null ? "" : title));
		params.add(new BasicNameValuePair("community_id", communityId));
		params.add(new BasicNameValuePair("content", content == null ? "" : content));
		// A null articleId leaves the article_id parameter out altogether rather than sending it
		// empty.
		if (articleId != null) {
			params.add(new BasicNameValuePair("article_id", articleId));
		}
		params.add(new BasicNameValuePair("images", images.toString()));
		HttpRequest request = new HttpRequest();
		request.setType(3003);
		request.setUrl(BASE_URL + "post/publish");
		request.setParams(params);
		request.setListener(listener);
		// Unlike the reads, the fields travel as parameters through executePost and no page is
		// set.
		HttpClient2.executePost(request);
	}

	/** Publishes a post or reply whose images, if any, are a List of FileInfo (3003). */
	public void publish(String title, String communityId, String content, String articleId,
			Object files, ResponseListener listener) {
		// files must be a List of FileInfo or null; null publishes with an empty image list.
		uploadArticle(title, communityId, content, articleId, (List<FileInfo>) files, listener);
	}

	/** Publishes a post of the older compose screen, its image bytes sent with it (3001). */
	public void uploadUGC(UGCDataBean bean, ResponseListener listener) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid()));
		params.add(new BasicNameValuePair("content", bean.getText() == null ? "" : bean
				.getText()));
		params.add(new BasicNameValuePair("community_id", bean.getGroupID()));
		// getMedias() may be null. Entries that are null or carry no file data are skipped.
		if (bean.getMedias() != null) {
			// count advances only for entries that are sent, so the names stay contiguous. For
			// medias [a, null, b], a is sent as file_name_0/file_0 and b as file_name_1/file_1.
			int count = 0;
			for (Object media : bean.getMedias()) {
				if (media != null && ((UGCMediaFileBean) media).getFileData() != null) {
					UGCMediaFileBean file = (UGCMediaFileBean) media;
					params.add(new BasicNameValuePair("file_name_" + count, file.getFileName()));
					// NO_WRAP keeps each base64 value on one line, without the line breaks
					// Base64.DEFAULT would insert.
					params.add(new BasicNameValuePair("file_" + count, Base64.encodeToString(
							file.getFileData(), Base64.NO_WRAP)));
					count++;
				}
			}
		}
		HttpRequest request = new HttpRequest();
		request.setType(3001);
		request.setUrl(BASE_URL + "post/ugc");
		request.setParams(params);
		request.setListener(listener);
		HttpClient2.executePost(request);
	}
}
