/*
 * Empty class with no fields or methods, so any use of it can rely only on its type.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo.model;

public class BlackListRefreshModel {
}
