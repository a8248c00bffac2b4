package com.brabedex.xingfan.exo.activity;

import android.text.SpannableString;

class HomePhotoEmojiListener implements com.rockerhieu.emojicon.v {
    /**
     * With the cursor just after a ], everything back to the [ before it is deleted; e.g. "hi[ab]"
     * loses "[ab]". Otherwise one character goes.
     */
    @Override
    public void a() {
        int start = activity.commentEditText.getSelectionStart();
        String  imgRegex = "]";
        String tempStr = activity.commentEditText.getText().toString();
        if (start > 0) {

            // 光标前是表情的结尾时整段删除表情
            if(imgRegex.equals(tempStr.substring(start -1, start))){
                int imgLastIndex = tempStr.lastIndexOf("[", start);
                activity.commentEditText.getText().delete(imgLastIndex >= 0 ? imgLastIndex : start - 1, start);
            }else{
                activity.commentEditText.getText().delete(start - 1, start);
            }


        }
    }
    /**
     * A null emoji is ignored; others are appended at the end, not at the cursor.
     */
    @Override
    public void a(SpannableString emoji) {
        if (emoji != null) {
            activity.commentEditText.append(emoji);
        }
    }
    final HomePhotoActivity activity;

	HomePhotoEmojiListener(HomePhotoActivity activity){
		this.activity=activity;
	}
}
