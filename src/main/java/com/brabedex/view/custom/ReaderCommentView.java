/*
 * A LinearLayout that finds its comment list, empty note and footer children once inflation ends,
 * then forwards footer taps to the registered OnLoadListener. The owner fills the list's adapter,
 * calls refresh() after rows change so ToastUtil.fixListViewHeight resizes the list, and toggles
 * the note through setNull.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brabedex.util.ToastUtil;
import com.brabedex.xingfan.lib.R;

/**
 * The reader's comment section: the comment list drawn at the height of its rows (it sits in the
 * page's scroll view), a "no comments" note, and a "more comments" footer that asks its
 * OnLoadListener for the next page.
 */
public class ReaderCommentView extends LinearLayout {
	private ListView listView;
	private View nullView;
	private OnLoadListener loadListener;

	public ReaderCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children exist only after inflation, so refresh and setNull must not be called before
		// this runs, or they would use null fields.
		listView = (ListView) findViewById(R.id.comment_list);
		nullView = findViewById(R.id.comment_tips);
		findViewById(R.id.new_comment_ll).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, a tap does nothing.
				if (loadListener != null) {
					loadListener.onLoad();
				}
			}
		});
	}

	public void setOnLoadListener(OnLoadListener listener) {
		loadListener = listener;
	}

	/** Fits the list to its rows again after a comment or reply was added. */
	public void refresh() {
		ToastUtil.fixListViewHeight(listView);
	}

	/** Shows the "no comments" note while the article has none. */
	public void setNull(boolean isNull) {
		nullView.setVisibility(isNull ? View.VISIBLE : View.GONE);
	}
}
