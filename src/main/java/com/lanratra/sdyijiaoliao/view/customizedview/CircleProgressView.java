/*
 * Draws circular progress as a faint full ring with a white arc starting at the top, plus the
 * whole-number percentage in the centre. setMax and setProgress clamp their input and call
 * invalidate. onDraw recomputes the geometry from the current size each time, so the ring fits the
 * shorter side and stays centred.
 */
package com.lanratra.sdyijiaoliao.view.customizedview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度：灰色圆环上画出已完成的弧，中间显示百分比
 */
public class CircleProgressView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int max = 100;
    private int progress = 0;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // Stroke widths are 4 dp, for example 12 px at density 3.
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(0x66FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    public void setMax(int max) {
        // A max of zero or less becomes 1, so the divisions in onDraw never divide by zero.
        this.max = max > 0 ? max : 1;
        invalidate();
    }

    public void setProgress(int progress) {
        // The value is clamped to 0..max. With max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // The oval is inset by half the stroke so the stroke stays inside the view. For a 200×300
        // view with a 12 px stroke, size is 200, left is 6, top is 56, and the oval spans 6..194
        // by 56..244.
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // The arc starts at -90°, straight up. Progress 25 of 100 sweeps 90°.
        canvas.drawArc(oval, -90, 360f * progress / max, false, progressPaint);
        // Integer division truncates the percentage: progress 1 of 3 shows "33%".
        String text = (progress * 100 / max) + "%";
        // The baseline is shifted by half of ascent plus descent so the text is centred
        // vertically.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
