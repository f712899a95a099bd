package com.lanratra.sdyijiaoliao.utils;

/**
 * Input checks.
 */
public class CheckUtil {

    /**
     * A mainland mobile number: 11 digits starting with 1 and 3..9.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
