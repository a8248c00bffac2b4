/*
 * Loads a section by the number parsed from its "article_id" and fills the title and the HTML text
 * from the answer's "detail". The tabs set the text size through updateTab. The brightness fields
 * are read at start for the night-mode listeners. The more popup reads the favourite state from
 * novelInfo each time it opens. Only answers of type 3005 are handled here.
 */
package com.brabedex.xingfan.exo.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.callback.ResponseListener;
import com.brabedex.services.ArticleService2;
import com.brabedex.util.BrightnessUtil;
import com.brabedex.util.CommonUtils;
import com.brabedex.util.ToastUtil;
import com.brabedex.util.http.HttpResponse2;
import com.brabedex.xingfan.exo.R;
import com.brabedex.xingfan.lib.BaseActivity;
import com.brabedex.xingfan.lib.activity.CommonCommentActivity;

import org.json.JSONObject;

/**
 * A section of a novel (String extra "article_id"): its title and text, three tabs for the text
 * size, night mode with its own brightness, the comments, and the more popup (favourite, report,
 * refresh).
 */
public class NovelSectionDetailsActivity extends BaseActivity implements ResponseListener {
	/**
	 * Text sizes in sp by tab index: 0 small, 1 normal, 2 large.
	 */
	private static final float[] TAB_TEXT_SIZES = { 14, 17, 21 };

	PopupWindow morePopup;
	/**
	 * The favourite state as it stood the last time the menu opened.
	 */
	boolean favorited;
	/**
	 * Cleared each time the menu opens.
	 */
	boolean menuDismissed;
	String novelId;
	/**
	 * Not null before the first answer, so showMore can read it; each answer refills it in place.
	 */
	HomeTopBean novelInfo = new HomeTopBean();
	/**
	 * The section number, used for loading and for the comments instead of the raw id string.
	 */
	int sectionIndex;
	/**
	 * Starts on the normal size.
	 */
	int tabIndex = 1;
	private View[] tabs;
	private TextView titleView;
	private TextView contentView;
	private TextView favoriteItem;

	int nightMode;
	TextView nightButton;
	View brightnessPanel;
	SeekBar brightnessBar;
	/** Whether the system adjusted the brightness by itself when the section opened. */
	boolean autoBrightness;
	/** The night brightness, 0..255. */
	int brightness;
	/** The system brightness when the section opened, restored when night mode ends. */
	int savedBrightness;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_novel_section_details);
		novelId = getIntent().getStringExtra("article_id");
		sectionIndex = CommonUtils.parseIntSafe(novelId);
		titleView = (TextView) findViewById(R.id.section_novel_title);
		contentView = (TextView) findViewById(R.id.activity_novel_section_content);
		tabs = new View[] { findViewById(R.id.novel_tab_small), findViewById(R.id.novel_tab_normal),
				findViewById(R.id.novel_tab_large) };
		tabs[0].setOnClickListener(new NovelTabOneClickListener(this));
		tabs[1].setOnClickListener(new NovelTabTwoClickListener(this));
		tabs[2].setOnClickListener(new NovelTabThreeClickListener(this));
		// Applied once here, so tab 1 is selected and the text starts at 17.
		updateTab(tabIndex);
		findViewById(R.id.novel_section_comment).setOnClickListener(new NovelCommentClickListener(this));

		// Read before night mode changes anything, so that they can be restored; 255 is used when
		// the setting is missing.
		autoBrightness = BrightnessUtil.isAutoBrightness(getContentResolver());
		savedBrightness = Settings.System.getInt(getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, 255);
		nightButton = (TextView) findViewById(R.id.night_mode_button);
		nightButton.setOnClickListener(new NovelNightModeClickListener(this));
		brightnessPanel = findViewById(R.id.night_brightness_panel);
		SeekBar nightBar = (SeekBar) findViewById(R.id.night_brightness_bar);
		nightBar.setOnSeekBarChangeListener(new NovelBrightnessBarListener(this));
		brightnessBar = (SeekBar) findViewById(R.id.brightness_bar);
		brightnessBar.setOnSeekBarChangeListener(new NovelBrightnessSeekListener(this));
		// The starting night brightness follows the bar: progress 40 gives 0.50 and then 127.
		brightness = (int) (toFraction(nightBar.getProgress()) * 255.0F);

		View menu = getLayoutInflater().inflate(R.layout.popup_novel_more, null);
		favoriteItem = (TextView) menu.findViewById(R.id.top_menu_favorite);
		NovelActionClickListener actions = new NovelActionClickListener(this);
		favoriteItem.setOnClickListener(actions);
		menu.findViewById(R.id.top_menu_report).setOnClickListener(actions);
		menu.findViewById(R.id.top_menu_refresh).setOnClickListener(actions);
		morePopup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// The empty BitmapDrawable background lets a touch outside close the popup.
		morePopup.setBackgroundDrawable(new BitmapDrawable());
		morePopup.setOnDismissListener(new NovelMenuDismissListener(this));

		// The first load uses the parsed number, and its answer fills the views.
		getSection(sectionIndex);
	}

	/** Loads the section; its answer comes to onResponse (3005). */
	void getSection(int id) {
		// The number is sent as a string.
		ArticleService2.getInstance().loadPostView(this, "" + id);
	}

	/** Selects the tab: its text size for the section's text. */
	void updateTab(int index) {
		// Exactly one tab ends up selected; an index outside 0 to 2 makes TAB_TEXT_SIZES throw.
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == index);
		}
		contentView.setTextSize(TAB_TEXT_SIZES[index]);
	}

	/** Seek-bar position to brightness fraction: 0 gives 0.10, 90 gives 1.0. */
	float toFraction(int progress) {
		return (progress + 10) * 0.01f;
	}

	/** The "更多" button: favourite (as the section now stands), report, refresh. */
	public void showMore(View view) {
		favorited = novelInfo.getHas_fav();
		// The label follows novelInfo, which each load refills.
		favoriteItem.setText(favorited ? "已收藏" : "收藏");
		menuDismissed = false;
		// Shown at the top right of the whole window, with no offset.
		morePopup.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, 0, 0);
	}

	/** Opens the section's comments. */
	public void showComment(View view) {
		Intent intent = new Intent(this, CommonCommentActivity.class);
		// The comments receive the section number as an int extra.
		intent.putExtra("article_id", sectionIndex);
		startActivity(intent);
	}

	@Override
	public void onResponse(int type, HttpResponse2 response) {
		// Answers of any other type are ignored here.
		if (type != 3005) {
			return;
		}
		// A failed status keeps the old title and text on screen.
		if (response.getStatus() != 0) {
			ToastUtil.showToast(this, CommonUtils.getErrorMessage(response));
			return;
		}
		// optJSONObject gives null when "detail" is missing, and setJson receives that null as it
		// is.
		novelInfo.setJson(((JSONObject) response.getData()).optJSONObject("detail"));
		titleView.setText(novelInfo.getTitle());
		// Null content shows as empty text; anything else is read as HTML, so its tags become
		// formatting.
		contentView.setText(Html.fromHtml(novelInfo.getContent() == null ? "" : novelInfo.getContent()));
	}
}
