// Stand-in for the IM UI kit's drag-to-clear unread badge view, written from this project's callers
// (RecentViewHolder.assistantDropFake: a View whose getText() is the unread count).
package com.netease.nim.uikit.common.ui.drop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the kit's badge, which starts its drag itself when touched, this stub handles no touches,
 * so pressing it never reaches DropManager on its own.
 */
public class DropFake extends View {

    private String text = "0";
    private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DropFake(Context context) {
        this(context, null);
    }

    public DropFake(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle.setColor(Color.parseColor("#F04B4B"));
        label.setColor(Color.WHITE);
        label.setTextAlign(Paint.Align.CENTER);
        label.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "0" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, circle);
        Paint.FontMetrics fm = label.getFontMetrics();
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2f, label);
    }
}
