/*
 * Handles the favorite, report and download entries of ImagePagerActivity's more-menu. Favorite
 * and report need a logged-in account and otherwise open the login flow. Favorite chooses add or
 * cancel from hasFav and writes the opposite value into the first article item. Download saves the
 * image at pagerPosition, which ImagePagerPageChangeListener keeps current, and leaves the URL,
 * cache path and cache file in the activity's fields.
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
import com.brabedex.util.LogUtil;
import com.brabedex.util.StoragePaths;
import com.brabedex.util.ToastHelper;
import com.brabedex.util.ToastUtil;
import com.brabedex.xingfan.exo.R;

import java.io.File;

//收藏、举报、下载按钮的实现
class ImagePagerActionClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		// The popup is closed before the view id is checked, so any click hides it.
		if(activity.morePopupWindow != null && activity.morePopupWindow.isShowing()){
    		activity.morePopupWindow.dismiss();
    	}
		if(v.getId() == R.id.article_content_more_favor_btn){
			if(AccountManager.getInstance().isLogin()){
		    	// hasFav is not changed here, so the toast below is chosen from the value before
		    	// this click.
		    	if(activity.hasFav){
				    FollowService.getInstance().cancelFavorite(activity.articleId, activity,1);
			    }else{
				    
				    FollowService.getInstance().addFavorite(activity.articleId,activity,1);
		    	}
		    	
		    	LogUtil.logInfo("xxxx========" + activity.hasFav);
		    	if (activity.articleItems != null)
				{
					((ArticleItem) activity.articleItems.get(0))
							.setHas_fav(! activity.hasFav);
					LogUtil.logInfo("xxxx===33=====" + activity.hasFav);
				}
		    	Toast toast;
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
		} else if (v.getId() == R.id.article_content_more_download_btn) {
			try {
				// 保存大图片
				activity.currentImageUrl = (String) activity.imageUrls.get(activity.pagerPosition);
				activity.localPath = ImageLoader.getCachePath(activity.currentImageUrl);
				activity.localFile = new File(activity.localPath);

				String Path = Environment.getExternalStorageDirectory()
						.getPath() + "/" + StoragePaths.localDirName;
				File dir = new File(Path);
				if (!dir.exists()) {
					dir.mkdirs();
				}

				// The saved name is the cache path from its last slash onward, plus .jpg; with no
				// slash, the substring call throws and the catch reports failure.
				Path += "/"
						+ activity.localPath.substring(activity.localPath.lastIndexOf("/"),
								activity.localPath.length()) + ".jpg";
				File PathFile = new File(Path);
				// A file already at the target counts as success and is not copied again.
				if (PathFile.exists()) {
					Toast.makeText(activity,
							activity.getResources().getString(R.string.saveSuccess),
							Toast.LENGTH_LONG).show();
				} else {
					// With no cached file, nothing is copied and the save-failed message is shown.
					if (activity.localFile != null && activity.localFile.exists()) {
						FileUtils.copyFile(activity.localPath, Path);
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
				// Any exception in the download branch, such as a pagerPosition outside imageUrls,
				// shows this generic failure toast.
				ToastUtil.showToast(activity, "下载失败");
			}
		}
	}

	final ImagePagerActivity activity;

	ImagePagerActionClickListener(ImagePagerActivity activity){
		this.activity=activity;
	}
}
