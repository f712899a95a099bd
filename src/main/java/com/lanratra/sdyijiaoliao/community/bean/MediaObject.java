package com.lanratra.sdyijiaoliao.community.bean;

import java.io.Serializable;

/**
 * A video handed to MoviePlayerActivity under the "MediaObj" extra: the playable path or URL and
 * an optional cover.
 */
public class MediaObject implements Serializable {

    private String videoPath;
    private String thumbPath;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
