package com.brabedex.view.custom;

import android.graphics.Bitmap;
import android.view.View;

import com.d.a.b.a.m;
import com.brabedex.util.LogUtil;

class ImageDetailLoadingListener extends m{
	final ImageDetailFragment fragment;
	
	ImageDetailLoadingListener(ImageDetailFragment fragment){
		this.fragment = fragment;
	}
	
	 @Override
     public void a(String imageUri, View view) {
         fragment.progressBar.setVisibility(View.VISIBLE);
     }

     @Override
     public void a(String imageUri, View view, com.d.a.b.a.b failReason) {
         switch (failReason.a()) {
             default:
                 break;
         }
         LogUtil.logMessage(fragment.TAG, null);

         // On failure the spinner is hidden and no labels are placed.
         fragment.progressBar.setVisibility(View.GONE);
         fragment.imageLoader.c();
     }

     @Override
     public void a(String imageUri, View view, Bitmap loadedImage) {
    	 fragment.progressBar.setVisibility(View.GONE);
    	 fragment.photoViewAttacher.update();
    	 fragment.reloadLabels();
     }
}
