// Stand-in for the IM UI kit's StringUtil, written from this project's callers.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
