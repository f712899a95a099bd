/*
 * A GridView that measures itself at the full height of all its rows instead of scrolling, by
 * overriding onMeasure.
 */
package com.lanratra.sdyijiaoliao.view.customizedview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CustomizedGridView extends GridView{
    public CustomizedGridView(Context context) {
        super(context);
    }

    public CustomizedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizedGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Expand to full content height so the grid can sit inside a scrolling parent
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // MeasureSpec keeps the mode in its top two bits, so MAX_VALUE >> 2 is the largest size it
        // can hold. AT_MOST with that bound lets every row be measured.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
