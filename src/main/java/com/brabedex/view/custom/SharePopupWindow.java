/*
 * Builds share content from a popup grid of share targets and sends it to WeChat chat or Moments,
 * SMS, email, Tencent Weibo, QQ, Qzone or Sina Weibo. The constructor inflates the grid, readies
 * the WeChat API and sends item taps to a listener that holds this window. setShareInfo must
 * supply the bean before any share method runs. Each share method picks a URL from the bean's
 * share data, then from the bean, then from a per-channel default, and appends channel tracking
 * parameters to it. It then switches on the bean's flag to fill text from the template fields and
 * passes the result to the WeChat SDK, a system intent, a weibo activity found by name, or the QQ
 * manager.
 */
package com.brabedex.view.custom;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.brabedex.adapter2.ShareGridAdapter;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.QQLoginManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.BitmapUtil;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.LogUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.WeMediaApplication;
import com.brabedex.xingfan.lib.wxapi.BitmapUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXVideoObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.j;

import java.util.ArrayList;

/**
 * Holds one ShareBeansInfo at a time. The text templates below are instance fields, so they are
 * rebuilt from the AppConfig values current at each construction.
 */
public class SharePopupWindow extends PopupWindow implements ResponseListener {

	private View contentView;
	private Activity activity;
	private GridView gridView;

	/**
	 * Package-private and read by every share method without a null check. Some paths change it in
	 * place: QQ flag 1 fills in a logo image URL, and both weibo paths overwrite its text.
	 */
	ShareBeansInfo shareInfo;

	private String hashTag = AppConfig.shareName;// 话题
	private String shareAuthor = AppConfig.downAppName;// 分作者(App下载)
	private String shareSuffix = AppConfig.aboutUsWeiboContent;

	/**
	 * Static, so it takes AppConfig.appName once, at class initialization. The instance templates
	 * that use it all share that value.
	 */
	private static String appName = AppConfig.appName;

	private String emailSubject = AppConfig.articleYjTitle;
	/**
	 * The templates embed the literal values of AppConfig.allName, detailsUrl and appDown so that
	 * the share methods can swap them later with String.replace. For example, a flag-1 SMS turns
	 * the leading "【allName】detailsUrl" of smsTextWithUrl into "【item text】tracked url".
	 */
	private String weiboTextWithUrl = "【" + AppConfig.allName + "】"
			+ AppConfig.detailsUrl + shareAuthor + "，跟我一起支持#" + hashTag + "#！"
			+ shareSuffix;
	private String smsTextWithUrl = "【" + AppConfig.allName + "】"
			+ AppConfig.detailsUrl + shareAuthor + "，跟我一起支持#" + hashTag + "#！";
	private String emailTextWithUrl = "【" + AppConfig.allName + "】"
			+ AppConfig.detailsUrl + shareAuthor + "(" + AppConfig.shareUrlYj
			+ ")," + "跟我一起支持#" + hashTag + "#！";
	private String defaultTitle = appName;
	private String wxDescription = shareAuthor + "，跟我一起支持#" + hashTag + "#！";
	private String weiboPhotoText = "我在#" + appName + "#里面发现了一张图，超美的！"
			+ shareAuthor + "（" + AppConfig.appDown + "），跟我一起支持#" + hashTag
			+ "#！" + shareSuffix;
	private String smsPhotoText = "我在#" + appName + "#里面发现了一张图，超美的！"
			+ AppConfig.detailsUrl + shareAuthor + "，跟我一起支持#" + hashTag
			+ "#！";
	private String emailPhotoText = "我在#" + appName + "#里面发现了一张图，超美的！"
			+ AppConfig.detailsUrl + shareAuthor + "（" + AppConfig.shareUrlYj
			+ ")," + "跟我一起支持#" + hashTag + "#！";
	private String photoTitleText = "我在#" + appName + "#里面发现了一张图，超美的！";
	private String weiboVideoText = "#"
			+ appName
			+ "#最新视频，【"
			+ AppConfig.allName
			+ "】，非常精彩，"
			+ shareAuthor
			+ "（"
			+ AppConfig.appDown
			+ "），跟我一起支持#" + hashTag + "#！" + shareSuffix;
	private String smsVideoText = "【" + AppConfig.allName + "】，非常精彩，"
			+ shareAuthor + "（" + AppConfig.appDown + "），跟我一起支持#" + hashTag
			+ "#！";
	private String emailVideoText = "#" + appName + "#最新视频，【"
			+ AppConfig.allName + "】" + AppConfig.detailsUrl + "，非常精彩，"
			+ shareAuthor + "（" + AppConfig.shareUrlYj + "）跟我一起支持#"
			+ hashTag + "#！";
	private String weiboWallpaperText = "我在#" + appName + "#里面发现了一张壁纸，超美的！"
			+ shareAuthor + "(" + AppConfig.appDown + ")，跟我一起支持#" + hashTag
			+ "#！" + shareSuffix;
	private String smsWallpaperText = "我在#" + appName + "#里面发现了一张壁纸，超美的！"
			+ shareAuthor + "(" + AppConfig.appDown + "），跟我一起支持#" + hashTag
			+ "#！";
	/**
	 * Used as the title wherever photo flag 31 is checked. QQ also uses it for the other photo
	 * case.
	 */
	private String wallpaperTitle = appName + "壁纸";
	private String emailWallpaperText = "我在#" + appName + "#里面发现了一张壁纸，超美的！"
			+ AppConfig.detailsUrl + shareAuthor + "（" + AppConfig.appDown
			+ "），跟我一起支持#" + hashTag + "#！";
	private String weiboWallpaperShortText = "我在#" + appName + "#里面发现了一张壁纸，超美的！";
	private String weiboTopicText = "我在#" + appName + "#参与了一个新话题【"
			+ AppConfig.allName + "】" + AppConfig.detailsUrl + shareAuthor
			+ "，跟我一起支持#" + hashTag + "#！" + shareSuffix;
	private String smsTopicText = "我在#" + appName + "#参与了一个新话题【"
			+ AppConfig.allName + "】" + AppConfig.detailsUrl + shareAuthor
			+ "（" + AppConfig.appDown + "），跟我一起支持#" + hashTag + "#！";
	private String emailTopicText = "我在#" + appName + "#参与了一个新话题【"
			+ AppConfig.allName + "】" + AppConfig.detailsUrl + shareAuthor
			+ "（" + AppConfig.appDown + "），跟我一起支持#" + hashTag + "#！";
	/**
	 * Public and static, so any change to it affects every window. It is the title for flag 30 in
	 * the WeChat, QQ and Qzone paths.
	 */
	public static String shareTitle = appName + "星考场";

