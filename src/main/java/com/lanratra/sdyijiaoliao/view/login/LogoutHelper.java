/*
 * Signs the user out in three steps: UI kit logout, then clearing the app's account cache, then
 * clearing red-packet client data.
 */
package com.lanratra.sdyijiaoliao.view.login;

import com.netease.nim.uikit.api.NimUIKit;
import com.lanratra.sdyijiaoliao.DemoCache;
import com.lanratra.sdyijiaoliao.redpacket.NIMRedPacketClient;

public class LogoutHelper {
    public static void logout() {
        // 清理缓存&注销监听
        NimUIKit.logout();
        // 清理缓存&注销监听&清除状态
        DemoCache.clear();
        // 清除云信SDK中的红包相关内容
        NIMRedPacketClient.clear();
    }
}
