/*
 * Builds the on-screen online label for a chat account. Your own account and null give an empty
 * string, and accounts excluded from subscription always read as online. For other accounts it
 * subscribes on first use and formats the cached state. The short form wraps any non-empty label
 * in brackets.
 */
package com.lanratra.sdyijiaoliao.event;

import android.text.TextUtils;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.lanratra.sdyijiaoliao.DemoCache;

/**
 * 根据订阅到的在线状态事件，生成用户在线状态的显示文本
 * */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {

    @Override
    public String getSimpleDisplay(String account) {
        String contentStr = getDisplayContent(account, true);
        // For example a label of 在线 becomes [在线]; an empty label stays empty rather than becoming
        // [].
        return !TextUtils.isEmpty(contentStr)?"["+contentStr+"]":contentStr;
    }

    @Override
    public String getDetailDisplay(String account) {
        return getDisplayContent(account, false);
    }

    private String getDisplayContent(String account, boolean detail) {
        String content = "";
        // Null and the logged-in account both give an empty string, so no status is shown for
        // yourself.
        if(account == null || account.equals(DemoCache.getAccount())) { return content; }
        // 1、不订阅的用户直接显示在线
        if(OnlineStateEventSubscribe.subscribeFilter(account)) {
            return "在线";
        }
        // 2、检查并订阅该用户的在线状态
        OnlineStateEventManager.checkSubscribe(account);
        // 3、计算用户的在线状态
        OnlineState onlineState = OnlineStateEventCache.getOnlineState(account);
        // Reads the cached state right after asking for a subscription, so the first call may
        // format a state that has not arrived yet.
        content = OnlineStateEventManager.getOnlineClientContent(DemoCache.getContext(), onlineState, detail);
        return content;
    }
}