	/**
	 * Created and registered once per window, in the constructor, before any share can run.
	 */
	private IWXAPI wxApi;

	/**
	 * Null becomes "". A text of length maxLen or more is cut to its first maxLen-1 characters, so
	 * with 60 a 75-character description keeps 59 and a 59-character one is unchanged.
	 */
	private String truncate(String text, int maxLen) {
		if (text != null) {
			text = text.length() >= maxLen ? text.substring(0, maxLen - 1)
					: text;
		} else {
			text = "";
		}

		return text;
	}

	/**
	 * Always joins with "&" and ends with a space. For example, "u?id=5" with "wx" becomes
	 * "u?id=5&channel=wx&aid=" plus AppConfig.appStyle plus " ". The parameters therefore read as
	 * query parameters only when url already holds a "?".
	 */
	public static String appendTrackingParam(String url, String default_param) {
		return url + "&channel=" + default_param
				+ ("&aid=" + AppConfig.appStyle + " ");
	}

	/**
	 * Passes code 0, which picks the one-argument grid adapter.
	 */
	public SharePopupWindow(Activity context) {
		this(context, 0);
	}

	/**
	 * initWxApi runs first so that wxApi exists before any tap can reach a share method. Only code
	 * 1 selects the two-argument adapter; every other value gets the default one.
	 */
	public SharePopupWindow(Activity context, int code) {
		super(context);
		this.activity = context;
		initWxApi();

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = mInflater.inflate(R.layout.popup_share_panel, null);

		gridView = (GridView) contentView
				.findViewById(R.id.gv_popup_share_content);
		ShareGridAdapter adapter = null;
		if (code == 1)
			adapter = new ShareGridAdapter(context, code);
		else
			adapter = new ShareGridAdapter(context);

		adapter.setCompact(true);
		gridView.setAdapter(adapter);

		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.Animation_Right_Left);
		// ColorDrawable(0) is fully transparent. A non-null background together with
		// setFocusable(true) lets the popup close on outside touches and on the back key.
		setBackgroundDrawable(new ColorDrawable(0));

