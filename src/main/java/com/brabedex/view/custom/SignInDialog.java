/*
 * Dialog that shows the ranking, points gained and beat rate from the SignatureBean singleton,
 * with close and invite buttons. The bean is captured in the constructor but read only in
 * onCreate, so the values shown are those current when the dialog is first shown. Both buttons
 * dismiss the dialog, and invite also creates an InvitePopupWindow with arguments 0 and null.
 * Touches outside the dialog do not cancel it.
 */
package com.brabedex.view.custom;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.SignatureBean;
import com.brabedex.view.personalCenter.InvitePopupWindow;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.R;

public class SignInDialog  extends Dialog implements View.OnClickListener{
    private BaseActivity activity;
    private ImageView closeButton;
    private ImageView inviteButton;
    private TextView rankText;
    private TextView surpassText;
    private TextView addScoreText;
    private SignatureBean signatureBean;

    public SignInDialog(BaseActivity activity, int theme) {
        super(activity, theme);
        this.activity=activity;
        signatureBean=SignatureBean.getInstance();
    }

    /**
     * Calls Dialog.dismiss directly, bypassing any dismiss override in this class.
     */
    private void dismissSelf() {
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sign_in_close) {
            dismissSelf();
        } else if (view.getId() == R.id.sign_in_invite) {
            dismissSelf();
            new InvitePopupWindow(activity, 0, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_in);

        closeButton=(ImageView)findViewById(R.id.sign_in_close);
        closeButton.setOnClickListener(this);

        inviteButton=(ImageView)findViewById(R.id.sign_in_invite);
        inviteButton.setOnClickListener(this);

        rankText=(TextView)findViewById(R.id.sign_in_rank);
        surpassText=(TextView)findViewById(R.id.sign_in_surpass_number);
        addScoreText=(TextView)findViewById(R.id.sign_in_add_score);

        // The ranking is shown as-is, the score gets a "+" prefix and the beat rate a "%" suffix;
        // a score of 5 and a rate of 80 render as "+5" and "80%".
        rankText.setText(signatureBean.getRanking());
        addScoreText.setText("+"+signatureBean.getScore());
        surpassText.setText(signatureBean.getBeat_rate()+"%");
        setCanceledOnTouchOutside(false);
    }
}
