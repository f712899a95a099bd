/*
 * Empty model class with no fields, methods or state.
 */
package com.lanratra.sdyijiaoliao.view.main.model;

public class AddFriendSuccessModel {

}
