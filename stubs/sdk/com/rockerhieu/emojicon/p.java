// Stand-in for the emoji library's (com.rockerhieu.emojicon, customised; no registry serves it)
// graffiti label: the author's avatar (a, hidden when there is none) beside the label's text box (c).
package com.rockerhieu.emojicon;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class p {
	public final ImageView a;
	public final TextView c;
	private final LinearLayout root;

	public p(Context context) {
		int unit = (int) (context.getResources().getDisplayMetrics().density * 4);
		root = new LinearLayout(context);
		root.setOrientation(LinearLayout.HORIZONTAL);
		root.setGravity(Gravity.CENTER_VERTICAL);
		a = new ImageView(context);
		a.setScaleType(ImageView.ScaleType.CENTER_CROP);
		root.addView(a, new LinearLayout.LayoutParams(unit * 8, unit * 8));
		c = new TextView(context);
		c.setTextColor(Color.WHITE);
		c.setBackgroundColor(0xB0000000);
		c.setPadding(unit * 2, unit, unit * 2, unit);
		root.addView(c);
	}

	/** Fills the label: the avatar from its URL (none when empty) and the text. */
	public void a(String headImageUrl, CharSequence text) {
		c.setText(text);
		if (TextUtils.isEmpty(headImageUrl)) {
			a.setVisibility(View.GONE);
		} else if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().displayImage(headImageUrl, a);
		}
	}

	public View a() {
		return root;
	}
}
