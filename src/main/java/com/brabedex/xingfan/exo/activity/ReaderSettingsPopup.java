/*
 * Builds and manages two popups for the reader screen: a settings popup with font size buttons and
 * brightness bars, and a more popup with favorite, share and text size entries. Font size,
 * brightness and brightness mode sit in package fields that the listener classes read and write
 * directly. loadSettings and saveSettings move these fields to and from SharedPreferences. Set
 * them, or call loadSettings, before createSettingsPopup, which reads them to initialise its
 * widgets. showMorePopupWindow shows nothing until createMorePopup and setArticles have run.
 */
package com.brabedex.xingfan.exo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brabedex.beans.ArticleItem;
import com.brabedex.util.DensityUtil;
import com.brabedex.util.LogUtil;
import com.brabedex.util.ScreenUtil;
import com.brabedex.view.custom.TTWebView;
import com.brabedex.xingfan.exo.R;

import java.util.List;

public class ReaderSettingsPopup {
	/**
	 * Null until createSettingsPopup runs; before then showSettingsPopup does nothing.
	 */
	PopupWindow settingsPopup;
	/**
	 * Created by createMorePopup; MoreMenuClickListener dismisses it before handling each click.
	 */
	PopupWindow morePopup;
	/**
	 * The view the settings popup drops down under when the more popup's text size entry is
	 * clicked.
	 */
	LinearLayout anchorLayout;

	private View contentView;

	private TextView smallFontButton;
	private TextView normalFontButton;
	private TextView largeFontButton;

	/**
	 * brightnessMode decides which of the two bars is visible, and both bar listeners change
	 * brightness only in mode 1.
	 */
	SeekBar manualBrightnessBar;
	SeekBar autoBrightnessBar;
	/**
	 * Its background and text color show the current brightnessMode.
	 */
	Button brightnessModeButton;

	public Activity						activity;

	/**
	 * Copied from the first article's has_fav each time the more popup is shown; it decides
	 * whether a click adds or removes the favorite.
	 */
	boolean								favorited;
	/**
	 * Set to true by SettingsDismissListener when the settings popup closes; this class never
	 * resets it.
	 */
	public boolean						dismissed			= false;

	/**
	 * With brightnessStep, this makes bar position p mean the fraction (p + 10) * 0.01, so
	 * position 0 is 0.1, not 0.
	 */
	private int							brightnessOffset	= 10;

	private SharedPreferences			preferences			= null;

	// Settings that are currently used.
	int									fontSizeType;
	/**
	 * Window brightness on a 0–255 scale; loadSettings applies a stored value only when it is
	 * between 10 and 255.
	 */
	int									brightness;
	/**
	 * In mode 0 the auto bar is shown; in mode 1 the manual bar is shown and bar drags change
	 * brightness.
	 */
	int									brightnessMode;

	public int							articleId;

	private boolean						dividerEnabled		= false;
	private float						brightnessStep		= 0.01f;
	/**
	 * An untyped list; this code reads element 0 as an ArticleItem for the favorite state.
	 */
	public List							articles			= null;
	private TextView					favText;
	private ImageView					favIcon;
	private TTWebView				webView;

	public ReaderSettingsPopup(Activity activity, TTWebView webView, LinearLayout anchorLayout,
			SharedPreferences preferences) {
		super();
		this.activity = activity;
		this.webView = webView;
		this.anchorLayout = anchorLayout;
		this.preferences = preferences;
	}

	void showSettingsPopup(View v) {
		if (settingsPopup != null) {
			settingsPopup.showAsDropDown(v, 0, 0);
		}
	}

	/**
	 * Shared by all three entries of the more popup, which MoreMenuClickListener tells apart by
	 * view id.
	 */
	private View.OnClickListener	moreClickListener	= new MoreMenuClickListener(this);

	/**
	 * Highlights the button for the given type (0 small, 1 normal, 2 large) and applies the
	 * matching WebSettings text size; any other value changes nothing. The button fields are set
	 * only by createSettingsPopup, so it must run first.
	 */
	final void updateFontSizeButtons(int fontSizeType) {
		switch (fontSizeType) {
		case 0:// small
			smallFontButton.setBackgroundResource(R.drawable.textfield_focused_holo_dark);
			normalFontButton.setBackgroundResource(R.drawable.textfield_default_holo_dark);
			largeFontButton.setBackgroundResource(R.drawable.textfield_default_holo_dark);
			if (webView != null) {
				webView.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
			}
			break;
		case 1:// normal
			smallFontButton.setBackgroundResource(R.drawable.textfield_default_holo_dark);
			normalFontButton.setBackgroundResource(R.drawable.textfield_focused_holo_dark);
			largeFontButton.setBackgroundResource(R.drawable.textfield_default_holo_dark);
			if (webView != null) {
				webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
			}
			break;
		case 2:// large
			smallFontButton.setBackgroundResource(R.drawable.textfield_default_holo_dark);
			normalFontButton.setBackgroundResource(R.drawable.textfield_default_holo_dark);
			largeFontButton.setBackgroundResource(R.drawable.textfield_focused_holo_dark);
			if (webView != null) {
				webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
			}
			break;
		}
	}

