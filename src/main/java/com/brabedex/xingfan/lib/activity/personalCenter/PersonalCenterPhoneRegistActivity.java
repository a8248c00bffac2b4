/*
 * Registers an account with a phone number, an SMS verify code and a password, or binds a phone to
 * the current account when "isBind" is set. The send-code button's listener leads to
 * requestVerifyCode, and sure validates the inputs before calling AccountService.registerPhone.
 * Both replies arrive in onResponse and are told apart by request code. A successful code request
 * starts PhoneRegistCountdownThread and a failed one restores the button. A successful
 * registration saves bind info under type 0, and in register mode it also builds and stores the
 * new current account. The email link opens PersonalCenterEmailRegisterActivity, and this screen
 * closes when that one reports a finished registration.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brabedex.beans.personalCenter.PersonalBaseAccount;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.services.user.AccountService;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.LogUtil;
import com.brabedex.util.StringUtil2;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;

import org.json.JSONObject;

public class PersonalCenterPhoneRegistActivity extends ActionBarActivity implements ResponseListener {

    TextView phoneInput;
    Button getVerifyCodeButton;
    Handler countdownHandler = new PhoneRegistCountdownHandler(this);
    /**
     * Used as the request code when starting the email screen. That screen returns the same value
     * as its result code on success, which onActivityResult compares against.
     */
    public static int REQUEST_EMAIL_REGISTER = 1;
    private boolean bindMode;
    /**
     * onKeyDown and pageTwoBack hide pageTwo and show pageOne again with slide animations.
     */
    private View pageOne;
    private View pageTwo;
    private TextView titleText;
    private Button submitButton;

    private TextView verifyCodeInput, passwordInput;
    private TextView verifyCodeView;
    private TextView emailRegisterLink;
    /**
     * True only in bind mode when the current account already has a password; it is passed to
     * registerPhone.
     */
    private boolean hasPassword;

    private void updateBindTexts() {
        if (bindMode) {
            titleText.setText("手机号码绑定");
            submitButton.setText("绑定");
        }
    }

    final void requestVerifyCode() {
        // Reads the phone field at call time and passes this activity as the listener for the
        // reply.
        AccountService.getInstance().requestVerifyCode(phoneInput.getText().toString(), this);
    }

    @Override
    public void onResponse(int requestCode, HttpResponse2 response) {
        try {
            // Each branch picks at most one toast, which is shown centered after the switch. A
            // null toast means nothing is shown.
            Toast toast = null;
            switch (requestCode) {
                case 1202:
                    if (response.getCode() == 0) {
                        toast = Toast.makeText(this, "验证码申请发送成功", Toast.LENGTH_SHORT);
                        // Success starts the countdown thread. Failure re-enables the button and
                        // restores its gray background, black text and original label.
                        new PhoneRegistCountdownThread(this).start();
                    } else {
                        String message = response.getMessage();
                        toast = Toast.makeText(this, (message == null || "".equals(message)) ? "发送验证失败" : message, Toast.LENGTH_LONG);
                        getVerifyCodeButton.setEnabled(true);
                        getVerifyCodeButton.setBackgroundResource(R.drawable.biankuang_bind_gray);
                        getVerifyCodeButton.setTextColor(Color.parseColor("#000000"));
                        getVerifyCodeButton.setText("获取验证码");
                    }
                    break;
                case 1201:
                    // Codes -4 and -2 get fixed messages. Any other non-zero code shows the server
                    // message, and only if it is non-empty.
                    int code = response.getCode();
                    if (code == 0) {
                        JSONObject json = (JSONObject) response.getData();
                        String uid = CommonUtils.getJsonString(json, "uid");
                        if (bindMode) {
                            toast = Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT);
                            JSONObject js = new JSONObject();
                            js.put("mobile", phoneInput.getText().toString());
                            js.put("uid", uid);
                            // Bind mode only stores the phone and uid as bind info of type 0; the
                            // current account is not replaced.
                            AccountManager.getInstance().saveBindInfo(js, 0);
                        } else {
                            toast = Toast.makeText(this, "注册成功", Toast.LENGTH_LONG);
                            PersonalBaseAccount account = new PersonalBaseAccount();
                            // login_type 0 goes into the reply JSON before that JSON becomes the
                            // new account's data, matching setLoginType.
                            json.put("login_type", 0);
                            AccountManager.getInstance().setLoginType(0);
                            account.setJson(json);
                            AccountManager.getInstance().setCurrentAccount(account);
                            AccountManager.getInstance().addAccount(account);

                            JSONObject js = new JSONObject();
                            js.put("mobile", phoneInput.getText().toString());
                            js.put("uid", uid);
                            AccountManager.getInstance().saveBindInfo(js, 0);
                            AccountManager.getInstance().setAccountChanged(true);
                        }
                        // onBackPressed is called directly, which skips the page-two check in
                        // onKeyDown, so the activity closes after success even if page two is
                        // visible.
                        onBackPressed();
                    } else if (code == -4) {
                        toast = Toast.makeText(this, "验证码错误，请重新输入", Toast.LENGTH_SHORT);
                    } else if (code == -2) {
                        toast = Toast.makeText(this, "亲，该手机号已经注册过了~", Toast.LENGTH_SHORT);
                    } else {
                        String message = response.getMessage();
                        if (message != null && !"".equals(message)) {
                            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
                        }
                    }
                    break;

                default:
                    break;
            }
            if (toast != null) {
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } catch (Exception e) {
            // An exception from a cast or from JSON handling is printed, and any toast chosen so
            // far is not shown, because the toast is shown inside the try.
            e.printStackTrace();
        }
    }

    public void back(View view) {
        onBackPressed();
    }

    public void emailRegister(View view) {
        Intent i = new Intent(this, PersonalCenterEmailRegisterActivity.class);
        startActivityForResult(i, REQUEST_EMAIL_REGISTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.logInfo("===========" + resultCode);
        // Only the email screen's success result (1) matches. A back press there returns
        // RESULT_CANCELED (0) and leaves this screen open. On a match the same code is passed on
        // to this screen's caller.
        if (resultCode == REQUEST_EMAIL_REGISTER) {
            setResult(REQUEST_EMAIL_REGISTER, getIntent());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the views are bound so the bind-specific hints and labels can be applied in
        // onCreate.
        bindMode = getIntent().getBooleanExtra("isBind", false);
        setContentView(R.layout.personal_center_activity_phone_regist);

        titleText = (TextView) findViewById(R.id.personal_center_activity_phone_reg_title);
        pageOne = findViewById(R.id.phone_regist_page_one);
        pageTwo = findViewById(R.id.phone_regist_page_trwo);

        phoneInput = (TextView) findViewById(R.id.personal_center_regist_phone_number);
        verifyCodeInput = (TextView) findViewById(R.id.personal_center_regist_verify_code);
        passwordInput = (TextView) findViewById(R.id.personal_center_activity_phone_password);
        emailRegisterLink = (TextView) findViewById(R.id.personal_center_regist_email);
        // Dereferences the current account in bind mode, so binding expects a current account to
        // exist.
        if (bindMode && AccountManager.getInstance().getCurrentAccount().getPassword() != null) {
            passwordInput.setHint("输入注册邮箱密码");
            hasPassword = true;
        }
        if (bindMode) {
            emailRegisterLink.setVisibility(View.GONE);
        }
        verifyCodeView = (TextView) findViewById(R.id.personal_center_regist_verify_code);
        getVerifyCodeButton = (Button) findViewById(R.id.get_verify_code_btn);
        submitButton = (Button) findViewById(R.id.personal_center_activity_phone_reg_btn);
        getVerifyCodeButton.setOnClickListener(new PhoneRegistSendCodeListener(this));
        // Called after titleText and submitButton are bound, because it writes to both.
        updateBindTexts();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key on page two returns to page one instead of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && pageTwo.getVisibility() == View.VISIBLE) {
            pageTwoBack(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void pageTwoBack(View view) {
        pageTwo.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_slide_out_right));
        pageTwo.setVisibility(View.GONE);
        pageOne.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_slide_in_left));
        pageOne.setVisibility(View.VISIBLE);
    }

    public void passwordSure(View view) {
        // Sends the current text of the phone, code and password fields to submitPassword, with
        // this activity as listener.
        AccountService.getInstance().submitPassword(phoneInput.getText().toString(), verifyCodeInput.getText().toString(), passwordInput.getText().toString(), this);
    }

    public void sure(View view) {
        String phone = phoneInput.getText().toString();
        String password = passwordInput.getText().toString();
        String verifyCode = verifyCodeInput.getText().toString();
        // Checks run in this order: phone format, non-empty code, password validity. The first
        // failure shows a centered toast and returns before any request is sent.
        if (!CommonUtils.isPhoneNumber(phone)) {
            Toast toast = Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        if ("".equals(verifyCode)) {
            Toast toast = Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        if (!StringUtil2.isValidPassword(password)) {
            Toast toast = Toast.makeText(this, "密码长度为4~20位！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        AccountService.getInstance().registerPhone(phone, verifyCode, password, this, hasPassword);
    }
}
