/*
 * Registers a new account by email and password, or binds an email to the current account when
 * started with the "isBind" extra. sure validates the inputs, hides the keyboard and calls
 * AccountService.registerEmail with this activity as listener, and the reply comes back to
 * onResponse. In bind mode, success saves the bind info and closes the screen. In register mode, a
 * new PersonalBaseAccount is built from the reply, made current and stored with login type 3, and
 * PersonalCenterPhoneRegistActivity.REQUEST_EMAIL_REGISTER is returned as the result. While the
 * loading popup is showing, it swallows all touch and key events.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.text.InputType;

import com.compat.actionbar.ActionBarCompat;
import com.brabedex.beans.personalCenter.PersonalBaseAccount;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.services.user.AccountService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.LogUtil;
import com.brabedex.util.NetworkUtil;
import com.brabedex.util.StringUtil2;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterEmailRegisterActivity extends BaseActivity implements ResponseListener {

    EditText emailInput, passwordInput;
    ImageView clearEmailButton, clearPasswordButton, passwordVisibleIcon;
    /**
     * Set from the "isBind" extra. It chooses between the bind and register branches in onResponse
     * and switches the title in onCreate.
     */
    private boolean bindMode;
    private RelativeLayout passwordVisibleLayout;
    private TextView titleText;
    private PopupWindow loadingPopup;
    private View loadingPopupView;
    private ImageView loadingRotateIcon;
    private TextView loadingInfoText;
    private Animation loadingAnimation2;
    /**
     * Set only in bind mode when the current account already has a password, at the same moment
     * the password hint is changed. It is passed as the last argument of registerEmail.
     */
    private boolean hasPassword;

    private void initLoadingPopup() {
        loadingAnimation2 = AnimationUtils.loadAnimation(this, R.anim.progressbar_rotate_style);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimation2.setInterpolator(lin);

        // The popup uses the application context and is neither focusable nor outside-touchable.
        // Whether it is showing is what dispatchTouchEvent and onKeyDown check.
        loadingPopup = new PopupWindow(getApplicationContext());
        loadingPopupView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_loading_panel, null);
        loadingRotateIcon = (ImageView) loadingPopupView.findViewById(R.id.iv_popup_loading_rotate);
        loadingInfoText = (TextView) loadingPopupView.findViewById(R.id.tv_popup_loading_info);

        loadingPopup.setContentView(loadingPopupView);
        loadingPopup.setWidth(LayoutParams.WRAP_CONTENT);
        loadingPopup.setHeight(LayoutParams.WRAP_CONTENT);
        loadingPopup.setBackgroundDrawable(new BitmapDrawable());
        loadingPopup.setOutsideTouchable(false);
        loadingPopup.setFocusable(false);
    }

    @Override
    public void onResponse(int requestCode, HttpResponse2 response) {
        // Any popup shown through ToastUtil is dismissed first, on both success and failure.
        ToastUtil.dismissPopup();
        try {
            if (response.getCode() == 0) {
                JSONObject json = (JSONObject) response.getData();
                // The uid from the reply is stored together with the email as bind info of type 3
                // in both branches.
                String uid = CommonUtils.getJsonString(json, "uid");
                if (bindMode) {
                    Toast toast = Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    JSONObject js = new JSONObject();
                    js.put("email", emailInput.getText().toString());
                    js.put("uid", uid);
                    AccountManager.getInstance().saveBindInfo(js, 3);
                    // If the current account had no stored password, the typed password is kept on
                    // it after binding.
                    if (AccountManager.getInstance().getCurrentAccount().getPassword() == null)
                        AccountManager.getInstance().getCurrentAccount().setPassword(passwordInput.getEditableText().toString());
                    finish();
                } else {
                    Toast toast = Toast.makeText(this, "注册成功", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    PersonalBaseAccount account = new PersonalBaseAccount();
                    // login_type 3 is written into the reply JSON before that JSON becomes the
                    // account's data, matching the type given to setLoginType and saveBindInfo.
                    json.put("login_type", 3);
                    AccountManager.getInstance().setLoginType(3);
                    account.setJson(json);
                    AccountManager.getInstance().setCurrentAccount(account);
                    AccountManager.getInstance().addAccount(account);

                    JSONObject js = new JSONObject();
                    js.put("email", emailInput.getEditableText().toString().trim());
                    js.put("uid", uid);
                    AccountManager.getInstance().saveBindInfo(js, 3);
                    AccountManager.getInstance().setAccountChanged(true);
                    // When this screen was opened by
                    // PersonalCenterPhoneRegistActivity.emailRegister, that activity's
                    // onActivityResult matches this result code (1) and finishes as well.
                    setResult(PersonalCenterPhoneRegistActivity.REQUEST_EMAIL_REGISTER, getIntent());
                    finish();
                }
            } else {
                // A failure shows the server message only when it is non-empty; otherwise nothing
                // is shown and the screen stays open.
                String message = response.getMessage();
                if (message != null && !"".equals(message)) {
                    showMessage(message);
                }
            }
        } catch (JSONException e) {
            // A JSON error is printed and the activity stays open without any message.
            e.printStackTrace();
        }

    }

    public void back(View view) {
        // RESULT_CANCELED (0) differs from REQUEST_EMAIL_REGISTER, so a calling phone-register
        // screen stays open.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //events should not be sent to bottom when loading popup is displayed
        if (loadingPopup != null && loadingPopup.isShowing())
            return true;
        return super.dispatchTouchEvent(event);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Above API level 10 with the compat action bar supported, the action bar is configured.
        // Otherwise the title feature is removed, and that request has to come before
        // setContentView.
        if (Build.VERSION.SDK_INT > 10 && ActionBarCompat.isSupported()) {
            getActionBar().setDisplayOptions(0);
            ActionBarCompat.applyTo(getActionBar(), true);
        } else {
            LogUtil.logWithTag("onCreate", "no here");
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.activity_user_register);
        // Read after setContentView and before the bind-specific checks below that depend on it.
        bindMode = getIntent().getBooleanExtra("isBind", false);

        clearEmailButton = (ImageView) findViewById(R.id.iv_register_user_clear);
        clearPasswordButton = (ImageView) findViewById(R.id.iv_register_pwd_clear);

        emailInput = (EditText) findViewById(R.id.et_register_user);
        emailInput.addTextChangedListener(new EmailRegisterAccountWatcher(this));

        passwordInput = (EditText) findViewById(R.id.et_register_password);
        passwordInput.addTextChangedListener(new EmailRegisterPasswordWatcher(this));

        clearEmailButton.setOnClickListener(new EmailRegisterClearAccountListener(this));
        clearPasswordButton.setOnClickListener(new EmailRegisterClearPasswordListener(this));

        passwordVisibleIcon = (ImageView) findViewById(R.id.iv_register_set_password_visible);
        LogUtil.logWithTag("xxx===", passwordInput.getInputType() + "");

        passwordVisibleLayout = (RelativeLayout) findViewById(R.id.rl_register_set_password_visible);
        passwordVisibleLayout.setOnClickListener(new EmailRegisterPasswordVisibilityListener(this));
        // password starts out as visible text
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // The checked icon matches the visible-text starting state set on the line above.
        passwordVisibleIcon.setImageResource(R.drawable.background_icon_check);
        initLoadingPopup();
        // In bind mode getCurrentAccount is dereferenced, so binding expects a current account to
        // exist. An existing password also hides the visibility toggle.
        if (bindMode && AccountManager.getInstance().getCurrentAccount().getPassword() != null) {
            passwordVisibleLayout.setVisibility(View.GONE);
            passwordInput.setHint("原密码");
            hasPassword = true;
        }
        if (bindMode) {
            // The title view is looked up only in bind mode, so titleText stays null during
            // registration.
            titleText = (TextView) findViewById(R.id.personal_center_activity_phone_reg_title);
            titleText.setText("邮箱绑定");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //events should not be accepted when loading popup is displayed
        if (loadingPopup != null && loadingPopup.isShowing())
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics pause and resume calls are paired with the activity lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void sure(View view) {
        // The email is trimmed but the password is not, so spaces count as part of the password
        // when it is validated.
        String user = emailInput.getEditableText().toString().trim();
        String pswd = passwordInput.getEditableText().toString();
        LogUtil.logInfo("user===" + user);
        // Checks run in this order: email format, password validity, network. The first failure
        // shows its message and nothing is sent.
        if (!StringUtil2.isEmail(user)) {
            showMessageResource(R.string.info_email_format_error);
        } else if (!StringUtil2.isValidPassword(pswd)) {
            showMessageResource(R.string.info_pwd_length_error);
        } else if (!NetworkUtil.isAvailable(getApplicationContext())) {
            showMessageResource(R.string.info_network_unavailable);
        } else {
            // The keyboard is hidden only when both the input service and a focused view exist,
            // since the window token comes from the focused view.
            if (((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)) != null && this.getCurrentFocus() != null)
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            AccountService.getInstance().registerEmail(user, pswd, this, hasPassword);
        }
    }
}
