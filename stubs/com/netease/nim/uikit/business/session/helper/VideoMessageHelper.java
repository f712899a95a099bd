// Stand-in for the IM UI kit's VideoMessageHelper (pick a video from the gallery or record one), written
// from this project's callers. Camera and gallery are the device's own apps.
package com.netease.nim.uikit.business.session.helper;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;

import java.io.File;

public class VideoMessageHelper {

    public interface VideoMessageHelperListener {
        void onVideoPicked(File file, String md5);
    }

    private final Activity activity;
    private final VideoMessageHelperListener listener;

    public VideoMessageHelper(Activity activity, VideoMessageHelperListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Lets the user choose between recording a video and picking one. */
    public void showVideoSource(final int localRequestCode, final int captureRequestCode) {
        CustomAlertDialog dialog = new CustomAlertDialog(activity);
        dialog.setTitle(activity.getString(R.string.nim_kit_video_source));
        dialog.addItem(activity.getString(R.string.nim_kit_video_capture), new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), captureRequestCode);
            }
        });
        dialog.addItem(activity.getString(R.string.nim_kit_video_local), new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                activity.startActivityForResult(intent, localRequestCode);
            }
        });
        dialog.show();
    }

    public void onGetLocalVideoResult(Intent data) {
        picked(data);
    }

    public void onCaptureVideoResult(Intent data) {
        picked(data);
    }

    private void picked(Intent data) {
        if (data == null) {
            return;
        }
        File file = LocalFiles.fromUri(activity, data.getData(), ".mp4");
        if (file != null && file.exists() && listener != null) {
            // The md5 argument receives the file's name in this stub, unlike the kit's
            // VideoMessageHelper, which passes the MD5 of the video file.
            listener.onVideoPicked(file, file.getName());
        }
    }
}
