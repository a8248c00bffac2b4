// Stand-in for the GIF view library's view (com.ant.liao, no registry serves it): it decodes the GIF
// with android.graphics.Movie, plays its frames in a loop at the size it is given, and tells its
// listener once the GIF has been decoded.
package com.ant.liao;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class GifView2 extends View {
	private Movie movie;
	private i listener;
	private int showWidth;
	private int showHeight;
	private long startTime;

	public GifView2(Context context) {
		super(context);
	}

	public GifView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(i listener) {
		this.listener = listener;
	}

	/** The size to show the GIF at; a side given as 0 follows the GIF's proportions. */
	public void a(int width, int height) {
		showWidth = width;
		showHeight = height;
		requestLayout();
	}

	/**
	 * Decodes the GIF read from the stream and starts playing it; the listener hears of it once
	 * decoded. The flag is taken as given and not used here: both callers pass false.
	 */
	public void a(InputStream in, boolean flag) {
		movie = Movie.decodeStream(new BufferedInputStream(in, 64 * 1024));
		startTime = SystemClock.uptimeMillis();
		requestLayout();
		invalidate();
		if (movie != null && listener != null) {
			listener.a();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int width = showWidth > 0 ? showWidth
				: showHeight > 0 ? showHeight * movie.width() / movie.height() : movie.width();
		int height = showHeight > 0 ? showHeight : width * movie.height() / movie.width();
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
			return;
		}
		int duration = movie.duration();
		movie.setTime(duration > 0 ? (int) ((SystemClock.uptimeMillis() - startTime) % duration) : 0);
		canvas.save();
		canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
		movie.draw(canvas, 0, 0);
		canvas.restore();
		if (duration > 0) {
			postInvalidateOnAnimation();
		}
	}
}
