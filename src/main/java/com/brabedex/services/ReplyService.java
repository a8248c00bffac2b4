/*
 * Shows a throwaway dialog around a single EditText whose hint is a prefix followed by the target
 * user's name. The positive button passes the text on, and the negative one only closes the
 * dialog.
 */
package com.brabedex.services;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.brabedex.adapter.ReplyCallback;
import com.brabedex.beans.UserBean;
import com.brabedex.xingfan.lib.BaseActivity;

/**
 * Asks for the text of a reply to toUser in a dialog and hands a non-empty text to the callback.
 */
public class ReplyService {

	private ReplyService() {
	}

	public static void reply(BaseActivity context, UserBean toUser, final ReplyCallback callback) {
		final EditText input = new EditText(context);
		input.setHint("回复" + toUser.getName());
		new AlertDialog.Builder(context).setView(input)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String text = input.getText().toString();
						// Whitespace-only input is dropped without notice, but other text is sent
						// untrimmed, so "  hi " arrives with its spaces.
						if (!text.trim().equals("")) {
							callback.send(text);
						}
					}
				}).setNegativeButton("取消", null).show();
	}
}
