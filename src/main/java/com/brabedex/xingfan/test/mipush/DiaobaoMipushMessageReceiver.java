/*
 * Handles push callbacks: a command result can set regId, and a received message's JSON payload is
 * routed by object_type to screens or listener callbacks. The static listener fields are
 * process-wide hooks; when the preferred one is null, the dispatch methods fall back to other
 * listeners or to launching an activity. Types 1, 2, 3 and 5 go to openContent, 12 to
 * dispatchFans, 14 to the chat path and 15 to the comment path, where the flag from e() chooses
 * between starting an activity and dispatching to listeners.
 */
package com.brabedex.xingfan.test.mipush;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.brabedex.beans.LetterBean;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.cache.CacheClearer;
import com.brabedex.listener.LetterListener;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.xingfan.lib.WeMediaApplication;
import com.brabedex.xingfan.lib.activity.ChatActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalFansActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalNotifyActivity;
import com.xiaomi.mipush.sdk.e;
import com.xiaomi.mipush.sdk.g;
import com.xiaomi.mipush.sdk.h;
import com.xiaomi.mipush.sdk.k;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小米推送回调类
 */
public class DiaobaoMipushMessageReceiver extends k {
	/**
	 * Being static, these are shared by every receiver instance; every read below checks for null
	 * first.
	 */
	public static LetterListener letterListener;// 点对点消息通知
	public static LetterListener systemListener;// 系统消息通知
	public static LetterListener chatListener;// 私信消息通知
	public static LetterListener notifyListener;// 通知消息
	public static LetterListener fansListener;// 粉丝
	public static LetterListener commentListener;// 评论
	/**
	 * Assigned only from a successful register command, so it stays null until then.
	 */
	public static String regId;// 注册后返回的regid

	@Override
	public void a(Context context, g message) {
		Log.v("com.brabedex.xingfan.exo",
				"onCommandResult is called. " + message.toString());
		String command = message.a();
		List<String> arguments = message.b();
		String log = "";
		if ("register".equals(command)) {
			// Only a zero result from c() records the id and clears the cache; a failed register
			// leaves both untouched.
			if (message.c() == 0) {
				regId = arguments.get(0);
				CacheClearer.clear();
			} else {
			}
		} else if ("set-alias".equals(command)) {
			if (message.c() == 0) {
			} else {
			}
		} else if ("unset-alias".equals(command)) {
			if (message.c() == 0) {
			} else {
			}
		} else if (e.a.equals(command)) {
			if (message.c() == 0) {
			} else {
			}
		} else if (e.b.equals(command)) {
			if (message.c() == 0) {
			} else {
			}
		} else if ("accept-time".equals(command)) {
		} else {
			// Only unrecognised commands copy d() into log; for every listed command it stays
			// empty.
			log = message.d();
		}
		Message childMessage = Message.obtain();
		childMessage.obj = log;
	}

