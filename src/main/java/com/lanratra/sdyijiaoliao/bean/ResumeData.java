package com.lanratra.sdyijiaoliao.bean;

import java.util.List;

/**
 * The user's own resume: the resume head and its project, work and education entries.
 */
public class ResumeData {

    private UserResume userResume;
    private List<ProjectExperience> projectExprerience;
    private List<WorkExperience> working;
    private List<Education> education;

    public UserResume getUserResume() {
        return userResume;
    }

    public List<ProjectExperience> getProjectExprerience() {
        return projectExprerience;
    }

    public List<WorkExperience> getWorking() {
        return working;
    }

    public List<Education> getEducation() {
        return education;
    }

    /**
     * The resume head. chargePre/chargeLast are the hourly charge range in fen; workingHours is an
     * index into the weekly working-time array; userResumeLevel is 1-based (0 = none).
     */
    public static class UserResume {

        private String jobTitle;
        private String selfIntroduction;
        private float chargePre;
        private float chargeLast;
        private int workingHours;
        private int userResumeLevel;
        private String vidioUrl;

        public String getJobTitle() {
            return jobTitle;
        }

        public String getSelfIntroduction() {
            return selfIntroduction;
        }

        public float getChargePre() {
            return chargePre;
        }

        public float getChargeLast() {
            return chargeLast;
        }

        public int getWorkingHours() {
            return workingHours;
        }

        public int getUserResumeLevel() {
            return userResumeLevel;
        }

        public String getVidioUrl() {
            return vidioUrl;
        }
    }
}
