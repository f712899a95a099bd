/*
 * Lays a cover image and a centred play icon over a black frame. onMeasure sizes the frame from
 * its width when the layout gives no exact height, and setVideoUrl loads the cover image with
 * Glide. The view does no playback and sets no click listener of its own, so taps reach whatever
 * listener the caller puts on the frame.
 */
package com.lanratra.sdyijiaoliao.community.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanratra.sdyijiaoliao.R;

/**
 * A video's cover with a play mark over it. setVideoUrl takes the cover image URL; the video
 * itself plays in MoviePlayerActivity from the click listener the caller sets.
 */
public class CircleVideoView extends FrameLayout {

    private ImageView coverView;
    private int position;

    public CircleVideoView(Context context) {
        super(context);
        init(context);
    }

    public CircleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The black background shows until the cover loads and around it if it fails.
        setBackgroundColor(Color.BLACK);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ImageView playView = new ImageView(context);
        // The play icon is the platform's own media-play drawable; an ImageView is not clickable
        // by default, so taps on it reach the frame.
        playView.setImageResource(android.R.drawable.ic_media_play);
        addView(playView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height from the layout the cover is 3:4 of the width.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // For an exact width of 1080 px the height becomes 810 px; an AT_MOST width is treated
            // the same, using its maximum.
            int height = MeasureSpec.getSize(widthMeasureSpec) * 3 / 4;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The placeholder colour shows while loading; Glide ties the request to this view's context.
     */
    public void setVideoUrl(String coverUrl) {
        Glide.with(getContext())
                .load(coverUrl)
                .apply(new RequestOptions().centerCrop().placeholder(R.color.bg_no_photo))
                .into(coverView);
    }

    public void setPostion(int position) {
        this.position = position;
    }
}
