package com.lanratra.sdyijiaoliao.community.bean;

/**
 * The reply envelope under the name the community code imports; the same as bean.NetData.
 */
public class NetData<T> extends com.lanratra.sdyijiaoliao.bean.NetData<T> {
}
