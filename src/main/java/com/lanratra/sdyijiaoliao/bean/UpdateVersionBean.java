/*
 * Wraps one UpdateBean in a package-private field that is reached through a getter and setter.
 */
package com.lanratra.sdyijiaoliao.bean;

/**
 * 获取版本更新
 */
public class UpdateVersionBean {
    UpdateBean version;

    public UpdateBean getVersion() {
        return version;
    }

    public void setVersion(UpdateBean version) {
        this.version = version;
    }
}
