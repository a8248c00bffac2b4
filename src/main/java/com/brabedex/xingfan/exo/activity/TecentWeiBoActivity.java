/*
 * Lets the user edit and send a share of a ShareBeansInfo, made up of text and an image URL,
 * through a client library. initViews fills the text box and the image preview from the Intent's
 * shareInfo extra and wires the back and send buttons. WeiboShare reads a stored access token.
 * With no token it starts authorization using the app key and secret from the library's
 * properties; with a token it builds shareClient and sends. onActivityResult runs the same send
 * once authorization returns result code 1, and a WaitingDialog is shown after each send call.
 */
package com.brabedex.xingfan.exo.activity;

import com.brabedex.xingfan.exo.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.LogUtil;
import com.brabedex.view.custom.WaitingDialog;
import com.brabedex.xingfan.lib.ActionBarActivity;

@SuppressLint("NewApi")
public class TecentWeiBoActivity extends ActionBarActivity {

    

    private String responseFormat = "json"; // 返回格式

    private double latitude = 0.0;

    private double longitude = 0.0;

    private EditText contentEditText;

    private ImageView shareImageView;

    private int shareFlag;

    private ShareBeansInfo shareInfo;

    /**
     * Rebuilt from the current access token right before every send, in WeiboShare and in
     * onActivityResult.
     */
    com.tencent.d.a.a.a.c shareClient;

    private com.tencent.d.a.a.d.a_2 shareCallback;

    
   private ImageView backButton;

    private TextView sendButton;

    ProgressBar progressBar;

    PopupWindow progressPopup = null;

    private RelativeLayout rootLayout;

    private String accessToken;

    WaitingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tecentweibo_share);
        initViews();
        
    }

    public void initViews() {
        contentEditText = (EditText) findViewById(R.id.shareContentEdittext);
        shareImageView = (ImageView) findViewById(R.id.shareImageView);

        rootLayout = (RelativeLayout) findViewById(R.id.main_top_layout);
        backButton = (ImageView) findViewById(R.id.shareweibo_back);
        backButton.setOnClickListener(new BackClickListener(this));

        progressBar = new ProgressBar(this);
        progressPopup = new PopupWindow(progressBar, 100, 100);

        Intent intent2 = getIntent();

        // The flag defaults to 0. Every value takes the default branch, which needs a non-null
        // shareInfo extra because it reads its text and image URL.
        shareFlag = intent2.getIntExtra("flag", 0);
        shareInfo = (ShareBeansInfo) intent2.getSerializableExtra("shareInfo");
        switch (shareFlag) {
          default:
                contentEditText.setText(shareInfo.getShartText());
                // Created here so it already exists before either send path passes it along.
                shareCallback = new ShareCallback(this);
                ImageLoader.loadImage(shareImageView,
                        shareInfo.getImagUrl());
                break;
        }
        sendButton = (TextView) findViewById(R.id.shareweibo_send_button);
        sendButton.setOnClickListener(new SendClickListener(this));

    }

    public void WeiboShare(View V) {
        // A null or empty token means authorization must come first, and the send then happens in
        // onActivityResult. Long.valueOf throws NumberFormatException if APP_KEY is missing or not
        // numeric.
        accessToken=com.tencent.d.a.a.a.a.d.a(getApplicationContext(), "ACCESS_TOKEN");
        if (accessToken ==null|| "".equals(accessToken)) {
            long appid = Long.valueOf(com.tencent.d.a.a.a.a.d.a().getProperty(
                            "APP_KEY"));
            String app_secket = com.tencent.d.a.a.a.a.d.a().getProperty("APP_KEY_SEC");
            LogUtil.logInfo("appid===" + appid);
            authorizeWeibo(appid, app_secket);
        } else {
            com.tencent.d.a.a.c.a_2 mWeiboAuthInfo = new com.tencent.d.a.a.c.a_2(accessToken);
            shareClient = new com.tencent.d.a.a.a.c(mWeiboAuthInfo);
            String urlphoto =shareInfo.getImagUrl();
            // A missing or empty image URL falls back to AppConfig.shareLogoUrl, so every send
            // carries an image URL.
            if (urlphoto == null || "".equals(urlphoto)) {
                urlphoto = AppConfig.shareLogoUrl;
            }
            shareClient.a(this, contentEditText.getText().toString(), responseFormat, latitude,
                    longitude, urlphoto, 0, 0, shareCallback, null, 4);
            // Created after the send call returns; each send replaces the field with a new dialog.
            loadingDialog = new WaitingDialog(this, R.style.myshading_dialog, "正在发送...");
            loadingDialog.show();
        }

    }

    private void authorizeWeibo(long appkey, String appsecef) {
       final Context context = this.getApplicationContext();
        // Passes the key, the secret and a WeiboAuthCallback holding the application context, then
        // makes a second call with an empty string.
        com.tencent.d.a.a.b.a.a_2.a(this, appkey, appsecef, new WeiboAuthCallback(this, context));
        com.tencent.d.a.a.b.a.a_2.a(this, "");
      }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.logInfo("resultCode-------"+resultCode);
        // Only result code 1 leads to a send, and only when a non-empty token has been stored by
        // then. The rest mirrors the token branch of WeiboShare.
        if (resultCode == 1) {
            accessToken=com.tencent.d.a.a.a.a.d.a(getApplicationContext(),
                "ACCESS_TOKEN");
            if (accessToken !=null && !"".equals(accessToken)) {
            com.tencent.d.a.a.c.a_2 mWeiboAuthInfo = new com.tencent.d.a.a.c.a_2(accessToken);
            shareClient = new com.tencent.d.a.a.a.c(mWeiboAuthInfo);
            String urlphoto = shareInfo.getImagUrl();
            if (urlphoto == null || "".equals(urlphoto)) {
                urlphoto = AppConfig.shareLogoUrl;
            }
            shareClient.a(this, contentEditText.getText().toString(),
                    responseFormat, 0, 0, urlphoto, 0, 0, shareCallback, null, 4);
            loadingDialog = new WaitingDialog(this, R.style.myshading_dialog, "正在发送...");
            loadingDialog.show();
            }
        }
    }

    

    public void close(View V) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

 

}
