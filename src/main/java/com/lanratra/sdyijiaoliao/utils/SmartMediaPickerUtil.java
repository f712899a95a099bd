/*
 * Builds preconfigured media-picker builders that allow up to nine images and one video, cap
 * images at 5000 by 5000 pixels and load images with Glide. The two overloads differ only in the
 * video length limit.
 */
package com.lanratra.sdyijiaoliao.utils;

import android.support.v4.app.FragmentActivity;

import com.lanratra.sdyijiaoliao.community.Glide4Engine;

import me.bzcoder.mediapicker.SmartMediaPicker;

public class SmartMediaPickerUtil {


    /**
     * 图片可以多张和一个视频 中间不能切换
     * 初始化参数
     */
    public static SmartMediaPicker.Builder getBuilder(FragmentActivity context) {
        // Fifteen seconds is multiplied by 1000 before being passed, giving 15000.
        SmartMediaPicker.Builder builder = SmartMediaPicker.builder(context)
                /*最多选择图片的数量*/
                .withMaxImageSelectable(9)
                /*最多选择视频的数量*/
                .withMaxVideoSelectable(1)
                /*是否是都可点击。*/
                .withCountable(true)
                /*默认最长时长 秒*/
                .withMaxVideoLength(15 * 1000)
                /*图片最大高度*/
                .withMaxHeight(5000)
                /*图片最大宽度*/
                .withMaxWidth(5000)
                /*图片加载类库*/
                .withImageEngine(new Glide4Engine());
        return builder;
    }

    /**
     * 图片可以多张和一个视频 中间不能切换
     * 初始化参数
     */
    public static SmartMediaPicker.Builder getBuilder(FragmentActivity context, int maxVideoLength) {
        // maxVideoLength is taken in seconds and multiplied by 1000 the same way, so 30 becomes
        // 30000. Values above about 2147483 overflow int.
        SmartMediaPicker.Builder builder = SmartMediaPicker.builder(context)
                /*最多选择图片的数量*/
                .withMaxImageSelectable(9)
                /*最多选择视频的数量*/
                .withMaxVideoSelectable(1)
                /*是否是都可点击。*/
                .withCountable(true)
                /*默认最长时长 秒*/
                .withMaxVideoLength(maxVideoLength * 1000)
                /*图片最大高度*/
                .withMaxHeight(5000)
                /*图片最大宽度*/
                .withMaxWidth(5000)
                /*图片加载类库*/
                .withImageEngine(new Glide4Engine());
        return builder;
    }

}
