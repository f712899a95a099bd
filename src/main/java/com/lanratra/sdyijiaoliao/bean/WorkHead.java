/*
 * Holds four float amounts behind plain getters and setters; each defaults to 0.0f and is stored
 * as given. A float keeps about 24 bits of precision, so 123456.78f is held as 123456.78125, and
 * larger amounts lose their cents.
 */
package com.lanratra.sdyijiaoliao.bean;

public class WorkHead {

    private float yituoguan;
    private float yifangkuan;
    private float daidaozhang;
    private float yishoukuan;

    public float getYituoguan() {
        return yituoguan;
    }

    public void setYituoguan(float yituoguan) {
        this.yituoguan = yituoguan;
    }

    public float getYifangkuan() {
        return yifangkuan;
    }

    public void setYifangkuan(float yifangkuan) {
        this.yifangkuan = yifangkuan;
    }

    public float getDaidaozhang() {
        return daidaozhang;
    }

    public void setDaidaozhang(float daidaozhang) {
        this.daidaozhang = daidaozhang;
    }

    public float getYishoukuan() {
        return yishoukuan;
    }

    public void setYishoukuan(float yishoukuan) {
        this.yishoukuan = yishoukuan;
    }
}
