/*
 * Lays out a post's images as rows of a vertical LinearLayout and loads each one with Glide.
 * setList rebuilds every child from scratch: one image gets a single row of one weight-2 square
 * plus a weight-1 spacer, so it fills two thirds of the width; two to nine images fill rows of
 * three equal weighted squares with gaps between them. Each cell's click listener keeps its index,
 * so a tap reports the view and the position in the list. Only the first nine images in the list
 * are shown.
 */
package com.lanratra.sdyijiaoliao.community.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanratra.sdyijiaoliao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine images of a post: one image large (two thirds of the width), more in rows of three
 * square cells. A tap reports the image view and its index.
 */
public class MultiImageView extends LinearLayout {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    /**
     * Holds the caller's list itself, not a copy; createImageView reads the URLs from it by index.
     */
    private List<String> imagesList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MultiImageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setList(List<String> lists) {
        imagesList = lists == null ? new ArrayList<String>() : lists;
        // Every call drops the old rows and cells and builds new ones.
        removeAllViews();
        int count = Math.min(imagesList.size(), MAX_COUNT);
        if (count == 0) {
            return;
        }
        int gap = dp(4);
        if (count == 1) {
            LinearLayout row = newRow(0);
            // The single image is a square too, so its height also equals two thirds of the row
            // width.
            row.addView(createImageView(0), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
            row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
            return;
        }
        // For 5 images: row one holds cells 0 to 2, row two holds cells 3 and 4 plus one blank
        // spacer, so all cells stay a third of the width.
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % COLUMNS == 0) {
                // Each new row takes the gap as its top margin, except the first.
                row = newRow(i == 0 ? 0 : gap);
            }
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            // Every column but the last gets the gap on its right, so the rows end flush with the
            // view's edge.
            params.rightMargin = i % COLUMNS == COLUMNS - 1 ? 0 : gap;
            row.addView(createImageView(i), params);
        }
        // Pad the last row so its cells keep the same width as the full rows.
        for (int i = count; i % COLUMNS != 0; i++) {
            // Spacers have zero height, so they keep the width share without making the row
            // taller.
            LayoutParams params = new LayoutParams(0, 0, 1);
            params.rightMargin = i % COLUMNS == COLUMNS - 1 ? 0 : gap;
            row.addView(new View(getContext()), params);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private LinearLayout newRow(int topMargin) {
        // The row is added to this view at once, so rows appear in the order they are created.
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        addView(row, params);
        return row;
    }

    private ImageView createImageView(final int position) {
        ImageView imageView = new SquareImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The tapped view is passed on along with its index.
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        Glide.with(getContext())
                .load(imagesList.get(position))
                .apply(new RequestOptions().centerCrop().placeholder(R.color.bg_no_photo))
                .into(imageView);
        return imageView;
    }

    private int dp(int value) {
        // The result is truncated; 4 dp at a density of 2.75 gives 11 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * An image cell as tall as it is wide.
     */
    private static class SquareImageView extends ImageView {

        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Both dimensions are measured with the width spec, then the height is forced to the
            // measured width.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        }
    }
}