	/**
	 * For example, position 40 gives (40 + 10) * 0.01 = 0.5, and callers multiply this by 255.
	 */
	final float toBrightnessFraction(int seekbarPosition) {

		float brightness = (seekbarPosition + brightnessOffset) * brightnessStep;

		return brightness;
	}

	/**
	 * Inverse of toBrightnessFraction on the 0–255 scale, truncated. For example, 127 gives 127 *
	 * 100 / 255 = 49.8, minus 10 is 39.8, cast to 39.
	 */
	private int brightnessToProgress(int brightness) {
		LogUtil.logWithTag("settingsToProgress", (int) (brightness * 100 / 255.0f - brightnessOffset) + "");
		return (int) (brightness * 100 / 255.0f - brightnessOffset);
	}

	/**
	 * Inflates the settings layout, connects each widget to its listener class and sets the bars
	 * and toggle from the current fields. It then sizes the popup to the screen width minus 20 dp.
	 */
	public void createSettingsPopup() {
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = layoutInflater.inflate(R.layout.reader_settings_popup, null);

		settingsPopup = new PopupWindow(activity);
		settingsPopup.setOnDismissListener(new SettingsDismissListener(this));

		settingsPopup.setContentView(contentView);

		View divider = contentView.findViewById(R.id.more_menu_divider);
		if (dividerEnabled) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(40, 28);
			layoutParams.setMargins(0, -15, 495, 0);
			layoutParams.gravity = Gravity.RIGHT;
			divider.setLayoutParams(layoutParams);
		}

		smallFontButton = (TextView) contentView.findViewById(R.id.font_small_button);
		smallFontButton.setOnClickListener(new SmallFontClickListener(this));

		normalFontButton = (TextView) contentView.findViewById(R.id.font_normal_button);
		normalFontButton.setOnClickListener(new NormalFontClickListener(this));

		largeFontButton = (TextView) contentView.findViewById(R.id.font_large_button);
		largeFontButton.setOnClickListener(new LargeFontClickListener(this));

		manualBrightnessBar = (SeekBar) contentView.findViewById(R.id.manual_brightness_bar);
		autoBrightnessBar = (SeekBar) contentView.findViewById(R.id.auto_brightness_bar);

		// Both bars start at the position derived from the current brightness, so that field has
		// to be set before this call.
		manualBrightnessBar.setProgress(brightnessToProgress(brightness));
		autoBrightnessBar.setProgress(brightnessToProgress(brightness));

		manualBrightnessBar.setOnSeekBarChangeListener(new ManualBrightnessSeekListener(this));
		autoBrightnessBar.setOnSeekBarChangeListener(new AutoBrightnessSeekListener(this));
		// The auto bar only displays a value; the manual bar's listener moves it in code.
		autoBrightnessBar.setEnabled(false);

		brightnessModeButton = (Button) contentView.findViewById(R.id.brightness_toggle);
		brightnessModeButton.setOnClickListener(new BrightnessModeToggleListener(this));
		// This styling matches what BrightnessModeToggleListener applies for each mode, so the two
		// must change together.
		if (brightnessMode == 0) {
			manualBrightnessBar.setVisibility(View.GONE);
			autoBrightnessBar.setVisibility(View.VISIBLE);

			brightnessModeButton.setBackgroundResource(R.drawable.popup_dark_btn_right_highlight);
			brightnessModeButton.setTextColor(activity.getResources().getColor(R.color.popup_text_normal));
		} else {
			manualBrightnessBar.setVisibility(View.VISIBLE);
			autoBrightnessBar.setVisibility(View.GONE);

			brightnessModeButton.setBackgroundResource(R.drawable.popup_dark_btn_left);
			brightnessModeButton.setTextColor(activity.getResources().getColor(R.color.popup_text_highlight));
		}

		updateFontSizeButtons(fontSizeType);

		// A measure spec of 0 means UNSPECIFIED, so the content is measured at its natural size.
		contentView.measure(0, 0);

		settingsPopup.setWidth(ScreenUtil.getScreenWidth(activity) - DensityUtil.dipToPx(activity, 20.0));
		settingsPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

