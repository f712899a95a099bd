/*
 * Integer codes from 1 to 5 that tell setting rows apart, such as toggle, header, separator and
 * line.
 */
package com.lanratra.sdyijiaoliao.view.main.model;

public interface SettingType {

    static final int TYPE_DEFAULE = 1;
    static final int TYPE_TOGGLE = 2;
    static final int TYPE_HEAD = 3;
    static final int TYPE_SEPERATOR = 4;
    static final int TYPE_LINE = 5;

}
