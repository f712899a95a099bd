/*
 * Generic wrapper that holds a single value of type T under the name userGroup.
 */
package com.lanratra.sdyijiaoliao.bean;

public class Data<T> {
    private T userGroup;

    public T getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(T userGroup) {
        this.userGroup = userGroup;
    }

}