		settingsPopup.setAnimationStyle(R.style.AnimationFade);
		// A background is set together with setOutsideTouchable so that touches outside the popup
		// close it.
		settingsPopup.setBackgroundDrawable(new BitmapDrawable());
		settingsPopup.setOutsideTouchable(true);
		settingsPopup.setFocusable(true);
	}

	// fontSizeType 0, smallest, 1 Normal, 2 larger.
	public void applyFontSize(int fontSizeType) {
		// Touches only the web view, not the buttons, so it can run before createSettingsPopup;
		// webView must be non-null.
		switch (fontSizeType) {
		case 0:
			webView.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
			break;
		case 1:
			webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
			break;
		case 2:
			webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
			break;
		default:
			break;
		}
	}

	public void setArticles(List articles) {
		this.articles = articles;
	}

	/**
	 * The defaults are font type 1 and brightness mode 0. Brightness is read only in mode 1,
	 * defaulting to -1 so that the range check rejects a missing value. For example, a stored 51
	 * sets the window brightness to 51 / 255 = 0.2.
	 */
	public void loadSettings() {
		if (this.preferences != null) {
			fontSizeType = preferences.getInt("fontSizeType", 1);
			applyFontSize(fontSizeType);

			brightnessMode = preferences.getInt("brightnessMode", 0);
			if (brightnessMode == 1) {
				brightness = preferences.getInt("brightness", -1);

				if (brightness >= 10 && brightness <= 255) {
					WindowManager.LayoutParams layout = activity.getWindow().getAttributes();
					layout.screenBrightness = brightness * 1.0f / 255;
					activity.getWindow().setAttributes(layout);
				}
			}
		}
	}

	public void setFontSizeType(int fontSizeType) {
		this.fontSizeType = fontSizeType;
	}

	/**
	 * Inflates the more layout, connects all three entries to moreClickListener and keeps the
	 * favorite icon and text views for showMorePopupWindow to update.
	 */
	public void createMorePopup() {

		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = layoutInflater.inflate(R.layout.reader_other_popup, null);
		contentView.setVisibility(View.VISIBLE);
		LinearLayout shouchang = (LinearLayout) contentView.findViewById(R.id.more_tianjiashoucang);
		shouchang.setOnClickListener(moreClickListener);
		favIcon = (ImageView) contentView.findViewById(R.id.imageView_favorite);
		favText = (TextView) contentView.findViewById(R.id.textView_favorite);
		LinearLayout shuaxin = (LinearLayout) contentView.findViewById(R.id.more_tuijianfenxiang);
		shuaxin.setVisibility(View.VISIBLE);
		shuaxin.setOnClickListener(moreClickListener);

		LinearLayout textSizeLayout = (LinearLayout) contentView.findViewById(R.id.more_ziti);
		textSizeLayout.setVisibility(View.VISIBLE);
		textSizeLayout.setOnClickListener(moreClickListener);

		morePopup = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		morePopup.setAnimationStyle(R.style.AnimationFade);
		morePopup.setBackgroundDrawable(new BitmapDrawable());
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	/**
	 * Uses the private "settings" preferences file when none was given. The font type is written
	 * only when it is 0–2, and brightness only in mode 1 and only when 0–255. commit writes
	 * synchronously.
	 */
	public void saveSettings() {

		if (preferences == null) {
			preferences = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
		}

		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();

			// Save font size
			if (fontSizeType >= 0 && fontSizeType <= 2) {
				editor.putInt("fontSizeType", fontSizeType);
			}

			// Save brightness mode
			LogUtil.logWithTag("saveSettings", brightnessMode + "");
			editor.putInt("brightnessMode", brightnessMode);

			// If brightness mode is manual, save brightness setting
			if (brightnessMode == 1) {
				editor.putInt("brightnessMode", brightnessMode);

				if (brightness >= 0 && brightness <= 255)
					editor.putInt("brightness", brightness);
			}

			editor.commit();
		}
	}

	public void setBrightnessMode(int activeBrightnessMode) {
		this.brightnessMode = activeBrightnessMode;
	}

	public void setArticleId(int articleId) {
		this.articleId = articleId;
	}

	/**
	 * Does nothing without articles or before createMorePopup. Otherwise it reads the favorite
	 * state from the first article, updates the icon and label, and shows the popup.
	 */
	public void showMorePopupWindow(View view) {
		if (this.articles == null || this.articles.size() == 0) {
			return;
		}
		if (this.morePopup != null) {
			LogUtil.logInfo("showMorePopupWindow===");
			if (articles != null) {
				favorited = ((ArticleItem) articles.get(0)).getHas_fav();
			}
			LogUtil.logInfo("xxxx=======00====" + favorited);
			if (favorited) {
				favIcon.setImageResource(R.drawable.xingfan_btn_ic_shoucangpress);
				favText.setText("已收藏");
			} else {
				favIcon.setImageResource(R.drawable.xingfan_btn_fenxiangpress);
				favText.setText("收藏");
			}
			// Anchored to the decor view with TOP | RIGHT gravity, so the offsets of 4 dp and 60
			// dp count from the window's top-right corner.
			this.morePopup.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT,
					ScreenUtil.dpToPx(4.0f), ScreenUtil.dpToPx(60.0f));
			this.morePopup.setFocusable(true);
			this.morePopup.setOutsideTouchable(true);
			this.morePopup.update();
		}
	}
}
