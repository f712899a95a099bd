/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.lanratra.sdyijiaoliao.view.parta.model;

public class ProjectInvitatedSuccessModel {
}
