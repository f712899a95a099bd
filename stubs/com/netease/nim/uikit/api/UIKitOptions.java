// Stand-in for the IM UI kit's UIKitOptions, written from this project's callers.
package com.netease.nim.uikit.api;

import com.netease.nim.uikit.R;

public class UIKitOptions {

    /** Folder for the kit's cached pictures, videos and files. */
    public String appCacheDir;

    /** Bubble drawables of sent (right) and received (left) messages. */
    public int messageRightBackground = R.drawable.nim_kit_bubble_right;

    public int messageLeftBackground = R.drawable.nim_kit_bubble_left;
}
