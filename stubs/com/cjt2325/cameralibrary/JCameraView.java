// Stand-in for CameraView's JCameraView (a camera, a device): no preview and nothing to take;
// it says so, and a tap leaves (the listener's quit).
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.lisenter.JCameraLisenter;

public class JCameraView extends FrameLayout {

    private JCameraLisenter lisenter;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView text = new TextView(context);
        text.setText("相机不可用，点击返回");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lisenter != null) {
                    lisenter.quit();
                }
            }
        });
    }

    /**
     * Where recorded videos would go; nothing is recorded.
     */
    public void setSaveVideoPath(String path) {
    }

    public void setJCameraLisenter(JCameraLisenter lisenter) {
        this.lisenter = lisenter;
    }

    /**
     * No camera to open.
     */
    public void onResume() {
    }

    /**
     * No camera to release.
     */
    public void onPause() {
    }
}
