/*
 * Makes a TextView's text look bold by turning on fake-bold drawing on the view's own paint.
 */
package com.lanratra.sdyijiaoliao.utils;

import android.text.TextPaint;
import android.widget.TextView;

public class TextViewPaintUtil {
    public static void setTVBold(final TextView tv) {
        TextPaint paint = tv.getPaint();
        paint.setFakeBoldText(true);
    }
}
