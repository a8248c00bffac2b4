/*
 * Shows the star-energy rules page in a WebView. onCreate sets the title, enables JavaScript and
 * installs a PersonalStarRuleWebClient bound to this activity. It then loads a fixed URL whose aid
 * parameter comes from AppConfig.appStyle.
 */
package com.brabedex.xingfan.lib.activity.square;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.util.AppConfig;
import com.brabedex.xingfan.lib.R;

public class PersonalStarRuleActivity extends BaseActivity{
    /**
     * Built during field initialization, so appStyle is read once when the activity object is
     * created, not on each load.
     */
    private String url = "http://api.app.example/index.php/post/v/56898?aid="+AppConfig.appStyle;

    private ImageView shareButton;
    WebView webView;
    TextView titleView;

    /**
     * The public (View) signature is the form that layout onClick handlers require.
     */
    public void backOnclick(View v){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_star);

        webView = (WebView) findViewById(R.id.activity_answer_start_wb);
        titleView = (TextView) findViewById(R.id.activity_answer_start_title);
        titleView.setText("星能量规则");

        shareButton = (ImageView) findViewById(R.id.activity_answer_start_share);

        // JavaScript is enabled before the client is set and the URL loaded, so the page's scripts
        // run on the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        //Loads the given URL
        webView.setWebViewClient(new PersonalStarRuleWebClient(this));
        webView.loadUrl(url);
    }


}
