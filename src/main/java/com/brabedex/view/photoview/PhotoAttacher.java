/*
 * Three matrices drive the picture. baseMatrix fits the drawable into the padded view, suppMatrix
 * holds the user's zoom and pan, and drawMatrix is their product passed to setImageMatrix.
 * PhotoScaleListener and PhotoGestureListener feed pinch, drag and tap into the package methods.
 * Every change ends in applyMatrix, which shifts suppMatrix so the picture stays centred or covers
 * the view. A change in the view's size refits the picture through update, which also drops the
 * zoom.
 */
package com.brabedex.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: the picture is fitted to the view, pinched to zoom between 1x and
 * 3x and dragged while zoomed. A single tap goes to the OnViewTapListener. Call update() when
 * the view gets a new drawable.
 */
public class PhotoAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
	private static final float MIN_SCALE = 1.0f;
	private static final float MAX_SCALE = 3.0f;

	private final ImageView imageView;
	/**
	 * The fit of the drawable to the view, recomputed only in update.
	 */
	private final Matrix baseMatrix = new Matrix();
	/**
	 * The user's zoom and pan, applied after baseMatrix. Its x scale is the zoom level that
	 * getScale reports.
	 */
	private final Matrix suppMatrix = new Matrix();
	/**
	 * A reused output matrix, rebuilt from baseMatrix then suppMatrix each time applyMatrix runs.
	 */
	private final Matrix drawMatrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private OnViewTapListener viewTapListener;

	public PhotoAttacher(ImageView imageView) {
		this.imageView = imageView;
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), new PhotoScaleListener(this));
		gestureDetector = new GestureDetector(imageView.getContext(), new PhotoGestureListener(this));
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		// ImageView applies setImageMatrix only with the MATRIX scale type.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		// If the view has no size yet, the width check fails and baseMatrix stays identity until
		// onLayoutChange calls update.
		update();
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		viewTapListener = listener;
	}

	/** Fits the current drawable to the view again and drops the zoom */
	public void update() {
		Drawable drawable = imageView.getDrawable();
		int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		baseMatrix.reset();
		suppMatrix.reset();
		if (drawable != null && viewWidth > 0 && viewHeight > 0
				&& drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
			// For example, a 400x200 drawable in a 200x200 view scales by 0.5 to 200x100 and is
			// shifted 50 down to centre it.
			baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
					new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
			int oldTop, int oldRight, int oldBottom) {
		// Only size changes refit the picture; a pure move keeps the zoom.
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
			update();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (imageView.getDrawable() == null) {
			// Returning false without a drawable lets the touch reach other handlers.
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
			// a zoomed picture keeps the drag from the pager around it
			v.getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
		}
		// Both detectors see every event, and returning true keeps the rest of the gesture coming
		// to this view.
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	float getScale() {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		// Reading only MSCALE_X gives the zoom, because scaling is always uniform and no rotation
		// is applied.
		return values[Matrix.MSCALE_X];
	}

	void scale(float factor, float focusX, float focusY) {
		// For example, at 2.5x a pinch factor of 1.5 would give 3.75, which is clamped to 3, so
		// the applied factor is 3 / 2.5 = 1.2.
		float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * factor));
		float applied = target / getScale();
		// Scaling about the focus keeps the point under the fingers in place.
		suppMatrix.postScale(applied, applied, focusX, focusY);
		applyMatrix();
	}

	void drag(float dx, float dy) {
		// GestureDetector distances are the old position minus the new one, so they are negated to
		// move the picture with the finger.
		suppMatrix.postTranslate(-dx, -dy);
		applyMatrix();
		// Back at base zoom, the parent may take the drag again, so the pager can swipe.
		if (getScale() <= MIN_SCALE && imageView.getParent() != null) {
			imageView.getParent().requestDisallowInterceptTouchEvent(false);
		}
	}

	void tap(float x, float y) {
		if (viewTapListener != null) {
			viewTapListener.onViewTap(imageView, x, y);
		}
	}

	/** Keeps the picture on the view: centred where it is smaller, edge to edge where larger */
	private void applyMatrix() {
		Drawable drawable = imageView.getDrawable();
		if (drawable != null) {
			drawMatrix.set(baseMatrix);
			drawMatrix.postConcat(suppMatrix);
			RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			// rect now holds the picture's bounds in the view under the current zoom and pan.
			drawMatrix.mapRect(rect);
			float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
			float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
			// The correction goes into suppMatrix, so it carries into the next gesture; drawMatrix
			// is then rebuilt to include it.
			suppMatrix.postTranslate(correction(rect.left, rect.right, viewWidth),
					correction(rect.top, rect.bottom, viewHeight));
			drawMatrix.set(baseMatrix);
			drawMatrix.postConcat(suppMatrix);
		} else {
			// With no drawable the matrix is identity.
			drawMatrix.reset();
		}
		imageView.setImageMatrix(drawMatrix);
	}

	private static float correction(float start, float end, float size) {
		if (end - start <= size) {
			// For example, a picture 100 wide starting at 30 in a 200-wide view gets (200 - 100) /
			// 2 - 30 = 20, which moves its start to 50 and centres it.
			return (size - (end - start)) / 2 - start;
		}
		// A picture larger than the view with a gap at its start edge is moved back by that gap,
		// so start 20 gives -20.
		if (start > 0) {
			return -start;
		}
		if (end < size) {
			// A gap at the end edge is closed, so end 380 in a 400-wide view gives +20.
			return size - end;
		}
		return 0;
	}
}
