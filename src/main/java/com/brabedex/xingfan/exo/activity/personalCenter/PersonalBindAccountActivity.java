/*
 * Shows which phone, Weibo, QQ and email accounts are bound to the signed-in user, read from the
 * AccountManager singleton, and lets the user bind, modify or unbind each one. initViews and
 * onResume fill each row's label and call updateBindState, which maps a social type (0 phone, 1
 * Weibo, 2 QQ, 3 email) to that row's button and text view and restyles the button. The phone and
 * email rows open other screens. The QQ and Weibo rows either start a third-party login, whose
 * reply comes back through onResponse, or go through a confirm dialog to unbind. The row for the
 * current login type has its button hidden, and the handlers refuse to unbind or modify it.
 */
package com.brabedex.xingfan.exo.activity.personalCenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brabedex.callback.ResponseListener;
import com.brabedex.services.user.ActivityResultHolder;
import com.brabedex.services.account.QQLoginManager;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.LogUtil;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.R;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalCenterEmailRegisterActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalCenterPhoneRegistActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalModifyEmailActivity;
import com.brabedex.xingfan.lib.activity.personalCenter.PersonalModifyPhoneActivity;

import org.json.JSONObject;

/**
 * 绑定账户界面
 */
public class PersonalBindAccountActivity extends BaseActivity implements
        ResponseListener {

    /**
     * Buttons and labels for the four rows, picked by updateBindState using the social type codes
     * 0 phone, 1 Weibo, 2 QQ and 3 email.
     */
    private Button phoneButton;
    private Button weiboButton;
    private Button qqButton;
    private Button emailButton;
    private TextView phoneText;
    private TextView weiboText;
    private TextView qqText;
    private TextView emailText;

    /**
     * 初始化界面
     */
    private void initViews() {
        phoneButton = (Button) findViewById(R.id.bind_phone_button);
        weiboButton = (Button) findViewById(R.id.bind_weibo_button);
        qqButton = (Button) findViewById(R.id.bind_qq_button);
        emailButton = (Button) findViewById(R.id.bind_email_button);
        phoneText = (TextView) findViewById(R.id.bind_phone_text);
        weiboText = (TextView) findViewById(R.id.bind_weibo_text);
        qqText = (TextView) findViewById(R.id.bind_qq_text);
        emailText = (TextView) findViewById(R.id.bind_email_text);
        LogUtil.logInfo(
                "getLoginType====" + AccountManager.getInstance().getLoginType());

        // The button for the type the user logged in with is hidden, matching the handlers below
        // that refuse to unbind or modify the login account; login type 0 hides the phone button,
        // 3 the email button, and so on.
        if (AccountManager.getInstance().getLoginType() == 0) {
            phoneButton.setVisibility(View.GONE);
        } else if (AccountManager.getInstance().getLoginType() == 1) {
            weiboButton.setVisibility(View.GONE);
        } else if (AccountManager.getInstance().getLoginType() == 2) {
            qqButton.setVisibility(View.GONE);
        } else if (AccountManager.getInstance().getLoginType() == 3) {
            emailButton.setVisibility(View.GONE);
        }
        // An exception from any step, including substring on a mobile number shorter than seven
        // characters, is printed, and any rows not yet reached keep their layout defaults.
        try {
            if (AccountManager.getInstance().getWeiboAccount() != null) {
                weiboText.setText(
                        "("
                                + AccountManager.getInstance().getWeiboAccount()
                                        .getNickname() + ")");
                // A bound Weibo or QQ account gets state 1, the unbind button, matching bindQQ and
                // bindSinaWeibo, which only offer unbinding once an account is bound.
                updateBindState(1, 1);
            }
            if (AccountManager.getInstance().getQQAccount() != null) {
                qqText.setText(
                        "("
                                + AccountManager.getInstance().getQQAccount()
                                        .getNickname() + ")");
                updateBindState(2, 1);
            }

            if (AccountManager.getInstance().getPhoneAccount() != null) {
                if (AccountManager.getInstance().getPhoneAccount().getMobile() != null
                        && !AccountManager.getInstance().getPhoneAccount()
                                .getMobile().equals("")) {
                    // Masks the middle of the number: for 13812345678, substring(0, 3) gives 138
                    // and substring(7) gives 5678, so the label shows (138****5678).
                    String beforetext = AccountManager.getInstance()
                            .getPhoneAccount().getMobile()
                            .substring(0, 3);
                    String endText = AccountManager.getInstance()
                            .getPhoneAccount().getMobile()
                            .substring(7,
                                    AccountManager.getInstance()
                                            .getPhoneAccount().getMobile()
                                            .length());
                    phoneText.setText("(" + beforetext
                            + "****" + endText + ")");
                    // Phone and email use state 2, the modify button, because bindPhone and
                    // bindEmail open a modify screen when an account already exists.
                    updateBindState(0, 2);
                }
            }

            if (AccountManager.getInstance().getEmailAccount() != null) {
                emailText
                        .setText(AccountManager.getInstance().getEmailAccount()
                                .getEmail());
                updateBindState(3, 2);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认后解除绑定
     * 
     * @param socialType
     *            绑定的类型
     */
    public void unbindAccount(int socialType) {
        // Unbinding the account used to log in is refused with a toast; any other type asks for
        // confirmation, and BindAccountCallback is given this activity and the type to act on.
        if (socialType == AccountManager.getInstance().getLoginType()) {
            ToastUtil.showToast(this, "无法解绑登录帐号");
        } else {
            ToastUtil.showConfirmDialog(this, "确定取消绑定？",
                    new BindAccountCallback(this, socialType));
        }
    }

    /**
     * 更新帐号绑定状态
     * 
     * @param socialType
     *            更新的账户类型
     * @param state
     *            更新的状态
     */
    public void updateBindState(int socialType, int state) {
        // Callers must pass a type from 0 to 3; any other value leaves button null, and the
        // styling below then throws.
        Button button = null;
        TextView textView = null;
        if (socialType == 0) {
            button = phoneButton;
            textView = phoneText;
        } else if (socialType == 1) {
            button = weiboButton;
            textView = weiboText;
        } else if (socialType == 2) {
            button = qqButton;
            textView = qqText;
        } else if (socialType == 3) {
            button = emailButton;
            textView = emailText;
        }
        // State 1 labels the button for unbinding and gives it the bordered background. State 2
        // labels it for modifying and state 0 for binding, both with the filled background, and
        // state 0 also clears the account label. Any other state leaves the button as it is.
        if (state == 1) {
            button.setText("解绑");
            button.setTextColor(Color.parseColor("#ffffff"));
            button.setBackgroundResource(R.drawable.button_big_border_bg);

        }
        if (state == 2) {
            button.setText("修改");
            button.setTextColor(Color.parseColor("#ffffff"));
            button.setBackgroundResource(R.drawable.button_big_bg);
        } else if (state == 0) {
            button.setText("绑定");
            button.setTextColor(Color.parseColor("#ffffff"));
            button.setBackgroundResource(R.drawable.button_big_bg);
            textView.setText("");
        }
    }

    @Override
    public void onResponse(int requestCode, HttpResponse2 httpResponse) {
        try {
            // Code 0 means success; any other code toasts the server's error message and changes
            // no state.
            if (httpResponse.getCode() == 0) {
                // 1005: 解绑请求
                if (requestCode == 1005) {
                    ToastUtil.showToast(this, "解绑成功");
                    JSONObject jsObj = (JSONObject) httpResponse.getData();
                    // The type to clear comes from the reply's social_type field, not from the
                    // button that was pressed; the matching stored account is set to null and its
                    // row returns to the bind state.
                    int socialType = jsObj.getInt("social_type");
                    if (socialType == 0) {
                        AccountManager.getInstance().setPhoneAccount(null);
                    } else if (socialType == 1) {
                        AccountManager.getInstance().setWeiboAccount(null);
                    } else if (socialType == 2) {
                        AccountManager.getInstance().setQQAccount(null);
                    } else if (socialType == 3) {
                        AccountManager.getInstance().setEmailAccount(null);
                    }
                    updateBindState(socialType, 0);
                } else {
                    ToastUtil.showToast(this, "绑定成功");
                    JSONObject jsObj = (JSONObject) httpResponse.getData();
                    // Any other successful request is treated as a bind. Request 1231 updates the
                    // Weibo row and 1211 the QQ row: each shows the nickname, stores the reply
                    // through saveSocialInfo with its type and switches the row to the unbind
                    // state. Other request codes only show the toast.
                    String nickname = CommonUtils.getJsonString(jsObj,
                            "nickname");
                    switch (requestCode) {

                        // 微博绑定
                        case 1231:

                            weiboText.setText("(" + nickname + ")");
                            AccountManager.getInstance().saveSocialInfo(jsObj,
                                    1);
                            updateBindState(1, 1);
                            break;
                        // QQ绑定
                        case 1211:
                            qqText.setText("(" + nickname + ")");
                            AccountManager.getInstance().saveSocialInfo(jsObj,
                                    2);
                            updateBindState(2, 1);
                            break;
                    }
                }
            } else {
                ToastUtil.showToast(this,
                        CommonUtils
                                .getErrorMessage(httpResponse));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void back(View view) {
        onBackPressed();
    }

    public void bindEmail(View view) {
        // With no email account, this opens the email registration screen in bind mode (isBind
        // true). With an account, it opens the modify screen, unless email is the login type, in
        // which case a toast refuses.
        if (AccountManager.getInstance().getEmailAccount() == null) {
            Intent intent = new Intent(this,
                    PersonalCenterEmailRegisterActivity.class);
            intent.putExtra("isBind", true);
            startActivity(intent);
        } else {
            if (AccountManager.getInstance().getLoginType() == 3) {
                ToastUtil.showToast(this, "无法需改绑定帐号");
            } else {
                Intent intent = new Intent(this,
                        PersonalModifyEmailActivity.class);
                startActivity(intent);
            }
        }
    }

    public void bindPhone(View view) {
        // The phone row follows the same pattern, with login type 0 blocking modification.
        if (AccountManager.getInstance().getPhoneAccount() == null) {
            Intent intent = new Intent(this,
                    PersonalCenterPhoneRegistActivity.class);
            intent.putExtra("isBind", true);
            startActivity(intent);
        } else {
            if (AccountManager.getInstance().getLoginType() == 0) {
                ToastUtil.showToast(this, "无法解绑登录帐号");
            } else {
                Intent intent = new Intent(this,
                        PersonalModifyPhoneActivity.class);
                startActivity(intent);
            }
        }
    }

    public void bindQQ(View view) {
        // An unbound QQ row starts QQLoginManager's login with this activity; a bound one goes to
        // the unbind confirmation with type 2.
        if (AccountManager.getInstance().getQQAccount() == null)
            QQLoginManager.getInstance().login(this);
        else {
            unbindAccount(2);
        }
    }

    public void bindSinaWeibo(View view) {
        // The Weibo row starts its login through ActivityResultHolder and uses type 1 when
        // unbinding.
        if (AccountManager.getInstance().getWeiboAccount() == null)
            ActivityResultHolder.getInstance().login(this);
        else {
            unbindAccount(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result this activity receives to the listener held by ActivityResultHolder;
        // when none is set, the result is ignored after the super call.
        if (ActivityResultHolder.getInstance().resultListener != null)
            ActivityResultHolder.getInstance().resultListener
                    .onActivityResult(requestCode,
                            resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_bind_account_activity);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the phone and email accounts on every resume, so a number or address saved in
        // the screens opened by bindPhone and bindEmail appears on return. The Weibo and QQ rows
        // are not refreshed here.
        if (AccountManager.getInstance().getPhoneAccount() != null
                && AccountManager.getInstance().getPhoneAccount().getMobile() != null
                && !AccountManager.getInstance().getPhoneAccount()
                        .getMobile().equals("")) {
            String beforetext = AccountManager.getInstance()
                    .getPhoneAccount().getMobile()
                    .substring(0, 3);
            String endText = AccountManager.getInstance().getPhoneAccount()
                    .getMobile()
                    .substring(7,
                            AccountManager.getInstance().getPhoneAccount()
                                    .getMobile().length());
            phoneText.setText("(" + beforetext + "****" + endText
                    + ")");
            updateBindState(0, 2);
        }

        if (AccountManager.getInstance().getEmailAccount() != null) {
            emailText
                    .setText(AccountManager.getInstance().getEmailAccount()
                            .getEmail());
            updateBindState(3, 2);
        }
    }

}
