package com.lanratra.sdyijiaoliao.bean;

/**
 * Reply envelope of the invitation lists, same keys as NetData.
 */
public class InvitatorInfo<T> extends NetData<T> {
}
