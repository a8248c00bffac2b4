/*
 * A dialog with two check boxes and cancel/confirm buttons that acts on nothing itself. Each check
 * change goes to the RingSetCheckListener and each button click to the RingDialogListener, and
 * these decide what to do from the view's id. MyRingViewPage registers itself as both.
 */
package com.brabedex.view.square;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brabedex.xingfan.lib.R;

public class RingSetDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private CheckBox phoneCheck;
	private CheckBox smsCheck;
	private TextView cancelBtn;
	private TextView sureBtn;

	private RingDialogListener ringClickListener;
	private RingSetCheckListener checkListener;

	public RingSetDialog(Context context) {
		super(context, R.style.dialog);
		// The layout is set in the constructor so bindViews can find the views at once; onCreate
		// binds again when the dialog is first created, finding the same views and re-attaching
		// the listeners.
		setContentView(R.layout.ringtone_dialog_set);

		bindViews();
	}

	private void bindViews() {
		cancelBtn = (TextView) findViewById(R.id.appstore_dialog_cancel);
		sureBtn = (TextView) findViewById(R.id.appstore_dialog_sure);

		phoneCheck = (CheckBox) findViewById(R.id.ring_set_phone);
		smsCheck = (CheckBox) findViewById(R.id.ring_set_message);

		cancelBtn.setOnClickListener(this);
		sureBtn.setOnClickListener(this);

		phoneCheck.setOnCheckedChangeListener(this);
		smsCheck.setOnCheckedChangeListener(this);
	}

	public void setRingClickListener(RingDialogListener listener) {
		ringClickListener = listener;
	}

	public void setCheckListener(RingSetCheckListener listener) {
		checkListener = listener;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		// Events that arrive before a listener is set are dropped.
		if (checkListener != null) {
			checkListener.onSetCheckChanged(v, isChecked);
		}
	}

	@Override
	public void onClick(View v) {

		if (ringClickListener != null) {
			// Passes the clicked view on, so the receiver tells cancel from confirm by its id.
			ringClickListener.onRingClick(v);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
	}
}
