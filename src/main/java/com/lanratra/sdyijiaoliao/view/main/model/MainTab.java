/*
 * Lists the main screen's four tabs, each tying a position to a fragment class, a title string and
 * a layout, with static lookups by position or by reminder id.
 */
package com.lanratra.sdyijiaoliao.view.main.model;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.main.fragment.ContactListFragment;
import com.lanratra.sdyijiaoliao.view.main.fragment.FindFragemtPage;
import com.lanratra.sdyijiaoliao.view.main.fragment.MainTabFragment;
import com.lanratra.sdyijiaoliao.view.main.fragment.MessageFragment;
import com.lanratra.sdyijiaoliao.view.main.fragment.ProfileFragment;

/**
 * Tab构成
 * 
 */
public enum MainTab {

	RECENT_CONTACTS(0, 0, MessageFragment.class, R.string.main_tab_session,
			R.layout.session_list),
	CONTACT(1, 1, ContactListFragment.class, R.string.main_tab_contact,
			R.layout.contacts_list),

	FIND(2, 2, FindFragemtPage.class, R.string.find, R.layout.fg_find_page),

	PROFILE(3, 3, ProfileFragment.class, R.string.profile, R.layout.act_mine);

	// 在主界面中的顺序
	public final int tabIndex;
	// 对应底部导航栏按钮id
	public final int reminderId;

	// fragment的类
	public final Class<? extends MainTabFragment> clazz;
	// 对应fragement的id
	public final int fragmentId;
	// tab的名字
	public final int resId;
	// fragment布局
	public final int layoutId;

	/**
	 * The enum constructor is implicitly private. fragmentId is not a parameter and is always set
	 * equal to tabIndex.
	 */
	private MainTab(int tabIndex, int reminderId,
			Class<? extends MainTabFragment> clazz, int resId, int layoutId) {
		this.tabIndex = tabIndex;
		this.reminderId = reminderId;
		this.clazz = clazz;
		this.resId = resId;
		this.fragmentId = tabIndex;
		this.layoutId = layoutId;
	}

	/**
	 * Scans the values in declaration order and returns the first match, or null for an unknown
	 * id. Callers must check for null.
	 */
	public static final MainTab fromReminderId(int reminderId) {
		for (MainTab tab : values()) {
			if (tab.reminderId == reminderId) {
				return tab;
			}
		}

		return null;
	}

	/**
	 * With the current entries, reminderId equals tabIndex, so this lookup and fromReminderId
	 * return the same tab for 0 through 3, and null for anything else, such as 4.
	 */
	public static final MainTab fromTabIndex(int tabIndex) {
		for (MainTab tab : values()) {
			if (tab.tabIndex == tabIndex) {
				return tab;
			}
		}

		return null;
	}
}
