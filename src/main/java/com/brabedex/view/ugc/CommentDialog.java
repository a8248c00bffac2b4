package com.brabedex.view.ugc;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.brabedex.xingfan.lib.R;

/** The topic's page dialog: a number field with OK and cancel, both handed to the listener. */
public class CommentDialog extends Dialog implements View.OnClickListener {
	private CommentDialogListener listener;
	private EditText inputView;

	public CommentDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.ugcpager_dialog);
		inputView = (EditText) findViewById(R.id.ugcpager_dialog_edittext);
		findViewById(R.id.comment_tv_ok).setOnClickListener(this);
		findViewById(R.id.comment_tv_cancel).setOnClickListener(this);
	}

	public void setListener(CommentDialogListener listener) {
		this.listener = listener;
	}

	public EditText getInputView() {
		return inputView;
	}

	public String getInputText() {
		return inputView.getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onPagerClick(v);
		}
	}
}
