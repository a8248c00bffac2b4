/*
 * Logs in with a phone number or email and a password. regist validates the account and password,
 * records the login type (3 for email, 0 for phone) and calls AccountService.login. The reply
 * comes to onResponse, where success for request code 1203 turns the first returned array element
 * into the current account, adds it if new, marks it logged in and saves all accounts. Extras read
 * in onCreate decide whether the main tab screen is started afterwards and whether the
 * account-changed flag is raised. A forgot-password link opens PersonalFindPwdActivity and shows a
 * notice when that screen returns status 0.
 */
package com.brabedex.xingfan.lib.activity.personalCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brabedex.beans.personalCenter.PersonalBaseAccount;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.services.user.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.lib.ActionBarActivity;
import com.brabedex.xingfan.lib.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDaiaobaoLoginActivity extends ActionBarActivity implements ResponseListener {

    private EditText accountInput, passwordInput;
    /**
     * Set from the "is_poup" extra. When true, the account-changed flag is left unset after login.
     */
    private boolean isPopup;
    /**
     * Set from the "guideLogin" extra. When true, a successful login also starts the main tab
     * activity.
     */
    private boolean guideLogin;
    /**
     * Set by regist before the request is sent. onResponse writes whatever value the last regist
     * call left here into the account JSON.
     */
    private int loginType;

    private void bindViews() {
        accountInput = (EditText) findViewById(R.id.personal_center_diaobao_login_account);
        passwordInput = (EditText) findViewById(R.id.personal_center_diaobao_login_password);
    }

    @Override
    public void onResponse(int requestCode, HttpResponse2 response) {
        switch (requestCode) {
            case 1203:
                try {
                    if (response.getCode() == 0) {
                        JSONArray array = (JSONArray) response.getData();
                        // Only the first array element is used. An empty array throws
                        // JSONException, which is printed, and the screen stays open.
                        JSONObject js = array.getJSONObject(0);
                        js.put("login_type", loginType);
                        PersonalBaseAccount account = new PersonalBaseAccount();
                        account.setJson(js);
                        AccountManager.getInstance().setCurrentAccount(account);
                        // The hasAccount check keeps the same uid from being added twice, while
                        // the current account is replaced either way.
                        if (!AccountManager.getInstance().hasAccount(account.getUid())) {
                            AccountManager.getInstance().addAccount(account);
                        }
                        AccountManager.getInstance().setLoginType(loginType);
                        AccountManager.getInstance().setAccountLogin(account.getUid(), true);
                        AccountManager.getInstance().saveAccounts();

                        if (guideLogin) {
                            try {
                                // The class name is built by appending MainTabActivity to
                                // AppConfig.mainActivity. If no such class exists, the error is
                                // printed and the login still completes.
                                Intent i = new Intent(this, Class.forName(AppConfig.mainActivity + "MainTabActivity"));
                                startActivity(i);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        if (!isPopup)
                            AccountManager.getInstance().setAccountChanged(true);
                        ToastUtil.showToast(this, AppConfig.loginSuccess);
                        onBackPressed();
                    } else {
                        ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void back(View view) {
        onBackPressed();
    }

    public void findmypwd(View view) {
        Intent i = new Intent(this, PersonalFindPwdActivity.class);
        startActivityForResult(i, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored entirely, including the super call.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        // A missing status defaults to 0, so a non-cancelled result whose data has
                        // no status still shows the success notice.
                        int status = data.getIntExtra("status", 0);
                        if (status == 0) {
                            ToastUtil.showToast(this, "修改密码成功,新密码将以短信的形式发送到你的手机");
                        }
                    }
                    break;

                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPopup = getIntent().getBooleanExtra("is_poup", false);
        guideLogin = getIntent().getBooleanExtra("guideLogin", false);
        setContentView(R.layout.personal_center_activity_diaobao_login);
        bindViews();
    }

    public void regist(View view) {
        String user = accountInput.getText().toString();
        String pswd = passwordInput.getText().toString();
        // The account must pass either the phone or the email check. If both match, the email
        // check below decides loginType first, giving 3.
        if (!CommonUtils.isPhoneNumber(user) && !CommonUtils.isEmail(user)) {
            Toast toast = Toast.makeText(this, "帐号必须为手机号或邮箱", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // Only an empty password is rejected here.
        if (pswd == null || pswd.equals("")) {
            Toast toast = Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        if (CommonUtils.isEmail(user)) {
            loginType = 3;

        } else {
            loginType = 0;
        }
        AccountService.getInstance().login(user, pswd, this);
    }
}
