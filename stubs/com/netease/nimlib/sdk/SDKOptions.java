// Stand-in for the IM cloud SDK's SDKOptions: in-memory, no cloud.
package com.netease.nimlib.sdk;

public class SDKOptions {

    /** Status bar notification settings; null leaves notifications off until one is set. */
    public StatusBarNotificationConfig statusBarNotificationConfig;

    /** Where the SDK would keep its files (this in-memory stand-in writes none). */
    public String sdkStorageRootPath;
}
