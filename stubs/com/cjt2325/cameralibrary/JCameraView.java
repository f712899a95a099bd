// Stand-in for CameraView's JCameraView (a camera, a device): there is no sensor, so a tap takes
// the shown frame as the photo and a long press records a video: a small valid MP4 that holds no frames.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.lisenter.JCameraLisenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class JCameraView extends FrameLayout {

    /** Photos only: a long press records nothing. */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;

    private JCameraLisenter lisenter;
    private String saveVideoPath;
    private boolean recordable = true;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView text = new TextView(context);
        text.setText("轻触拍照，长按摄像");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lisenter != null) {
                    Bitmap frame = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
                    draw(new Canvas(frame));
                    lisenter.captureSuccess(frame);
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (lisenter == null || !recordable || saveVideoPath == null) {
                    return false;
                }
                File video = new File(saveVideoPath, "video_" + System.currentTimeMillis() + ".mp4");
                video.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(video)) {
                    out.write(emptyMp4());
                } catch (IOException e) {
                    return false;
                }
                lisenter.recordSuccess(video.getPath());
                return true;
            }
        });
    }

    /** An MP4 with no tracks: an ftyp box, then a moov box holding only the movie header (mvhd). */
    private static byte[] emptyMp4() {
        ByteBuffer b = ByteBuffer.allocate(24 + 116);
        b.putInt(24).put("ftypisom".getBytes()).putInt(0x200).put("isommp41".getBytes());
        b.putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes());
        b.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(0); // version+flags, created, modified, timescale, duration
        b.putInt(0x10000).putShort((short) 0x100).position(b.position() + 10); // rate 1.0, volume 1.0, reserved
        for (int m : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) {
            b.putInt(m); // identity matrix
        }
        b.position(b.position() + 24);
        return b.putInt(1).array(); // next track id
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    public void setFeatures(int state) {
        recordable = state != BUTTON_STATE_ONLY_CAPTURE;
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
