/*
 * Stores one user's privacy and notification settings as int switches next to the record id and
 * user id, with plain getters and setters and no checks on the values.
 */
package com.lanratra.sdyijiaoliao.bean;

public class PrivacyInfo {

	private String id;

	private String userId;

	private int isValidateFriendShip;

	private int isPublicResume;

	private int noticeVocieSwitch;

	public int getNoticeVocieSwitch() {
		return noticeVocieSwitch;
	}

	public void setNoticeVocieSwitch(int noticeVocieSwitch) {
		this.noticeVocieSwitch = noticeVocieSwitch;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getIsValidateFriendShip() {
		return isValidateFriendShip;
	}

	public void setIsValidateFriendShip(int isValidateFriendShip) {
		this.isValidateFriendShip = isValidateFriendShip;
	}

	public int getIsPublicResume() {
		return isPublicResume;
	}

	public void setIsPublicResume(int isPublicResume) {
		this.isPublicResume = isPublicResume;
	}

	/**
	 * Declared after the methods but an ordinary instance field like the others; its placement
	 * does not affect the getters or setters.
	 */
	private int keyboardVoiceSwitch;

	public int getKeyboardVoiceSwitch() {
		return keyboardVoiceSwitch;
	}

	public void setKeyboardVoiceSwitch(int keyboardVoiceSwitch) {
		this.keyboardVoiceSwitch = keyboardVoiceSwitch;
	}

}
