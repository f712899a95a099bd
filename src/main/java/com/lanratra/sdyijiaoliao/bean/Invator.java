/*
 * Invited person's profile held in public fields, read and written directly without accessors.
 */
package com.lanratra.sdyijiaoliao.bean;

/**
 * 封装被邀请人
 */
public class Invator {

	public String id;

	public String headpic;

	public String NickName;

	public String desc;

	public String skill;

	public int userType;

	public String charge;

	public String local;

}
