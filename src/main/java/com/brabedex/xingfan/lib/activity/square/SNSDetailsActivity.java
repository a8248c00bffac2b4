/*
 * Opens a page in a WebView under a title, both passed as intent extras under URL_KEY and
 * TITLE_KEY. A WaitingDialog is shown first, and an SNSDetailsWebClient bound to this activity is
 * installed before loadUrl.
 */
package com.brabedex.xingfan.lib.activity.square;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.util.LogUtil;
import com.brabedex.view.custom.WaitingDialog;
import com.brabedex.xingfan.lib.R;

public class SNSDetailsActivity extends BaseActivity {

    /**
     * Callers put the url and title extras under these keys.
     */
    public static String URL_KEY = "url";
    public static String TITLE_KEY = "title";
    private String url;
    private String title;

    /**
     * Package-visible, so SNSDetailsWebClient in this package can reach these views and
     * loadingDialog through the activity.
     */
    WebView webView;
    TextView titleView;
    WaitingDialog loadingDialog;

    public void backOnclick(View v){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sns_details);

        webView = (WebView)findViewById(R.id.activity_sns_details_wb);
        webView.getSettings().setJavaScriptEnabled(true);
        titleView = (TextView) findViewById(R.id.activity_sns_details_title);

        loadingDialog = new WaitingDialog(this, R.style.updateDialog, "");
        // Shown before the URL is read and loaded, so it is up for the whole first load.
        loadingDialog.show();
        url = getIntent().getStringExtra(URL_KEY);
        LogUtil.logInfo("loadUrl============" +url);
        title = getIntent().getStringExtra(TITLE_KEY);
        titleView.setText(title);
        webView.setWebViewClient(new SNSDetailsWebClient(this));
        webView.loadUrl(url);

    }
}
