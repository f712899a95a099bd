package com.lanratra.sdyijiaoliao.community.widgets.videolist.model;

import android.media.MediaPlayer;

import com.lanratra.sdyijiaoliao.community.widgets.videolist.widget.TextureVideoView;

/**
 * A list row that can host inline video: it hands out its video view and hears the loading and
 * playback stages.
 */
public interface VideoLoadMvpView {

    TextureVideoView getVideoView();

    void videoResourceReady(String videoPath);

    void videoBeginning();

    void videoPrepared(MediaPlayer mediaPlayer);

    void videoStopped();
}
