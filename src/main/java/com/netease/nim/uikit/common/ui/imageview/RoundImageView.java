/*
 * Image view that center-crops its image and clips drawing to a rectangle with 12-pixel rounded
 * corners. onLayout caches the view size, and onDraw uses those values to build the clip path
 * before the image is drawn, so clipping only starts once layout has run. The scale type is
 * locked, and adjustViewBounds cannot be turned on.
 */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片
 */

public class RoundImageView extends ImageView {

    private static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;


    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Below API 18, clipPath is not supported on hardware-accelerated canvases, so on those
        // devices this view is drawn in software.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        init();
    }

    private void init() {
        // Goes to super directly because the overridden setScaleType only validates and never
        // forwards the value.
        super.setScaleType(SCALE_TYPE);
    }

    @Override
    public ScaleType getScaleType() {
        return SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }
    float width, height;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(false, 16, 16, 16, 16);
        // Cached for onDraw; before the first layout both are 0, so no clipping happens.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is only built when both sides exceed the 12-pixel radius; for example, a 10x40
        // view is drawn without clipping.
        if (width > 12 && height > 12) {
            Path roundRectPath = new Path();
            // Each corner is a quadratic curve with the corner point as its control point, and the
            // radius is in raw pixels, not dp.
            float roundRadius = 12;


            roundRectPath.moveTo(roundRadius, 0);//左上角开始
            roundRectPath.lineTo(width - roundRadius, 0);//移动到右上角
            roundRectPath.quadTo(width, 0, width, roundRadius);//绘制右上角圆角
            roundRectPath.lineTo(width, height - roundRadius);//移动到右下角
            roundRectPath.quadTo(width, height, width - roundRadius, height);//绘制右下角圆角
            roundRectPath.lineTo(roundRadius, height);//移动到左下角
            roundRectPath.quadTo(0, height, 0, height - roundRadius);//绘制左下角圆角
            roundRectPath.lineTo(0, roundRadius);//移动到左上角
            roundRectPath.quadTo(0, 0, roundRadius, 0);//绘制左上角圆角
            //画布裁剪（裁剪之后的所有操作都在路径的圆角矩形中）
            canvas.clipPath(roundRectPath);
        }
        // Runs after the clip, so the image is confined to the rounded path.
        super.onDraw(canvas);

    }
}
