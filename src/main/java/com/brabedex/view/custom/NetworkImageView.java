/*
 * An image view that loads URLs through ImageLoader and, in full-screen mode, sizes itself from
 * the loaded drawable's aspect ratio. Every constructor starts with rounding off, and setRound
 * switches it. setRound redraws and setFullScreen requests a new layout, so each change shows at
 * once.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.brabedex.util.ImageLoader;
import com.brabedex.util.http.BitmapCallback;

/**
 * An ImageView that shows the image of a URL, drawn round when asked. Full screen, it takes the
 * width it is given and a height that keeps the image's proportions.
 */
public class NetworkImageView extends RoundImageView {
	private boolean fullScreen;

	public NetworkImageView(Context context) {
		super(context);
		// round starts false, whatever RoundImageView's constructor left in it.
		round = false;
	}

	public NetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		round = false;
	}

	public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		round = false;
	}

	public void setURL(String url) {
		ImageLoader.displayImage(this, url);
	}

	/** Shows the image of the URL and hands its bitmap to the callback */
	public void loadImage(String url, BitmapCallback callback) {
		ImageLoader.loadImage(this, url, callback);
	}

	public void setRound(boolean round) {
		this.round = round;
		invalidate();
	}

	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable drawable = getDrawable();
		// Falls back to normal measuring when no image is loaded yet, when the drawable has no
		// known width (which would mean dividing by zero), or when the parent gives no width to
		// scale from.
		if (!fullScreen || drawable == null || drawable.getIntrinsicWidth() <= 0
				|| MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Integer math: a 1080-wide view showing an 800x600 image becomes 1080*600/800 = 810 tall.
		// The height spec is ignored in this branch.
		int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
		setMeasuredDimension(width, height);
	}
}
