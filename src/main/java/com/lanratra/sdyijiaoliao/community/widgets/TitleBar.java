/*
 * Builds a fixed three-part bar in code. On the left is a TextView that serves as the back button,
 * with text and an optional left drawable. A single-line title is centered in the whole bar, and a
 * right-aligned horizontal LinearLayout collects action views. The setters only touch those three
 * children, so they can be called in any order once a constructor has run. addAction creates a
 * view for each Action, routes its click back to the action's performAction and appends it to the
 * right group.
 */
package com.lanratra.sdyijiaoliao.community.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar: a back button (image and/or text) on the left, the title in the middle and actions on
 * the right. addAction returns the action's view: an ImageView for an ImageAction, a TextView for
 * a TextAction.
 */
public class TitleBar extends RelativeLayout {

    private static final int DEFAULT_HEIGHT_DP = 48;

    private TextView leftText;
    private TextView titleText;
    /**
     * Holds action views in the order addAction was called, first at the left; the group itself is
     * pinned to the right edge of the bar.
     */
    private LinearLayout rightLayout;

    public TitleBar(Context context) {
        super(context);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs from both constructors, so bars inflated from XML and bars created in code get the same
     * three children, added in this order.
     */
    private void init(Context context) {
        leftText = new TextView(context);
        leftText.setGravity(Gravity.CENTER_VERTICAL);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftText.setTextColor(Color.parseColor("#333333"));
        leftText.setPadding(dp(12), 0, dp(12), 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftText, leftParams);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setSingleLine(true);
        titleText.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centers the title on the full bar width, not in the space left between
        // the back button and the actions.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height from the layout the bar takes the standard 48dp.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // For example, with wrap_content in the layout (AT_MOST) at a density of 3, the bar is
            // measured as exactly 144px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(DEFAULT_HEIGHT_DP), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * Puts the drawable to the left of the back text at its intrinsic size; the zeros clear any
     * top, right or bottom drawable, and resId 0 removes the image.
     */
    public void setLeftImageResource(int resId) {
        leftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftText(int resId) {
        leftText.setText(resId);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftText.setOnClickListener(listener);
    }

    /**
     * Any action that is not an ImageAction is cast to TextAction, so callers must pass an
     * instance of one of the two subclasses; the returned view is already attached to the bar.
     */
    public View addAction(final Action action) {
        View view;
        if (action instanceof ImageAction) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(((ImageAction) action).getDrawable());
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setPadding(dp(12), 0, dp(12), 0);
            view = imageView;
        } else {
            TextView textView = new TextView(getContext());
            textView.setText(((TextAction) action).getText());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setPadding(dp(12), dp(4), dp(12), dp(4));
            view = textView;
        }
        // Image actions fill the bar's height with no margin, so their touch area is the full
        // height; text actions wrap their text and keep 10dp between each other and the right
        // edge.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                action instanceof ImageAction ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = action instanceof ImageAction ? 0 : dp(10);
        // The listener captures the final action and passes the clicked view itself to
        // performAction.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        rightLayout.addView(view, params);
        return view;
    }

    /**
     * Converts dp to pixels and truncates toward zero: at density 2.625, dp(12) is 31.5 and
     * becomes 31.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface Action {
        void performAction(View view);
    }

    /**
     * Subclasses supply performAction; the drawable is a resource id handed to setImageResource.
     */
    public static abstract class ImageAction implements Action {
        private final int drawable;

        public ImageAction(int drawable) {
            this.drawable = drawable;
        }

        public int getDrawable() {
            return drawable;
        }
    }

    /**
     * Subclasses supply performAction; the text is shown as is in a TextView.
     */
    public static abstract class TextAction implements Action {
        private final String text;

        public TextAction(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
