/*
 * UI helpers built around shared static widgets: one reusable footer popup, one Toast that each
 * new toast replaces, a two-button confirm dialog routed to a DialogCallback, and a routine that
 * sizes a ListView to show all its rows. The popup and the toast are static, so every caller
 * shares them and they outlive individual activities.
 */
package com.brabedex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.WeMediaApplication;

public class ToastUtil {
	private static String HEX_DIGITS = "0123456789ABCDEF";
	private static Toast toast = null;
	private static PopupWindow popup;

	public static final void dismissPopup() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	public static final void showPopup(Activity activity) {
		// Any popup that is showing is closed first, so it can be shown again at the new
		// activity's centre.
		dismissPopup();
		// The popup and its footer view are built once, inflated from the first activity that
		// calls this method; later calls reuse that view.
		if (popup == null) {
			popup = new PopupWindow();
			popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// An empty ColorDrawable background goes with setOutsideTouchable, because on older
			// platform versions PopupWindow needs a background before a touch outside will dismiss
			// it.
			popup.setBackgroundDrawable(new ColorDrawable());
			popup.setOutsideTouchable(true);
			View footer = activity.getLayoutInflater()
					.inflate(R.layout.listview_footer, null);
			popup.setContentView(footer);
		}
		// Nothing is shown while the activity is finishing.
		if (!activity.isFinishing()) {
			popup.showAtLocation(activity.getWindow().getDecorView(),
					Gravity.CENTER, 0, 0);
		}
	}

	public static final void showConfirmDialog(Activity activity, String title,DialogCallback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setPositiveButton("确定", new ConfirmClickListener(callback));
		builder.setNegativeButton("取消", new CancelClickListener(callback));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public static final void showToast(Context context, String msg) {
		showToastWithLevel(context, msg, null);
	}

	public static final void showToastWithLevel(Context context, String msg,
			String level) {
		// Level "w" logs as a warning and "e" as an error; anything else, including null, logs at
		// debug level.
		if ("w".equals(level)) {
			android.util.Log.w("sdkDemo", msg);
		} else if ("e".equals(level)) {
			android.util.Log.e("sdkDemo", msg);
		} else {
			android.util.Log.d("sdkDemo", msg);
		}

		// Cancelling the previous toast makes the new message replace it at once, instead of
		// waiting in line behind it.
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
		// A null context falls back to the application instance.
		if (context == null) {
			context = WeMediaApplication.instance;
		}
		toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static void fixListViewHeight(ListView listView) {

		// 如果没有设置数据适配器，则ListView没有子项，返回。
		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		// Each row is built through getView without a recycled view and measured with measure(0,
		// 0), meaning unspecified width and height, to get its natural height.
		for (int index = 0, len = listAdapter.getCount(); index < len; index++) {
			View listViewItem = listAdapter.getView(index, null, listView);
			// 计算子项View 的宽高
			listViewItem.measure(0, 0);
			// 计算所有子项的高度和
			totalHeight += listViewItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: 3 rows of 50 px with 2 px dividers give 150 + 2*2 = 154,
		// and Math.max keeps an empty adapter at 0.
		params.height = totalHeight
				+ (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个listView完整显示需要的高度
		listView.setLayoutParams(params);
	}
}
