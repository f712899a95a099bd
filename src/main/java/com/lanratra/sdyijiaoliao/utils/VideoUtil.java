/*
 * Lets an activity pick a video from local storage or record one, and reports the chosen file path
 * to a listener. showVideoDialog opens the source chooser through a VideoMessageHelper created on
 * first use. The host activity must forward its results to onActivityResult, where code 2 goes to
 * the local-video handler and 1 to the capture handler. The helper's callback then passes the
 * file's absolute path to the listener.
 */
package com.lanratra.sdyijiaoliao.utils;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.helper.VideoMessageHelper;
import com.lanratra.sdyijiaoliao.SdyApplication;

import java.io.File;

public class VideoUtil extends BaseAction {

    /**
     * 录像结果
     */
    private OnVideoCheckLitener mOnVideoCheckLitener;

    protected VideoUtil(int iconResId, int titleId) {
        super(iconResId, titleId);
    }
    /**
     * The activity the helper is created with; it is set only by the public constructor.
     */
    Activity mContext;

    /**
     * Icon and title ids are both 0, and onClick does nothing, so this instance works only through
     * showVideoDialog and onActivityResult.
     */
    public VideoUtil(Activity context){
        super(0,0);
        mContext = context;
    }

    /**
     * Stays null until videoHelper() first runs, from either showVideoDialog or onActivityResult.
     */
    protected transient VideoMessageHelper videoMessageHelper;




    /**
     * 显示底部抽屉
     */
    public void showVideoDialog() {
        // 2: local video, 1: camera capture
        videoHelper().showVideoSource(makeRequestCode(2), makeRequestCode(1));
    }

    /**
     * Lazy creation means the chooser and the result handling share one helper instance.
     */
    private VideoMessageHelper videoHelper() {
        if (videoMessageHelper == null) {
            initVideoMessageHelper();
        }
        return videoMessageHelper;
    }

    private void initVideoMessageHelper() {
        videoMessageHelper = new VideoMessageHelper(mContext, new VideoMessageHelper.VideoMessageHelperListener() {
            @Override
            public void onVideoPicked(final File file, String desc) {
                // With no listener set, a picked video is dropped without notice.
                if (mOnVideoCheckLitener != null) {
                    mOnVideoCheckLitener.onVideoChecked(file.getAbsolutePath());
                }
            }
        });
    }

    /**
     * Returns null if creating the player throws; MediaPlayer.create can also return null, so
     * callers must check.
     */
    private MediaPlayer getVideoMediaPlayer(final File file) {
        try {
            return MediaPlayer.create(SdyApplication.getInstance(), Uri.fromFile(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onClick() {


    }

    /**
     * 这里拿到了回调回来的数据(种类/路径)
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code is ignored, and data is passed on as is, including null.
        switch (requestCode) {
            case 2:
                videoHelper().onGetLocalVideoResult(data);
                break;
            case 1:
                videoHelper().onCaptureVideoResult(data);
                break;
            default:
                break;
        }
    }


    /**
     * video回调监听
     */
    public interface OnVideoCheckLitener {
        void onVideoChecked(String filePath);
    }

    /**
     * Should be set before results arrive; each call replaces the previous listener.
     */
    public void setOnVideoCheckLitener(OnVideoCheckLitener onVideoCheckLitener) {
        this.mOnVideoCheckLitener = onVideoCheckLitener;
    }

}
