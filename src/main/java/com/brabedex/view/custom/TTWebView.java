/*
 * A WebView that does no setup in its constructors; init must be called before use. init enables
 * JavaScript, blocks network images, and registers the bridge as "imagelistner". It also reads the
 * font size type from preferences and installs client classes built with this view. Image taps
 * reach the bridge through the script from loadImageClickScript. The bridge reads imageBeans,
 * imageCount and shareUrl, which setImageBeans and setShareURL must supply beforehand.
 */
package com.brabedex.view.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brabedex.beans.ImageBean;
import com.brabedex.callback.WebPageCallBack;
import com.brabedex.util.LogUtil;

@SuppressLint("SetJavaScriptEnabled")
public class TTWebView extends WebView {
	WebSettings webSettings;
	
	private final String logTag = "TTWebView";

	/**
	 * Read directly by the bridge's openImage; a null array makes image taps do nothing.
	 */
	public ImageBean[] imageBeans;
	public String imageCount;
	Context context;
	String shareUrl;
	@SuppressWarnings("deprecation")
	Rect visibleRect = null;
	protected Region clipRegion = null;

	protected String currentUrl = "";
	protected String originalUrl = "";
	protected String htmlContent = "";
	protected String baseUrl = "";

	protected boolean isLoaded = false;
	
	protected boolean isPageFinished = false;

	protected int progress = 0;

	/**
	 * 选择模式值:无选择
	 */
	private final int modeNone = 0;

	/**
	 * 选择模式值:默认
	 */
	private final int modeDefault = 1;

	/**
	 * 上次长按的对象索引
	 */
	int pendingIndex = -1;

	/**
	 * 是否正在长按
	 */
	private boolean isLongPressed = false;

	/**
	 * 触屏点的XY坐标
	 */
	private float touchStartX = 0;
	private float touchStartY = 0;
	private float touchX = 0;
	private float touchY = 0;

	boolean initialized = false;

	private boolean isOverScroll = false;

	private Handler mainHandler = new TTWebViewUpdateHandler(
			TTWebView.this);

	private Handler workHandler = new TTWebViewClearSelectionHandler(
			TTWebView.this);

	private String paperUrl;

	/**
	 * 字体大小类型
	 */
	private int fontSizeType;

	 WebPageCallBack callBack;

	final void onPageInit() {
	}

	/**
	 * Attaches an onclick to every img element present when it runs, calling
	 * window.imagelistner.openImage. The name must match the one registered in init, and the page
	 * must already be loaded.
	 */
	final void loadImageClickScript() {
		loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src,i);      }  }})()");

	}

	/***
	 * dp转成 px 根据densityDpi
	 * 
	 * @param dp
	 */
	public float dipToPx(float dp, Context context) {
		// Scales by densityDpi / 160; for example, 10 dp at 480 dpi gives 30 px.
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		return (displayMetrics.densityDpi / 160f) * dp;
	}


	@SuppressLint("SetJavaScriptEnabled")
	public void init(Context context, WebPageCallBack pc, String paperUrl) {
		this.context = context;
		this.callBack = pc;
		this.paperUrl = paperUrl;
		setHapticFeedbackEnabled(false);
		setHorizontalScrollBarEnabled(false);
		setHorizontalScrollbarOverlay(false);
		setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		webSettings = getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		// With this setting, network images are not fetched until it is turned off again.
		webSettings.setBlockNetworkImage(true);
		// The bridge gets this view and the context passed to init, which openArticle later casts
		// to an Activity.
		addJavascriptInterface(new TTWebView$JavascriptInterface(this, this.context), "imagelistner");
		initialized = true;
		// Reads the "fontSizeType" key from the private "settings" preferences, or 1 when the key
		// is absent.
		fontSizeType = this.context.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("fontSizeType", 1);
		setWebViewClient(new TTWebViewClient(TTWebView.this));
		setWebChromeClient(new TTWebChromeClient(TTWebView.this));

		// The clip region starts empty rather than null once init has run.
		Region clip = new Region();
		clip.setEmpty();
		clipRegion = clip;
	}

	public void setImageBeans(ImageBean[] imageBeans, String imageCount) {
		this.imageBeans = imageBeans;
		this.imageCount = imageCount;
		LogUtil.logInfo("imageBeans===" + (imageBeans != null ? imageBeans.length : 0));
	}

	public String getShareURL() {
		return shareUrl;
	}

	public void setShareURL(String webUrl) {
		this.shareUrl = webUrl;
	}

	public void setViewOverScrollMode(boolean isOverScroll) {
		this.isOverScroll = isOverScroll;
	}
	
	public TTWebView(Context context) {
		super(context);
	}

	public TTWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TTWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
