package com.lanratra.sdyijiaoliao.bean;

import java.util.List;

/**
 * One page of contracts being signed.
 */
public class SingedList {

    private List<SingedItem> list;

    public List<SingedItem> getList() {
        return list;
    }
}
