/*
 * Registers a global NIM UI kit contact click handler that opens the tapped account's profile with
 * source 20. Clicks reach it only after init has run.
 */
package com.lanratra.sdyijiaoliao.view.main.contact;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.lanratra.sdyijiaoliao.view.main.activity.UserProfileActivity;

/**
 * 联系人列表的定制：点击联系人（头像）打开该用户的资料页
 */
public class ContactHelper {

    public static void init() {
        NimUIKit.setContactEventListener(new ContactEventListener() {
            @Override
            public void onItemClick(Context context, String account) {
                UserProfileActivity.start(context, account, 20);
            }
        });
    }
}
