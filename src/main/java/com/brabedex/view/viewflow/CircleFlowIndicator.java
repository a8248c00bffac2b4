package com.brabedex.view.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

/**
 * The banner's dots: one per real banner (the flow's getViewsCount), the current one filled
 * white. With a hideDelay above 0 the dots fade out that many ms after the last switch.
 */
public class CircleFlowIndicator extends View implements FlowIndicator, Animation.AnimationListener {
	int hideDelay = 0;
	Animation fadeOutAnimation;
	Animation.AnimationListener animationListener = this;
	private HomeViewFlow viewFlow;
	private int currentPosition;
	private HideIndicatorTask hideTask;
	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float separation;

	public CircleFlowIndicator(Context context) {
		this(context, null);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		radius = 3 * density;
		separation = 4 * radius;
		activePaint.setStyle(Paint.Style.FILL);
		activePaint.setColor(Color.WHITE);
		inactivePaint.setStyle(Paint.Style.FILL);
		inactivePaint.setColor(0x88FFFFFF & Color.LTGRAY);
	}

	@Override
	public void setViewFlow(HomeViewFlow homeViewFlow) {
		viewFlow = homeViewFlow;
		invalidate();
	}

	private int count() {
		return viewFlow == null ? 0 : viewFlow.getViewsCount();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = count();
		if (count <= 0) {
			return;
		}
		float width = (count - 1) * separation;
		float left = (getWidth() - width) / 2;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * separation, y, radius,
					i == currentPosition % count ? activePaint : inactivePaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				? (int) (count() * separation + getPaddingLeft() + getPaddingRight())
				: MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(heightMeasureSpec)
				: (int) (4 * radius + getPaddingTop() + getPaddingBottom());
		setMeasuredDimension(width, height);
	}

	@Override
	public void onViewSwitched(View view, int position) {
		currentPosition = position;
		showAndHideLater();
		invalidate();
	}

	@Override
	public void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		showAndHideLater();
	}

	private void showAndHideLater() {
		if (hideDelay <= 0) {
			return;
		}
		setVisibility(View.VISIBLE);
		if (hideTask == null || !hideTask.running) {
			hideTask = new HideIndicatorTask(this);
			hideTask.execute();
		} else {
			hideTask.reset();
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
