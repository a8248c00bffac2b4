/*
 * An ImageView that, while round is set and a drawable exists, rebuilds a circular clip path from
 * the padded content box on every draw. It then lets the normal ImageView drawing run inside that
 * clip.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that draws its image clipped to the largest circle inside its padding */
public class RoundImageView extends ImageView {
	/** Whether the image is clipped to the circle */
	boolean round = true;
	/**
	 * The path is reused and reset on each draw, so drawing allocates no new Path per frame.
	 */
	private Path clipPath = new Path();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!round || getDrawable() == null) {
			super.onDraw(canvas);
			return;
		}
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int width = getWidth() - left - getPaddingRight();
		int height = getHeight() - top - getPaddingBottom();
		if (width <= 0 || height <= 0) {
			// An empty content box draws nothing, not even the unclipped image.
			return;
		}
		clipPath.reset();
		// For example, a 100x80 content box at padding 10 gives a circle centred at (60,50) with
		// radius 40.
		clipPath.addCircle(left + width / 2f, top + height / 2f, Math.min(width, height) / 2f,
				Path.Direction.CW);
		int saveCount = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(saveCount);
	}
}
