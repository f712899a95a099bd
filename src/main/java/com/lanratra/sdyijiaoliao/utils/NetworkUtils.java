/*
 * Holds a gateway base URL and two path prefixes, each ending in a slash so they can be joined
 * directly.
 */
package com.lanratra.sdyijiaoliao.utils;

public class NetworkUtils {

   public static final String HTTPURL="http://203.0.113.1:8965/gate/";

    public static final String AUTH = "auth/";

    public static final String USER = "sdyk-user/";


}
