/*
 * Makes clickable spans in a text view answer taps without a movement method. A down on a span
 * claims the whole gesture, and the span's onClick runs on up only if the finger is still on that
 * same span. A down anywhere else goes to the normal TextView handling, so a parent row can still
 * take the tap.
 */
package com.lanratra.sdyijiaoliao.community.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A TextView whose clickable spans (links, phone numbers, names) answer taps. A touch that starts
 * outside every span is handled as usual, so the row around it keeps its own clicks.
 */
public class MagicTextView extends AppCompatTextView {

    /**
     * The span under the last down, or null; it decides whether the later events of the gesture
     * are consumed here.
     */
    private ClickableSpan pressedSpan;

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = spanAt(event);
            if (pressedSpan != null) {
                // Returning true on down makes this view receive the rest of the gesture.
                return true;
            }
        } else if (pressedSpan != null) {
            if (action == MotionEvent.ACTION_UP) {
                ClickableSpan span = pressedSpan;
                pressedSpan = null;
                // Lifting on another span or on plain text fires nothing, so a press can be
                // cancelled by sliding off.
                if (span == spanAt(event)) {
                    span.onClick(this);
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                pressedSpan = null;
            }
            // Moves during a span press are consumed here, so they never reach the normal TextView
            // handling.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private ClickableSpan spanAt(MotionEvent event) {
        CharSequence text = getText();
        Layout layout = getLayout();
        // Plain text, or a view that has not been laid out yet, has no spans to hit, so the touch
        // is handled as usual.
        if (!(text instanceof Spanned) || layout == null) {
            return null;
        }
        // Converts the touch from view coordinates to layout coordinates by removing padding and
        // adding scroll.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        // getOffsetForHorizontal snaps to the nearest character even past the end of a line, so
        // without this check a tap in the blank space right of a short line would hit the span on
        // its last character.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        // When spans overlap, the first returned by getSpans wins.
        return spans.length > 0 ? spans[0] : null;
    }
}
