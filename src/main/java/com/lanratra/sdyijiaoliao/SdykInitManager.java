/*
 * Eagerly created singleton; its init does nothing, whether or not it runs in the main process.
 */
package com.lanratra.sdyijiaoliao;

/**
 * 应用启动时的初始化入口（目前没有需要额外初始化的模块）
 */
public class SdykInitManager {

    private static final SdykInitManager instance = new SdykInitManager();

    private SdykInitManager() {
    }

    public static SdykInitManager getInstance() {
        return instance;
    }

    public void init(boolean mainProcess) {
    }
}
