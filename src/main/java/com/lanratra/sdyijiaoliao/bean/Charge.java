/*
 * Two float bounds plus a check that both are zero.
 */
package com.lanratra.sdyijiaoliao.bean;

public class Charge {
    private float lte;
    private float gte;

    public float getLte() {
        return lte;
    }

    public void setLte(float lte) {
        this.lte = lte;
    }

    public float getGte() {
        return gte;
    }

    public void setGte(float gte) {
        this.gte = gte;
    }

    /**
     * A fresh Charge gives true; lte 5 with gte 0 gives false.
     */
    public boolean isNull(){
        return lte == 0 && gte == 0;
    }
}
