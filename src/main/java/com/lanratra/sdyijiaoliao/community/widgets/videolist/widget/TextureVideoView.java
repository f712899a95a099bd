package com.lanratra.sdyijiaoliao.community.widgets.videolist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Surface for inline video in a list row. The circle plays videos in MoviePlayerActivity, so rows
 * hand out none of these.
 */
public class TextureVideoView extends TextureView {

    public TextureVideoView(Context context) {
        super(context);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
