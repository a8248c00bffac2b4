/*
 * Image loading callbacks for ImageDetailFragment: the progress bar shows while loading and hides
 * on failure or completion.
 */
package com.brabedex.view.custom;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.brabedex.util.LogUtil;

class ImageDetailLoadingListener extends SimpleImageLoadingListener{
	final ImageDetailFragment fragment;
	
	ImageDetailLoadingListener(ImageDetailFragment fragment){
		this.fragment = fragment;
	}
	
	 @Override
     public void onLoadingStarted(String imageUri, View view) {
         fragment.progressBar.setVisibility(View.VISIBLE);
     }

     @Override
     public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
         switch (failReason.getType()) {
             default:
                 break;
         }
         LogUtil.logMessage(fragment.TAG, null);

         fragment.progressBar.setVisibility(View.GONE);
         // On failure, the loader's memory cache is cleared after the spinner is hidden.
         fragment.imageLoader.clearMemoryCache();
     }

     @Override
     public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    	 fragment.progressBar.setVisibility(View.GONE);
    	 // On success, update is called on the attacher, and then reloadLabels draws the graffiti
    	 // labels on top.
    	 fragment.photoViewAttacher.update();
    	 fragment.reloadLabels();
     }
}
