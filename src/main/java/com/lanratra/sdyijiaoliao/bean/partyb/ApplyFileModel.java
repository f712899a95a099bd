package com.lanratra.sdyijiaoliao.bean.partyb;

/**
 * A file attached to a payment (release) application.
 */
public class ApplyFileModel {
}
