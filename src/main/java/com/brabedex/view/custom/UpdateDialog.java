/*
 * Dialog that shows either a no-update notice or an update prompt, chosen by dialogType at
 * construction. onCreate inflates update_dialog, binds the views and sends all three buttons to
 * one UpdateDialogClickListener. Type 0 hides the bottom button row and shows only noUpdateButton
 * with the no-update tip. Type 1 shows updateContent with download and not-now labels. Any other
 * type keeps the layout's defaults.
 */
package com.brabedex.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.xingfan.lib.R;

public class UpdateDialog extends Dialog{
    /**
     * Receives message 1 when the download button is clicked; if it is null, that click throws
     * NullPointerException.
     */
    public Handler handler;
    public Context context;
    private String updateContent;
    public TextView contentText;
    public TextView tipText;
    public TextView updateButton;
    public TextView cancelButton;
    public TextView noUpdateButton;
    LinearLayout bottomLayout;
    private int dialogType;

    public UpdateDialog(Context context,int theme, int dialogType, Handler handler){
        super(context,theme);
        this.context=context;
        this.handler=handler;
        this.dialogType=dialogType;
    }

    /**
     * This field initializer runs before the constructor body, so the listener is built before
     * context and handler are set. That is harmless because it reads them only when a click
     * happens.
     */
    private View.OnClickListener clickListener = new UpdateDialogClickListener(this);

    /*
        * 关闭对话框
        */
    final void dismissDialog() {
        super.dismiss();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);

            contentText=(TextView)findViewById(R.id.tv_update_content);
            tipText=(TextView)findViewById(R.id.tv_update_tip);
            updateButton=(TextView)findViewById(R.id.tv_update_suer);
            cancelButton=(TextView)findViewById(R.id.tv_update_cancel);
            noUpdateButton=(TextView)findViewById(R.id.tv_no_update_suer);
            updateButton.setOnClickListener(clickListener);
            cancelButton.setOnClickListener(clickListener);
            noUpdateButton.setOnClickListener(clickListener);
            bottomLayout=(LinearLayout)findViewById(R.id.ll_update_bottom);
        if(dialogType==0){
            bottomLayout.setVisibility(View.GONE);
            noUpdateButton.setVisibility(View.VISIBLE);
            tipText.setText(context.getResources().getString(R.string.tip));
            contentText.setText(context.getResources().getString(R.string.no_update_tip));
        }
        else if(dialogType==1){
            tipText.setText(context.getResources().getString(R.string.tip));
            contentText.setText(updateContent);
            updateButton.setText("立即下载");
            cancelButton.setText("暂不下载");
        }
    }
}
