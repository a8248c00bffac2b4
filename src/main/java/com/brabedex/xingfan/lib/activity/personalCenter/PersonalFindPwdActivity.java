/*
 * Screen for recovering a password by account. It has an input prefilled from the last remembered
 * user, a clear button and a submit button, each wired to a helper listener that receives this
 * activity. A loading popup is built once in onCreate, and while it shows every touch and key
 * event is swallowed. The handler is also built with this activity, and Umeng analytics is told of
 * each resume and pause.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.compat.actionbar.ActionBarCompat;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.R;
import com.umeng.analytics.MobclickAgent;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressLint("NewApi")
public class PersonalFindPwdActivity extends BaseActivity {

	String account = "";
	String pendingAccount;
    PopupWindow loadingPopup;
   private View loadingView;
   ImageView loadingImage;
   TextView loadingText;
   Animation rotateAnim;
   EditText accountInput;
   ImageView clearButton;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// SDK_INT above 10 means API 11 or later, where the action bar is kept and configured. On
		// older versions the title bar is removed instead, which must be requested before
		// setContentView.
		if (Build.VERSION.SDK_INT > 10 && ActionBarCompat.isAvailable()) {
			getActionBar().setDisplayOptions(0);
			ActionBarCompat.configure(getActionBar(), true);
		} else {
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		setContentView(R.layout.personal_center_activity_find_pwd);

        accountInput = (EditText) findViewById(R.id.et_find_pwd);
        accountInput.addTextChangedListener(new PersonalFindPwdTextWatcher(this));


        clearButton = (ImageView) findViewById(R.id.iv_find_pwd_clear);
		clearButton.setOnClickListener(new PersonalFindPwdClearListener(this));
        submitButton = (Button) findViewById(R.id.btn_find_pwd);
        submitButton.setOnClickListener(new FindPwdClickListener(this));
        // When settingsPrefs exists, the stored "historyUser" fills the input and the cursor goes
        // to its end. For an 11-character value, the cursor sits at index 11.
        if (settingsPrefs != null) {
            String phoneEmail=settingsPrefs.getString("historyUser", "");
            accountInput.setText(phoneEmail);
            accountInput.setSelection(phoneEmail.length());
        }
        // Until this runs, loadingPopup is null, which dispatchTouchEvent and onKeyDown check for.
        initLoadingPopup();
	}

	private Button submitButton;

	public void back(View view) {
		onBackPressed();
	}

    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (loadingPopup != null && loadingPopup.isShowing()) {
            // 如果loading popup 正在显示，屏蔽掉所有的触摸事件
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and every other key are consumed the same way while the popup shows, so the back
        // key cannot leave the screen meanwhile.
        if (loadingPopup != null && loadingPopup.isShowing()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initLoadingPopup() {
        rotateAnim = AnimationUtils.loadAnimation(this, R.anim.progressbar_rotate_style);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim.setInterpolator(lin);
        // Built from the application context with a hand-inflated panel; width and height wrap the
        // panel content.
        loadingPopup = new PopupWindow(getApplicationContext());
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        loadingView = mInflater.inflate(R.layout.popup_loading_panel,null);
        loadingImage = (ImageView) loadingView.findViewById(R.id.iv_popup_loading_rotate);
        loadingText = (TextView) loadingView.findViewById(R.id.tv_popup_loading_info);

        loadingPopup.setContentView(loadingView);
        loadingPopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        loadingPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        loadingPopup.setBackgroundDrawable(new BitmapDrawable());
        // Not outside-touchable and not focusable, so the popup takes no key focus; the activity's
        // own overrides do the blocking.
        loadingPopup.setOutsideTouchable(false);
        loadingPopup.setFocusable(false);
    }

    Handler handler= new FindPwdHandler(this);

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause for session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
