/*
 * Static helpers for the app's screens and network code. They read typed values out of org.json
 * objects, parse numbers, and turn epoch-second timestamps into relative-time text. They validate
 * phone and email strings, sniff a file's type from its first bytes, and measure display width.
 * openHomeTopBean routes a content item to the activity for its object_type. Most helpers catch
 * their own exceptions and return a fallback such as 0, -1, "" or null, so callers must test for
 * that value rather than expect a throw. The only shared state is the cached device id.
 */
package com.brabedex.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.brabedex.beans.BaseBean;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.WeMediaApplication;
import com.brabedex.xingfan.lib.activity.TopicActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

	/**
	 * Returns -1 both when the key is missing and when the value is not all digits, so "-5", ""
	 * and "3.0" all give -1.
	 */
	public  static int getIntFromString(String key, JSONObject jsonobj) {
		try {
			String temp = jsonobj.getString(key);
			if (isNumeric(temp))
				return Integer.parseInt(temp);
			else
				return -1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Looks up the MediaStore DATA column for the uri through the application's content resolver.
	 * Any failure, such as a null cursor or no first row, is caught and yields null.
	 */
	public  static File getFileFromUri(Uri uri) {
		File file = null;
		try {
			Cursor cursor = WeMediaApplication.instance
					.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA },
									null, null, null);
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			String img_path = cursor.getString(column_index);
			cursor.close();
			file = new File(img_path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}
	
	/**
	 * Filled lazily by getDeviceId2 and then kept for the life of the process. A null result from
	 * the system is not cached, so it is asked again on the next call.
	 */
	private  static String deviceId;
	public  static String getDeviceId2(){
		if(deviceId == null ){
			deviceId = ((TelephonyManager) WeMediaApplication.instance.getSystemService(Context.TELEPHONY_SERVICE))
					.getDeviceId();
		}
		return deviceId;
	}
	

	/**
	 * The input is in epoch seconds. For example, 1 becomes 1000 ms before DateUtils formats it.
	 */
	public  static String formatDate(long created_date) {
		java.util.Date tempDate = new java.util.Date(created_date * 1000);
		return DateUtils.toDateString(tempDate);
	}

	/**
	 * Code -500 maps to AppConfig.loadingFail. Any other code uses the server's message when it is
	 * non-empty, and otherwise the fixed default text.
	 */
	public  static String getErrorMessage(HttpResponse2 response) {
        String msg="操作失败";
		if (response.getCode() == -500) {
			msg = AppConfig.loadingFail;
		} else {
            if (!TextUtils.isEmpty(response.getMessage()))
                msg = response.getMessage();
        }
		
		return msg;
	}

	/**
	 * Gives "" when the key is absent or reading it throws, so callers can never get null from
	 * this method.
	 */
	public  static String getJsonString(JSONObject item, String key) {
		String result = "";
		try {
			if (item.has(key)) {
				result = item.getString(key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Emits two lowercase hex digits per byte: 0x0A gives "0a" and (byte)-1 gives "ff". Null or
	 * empty input gives null, not "".
	 */
	private  static String bytesToHex(byte[] bytes) {
		StringBuilder stringBuilder = new StringBuilder();
		if (bytes == null || bytes.length <= 0) {
			return null;
		}
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF stops sign extension, so -1 becomes 255 ("ff") and not "ffffffff".
			int v = bytes[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}

	/**
	 * cls must be a BaseBean type with a public no-arg constructor. Each element gets a fresh
	 * instance filled through setJson. The first caught exception ends the loop and returns the
	 * items built so far.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public  static LinkedList jsonArrayToBeans(Class cls, JSONArray jsonArray) {
		LinkedList linkedList = new LinkedList();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				if (jsonArray.getJSONObject(i) != null) {
					BaseBean baseBean = ((BaseBean) cls.newInstance());
					baseBean.setJson(jsonArray.getJSONObject(i));
					linkedList.add(baseBean);
				}
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return linkedList;
	}

	/**
	 * Dispatches on object_type, parsed with parseIntSafe, so a missing or non-numeric type
	 * becomes 0 and nothing opens. Most targets are resolved by name under AppConfig.mainActivity.
	 * A ClassNotFoundException is printed and no activity starts.
	 */
	public  static void openHomeTopBean(Context context,
			final HomeTopBean topBean) {
		if (topBean == null) {
			return;
		}
		int object_type = parseIntSafe(topBean.getObject_type());
		// 图集
		if (object_type == 2 || object_type == 9) {
			// Types 2 and 9 with exactly one image open the single-image screen. Otherwise type 9
			// opens the reader and type 2 opens the image pager.
			if (topBean.getImgNum() != null && topBean.getImgNum().equals("1")) {
				// 打开单图
				try {
					Intent intent = new Intent(context, Class.forName(AppConfig.mainActivity+ "SingleImageActivity"));
					intent.putExtra("data", topBean);
					context.startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			} else {
				if (object_type == 9) {
					try {
						Intent intent = new Intent(context,Class.forName(AppConfig.mainActivity+ "ReaderActivity"));
						intent.putExtra("article_id", topBean.getId());
						// The thumbnail is the first image's URL, or null when there are no
						// images.
						intent.putExtra("thumb_image", topBean.getImages() != null && topBean.getImages().length > 0 ? topBean.getImages()[0].getImgUrl() : null);
						context.startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					// 多图 弹出框
					try {
						Intent intent = new Intent(
								context,
								Class.forName(AppConfig.mainActivity + "ImagePagerActivity"));
						intent.putExtra("data", topBean);
						intent.putExtra("falg", 1);
						intent.putExtra("article_id", topBean.getId());
						context.startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
			}

		} else if (object_type == 5) {
			// Topic items branch on topic_type: 1 opens TopicActivity, 3 opens the video screen,
			// and 16 or 17 open the UGC topic screen. Any other value does nothing.
			int topic_type = parseIntSafe(topBean.getTopic_type());
			if (topic_type == 1) {// 1:图片
				Intent topIntent = new Intent(context, TopicActivity.class);
				topIntent.putExtra("imageUrl", topBean.getImages() != null && topBean.getImages().length > 0 ? topBean.getImages()[0].getImgUrl() : null);
				topIntent.putExtra("circletype", topBean.getComuBrief().getType());// 圈子类型
				topIntent.putExtra("title", topBean.getTitle());
				topIntent.putExtra("des", topBean.getDes());
				topIntent.putExtra("articleId", topBean.getId());
				context.startActivity(topIntent);

			} else if (topic_type == 3) {// 3:视频
				try {
					Intent intent = new Intent(context, Class.forName(AppConfig.mainActivity+ "VideoViewObjectActivity"));
					intent.putExtra("videoId", topBean.getId());
					intent.putExtra("des", topBean.getDes());
					context.startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			} else if (topic_type == 16||topic_type== 17) {
				// UGC topic
				try {
					Intent intent = new Intent(context, Class.forName(AppConfig.ugcActivity
												+ "UGCTopicActivity"));
					intent.putExtra("topic_id", topBean.getId());
					context.startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		} else if (object_type == 1) {// 文章
			try {
				Intent intent = new Intent(context, Class.forName(AppConfig.mainActivity+ "ReaderActivity"));
				intent.putExtra("article_id", topBean.getId());
				intent.putExtra("data",topBean);
				intent.putExtra("thumb_image", topBean.getImages() != null && topBean.getImages().length > 0 ? topBean.getImages()[0].getImgUrl() : null);
				// NEW_TASK lets this branch be started from a non-activity context.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} else if (object_type == 6) {// 6:段子
			try {
				Intent intent = new Intent(context, Class.forName(AppConfig.mainActivity+ "SegmentsActivity"));
				intent.putExtra("data", topBean);
				context.startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		}else if(object_type==7){
			//圈子首页（打开某个圈子）
			LogUtil.logInfo("topBean.getMaster_name()======"+topBean.getMaster_name());
			// The group screen takes a GroupInfoBean, so the matching fields are copied from the
			// top bean.
			GroupInfoBean group=new GroupInfoBean();
			group.setCommunity_id(topBean.getId());
			group.setName(topBean.getName());
			group.setMaster_name(topBean.getMaster_name());
			group.setIntroduce(topBean.getIntroduce());
			group.setMember_counts(topBean.getMember_counts());
			group.setIcon_url(topBean.getIcon_url());
			try {
				Intent intent = new Intent(context, Class.forName(AppConfig.mainActivity+ "GroupSingleActivity"));
				intent.putExtra("group",group);
				context.startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		else if(object_type==3){
			LogUtil.logInfo("topBean.getTitle()==VIDEO===="+topBean.getTitle());
			try {
				Intent intent = new Intent(context, Class.forName(AppConfig.mainActivity+ "SingleVideoActivity"));
				intent.putExtra("videoId", topBean.getId());
				intent.putExtra("des",topBean.getDes());
				intent.putExtra("data",topBean);
				context.startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		else if(object_type==18){
			try {
				Intent intent = new Intent(context, Class.forName(AppConfig.mainActivity+ "NovelSectionDetailsActivity"));
				intent.putExtra("article_id", topBean.getId());
				context.startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Matches only whole strings of one or more digits: "42" is true, and "", "-1" and "4a" are
	 * false.
	 */
	public  static boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[\\d]+");
		return pattern.matcher(str).matches();
	}

	/**
	 * Gives 0 for null, empty or malformed input. A real 0 and a failure cannot be told apart.
	 */
	public  static int parseIntSafe(String value) {
		int result = 0;
		try {
			result = Integer.parseInt(value);
		} catch (Exception e) {
			LogUtil.logInfo(e.getMessage());
		}

		return result;

	}

	/**
	 * Gives 0 when the key is absent or its value cannot be converted to an int.
	 */
	public  static int getJsonInt(JSONObject jsonObject, String key) {
		int result = 0;
		try {
			if (jsonObject.has(key)) {
				result = jsonObject.getInt(key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The input is epoch seconds. Months count as 30 days and years as 360 days. For example, diff
	 * 7200 gives "2" hours, and diff 2,592,000 gives "1" month. A future timestamp gives a
	 * negative diff and falls into the first bucket.
	 */
	public  static String formatTimeAgo(long created_date) {
		long current = System.currentTimeMillis() / 1000;
		long diff = current - created_date;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 60 * 60) {
            return diff / 60 + "分钟前";
        } else if (diff < 60 * 60 * 24) {
            return diff / (60 * 60) + "小时前";
        } else if (diff < 60 * 60 * 24 * 30) {
            return diff / (60 * 60 * 24) + "天前";
        } else if (diff < 60 * 60 * 24 * 30 * 12) {
            return diff / (60 * 60 * 24 * 30) + "个月前";
        } else {
            return diff / (60 * 60 * 24 * 30 * 12) + "年前";
        }
	}

	// 操作失败
	public  static String getNetworkErrorMessage(HttpResponse2 response) {
        String msg="操作失败";
		if (response.getCode() == -500) {
			msg = "亲，网络去哪了..";
		} else {
            if (!TextUtils.isEmpty(response.getMessage()))
                msg = response.getMessage();
        }
		return msg;
	}

	/**
	 * Gives 0f for null or malformed input.
	 */
	public  static float parseFloatSafe(String value) {
		float result = 0f;
		try {
			result = Float.parseFloat(value);
		} catch (Exception e) {
			LogUtil.logInfo(e.getMessage());
		}

		return result;
	}

	/*
	 * 距离过期时间
	 */
	public  static String formatTimeLeft(long created_date) {
		long current = System.currentTimeMillis() / 1000;
		long diff = created_date - current;

		if (diff < 60) {
			return "已过期";
		} else if (diff < 60 * 60) {
			return diff / 60 + "分钟后";
		} else if (diff < 60 * 60 * 24) {
			return diff / (60 * 60) + "小时后";
		} else if (diff < 60 * 60 * 24 * 30) {
			return diff / (60 * 60 * 24) + "天后";
		} else if (diff < 60 * 60 * 24 * 30 * 12) {
			return diff / (60 * 60 * 24 * 30) + "个月后";
		} else {
			return diff / (60 * 60 * 24 * 30 * 12) + "年后";
		}
	}

	/**
	 * Normalizes by round-tripping through int: "007" becomes "7". Unparseable input, including "
	 * 5", becomes "0".
	 */
	public  static String normalizeInt(String value) {
		String result = "0";
		try {
			result = (Integer.parseInt(value) + "");
		} catch (Exception e) {
			LogUtil.logInfo(e.getMessage());

		}

		return result;
	}

	/**
	 * 验证手机号
	 * 
	 * @param mobiles
	 * @return 验证通过返回true
	 */
	public  static boolean isPhoneNumber(String mobiles) {
		String changeTelephone=mobiles;
		Pattern p = Pattern.compile("^((1[0-9][0-9]))\\d{8}$");
		Matcher m = p.matcher(changeTelephone);
		return m.matches();
	}

	/**
	 * 邮箱验证
	 * 
	 * @param str
	 * @return 验证通过返回true
	 */
	public  static boolean isEmail(String str) {
		Pattern emailPattern = Pattern
				.compile("^([\\w\\-\\.]+)@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
		if (str == null) {
			return false;
		}
		Matcher m = emailPattern.matcher(str);
		return m != null && m.find();
	}

	/**
	 * 获取文件类型
	 * 
	 * @param filePath
	 * @return
	 */
	public  static FileType getFileType(String filePath) {
		try {
			String fileHead = CommonUtils.readFileHeaderHex(filePath); // 读取文件头
			if (fileHead == null || fileHead.length() == 0) {
				return null;
			}
			fileHead = fileHead.toUpperCase();
			FileType[] fileTypes = FileType.values();
			for (FileType type : fileTypes) {
				if (fileHead.startsWith(type.getPrefix())) {
					return type;
				}
			}
			return null;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 文件头部读取
	 */
	private  static String readFileHeaderHex(String filepath) throws IOException {
		InputStream in = null;
		try {
			final int headersize = 28; // 读信息头，* 按需改
			byte[] bs = new byte[headersize]; // 缓冲区设置
			in = new FileInputStream(filepath);
			in.read(bs, 0, headersize);
			return bytesToHex(bs);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
					throw e;
				}
			}
		}
	}

	// 获取中英文混合字符串长度，中文2，英文1
	public  static int getDisplayLength(String str) {
		int valueLength = 0;
		String chinese = "[\u0391-\uFFE5]";
		for (int i = 0; i < str.length(); i++) {
			// 获取一个字符
			String temp = str.substring(i, i + 1);
			// 判断是否为中文字符
			if (temp.matches(chinese)) {
				// 中文字符长度为2
				valueLength += 2;
			} else {
				// 其他字符长度为1
				valueLength += 1;
			}
		}
		return valueLength;
	}
}
