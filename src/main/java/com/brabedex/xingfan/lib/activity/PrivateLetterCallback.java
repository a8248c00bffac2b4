/*
 * Passes letter content to the activity's adapter, doing nothing until the adapter has been
 * created.
 */
package com.brabedex.xingfan.lib.activity;

import com.brabedex.callback.LetterContentCallback;

class PrivateLetterCallback implements LetterContentCallback {
	final PrivateLetterActivity activity;

	PrivateLetterCallback(PrivateLetterActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onContent(String content) {
		if(activity.adapter!=null){
			activity.adapter.updateContent(content);
		}
	}

}