		// The listener gets this window, which is how taps reach the share methods and the current
		// shareInfo.
		gridView.setOnItemClickListener(new ShareFlagItemClickListener(this));

	}

	/**
	 * Uses the same AppConfig.wxAppId for creating and for registering the API.
	 */
	private void initWxApi() {
		wxApi = WXAPIFactory
				.createWXAPI(activity, AppConfig.wxAppId, true);
		wxApi.registerApp(AppConfig.wxAppId);
	}

	/**
	 * Sends to a WeChat chat. For flags 1, 9 and 15 the item text is the title and wxDescription
	 * is the description, the reverse of most Moments cases.
	 */
	final void shareToWeChat() {
		String url;
		if (shareInfo.getShareData() != null)
			url = shareInfo.getShareData().getShareUrl();
		else
			url = shareInfo.getShareUrl();
		
		// Applies only when both the share data and the bean give no URL. The channel suffix "wx"
		// is then still appended to AppConfig.shareUrlWx.
		if (url == null)
			url = AppConfig.shareUrlWx;

		url = appendTrackingParam(url, "wx");

		WXMediaMessage msg = null;

		switch (shareInfo.getFlag()) {
		case 1:
			// Tries the image URL first. If nothing loads, it falls back to the bundled new_icon
			// drawable.
			Bitmap bitmap = ImageLoader.loadBitmap(shareInfo
					.getImagUrl());
			if (bitmap == null)
				bitmap = BitmapUtil.decodeResource(activity.getResources(),
						R.drawable.new_icon);
			WXWebpageObject webPage1 = new WXWebpageObject();
			webPage1.webpageUrl = url;
			msg = new WXMediaMessage(webPage1);
			msg.title = shareInfo.getShartText();
			msg.description = wxDescription;

			// Every thumbnail is scaled to a fixed 100×100 before it is encoded into thumbData.
			if (bitmap != null)
				msg.thumbData = BitmapUtils.compressToPng(
						Bitmap.createScaledBitmap(bitmap, 100, 100, true), true);

			break;
		case 8:
			// Builds a video object rather than a webpage. It reads its title from getShareData(),
			// so this flag needs share data present. The thumbnail is always the bundled icon,
			// loaded through the application instance's resources.
			WXVideoObject videoObj = new WXVideoObject();
			videoObj.videoUrl = url;
			msg = new WXMediaMessage(videoObj);
			msg.title = shareInfo.getShareData().getTitle();
			msg.description = wxDescription;
			msg.thumbData = BitmapUtils.compressToPng(
					Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
							WeMediaApplication.instance.getResources(),
							R.drawable.new_icon), 100, 100, true), true);
			break;
		case 15:
			WXWebpageObject webpage2 = new WXWebpageObject();
			webpage2.webpageUrl = url;
			msg = new WXMediaMessage(webpage2);
			msg.title = shareInfo.getShartText();
			msg.description = wxDescription;

			// Unlike flag 1, a null image URL means no thumbnail is attached at all.
			if (shareInfo.getImagUrl() != null) {
				bitmap = ImageLoader.loadBitmap(shareInfo
						.getImagUrl());
				if (bitmap == null)
					bitmap = BitmapUtil.decodeResource(activity.getResources(),
							R.drawable.new_icon);
				if (bitmap != null)
					msg.thumbData = BitmapUtils.compressToPng(
							Bitmap.createScaledBitmap(bitmap, 100, 100, true),
							true);

			}

			break;
		case 9:
			bitmap = ImageLoader.loadBitmap(shareInfo
					.getImagUrl());
			if (bitmap == null)
				bitmap = BitmapUtil.decodeResource(activity.getResources(),
						R.drawable.new_icon);
			WXWebpageObject webpage3 = new WXWebpageObject();
			webpage3.webpageUrl = url;
			msg = new WXMediaMessage(webpage3);
			// Photo flag 31 takes the fixed wallpaper title; any other photo flag uses the item
			// text.
			if (shareInfo.getPhotoFlag() == 31)
				msg.title = wallpaperTitle;
			else
				msg.title = shareInfo.getShartText();
			msg.description = wxDescription;

			if (bitmap != null)
				msg.thumbData = BitmapUtils.compressToPng(
						Bitmap.createScaledBitmap(bitmap, 100, 100, true), true);
			break;
		case 10:
			// Sends a text object whose text joins the suffix, the tracked URL, the hashtag and
			// getImagUrl() as plain text.
			WXTextObject webpage4 = new WXTextObject();
			String text10 = "(分享自" + shareSuffix + "客户端" + url + ") " + "#"
					+ hashTag + "#" + shareInfo.getImagUrl();
			webpage4.text = text10;
			msg = new WXMediaMessage();
			msg.mediaObject = webpage4;
			msg.description = shareInfo.getShartText();
			break;
		case 18:

			// Uses the share data's own URL, not the tracked url, so this flag needs
			// getShareData() non-null and carries no channel parameters.
			Bitmap animBitmap = BitmapUtil.decodeResource(activity.getResources(),
					R.drawable.new_icon);
			WXWebpageObject webpage5 = new WXWebpageObject();
			webpage5.webpageUrl = shareInfo.getShareData().getShareUrl();
			msg = new WXMediaMessage(webpage5);
			msg.title = shareInfo.getShartText();
			msg.description = "这篇小说太赞了！（" + hashTag + "）";
			if (animBitmap != null)
				msg.thumbData = BitmapUtils.compressToPng(
						Bitmap.createScaledBitmap(animBitmap, 100, 100, true),
						true);
			break;
		case 30:
			// Always uses the bundled icon as thumbnail and shareTitle as the title.
			Bitmap bitmapShare = BitmapUtil.decodeResource(activity.getResources(),
					R.drawable.new_icon);
			WXWebpageObject webShare = new WXWebpageObject();
			webShare.webpageUrl = url;
			msg = new WXMediaMessage(webShare);
			msg.title = shareTitle;
			msg.description = shareInfo.getShartText();
			if (bitmapShare != null)
				msg.thumbData = BitmapUtils.compressToPng(
						Bitmap.createScaledBitmap(bitmapShare, 100, 100, true),
						true);
			break;
		default:
			break;
		}

		j req = new j();
		req.c = 0;// scene: chat session
		req.a = String.valueOf(System.currentTimeMillis());
		req.b = msg;
		// Hands the request to the WeChat client. The return value of sendReq is not read.
		wxApi.sendReq(req);

	}

	/**
	 * 分享到朋友圈
	 * */
	final void shareToWeChatMoments() {

		// A client that reports a supported API level below this threshold gets a toast, and
		// nothing is sent.
		if (wxApi.getWXAppSupportAPI() < 553779201)// below requested version
		{
			Toast.makeText(activity,
					R.string.info_share_pengyouquan_version_too_low,
					Toast.LENGTH_LONG).show();
		} else {
			String url;
			if (shareInfo.getShareData() != null)
				url = shareInfo.getShareData().getShareUrl();
			else
				url = shareInfo.getShareUrl();

			if (url == null)
				url = AppConfig.shareUrlWx;

			url = appendTrackingParam(url, "wx");

			WXMediaMessage msg = null;

			switch (shareInfo.getFlag()) {
			case 1:
				Bitmap bitmap = ImageLoader.loadBitmap(shareInfo
						.getImagUrl());
				if (bitmap == null)
					bitmap = BitmapUtil.decodeResource(activity.getResources(),
							R.drawable.new_icon);
				WXWebpageObject webPage1 = new WXWebpageObject();
				webPage1.webpageUrl = url;
				msg = new WXMediaMessage(webPage1);
				// In Moments, flags 1, 8 and 15 take defaultTitle as the title and move the item's
				// own text into the description.
				msg.title = defaultTitle;
				msg.description = shareInfo.getShartText();

				if (bitmap != null)
					msg.thumbData = BitmapUtils.compressToPng(
							Bitmap.createScaledBitmap(bitmap, 100, 100, true),
							true);

				break;
			case 8:
				WXVideoObject videoObj = new WXVideoObject();
				videoObj.videoUrl = url;
				msg = new WXMediaMessage(videoObj);
				msg.title = defaultTitle;
				msg.description = shareInfo.getShareData().getTitle();
				msg.thumbData = BitmapUtils.compressToPng(
						Bitmap.createScaledBitmap(
								BitmapFactory.decodeResource(
										WeMediaApplication.instance
												.getResources(),
										R.drawable.new_icon), 100, 100, true),
						true);
				break;
			case 15:
				WXWebpageObject webpage2 = new WXWebpageObject();
				webpage2.webpageUrl = url;
				msg = new WXMediaMessage(webpage2);
				msg.title = defaultTitle;
				msg.description = shareInfo.getShartText();

				if (shareInfo.getImagUrl() != null) {
					bitmap = ImageLoader.loadBitmap(shareInfo
							.getImagUrl());
					if (bitmap == null)
						bitmap = BitmapUtil.decodeResource(activity.getResources(),
								R.drawable.new_icon);
					if (bitmap != null)
						msg.thumbData = BitmapUtils.compressToPng(
								Bitmap.createScaledBitmap(bitmap, 100, 100,
										true), true);

				}

				break;
			case 9:
				bitmap = ImageLoader.loadBitmap(shareInfo
						.getImagUrl());
				if (bitmap == null)
					bitmap = BitmapUtil.decodeResource(activity.getResources(),
							R.drawable.new_icon);
				WXWebpageObject webpage3 = new WXWebpageObject();
				webpage3.webpageUrl = url;
				msg = new WXMediaMessage(webpage3);
				if (shareInfo.getPhotoFlag() == 31)
					msg.title = wallpaperTitle;
				else
					msg.title = shareInfo.getShartText();
				msg.description = wxDescription;

				if (bitmap != null)
					msg.thumbData = BitmapUtils.compressToPng(
							Bitmap.createScaledBitmap(bitmap, 100, 100, true),
							true);
				break;
			case 10:
				WXTextObject webpage4 = new WXTextObject();
				// The order differs from the chat text, and it uses the bean's raw getShareUrl()
				// instead of the tracked url.
				String text10 = " #" + hashTag + "#" + shareInfo.getImagUrl()
						+ "(分享自" + shareSuffix + shareInfo.getShareUrl() + ")";
				webpage4.text = text10;
				msg = new WXMediaMessage();
				msg.mediaObject = webpage4;
				msg.description = shareInfo.getShartText();
				break;
			case 18:

				Bitmap animBitmap = BitmapUtil.decodeResource(activity.getResources(),
						R.drawable.new_icon);
				WXWebpageObject webpage5 = new WXWebpageObject();
				webpage5.webpageUrl = shareInfo.getShareData().getShareUrl();
				msg = new WXMediaMessage(webpage5);
				msg.title = shareInfo.getShartText();
				msg.description = "这篇小说太赞了！（" + hashTag + "）";
				if (animBitmap != null)
					msg.thumbData = BitmapUtils.compressToPng(
							Bitmap.createScaledBitmap(animBitmap, 100, 100,
									true), true);
				break;
			case 30:
				Bitmap bitmapShare = BitmapUtil.decodeResource(
						activity.getResources(), R.drawable.new_icon);
				WXWebpageObject webShare = new WXWebpageObject();
				webShare.webpageUrl = url;
				msg = new WXMediaMessage(webShare);
				msg.title = shareTitle;
				msg.description = shareInfo.getShartText();
				if (bitmapShare != null)
					msg.thumbData = BitmapUtils.compressToPng(
							Bitmap.createScaledBitmap(bitmapShare, 100, 100,
									true), true);
				break;
			default:
				break;
			}

			j req = new j();
			req.c = 1;// scene: Moments
			req.a = String.valueOf(System.currentTimeMillis());
			req.b = msg;
			wxApi.sendReq(req);
		}

	}

	/**
	 * Builds an SMS body and opens the messaging app. Any flag outside the switch leaves the body
	 * "".
	 */
	final void shareBySms() {
		String url;
		String str = "";

		if (shareInfo.getShareData() != null)
			url = shareInfo.getShareData().getShareUrl();
		else
			url = shareInfo.getShareUrl();

		if (url == null)
			url = AppConfig.shareUrlWx;

		// The channel suffix for SMS is "dx".
		url = appendTrackingParam(url, "dx");

		switch (shareInfo.getFlag()) {
		case 1:
			str = smsTextWithUrl.replace(AppConfig.allName,
					shareInfo.getShartText()).replace(AppConfig.detailsUrl, url);
			break;
		// Here appDown is swapped for AppConfig.shareUrlDx while the detailsUrl text stays as
		// written in the template. Flag 8 below does the same.
		case 15:
			str = smsTopicText.replace(AppConfig.allName,
					shareInfo.getShartText()).replace(AppConfig.appDown,
					AppConfig.shareUrlDx);
			break;
		case 8:
			str = smsVideoText.replace(AppConfig.allName, shareInfo.getShartText())
					.replace(AppConfig.appDown, AppConfig.shareUrlDx);
			break;
		case 9:
			if (shareInfo.getPhotoFlag() == 31) {
				str = smsWallpaperText.replace(AppConfig.appDown,
						AppConfig.shareUrlDx);
			} else {
				// Only the non-wallpaper photo text receives the tracked URL; the wallpaper text
				// gets the SMS download URL instead.
				str = smsPhotoText.replace(AppConfig.detailsUrl, url);
			}
			break;
		case 10:
			// Puts getImagUrl() and the bean's untracked share URL into the body as text.
			str = "我在" + hashTag + "分享了一个故事" + shareInfo.getImagUrl()
					+ "(快进来给我点赞吧！" + shareInfo.getShareUrl() + ")";
			break;
		case 18:
			str = "我在" + hashTag + "看了一篇非常好的小说：" + "《"
					+ shareInfo.getShartText() + "》"
					+ shareInfo.getShareData().getShareUrl() + "，不分享对不起你和作者！"
					+ hashTag + "，资源多多，快去下载App吧！";
			break;
		case 30:
			str = shareInfo.getShartText() + "查看" + url;
			break;
		default:
			break;
		}

		// An "smsto:" URI with no number opens a new message and lets the user choose the
		// recipient. The text goes in the "sms_body" extra.
		Uri uri = Uri.parse("smsto:");
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		it.putExtra("sms_body", str);
		try {
			activity.startActivity(it);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a mail body from the same flags and opens a mail app with a fixed subject and a fixed
	 * recipient array.
	 */
	final void shareByEmail() {

		String subject = emailSubject;
		String uri;
		String str = "";
		if (shareInfo.getShareData() != null)
			uri = shareInfo.getShareData().getShareUrl();
		else
			uri = shareInfo.getShareUrl();

		if (uri == null)
			uri = AppConfig.shareUrlWx;

		uri = appendTrackingParam(uri, " yj");

		switch (shareInfo.getFlag()) {
		case 1:
			// String.replace rewrites every occurrence. Because allName is swapped first, an item
			// text that itself contains the detailsUrl value is also rewritten by the second
			// replace.
			str = emailTextWithUrl.replace(AppConfig.allName,
					shareInfo.getShartText()).replace(AppConfig.detailsUrl, uri)
					.replace(AppConfig.appDown, AppConfig.shareUrlYj);
			break;
		case 15:
			str = emailTopicText.replace(AppConfig.allName,
					shareInfo.getShartText()).replace(AppConfig.detailsUrl, uri)
					.replace(AppConfig.appDown, AppConfig.shareUrlYj);
			break;
		case 8:
			str = emailVideoText.replace(AppConfig.allName,
					shareInfo.getShartText()).replace(AppConfig.detailsUrl, uri);
			break;
		case 9:
			if (shareInfo.getPhotoFlag() == 31) {
				str = emailWallpaperText.replace(AppConfig.detailsUrl, uri)
						.replace(AppConfig.appDown, AppConfig.shareUrlYj);
			} else {
				str = emailPhotoText.replace(AppConfig.detailsUrl, uri);
			}
			break;
		case 10:
			str = "我在" + hashTag + "分享了一个故事" + shareInfo.getImagUrl()
					+ "(快进来给我点赞吧！" + shareInfo.getShareUrl() + ")";
			break;
		case 18:
			str = "我在" + hashTag + "看了一篇非常好的小说：" + "《"
					+ shareInfo.getShartText() + "》"
					+ shareInfo.getShareData().getShareUrl() + "，不分享对不起你和作者！"
					+ hashTag + "，资源多多，快去下载App吧！";
			break;
		case 30:
			str = shareInfo.getShartText() + "查看" + uri;
			break;
		default:
			break;
		}
		try {
			String rec[] = { "xxxx@qq.com", "yyy@xx.com" };
			Intent mapCall = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
			mapCall.putExtra(Intent.EXTRA_EMAIL, rec);
			mapCall.putExtra(Intent.EXTRA_SUBJECT, subject);
			mapCall.putExtra(Intent.EXTRA_TEXT, str);
			activity.startActivity(mapCall);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(activity,
					activity.getString(R.string.info_email_start_failed),
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Builds text for Tencent Weibo and opens a weibo activity found by class name. The fallback
	 * URL is AppConfig.shareUrlTxwb.
	 */
	final void shareToTencentWeibo() {

		String url;
		if (shareInfo.getShareData() != null)
			url = shareInfo.getShareData().getShareUrl();
		else
			url = shareInfo.getShareUrl();

		if (url == null)
			url = AppConfig.shareUrlTxwb;

		url = appendTrackingParam(url, "txwb");

		String t = "";

		switch (shareInfo.getFlag()) {
		case 1:
			t = weiboTextWithUrl.replace(AppConfig.allName,
					shareInfo.getShartText()).replace(AppConfig.detailsUrl, url);
			break;
		case 15:
			t = weiboTopicText.replace(AppConfig.allName,
					shareInfo.getShartText()).replace(AppConfig.detailsUrl, url);
			break;
		case 8:
			t = weiboVideoText.replace(AppConfig.allName,
					shareInfo.getShartText()).replace(AppConfig.appDown,
					AppConfig.shareUrlWb);
			break;
		case 9:
			if (shareInfo.getPhotoFlag() == 31) {
				t = weiboWallpaperText.replace(AppConfig.appDown,
						AppConfig.shareUrlTxwb);
			} else {
				t = weiboPhotoText.replace(AppConfig.appDown,
						AppConfig.shareUrlTxwb);
			}
			break;
		case 10:
			t = "(分享自" + shareSuffix + url + ") " + "#" + hashTag + "#"
					+ shareInfo.getImagUrl();
			break;
		case 18:
			// The description is truncated to at most 59 characters before the share data URL and
			// the suffix are joined to it.
			t = "#星饭小说# 《" + shareInfo.getShartText() + "》"
					+ truncate(shareInfo.getShareData().getDes(), 60)
					+ shareInfo.getShareData().getShareUrl() + "来自#" + hashTag
					+ "#" + shareSuffix;
			break;
		case 30:
			t = shareInfo.getShartText() + url;
			break;
		default:
			break;
		}

		// Texts over 140 characters are cut to their first 139. For example, a 150-character text
		// keeps 139, while one of exactly 140 is sent whole.
		if (t.length() > 140)
			t = t.substring(0, 139);
		// This overwrites shareInfo's own text; the popup is dismissed on every tap, so no later
		// share reads it.
		shareInfo.setShartText(t);
		try {
			// AppConfig.mainActivity is used as a prefix, so the concatenation must form a fully
			// qualified class name. If it does not, the exception is only printed and nothing
			// opens.
			Class cls = Class.forName(AppConfig.mainActivity + "TecentWeiBoActivity");
			Intent intent = new Intent(activity, cls);
			intent.putExtra("flag", shareInfo.getFlag());
			// The whole bean travels as an extra, so the activity receives the already trimmed
			// text together with the flag.
			intent.putExtra("shareInfo", shareInfo);
			activity.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills a Bundle for a QQ share and hands it to the QQ manager. The fallback URL is
	 * AppConfig.shareUrlQq.
	 */
	final void shareToQq() {

		String targetUrl;
		if (shareInfo.getShareData() != null)
			targetUrl = shareInfo.getShareData().getShareUrl();
		else
			targetUrl = shareInfo.getShareUrl();

		if (targetUrl == null)
			targetUrl = AppConfig.shareUrlQq;

		targetUrl = appendTrackingParam(targetUrl, "qq");

		ArrayList<String> imgUrls = new ArrayList<String>();

		String title = "";
		String summary = "";

		switch (shareInfo.getFlag()) {
		case 15:
			title = defaultTitle;
			imgUrls.add(shareInfo.getImagUrl());
			summary = shareInfo.getShartText();
			break;
		case 9:
			// Both photo branches replace targetUrl with the image URL itself, which drops the
			// tracked URL built above.
			if (shareInfo.getPhotoFlag() == 31) {// 壁纸
				title = wallpaperTitle;
				imgUrls.add(shareInfo.getImagUrl());
				targetUrl = shareInfo.getImagUrl();
				summary = wallpaperTitle;
			} else {
				title = wallpaperTitle;
				imgUrls.add(shareInfo.getImagUrl());
				targetUrl = shareInfo.getImagUrl();
				summary = photoTitleText;
			}
			break;
		case 10:
			title = shareInfo.getShartText();
			imgUrls.add(AppConfig.shareLogoUrlAlias);
			summary = shareInfo.getImagUrl();
			break;
		case 1:

			// Null or empty image URLs are replaced on the bean itself, so the logo URL stays in
			// shareInfo after this call.
			if (shareInfo.getImagUrl() == null
					|| "".equals(shareInfo.getImagUrl())) {
				shareInfo.setImagUrl(AppConfig.shareLogoUrl);
			}

			title = defaultTitle;
			imgUrls.add(shareInfo.getImagUrl());
			summary = shareInfo.getShartText();
			break;
		case 8:

			title = defaultTitle;

			summary = shareInfo.getShareData().getTitle();

			// Uses the first image of the share data when the array is non-empty; otherwise it
			// uses the alias logo URL.
			if (shareInfo.getShareData().getImages().length > 0) {
				imgUrls.add(shareInfo.getShareData().getImages()[0].getImgUrl());
			} else {
				imgUrls.add(AppConfig.shareLogoUrlAlias);
			}
			break;
		case 18:

			title = "好喜欢这本小说！";
			imgUrls.add(AppConfig.shareLogoUrl);
			// Overrides the tracked URL with the share data's raw URL, so this flag needs share
			// data present.
			targetUrl = shareInfo.getShareData().getShareUrl();

			summary = "《" + shareInfo.getShartText() + "》" + hashTag + " 地址"
					+ AppConfig.shareUrlQq;

			break;
		case 30:

			title = shareTitle;
			imgUrls.add(AppConfig.shareLogoUrl);

			summary = shareInfo.getShartText() + AppConfig.shareUrlQq;

			break;
		default:
			// Unknown flags send an empty target URL with an empty title, summary and image list.
			targetUrl = "";
			break;
		}

		Bundle bundle = new Bundle();

		// The keys are raw strings, so they must match what the receiving share call reads. A
		// req_type of 0 here contrasts with 1 in the Qzone bundle.
		bundle.putInt("req_type", 0);

		bundle.putString("title", title);

		bundle.putString("summary", summary);

		bundle.putString("targetUrl", targetUrl);

		bundle.putStringArrayList("imageUrl", imgUrls);

		// The result goes to a listener built around this window.
		QQLoginManager.getInstance().shareToQq(activity, bundle,
				new SharePlatformListener(this));
	}

	/**
	 * Like shareToQq, but for Qzone. No tracking parameter is appended to targetUrl on this path.
	 */
	final void shareToQzone() {
		String targetUrl;
		if (shareInfo.getShareData() != null)
			targetUrl = shareInfo.getShareData().getShareUrl();
		else
			targetUrl = shareInfo.getShareUrl();

		if (targetUrl == null)
			targetUrl = AppConfig.shareUrlQq;

		String imgUrl = "";
		String summary = "";
		String title = "";

		switch (shareInfo.getFlag()) {
		case 15:
			summary = shareInfo.getShartText();
			title = defaultTitle;
			imgUrl = shareInfo.getImagUrl();
			break;
		case 9:
			if (shareInfo.getPhotoFlag() == 31) {// 壁纸
				title = wallpaperTitle;
				targetUrl = shareInfo.getImagUrl();
				imgUrl = shareInfo.getImagUrl();
				summary = weiboWallpaperShortText;
			} else {
				title = defaultTitle;
				targetUrl = shareInfo.getImagUrl();
				imgUrl = shareInfo.getImagUrl();
				summary = photoTitleText;
			}
			break;
		case 10:
			summary = shareInfo.getImagUrl();
			title = shareInfo.getShartText();
			// For flag 10, the bean's share URL is used as the image URL and its image URL as the
			// summary.
			imgUrl = shareInfo.getShareUrl();
			break;
		case 1:

			summary = shareInfo.getShartText();
			title = defaultTitle;
			imgUrl = shareInfo.getImagUrl();

			break;
		case 8:
			summary = shareInfo.getShareData().getTitle();
			title = defaultTitle;
			if (shareInfo.getShareData().getImages().length > 0) {
				imgUrl = shareInfo.getShareData().getImages()[0].getImgUrl();
			} else {
				imgUrl = AppConfig.shareLogoUrlAlias;
			}
			break;
		case 18:

			summary = "矮油好喜欢这篇小说怎么办，当然是分享给你了！《"
					+ shareInfo.getShartText() + "》（来自：" + hashTag + "。App下载："
					+ AppConfig.shareUrlQq + "）";

			title = shareInfo.getShartText();

			imgUrl = AppConfig.shareLogoUrl;

			targetUrl = shareInfo.getShareData().getShareUrl();

			break;
		case 30:
			summary = shareInfo.getShartText() + AppConfig.shareUrlQq;
			title = shareTitle;
			imgUrl = AppConfig.shareLogoUrl;
			break;
		default:
			targetUrl = "";
			break;
		}

		Bundle bundle = new Bundle();

		bundle.putInt("req_type", 1);

		bundle.putString("title", title);

		bundle.putString("summary", summary);

		// The summary is stored twice, under "summary" and under "share_qq_ext_str".
		bundle.putString("share_qq_ext_str", summary);

		bundle.putString("targetUrl", targetUrl);

		bundle.putString("imageUrl", imgUrl);

		bundle.putString("appName", defaultTitle);

		QQLoginManager.getInstance().shareToQzone(activity, bundle,
				new SharePrintListener(this));

	}

	/**
	 * Same flow as shareToTencentWeibo, with the "wb" channel and AppConfig.shareUrlWb as the
	 * fallback. It differs in being public and in the activity name it looks up.
	 */
	public void shareToSinaWeibo() {
		String url;
		if (shareInfo.getShareData() != null)
			url = shareInfo.getShareData().getShareUrl();
		else
			url = shareInfo.getShareUrl();

		if (url == null)
			url = AppConfig.shareUrlWb;

		url = appendTrackingParam(url, "wb");
		String t = "";

		switch (shareInfo.getFlag()) {
		case 1:
			// Logs the raw item text before the template replaces it.
			LogUtil.logInfo("xxxxxx===========" + shareInfo.getShartText());
			t = weiboTextWithUrl.replace(AppConfig.allName,
					shareInfo.getShartText()).replace(AppConfig.detailsUrl, url);
			break;
		case 15:
			t = weiboTopicText.replace(AppConfig.allName,
					shareInfo.getShartText()).replace(AppConfig.detailsUrl, url);
			break;
		case 8:
			t = weiboVideoText.replace(AppConfig.allName,
					shareInfo.getShartText()).replace(AppConfig.appDown,
					AppConfig.shareUrlWb);
			break;
		case 9:
			if (shareInfo.getPhotoFlag() == 31) {
				t = weiboWallpaperText.replace(AppConfig.appDown,
						AppConfig.shareUrlWb);
			} else {
				t = weiboPhotoText.replace(AppConfig.appDown,
						AppConfig.shareUrlWb);
			}
			break;
		case 10:
			t = "(分享自" + shareSuffix + url + ") " + "#" + hashTag + "#"
					+ shareInfo.getImagUrl();
			break;
		case 18:
			t = "#星饭小说# 《" + shareInfo.getShartText() + "》"
					+ truncate(shareInfo.getShareData().getDes(), 60)
					+ shareInfo.getShareData().getShareUrl() + "来自#" + hashTag
					+ "#" + shareSuffix;
			break;
		case 30:
			t = shareInfo.getShartText() + url;
			break;
		default:
			break;
		}

		// The same 140-character limit applies: a longer text keeps its first 139 characters.
		if (t.length() > 140)
			t = t.substring(0, 139);

		// Replaces the bean's text with the composed post, so the activity gets the finished text
		// inside shareInfo.
		shareInfo.setShartText(t);
		try {
			// The lookup depends on mainActivity forming a valid class-name prefix. A failed
			// lookup is printed and silently ends the share.
			Class cls = Class.forName(AppConfig.mainActivity + "SinaWeiboActivity");
			Intent intent = new Intent(activity, cls);
			intent.putExtra("flag", shareInfo.getFlag());
			intent.putExtra("shareInfo", shareInfo);
			activity.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onResponse(int shareFlag, HttpResponse2 response) {

	}

	/**
	 * @param shareInfo
	 *            the shareInfo to set
	 */
	public void setShareInfo(ShareBeansInfo shareInfo) {
		// Keeps the caller's bean without copying it, so the in-place changes made by the QQ and
		// weibo paths are visible to the caller.
		this.shareInfo = shareInfo;
	}

}
