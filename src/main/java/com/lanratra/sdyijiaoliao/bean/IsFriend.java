/*
 * Reports a relationship check: int flags for friendship and blacklisting, plus the friend record
 * as an untyped Object that callers must inspect and cast before use.
 */
package com.lanratra.sdyijiaoliao.bean;

public class IsFriend {
	private int isFriend;
	private int isBlacklist;
	private Object userFriend;
	public int getIsBlacklist() {
		return isBlacklist;
	}
	public void setIsBlacklist(int isBlacklist) {
		this.isBlacklist = isBlacklist;
	}
	public int getIsFriend() {
		return isFriend;
	}
	public void setIsFriend(int isFriend) {
		this.isFriend = isFriend;
	}
	public Object getUserFriend() {
		return userFriend;
	}
	public void setUserFriend(Object userFriend) {
		this.userFriend = userFriend;
	}
	
}
