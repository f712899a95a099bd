/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.netease.nim.avchatkit.teamavchat.module;

public class CompanyRoomPingModel {
}
