/*
 * Handles the favorite, report and download actions from HomePhotoActivity's more-menu. The popup
 * is dismissed first. Favorite and report require login and otherwise send the user to the login
 * flow. Download copies the current page's cached image into a folder on external storage, naming
 * it after the cache file.
 */
package com.brabedex.xingfan.exo.activity;

import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brabedex.beans.ArticleItem;
import com.brabedex.services.ShareService;
import com.brabedex.services.account.AccountManager;
import com.brabedex.services.user.FollowService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.FileUtils;
import com.brabedex.util.ImageLoader;
import com.brabedex.util.StoragePaths;
import com.brabedex.util.ToastHelper;
import com.brabedex.util.ToastUtil;
import com.brabedex.xingfan.exo.R;

import java.io.File;

class HomePhotoActionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    	// Closing the popup first means any click here hides the menu, even one with an unmatched
    	// view id.
    	if(activity.morePopupWindow != null && activity.morePopupWindow.isShowing()){
    		activity.morePopupWindow.dismiss();
    	}
    	
    	if(v.getId() == R.id.favlayout){
    		if(AccountManager.getInstance().isLogin()){
    	    	// hasFav is read as it was before the request: true cancels and false adds, and
    	    	// the first article item gets the opposite value.
    	    	if(activity.hasFav){
    			    FollowService.getInstance().cancelFavorite(activity.articleId, activity,1);
    	    	}else{
    			    
    			    FollowService.getInstance().addFavorite(activity.articleId,activity,1);
    	    	}
    			if (activity.articleItems != null)
					((ArticleItem) activity.articleItems.get(0))
							.setHas_fav(!activity.hasFav);
    			Toast toast;
    			// The toast text also follows the pre-click hasFav, so an item that was favorited
    			// shows the cancel message.
    			if(activity.hasFav)
    				toast = ToastHelper.makeToast(activity, "取消收藏");
    			else
    				toast = ToastHelper.makeToast(activity, AppConfig.collectSuccess);
    			toast.setGravity(Gravity.CENTER, 0, 0);
    			toast.show();
    		}else{
    			AccountManager.getInstance().toLogin();
    		}
    	}else if (v.getId() == R.id.article_content_more_report_btn) {
    		if(AccountManager.getInstance().isLogin()){
        		ShareService.getInstance().reportArticle(activity.articleId, activity);
    		}else{

    			AccountManager.getInstance().toLogin();
    		}
		} else if (v.getId() == R.id.download_layout) {
			try {
				// The image to save is the one at currentPosition in the pager adapter, which
				// HomePhotoPageChangeListener keeps updated.
				String localPath = ImageLoader.getCachePath(
						activity.photoAdapter.images[activity.currentPosition].getImgUrl());
				File localFile = new File(localPath);

				String Path = Environment.getExternalStorageDirectory()
						.getPath() + "/" + StoragePaths.localDirName;
				File dir = new File(Path);
				if (!dir.exists()) {
					dir.mkdirs();
				}

				// The file name is the cache path from its last slash onward, plus .jpg; a path
				// with no slash makes substring throw into the catch below.
				Path += "/"
						+ localPath.substring(localPath.lastIndexOf("/"),
								localPath.length()) + ".jpg";
				File PathFile = new File(Path);
				// A file already at the target counts as saved and is not copied again.
				if (PathFile.exists()) {
					Toast.makeText(activity,
							activity.getResources().getString(R.string.saveSuccess),
							Toast.LENGTH_LONG).show();
				} else {
					// When the cache file is missing, nothing is copied and the failure message is
					// shown.
					if (localFile != null && localFile.exists()) {
						FileUtils.copyFile(localPath, Path);
						Toast.makeText(activity,
								activity.getResources()
										.getString(R.string.saveSuccess),
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(activity,
								activity.getResources().getString(R.string.savefail),
								Toast.LENGTH_LONG).show();
					}
				}

			} catch (Exception e) {
				// Any exception in the download branch, including a missing adapter or an
				// out-of-range position, ends in this generic failure toast.
				ToastUtil.showToast(activity, "下载失败");
			}
		}
    }
    final HomePhotoActivity activity;

	HomePhotoActionClickListener(HomePhotoActivity activity){
		this.activity=activity;
	}
}
