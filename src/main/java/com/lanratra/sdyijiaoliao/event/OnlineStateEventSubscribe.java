package com.lanratra.sdyijiaoliao.event;

import android.text.TextUtils;

/**
 * 哪些账号不订阅在线状态
 */
public class OnlineStateEventSubscribe {

    /**
     * 小助手的账号
     */
    private static final String ASSISTANT = "assistant";

    /**
     * True means the account is not subscribed and is always shown as online: the assistant is a
     * system account that is always there.
     */
    public static boolean subscribeFilter(String account) {
        return TextUtils.isEmpty(account) || ASSISTANT.equals(account);
    }
}
