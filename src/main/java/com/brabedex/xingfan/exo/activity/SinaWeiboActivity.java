/*
 * Lets the user edit a share text and sends it to Sina Weibo. onCreate reads the type and the
 * share info, fills the editor and loads the picture only when the image URL is non-empty.
 * WeiboShare captures the edited text and starts single sign-on, and onActivityResult must forward
 * the sign-on result so that flow can finish. notifyShareResult runs the server report on a thread
 * of its own.
 */
package com.brabedex.xingfan.exo.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.util.ImageLoader;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.weibo.sdk.android.sso.SsoHandler;

/**
 * Shares to Sina Weibo, opened by the share panels with the extras "flag" and "shareInfo": the
 * composed text, which the user may edit, and the content's picture when it has one. Send
 * authorizes with Weibo; SinaWeiboAuthListener then posts the status, SinaWeiboShareListener hands
 * the answer to SinaWeiboHandler, and a done share is reported to the server.
 */
public class SinaWeiboActivity extends ActionBarActivity {
	com.weibo.sdk.android.a_2 accessToken;
	boolean hasImage;
	/** Gets the Weibo service's answer to the post. */
	com.weibo.sdk.android.b.h context = new SinaWeiboShareListener(this);
	String shareContent;
	String imageUrl;
	Dialog progressDialog;
	int shareType;
	Handler handler = new SinaWeiboHandler(this);
	Context requestContext;
	private EditText contentEditText;
	private SsoHandler ssoHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tecentweibo_share);
		requestContext = getApplicationContext();
		shareType = getIntent().getIntExtra("flag", 0);
		// The "shareInfo" extra must be present, because its getters are called at once.
		ShareBeansInfo shareInfo = (ShareBeansInfo) getIntent().getSerializableExtra("shareInfo");
		shareContent = shareInfo.getShartText();
		imageUrl = shareInfo.getImagUrl();
		// TextUtils.isEmpty treats both null and "" as no image.
		hasImage = !TextUtils.isEmpty(imageUrl);
		contentEditText = (EditText) findViewById(R.id.shareContentEdittext);
		contentEditText.setText(shareContent);
		if (hasImage) {
			ImageLoader.loadImage((ImageView) findViewById(R.id.shareImageView), imageUrl);
		}
	}

	/** Send: authorizes with Weibo, whose listener posts the text as it stands now. */
	public void WeiboShare(View v) {
		// The text is read at send time, so edits made after onCreate are what gets posted.
		shareContent = contentEditText.getText().toString();
		ssoHandler = new SsoHandler(this);
		ssoHandler.authorize(new SinaWeiboAuthListener(this));
	}

	public void close(View v) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ssoHandler is null until the first send, so results that arrive before it are not
		// forwarded.
		if (ssoHandler != null) {
			ssoHandler.onActivityResult(requestCode, resultCode, data);
		}
	}

	/** Reports a done share to the server, social type 1 being Sina Weibo. */
	void notifyShareResult(int socialType) {
		// A new thread per call keeps the report off the UI thread.
		new Thread(new SinaWeiboShareRunnable(this, socialType)).start();
	}
}
