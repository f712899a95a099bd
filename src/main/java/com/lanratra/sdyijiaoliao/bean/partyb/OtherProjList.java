package com.lanratra.sdyijiaoliao.bean.partyb;

/**
 * Another project of the same client, listed with a project detail.
 */
public class OtherProjList {
}
