/*
 * Receives hire-dialog events: the hourly/milestone checked pair, confirm, and cancel.
 */
package com.lanratra.sdyijiaoliao.utils;

public interface DialogUtilsBtnClickListener {
    void redioButtonisCheck(boolean hourCheck, boolean milestonCheck);
    void onConfirmClick();
    void onCancelClick();
}
