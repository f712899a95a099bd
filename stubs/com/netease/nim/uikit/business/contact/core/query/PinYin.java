// Stand-in for the IM UI kit's PinYin (set-up of the contact search), written from this project's callers.
// The stand-in's contact search matches names and accounts as typed.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

public class PinYin {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static boolean validate() {
        return context != null;
    }
}
