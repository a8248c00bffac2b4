/*
 * Draws a ring-shaped progress arc. The constructors build one stroke paint and a fixed bounding
 * rectangle. setProgress turns a progress/total pair into a sweep angle and asks for a redraw, and
 * onDraw paints the arc at that angle.
 */
package com.brabedex.view.square;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.brabedex.util.DensityUtil;
import com.brabedex.xingfan.lib.R;

public class DiaoBao_ProgressBar extends View {
    /**
     * Arc length in degrees, written by setProgress and read by drawProgress; it stays within 0 to
     * 360 while progress stays within total.
     */
    private float sweepAngle;
    private Paint paint;
    private RectF rect;

    public DiaoBao_ProgressBar(Context context) {
        super(context);
        initPaint(context);
    }

    public DiaoBao_ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public DiaoBao_ProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    private void initPaint(Context context) {
        float x = DensityUtil.dpToPx(4);
        float y = DensityUtil.dpToPx(4);
        float x2 = DensityUtil.dpToPx(33);
        float y2 = DensityUtil.dpToPx(33);
        // The bounds are fixed in dp (4dp to 33dp on both axes, a 29dp square) rather than taken
        // from the view's measured size.
        rect = new RectF(x, y, x2, y2);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(4);
        int r = context.getResources().getColor(R.color.ring_progress_bar_color);
        // All four stops are the same color, so the gradient paints one flat color.
        int[] colors = new int[] { r, r, r, r };
        LinearGradient linearGradient = new LinearGradient(0, 0, 50, 150, colors, null, Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
    }

    private void drawProgress(Canvas canvas) {
        // Android measures angles clockwise from 3 o'clock, so 275 starts just past the top;
        // useCenter false draws only the stroke, with no wedge to the centre.
        canvas.drawArc(this.rect, 275, this.sweepAngle, false, paint);
    }

    public void setProgress(int progress, int total) {
        // The float cast avoids integer division: 30 of 120 gives 0.25 * 360 = 90 degrees, where
        // int division would give 0. A total of 0 yields Infinity, or NaN when progress is also 0.
        this.sweepAngle = (float) progress / total * 360;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
    }
}