	@Override
	public void a(Context context, h message) {
		Log.v("com.brabedex.xingfan.exo", "onReceiveMessage is called. "
				+ message.toString());
		try {
			boolean isMessage = message.e();
			// When e() is false the user info is cleared before parsing, whatever the object type.
			if (!isMessage) {
				FollowService.getInstance().clearUserInfo();// 清除性化用户信息
			}
			String result = message.b();
			// A payload that is not valid JSON throws here; the outer catch prints it and nothing
			// is dispatched.
			JSONObject resultObject = new JSONObject(result);
			int messageType = CommonUtils.getIntFromString("object_type",
					resultObject);
			Intent intent = null;
			switch (messageType) {
			case 1:// 文章
				openContent(resultObject);
				break;
			case 2:// 图集
				openContent(resultObject);
				break;
			case 3:// h5
				openContent(resultObject);
				break;
			case 5:// 话题
				openContent(resultObject);
				break;
			case 12:// 粉丝动作
				dispatchFans(resultObject);
				break;
			case 14:// 单聊消息通知
				if (isMessage) {// 通知栏消息跳转ChatActivity
					LetterBean letterBean = new LetterBean();
					letterBean.setJson(resultObject);
					if (chatListener != null) {
					}
					// If the open chat is with the same sender, the letter is delivered there and
					// that screen is finished before a new ChatActivity starts; the cast assumes
					// chatListener is a ChatActivity, otherwise it throws and the outer catch
					// drops the message.
					if (chatListener != null
							&& ((ChatActivity) chatListener).fromId
									.equals(letterBean.getFriend().getUserId())) {// 点击推送与当前打开聊天是同一个用户，结束当前聊天页面，打开新的聊天页面
						dispatchLetter(resultObject);
						((ChatActivity) chatListener).finish();
					}
					intent = new Intent(context, ChatActivity.class);
					intent.putExtra("fromId", letterBean.getFriend()
							.getUserId());
					intent.putExtra("name", letterBean.getFriend().getName());
					// Starting an activity from a non-activity context requires
					// FLAG_ACTIVITY_NEW_TASK, hence the flag on each launch here.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else {// 通知栏没有消息
					dispatchLetter(resultObject);
				}

				break;
			case 15:// 评论通知消息
				if (isMessage) {
					intent = new Intent(context, PersonalNotifyActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else {
					dispatchComment(resultObject);
				}

				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//文章，图集,话题
	public void openContent(JSONObject resultObject) {
		// object_type 1为文章id 2为图集Id 3为h5 5为话题
		// id 页面id
		if (resultObject != null) {
			try {
				Context context = WeMediaApplication.instance;
				if (resultObject != null) {
					// -1 marks an absent key; for example a payload without img_num counts as
					// multi-image below.
					int content_id = -1;
					int content_type = -1;
					int img_num = -1;
					if (resultObject.has("id")) {
						content_id = resultObject.getInt("id");
					}
					if (resultObject.has("object_type")) {
						content_type = resultObject.getInt("object_type");
					}
					if (resultObject.has("img_num")) {
						img_num = resultObject.getInt("img_num");
					}
					Intent intent = new Intent();
					switch (content_type) {
					case 1:
						// Activity classes are resolved by appending a simple name to the
						// AppConfig prefixes; an unknown name throws ClassNotFoundException,
						// caught at the end.
						intent.setClass(context, Class.forName(
								AppConfig.mainActivity + "ReaderActivity"));
						intent.putExtra("article_id", content_id + "");
						break;
					case 2:
						// img_num of exactly 1 opens the single-image screen with an int id; any
						// other count, including -1, opens the pager with the id as a string.
						if (img_num == 1) {
							intent.setClass(context, Class.forName(
									AppConfig.mainActivity + "SingleImageActivity"));
							intent.putExtra("article_id", content_id);
						} else {
							intent.setClass(context, Class.forName(AppConfig.mainActivity + "ImagePagerActivity"));
							intent.putExtra("falg", 1);
							intent.putExtra("article_id", content_id +"");
						}

						break;
					case 6:
						intent.setClass(context, Class.forName(
								AppConfig.mainActivity + "SegmentsActivity"));
						intent.putExtra("article_id", content_id);
						break;
					case 5:
						intent.setClass(context, Class.forName(
								AppConfig.ugcActivity + "UGCTopicActivity"));
						intent.putExtra("topic_id", content_id + "");

						break;
					}
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			} catch (JSONException e) {
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	private void dispatchLetter(JSONObject resultObject) {
		try {
			LetterBean letterBean = new LetterBean();
			letterBean.setJson(resultObject);
			// An open chat screen takes the letter alone; only without one do the letter, system
			// and notify listeners each get it, the system listener receiving the raw JSON.
			if (chatListener != null) {
				chatListener.onReceive(letterBean);
			} else {
				if (letterListener != null) {
					letterListener.onReceive(letterBean);
				}
				if (systemListener != null) {
					systemListener.onReceive(resultObject);
				}
				if (notifyListener != null) {
					notifyListener.onReceive(letterBean);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void dispatchComment(JSONObject resultObject) {
		try {
			// Same priority rule as letters: a comment listener receives the raw JSON alone,
			// otherwise the system and notify listeners each do.
			if (commentListener != null) {
				commentListener.onReceive(resultObject);
			} else {
				if (systemListener != null) {
					systemListener.onReceive(resultObject);
				}
				if (notifyListener != null) {
					notifyListener.onReceive(resultObject);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void dispatchFans(JSONObject resultObject) {
		try {
			PersonalCardInfo cardInfo = new PersonalCardInfo();
			cardInfo.setJson(resultObject);
			// Without a fans listener, the fans screen is launched from the application context
			// instead.
			if (fansListener != null) {
				fansListener.onReceive(cardInfo);
			} else {
				Intent intent = new Intent(WeMediaApplication.instance,
						PersonalFansActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				WeMediaApplication.instance.startActivity(intent);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
