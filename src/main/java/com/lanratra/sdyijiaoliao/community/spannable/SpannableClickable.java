package com.lanratra.sdyijiaoliao.community.spannable;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn in the circle's link colour without an underline. Subclasses say what a
 * click does.
 */
public abstract class SpannableClickable extends ClickableSpan {

    /**
     * Link colour of names and URLs in the circle.
     */
    public static final int LINK_COLOR = Color.parseColor("#576B95");

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(LINK_COLOR);
        ds.setUnderlineText(false);
    }
}
