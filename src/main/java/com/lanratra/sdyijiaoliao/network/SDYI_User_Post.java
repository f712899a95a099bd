/*
 * POST request whose URL gets the "sdyk-user" prefix before the given path.
 */
package com.lanratra.sdyijiaoliao.network;

import android.content.Context;

public class SDYI_User_Post<T, E> extends PostRequestService {

    public SDYI_User_Post(Context context, String URl, Object params) {
        super(context,"sdyk-user"+URl, params);
    }
}
