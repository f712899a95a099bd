/*
 * Groups one screen's data: two lighten-up status blocks and a list of notices, each reached
 * through a plain getter and setter.
 */
package com.lanratra.sdyijiaoliao.bean;

import java.util.List;

public class FindFragmentData {

	private OccasionLightenInfo occasionLightenInfo;

	private ProjectLightenInfo projectLightenInfo;;

	private List<DisplayNotices> displayNotices;

	public OccasionLightenInfo getOccasionLightenInfo() {
		return occasionLightenInfo;
	}

	public void setOccasionLightenInfo(OccasionLightenInfo occasionLightenInfo) {
		this.occasionLightenInfo = occasionLightenInfo;
	}

	public ProjectLightenInfo getProjectLightenInfo() {
		return projectLightenInfo;
	}

	public void setProjectLightenInfo(ProjectLightenInfo projectLightenInfo) {
		this.projectLightenInfo = projectLightenInfo;
	}

	public List<DisplayNotices> getDisplayNotices() {
		return displayNotices;
	}

	public void setDisplayNotices(List<DisplayNotices> displayNotices) {
		this.displayNotices = displayNotices;
	}

	/**
	 * Non-static inner class, so creating one directly needs an existing FindFragmentData instance
	 * as its enclosing object. It pairs an int flag with the head picture of the last user who
	 * sent an occasion.
	 */
	public class OccasionLightenInfo {
		private int isLightenUp;

		private String lastSendOccasionUserHeadpic;

		public int getIsLightenUp() {
			return isLightenUp;
		}

		public void setIsLightenUp(int isLightenUp) {
			this.isLightenUp = isLightenUp;
		}

		public String getLastSendOccasionUserHeadpic() {
			return lastSendOccasionUserHeadpic;
		}

		public void setLastSendOccasionUserHeadpic(String lastSendOccasionUserHeadpic) {
			this.lastSendOccasionUserHeadpic = lastSendOccasionUserHeadpic;
		}
	}

	/**
	 * Holds only the int flag; unlike the occasion block it carries no picture, and it is likewise
	 * a non-static inner class.
	 */
	public class ProjectLightenInfo {
		private int isLightenUp;

		public int getIsLightenUp() {
			return isLightenUp;
		}

		public void setIsLightenUp(int isLightenUp) {
			this.isLightenUp = isLightenUp;
		}

	}

}
