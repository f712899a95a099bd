/*
 * Runs a full-screen camera screen that hands either a photo or a recorded video back to the
 * activity that started it. onCreate sets up the window before the layout, points the camera view
 * at a folder under external storage, can limit it to photo capture, and installs a listener. Each
 * success callback puts the file path under "url" and a "type" flag (0 for a photo, 1 for a video)
 * into a RESULT_OK intent and then finishes. The resume and pause callbacks forward the activity's
 * lifecycle to the camera view.
 */
package com.lanratra.sdyijiaoliao.community;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.lisenter.JCameraLisenter;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;

import java.io.File;

public class CaptureActivity extends BaseActivity {

    private JCameraView mJcameraView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView below, or Android throws when it
        // is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置成全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //保持屏幕常亮
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        setContentView(R.layout.act_capture);
        mJcameraView = (JCameraView) findViewById(R.id.cameraView);
        //设置视频保存路径
        mJcameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath()
                + File.separator + "Sdyk");
        //已有图片时只能拍照
        if (getIntent().getBooleanExtra("onlyCapture", false)) {
            // The extra defaults to false, so callers that omit it get the view's default feature
            // set.
            mJcameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_CAPTURE);
        }
        mJcameraView.setJCameraLisenter(new JCameraLisenter() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                Log.e("JCameraView", "bitmap = " + bitmap.getWidth());
                // The path returned by saveBitmap is what the caller receives under "url".
                String path = FileUtil.saveBitmap(bitmap);
                Intent intent = new Intent();
                intent.putExtra("url", path);
                intent.putExtra("type", 0);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void recordSuccess(String url) {
                //获取视频路径
                Log.i("CJT", "url = " + url);
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("type", 1);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void quit() {
                // Finishing without setResult hands the caller RESULT_CANCELED with null data.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // Forwarded so the camera view follows this screen's resume and pause.
        mJcameraView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mJcameraView.onPause();
        super.onPause();
    }

}
