// Stand-in for an internal helper of the IM cloud SDK (message ids): in-memory, no cloud.
package com.netease.nimlib.t;

import java.util.UUID;

public class p {

    /**
     * A new message uuid.
     */
    public static String a() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
