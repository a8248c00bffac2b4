/*
 * Wraps the server's star-route, wallpaper, ringtone and sns endpoints as one-call helpers. Every
 * method follows the same path: create an HttpRequest, set a fixed numeric type, build the query
 * URL from AppConfig.appStyle or the logged-in user's uid, attach the caller's ResponseListener
 * and pass the request to HttpClient2.send. No state is kept between calls apart from the shared
 * instance.
 */
package com.brabedex.services.square;

import com.brabedex.callback.ResponseListener;
import com.brabedex.services.account.AccountManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.http.HttpClient2;
import com.brabedex.util.http.HttpRequest;

public class StarApi{
	/**
	 * Created eagerly when the class loads and returned by getInstance; the public constructor
	 * still allows separate instances, which behave the same because the class holds no other
	 * state.
	 */
	private static StarApi instance = new StarApi();

	public StarApi() {
	}

	public static StarApi getInstance() {
		return instance;
	}
	/**
	 * 获取路线列表
	 * @param listener
	 */
	public void getRouteList(ResponseListener listener){
		HttpRequest request = new HttpRequest();
		request.setType(2001);
		request.setUrl("http://api.example/index.php/star_route/index?appid=" + AppConfig.appStyle +
				"&begin=0&size=20");

		request.setListener(listener);
		HttpClient2.send(request);
	}
	
	/**
	 * 获取所以的壁纸
	 * @param listener
	 */
	public void getWallpapers(ResponseListener listener,int begin){
		HttpRequest request = new HttpRequest();
		request.setType(2000);
		// begin is a page index, not an offset: the offset sent is 20*begin with a page size of
		// 20, so begin 2 asks for items 40 to 59, and the same begin is stored with setPage.
		request.setUrl("http://api.example/index.php/wallpaper/index?appid=" + AppConfig.appStyle +
				"&begin=" + 20*begin +"&size=20&width=640&height=960");

		request.setListener(listener);
		request.setPage(begin);
		HttpClient2.send(request);
	}
	
	/**
	 * 通知服务器统计下载类型
	 * @param listener
	 */
	public void downloadWallpaper(ResponseListener listener,String id){
		HttpRequest request = new HttpRequest();
		request.setType(2004);
		// The uid is read from AccountManager on every call, so it reflects whoever is logged in
		// when the request is made.
		request.setUrl("http://api.example/index.php/wallpaper/down?uid=" +
				AccountManager.getInstance().getUid() + "&wallpaper_id="+id);
		request.setListener(listener);
		
		HttpClient2.send(request);
	}
	
	
	/**
	 * 获取所有的铃声
	 * @param listener
	 */
	public void getRingtoneList(ResponseListener listener){
		HttpRequest request = new HttpRequest();
		request.setType(2003);
		// Unlike the wallpaper list this call is not paged: it always asks for the first 200
		// ringtones with platform=1.
		request.setUrl("http://api.example/index.php/ringtone/index?appid=" + AppConfig.appStyle +
				"&begin=0&size=200&platform=1");

		request.setListener(listener);
		HttpClient2.send(request);
	}
	/**
	 * 通知服务器统计下载类型
	 * @param listener
	 */
	public void downloadRingtone(ResponseListener listener,int ringtoneid){
		HttpRequest request = new HttpRequest();
		request.setType(2005);
		// Only the ringtone id is sent; no uid or appid is added, unlike downloadWallpaper.
		request.setUrl("http://api.example/index.php/ringtone/down?ringtone_id=" + ringtoneid);

		request.setListener(listener);
		HttpClient2.send(request);
	}
	/**
	 * Sends a share notice for one wallpaper with the current uid, built like downloadWallpaper
	 * but with type 2002.
	 */
	public void shareWallpaper(ResponseListener listener,String id){
		HttpRequest request = new HttpRequest();
		request.setType(2002);
		request.setUrl("http://api.example/index.php/wallpaper/share?uid=" +
				AccountManager.getInstance().getUid() + "&wallpaper_id="+id);
		request.setListener(listener);
		HttpClient2.send(request);
	}
	
	/**
	 * Requests the sns view for the app's appStyle, with no paging and no user id.
	 */
	public void getSnsView(ResponseListener listener){
		HttpRequest request = new HttpRequest();
		request.setType(2006);
		request.setUrl("http://api.example/index.php/sns/view?appid=" + AppConfig.appStyle);
		request.setListener(listener);
		HttpClient2.send(request);
	}
	
}
