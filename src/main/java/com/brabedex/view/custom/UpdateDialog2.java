/*
 * Dialog that lets the user edit a piece of text and, on confirmation, writes it into a TextView
 * the caller passes in. UpdateDialogClickListener2 handles the buttons and closes the dialog
 * through dismissDialog.
 */
package com.brabedex.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.xingfan.lib.R;

public class UpdateDialog2 extends Dialog {

    /**
     * Created during field initialization with this dialog, so one listener instance serves all
     * three buttons wired up in onCreate.
     */
    private View.OnClickListener clickListener = new UpdateDialogClickListener2(this);
    /**
     * These view fields stay null until onCreate runs, which Dialog does the first time the dialog
     * is shown.
     */
    public EditText contentEdit;
    public TextView tipView;
    public TextView sureButton;
    public TextView cancelButton;
    public TextView noUpdateSureButton;
    public Context context;
    TextView targetView;
    LinearLayout bottomLayout;

    public UpdateDialog2(Context context, int theme, TextView targetView) {
        super(context, theme);
        this.context = context;
        this.targetView = targetView;
    }

    /**
     * Gives the package-private click listener a way to close the dialog.
     */
    final void dismissDialog() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lable_dialog);
        contentEdit = (EditText) this.findViewById(R.id.ed_update_content);
        tipView = (TextView) this.findViewById(R.id.tv_update_tip);
        sureButton = (TextView) this.findViewById(R.id.tv_update_suer);
        cancelButton = (TextView) this.findViewById(R.id.tv_update_cancel);
        noUpdateSureButton = (TextView) this.findViewById(R.id.tv_no_update_suer);
        sureButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        noUpdateSureButton.setOnClickListener(clickListener);
        bottomLayout = (LinearLayout) this.findViewById(R.id.ll_update_bottom);
    }

}
