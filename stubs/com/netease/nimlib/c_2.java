// Stand-in for an internal helper of the IM cloud SDK (the logged-in account): in-memory, no cloud.
package com.netease.nimlib;

public class c_2 {

    /**
     * The account logged in to IM, or null.
     */
    public static String k() {
        return ImStore.get().getAccount();
    }
}
