/*
 * Opens the website address stored in a string resource with whatever app handles ACTION_VIEW.
 */
package com.brabedex.xingfan.lib.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.brabedex.xingfan.lib.R;

class AboutUsWebsiteClickListener
		implements View.OnClickListener {
	final AboutUsActivity activity;

	AboutUsWebsiteClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// startActivity throws ActivityNotFoundException when no installed app can view the
		// address. The catch turns that into a long toast saying no browser was found, instead of
		// a crash.
		try {
				// 呼叫浏览器
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(activity
						.getString(R.string.about_us_office_website_content)));
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(activity.getApplicationContext(), "未发现浏览器",
						Toast.LENGTH_LONG).show();
			}
	}
}
