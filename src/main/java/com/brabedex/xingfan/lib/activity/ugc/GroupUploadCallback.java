/*
 * Collects each finished image upload into the shared list and posts the article once the list is
 * complete. The post carries the title, the selected group's community id, the content text, the
 * article id and the collected files.
 */
package com.brabedex.xingfan.lib.activity.ugc;

import com.brabedex.beans.FileInfo;
import com.brabedex.services.JsonLogCallback;
import com.brabedex.services.PraiseService;
import com.brabedex.util.multipleImageSelector.ImageSelectorData;

import java.util.List;

/**
 * One instance per file upload, all sharing fileList. The article is posted once fileList reaches
 * the size of selectedPaths.
 */
class GroupUploadCallback extends JsonLogCallback {
	final NewUGCMainActivity activity;
	final List fileList;
	final FileInfo fileInfo;
	
	GroupUploadCallback(NewUGCMainActivity activity, List list, FileInfo info) {
		this.activity = activity;
		this.fileList = list;
		this.fileInfo = info;
	}
	
	@Override
	public void onFinished() {
		try {
			fileList.add(fileInfo);
			// The check uses ==, so only the call that brings the list to exactly the selection
			// size posts the article.
			if (fileList.size() == ImageSelectorData.selectedPaths.size()) {// 全部上传完毕
				PraiseService.getInstance().uploadArticle(
						String.valueOf(activity.titleInput.getText()),
						activity.selectedGroup.getCommunity_id(),
						String.valueOf(activity.contentInput.getText()),
						activity.articleId, fileList, activity);
			}
		} catch(Exception e) {
			// Any exception while reading the fields or posting is only printed, so nothing is
			// posted and no message is shown.
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(Exception error) {
		// Posting through runOnUiThread keeps the toast and the popup dismissal on the UI thread.
		activity.runOnUiThread(new UploadFailureToast(this));
	}
	
	@Override
	public void onSuccess(Object result) {
		
	}
}
