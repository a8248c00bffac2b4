/*
 * Watches HomePhotoActivity's comment box. After each edit it adjusts the input length filter and
 * then updates the send button from the text and the panel state.
 */
package com.brabedex.xingfan.exo.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

//回复内容输入控制
class HomePhotoTextWatcher implements TextWatcher {

	/**
	 * This flag is true while the long-text filter is installed, so that filter is set only once
	 * each time the threshold is crossed.
	 */
	boolean lengthLimited = false;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
	@Override
	public void afterTextChanged(Editable s) {
		String commentContent = s.toString();
		// Empty text skips the filter logic and keeps whatever filter was set last.
		if(! "".equals(commentContent)) {
			int emojiCount = com.rockerhieu.emojicon.s.a(commentContent);
			// For example, 30 characters with emojiCount 2 give 30 - 10 = 20, which reaches 20 and
			// installs a LengthFilter of 20; below 20 the cap is 120.
			if ((commentContent.length() - emojiCount * 5) >= 20) {

				if (! lengthLimited) {
					activity.commentEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(commentContent.length() - emojiCount * 5)});
				}
				lengthLimited = true;
			} else {
				lengthLimited = false;
				activity.commentEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(120)});
			}
		}
		
		// Empty text still passes true while editing or while the emoji panel is visible.
		if(s.length() == 0 ){
			if(activity.isEditing || activity.emojiPanel.getVisibility() == View.VISIBLE)
			{
				activity.updateSendButton(true);
			}else
			{
				activity.updateSendButton(false);
			}
		}else{
			activity.updateSendButton(true);
		}
	}
	final HomePhotoActivity activity;

	HomePhotoTextWatcher(HomePhotoActivity activity){
		this.activity=activity;
		lengthLimited = false;
	}
}
