/*
 * Bridge object that TTWebView.init registers with the page under the name "imagelistner", so page
 * script can call its annotated methods. openArticle starts the reader activity, found by a class
 * name built from AppConfig.mainActivity, and finishes the current activity. openImage gathers
 * every image URL from the web view and opens the image pager on the tapped one.
 */
package com.brabedex.view.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brabedex.util.AppConfig;

import java.util.ArrayList;

/**
* 网页中图片和文章点击的回调接口
 */
public class TTWebView$JavascriptInterface
{
	final TTWebView webView;
    private Context context;

    public TTWebView$JavascriptInterface(TTWebView view, Context context)
    {
    	webView = view;
        this.context = context;
    }

    @android.webkit.JavascriptInterface
    public void openArticle(int article_id, String url){
    	
    	Intent intent=new Intent();
		// The article id is sent as a string extra, not an int.
		intent.putExtra("article_id", article_id+"");
		intent.putExtra("paper_url", url);
		Class<?> clazz;
		
		try {
			// The target class is looked up by name at run time; a ClassNotFoundException is only
			// printed, and startActivity is still called.
			clazz = Class.forName(AppConfig.mainActivity+"ReaderActivity");
			intent.setClass(context, clazz);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
		
		context.startActivity(intent);
		((Activity)context).finish();
    	
    }

    @android.webkit.JavascriptInterface
    public void openImage(String img,int postion)
    {

    	// Nothing happens until setImageBeans has supplied a non-null array.
    	if(webView.imageBeans == null){
    		return;
    	}
    	
    	ArrayList<String> iamgeArray = new ArrayList<String>();
    	
    	// The URLs keep the array's order; the tapped image is passed separately as image_url.
    	for(int i=0;i<webView.imageBeans.length;i++){
    		iamgeArray.add(webView.imageBeans[i].getImgUrl());
    	}
    	
        Intent intent =new Intent();
        intent.putStringArrayListExtra("image_urls", iamgeArray);
        intent.putExtra("share_url", webView.shareUrl);
        intent.putExtra("image_url", img);
        intent.putExtra("article_id", AppConfig.ringIndex+"");
        // count is the imageCount string exactly as given to setImageBeans.
        intent.putExtra("count", webView.imageCount);
        Class<?> clazz;
        
		try {
			
			clazz = Class.forName(AppConfig.mainActivity+"ImagePagerActivity");
			
			intent.setClass(context, clazz);
		} catch (ClassNotFoundException e) {

		  e.printStackTrace();
		}
        context.startActivity(intent);

    }

}
