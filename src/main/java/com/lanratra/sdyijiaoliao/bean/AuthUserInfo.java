/*
 * Groups a user's profile data: a collect flag and id, a base-info block, a resume, and lists of
 * education, work and project entries, each modeled by its own inner class. Every type is a plain
 * field holder with one getter and setter per field and no validation. The nested types are
 * non-static inner classes, so each instance is tied to an enclosing AuthUserInfo and code that
 * builds one directly must write outer.new Education() or similar.
 */
package com.lanratra.sdyijiaoliao.bean;

import java.util.List;

public class AuthUserInfo {

  /**
   * Stored as an int, not a boolean; the class assigns no meaning to particular values and
   * defaults to 0.
   */
  private int isCollect;
  /**
   * Held next to isCollect but set independently; nothing keeps the two in step.
   */
  private String collectId;
  /**
   * Nested block of display fields; the outer class reads none of them itself.
   */
  private UserBaseInfo userBaseInfo;
  /**
   * The three lists stay null until their setters run; callers should check before iterating.
   */
  private List<Education> education;
  private List<Working> working;
  /**
   * Single resume object, unlike the list fields; null until setUserResume runs.
   */
  private UserResume userResume;
  private List<ProjectExprerience> projectExprerience;

  public String getCollectId() {
    return collectId;
  }

  public void setCollectId(String collectId) {
    this.collectId = collectId;
  }

  /**
   * Returns the raw int; comparing against a particular value is left to callers.
   */
  public int getIsCollect() {
    return isCollect;
  }

  public void setIsCollect(int isCollect) {
    this.isCollect = isCollect;
  }

  /**
   * Returns the stored list itself, so edits through the result change this object's data; the
   * same holds for the other list getters.
   */
  public List<ProjectExprerience> getProjectExprerience() {
    return projectExprerience;
  }

  public void setProjectExprerience(List<ProjectExprerience> projectExprerience) {
    this.projectExprerience = projectExprerience;
  }

  public UserResume getUserResume() {
    return userResume;
  }

  public void setUserResume(UserResume userResume) {
    this.userResume = userResume;
  }

  public UserBaseInfo getUserBaseInfo() {
    return userBaseInfo;
  }

  public void setUserBaseInfo(UserBaseInfo userBaseInfo) {
    this.userBaseInfo = userBaseInfo;
  }

  public List<Education> getEducation() {
    return education;
  }

  public void setEducation(List<Education> education) {
    this.education = education;
  }

  public List<Working> getWorking() {
    return working;
  }

  public void setWorking(List<Working> working) {
    this.working = working;
  }

  /**
   * Non-static inner class: creating one needs an AuthUserInfo instance, as in info.new
   * UserBaseInfo().
   */
  public class UserBaseInfo{

    private String nickName;
    /**
     * Position and headpic are plain strings passed through unchanged by their accessors.
     */
    private String position;
    private String headpic;
    /**
     * Skill names come as one String rather than a list; no splitting happens here.
     */
    private String skillNames;

    public String getSkillNames() {
      return skillNames;
    }

    public void setSkillNames(String skillNames) {
      this.skillNames = skillNames;
    }
    public String getPosition() {
      return position;
    }

    public void setPosition(String position) {
      this.position = position;
    }

    public String getHeadpic() {
      return headpic;
    }

    public void setHeadpic(String headpic) {
      this.headpic = headpic;
    }

    /**
     * Declared below the accessors above; field order has no effect on behavior.
     */
    private String industryNames;  //行业

    public String getIndustryNames() {
      return industryNames;
    }

    public void setIndustryNames(String industryNames) {
      this.industryNames = industryNames;
    }

    public String getNickName() {
      return nickName;
    }

    public void setNickName(String nickName) {
      this.nickName = nickName;
    }
  }

  /**
   * One education entry; start and end are raw longs with no ordering check, so an end earlier
   * than the start is stored as given.
   */
  public class Education{
    private String schoolName;
    private String  educationId;
    private String  educationBack;
    private String  educationMajor;
    private long  educationEnd;
    private long  educationStarte;
    private String  userId;
    /**
     * Int status with no enum or range check; its meaning lies outside this class.
     */
    private int state;

    public long getEducationStarte() {
      return educationStarte;
    }

    public void setEducationStarte(long educationStarte) {
      this.educationStarte = educationStarte;
    }

    public String getEducationBack() {
      return educationBack;
    }

    public void setEducationBack(String educationBack) {
      this.educationBack = educationBack;
    }

    public String getEducationId() {
      return educationId;
    }

    public void setEducationId(String educationId) {
      this.educationId = educationId;
    }

    public String getEducationMajor() {
      return educationMajor;
    }

    public void setEducationMajor(String educationMajor) {
      this.educationMajor = educationMajor;
    }

    public long getEducationEnd() {
      return educationEnd;
    }

    public void setEducationEnd(long educationEnd) {
      this.educationEnd = educationEnd;
    }

    public int getState() {
      return state;
    }

    public void setState(int state) {
      this.state = state;
    }

    public String getSchoolName() {
      return schoolName;
    }

    public void setSchoolName(String schoolName) {
      this.schoolName = schoolName;
    }

    public String getUserId() {
      return userId;
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }



  }


  /**
   * One project entry holding only an end time, no start; the id, name and introduce text are free
   * strings.
   */
  public class ProjectExprerience{
    /**
     * Id is a String, matching the string ids used by the other entry types.
     */
    private  String  projectExprerienceId;
    private  String  projectExprerienceName;
    private  String  introduce;
    private  long  projectExprerienceEnd;
    /**
     * Each nested entry carries its own userId string; nothing here checks that they agree across
     * entries or with the outer record.
     */
    private  String  userId;

    public String getProjectExprerienceName() {
      return projectExprerienceName;
    }

    public void setProjectExprerienceName(String projectExprerienceName) {
      this.projectExprerienceName = projectExprerienceName;
    }

    public String getIntroduce() {
      return introduce;
    }

    public void setIntroduce(String introduce) {
      this.introduce = introduce;
    }


    public long getProjectExprerienceEnd() {
      return projectExprerienceEnd;
    }

    public void setProjectExprerienceEnd(long projectExprerienceEnd) {
      this.projectExprerienceEnd = projectExprerienceEnd;
    }



    public String getProjectExprerienceId() {
      return projectExprerienceId;
    }

    public void setProjectExprerienceId(String projectExprerienceId) {
      this.projectExprerienceId = projectExprerienceId;
    }

    public String getUserId() {
      return userId;
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }


  }


  /**
   * Resume details plus audit and publication status; all counters and statuses are ints
   * defaulting to 0 when unset.
   */
  public class UserResume{
    private String jobTitle;
    private String vidioUrl;
    private String  selfIntroduction; //自我介绍
    private String  userId;
    /**
     * Three charge ints sit side by side with no sum or consistency rule enforced; each setter
     * stores its value unchanged.
     */
    private int chargePre;
    private int chargeToll;
    private int chargeLast;
    private int workingHours;
    /**
     * Plain int with no bounds; negative values are accepted.
     */
    private int steps;
    /**
     * Create, update and audit times are raw longs, stored without conversion or ordering checks.
     */
    private long createTime;
    private long updateTime;
    private int state;
    private int auditStatus;
    private long auditTime;
    /**
     * Audit remark and auditor id are free strings that stay null if their setters are never
     * called.
     */
    private String auditRemark;
    private String auditUserId;
    private int publicState;
    /**
     * No relation to publicState or auditStatus is enforced; the three ints change only through
     * their own setters.
     */
    private int userResumeLevel;

    public String getVidioUrl() {
      return vidioUrl;
    }

    public void setVidioUrl(String vidioUrl) {
      this.vidioUrl = vidioUrl;
    }

    public String getUserId() {
      return userId;
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }

    public String getJobTitle() {
      return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
      this.jobTitle = jobTitle;
    }

    public String getSelfIntroduction() {
      return selfIntroduction;
    }

    public void setSelfIntroduction(String selfIntroduction) {
      this.selfIntroduction = selfIntroduction;
    }

    public int getChargePre() {
      return chargePre;
    }

    public void setChargePre(int chargePre) {
      this.chargePre = chargePre;
    }

    public int getChargeToll() {
      return chargeToll;
    }

    public void setChargeToll(int chargeToll) {
      this.chargeToll = chargeToll;
    }

    public int getChargeLast() {
      return chargeLast;
    }

    public void setChargeLast(int chargeLast) {
      this.chargeLast = chargeLast;
    }

    public int getWorkingHours() {
      return workingHours;
    }

    public void setWorkingHours(int workingHours) {
      this.workingHours = workingHours;
    }

    public int getSteps() {
      return steps;
    }

    public void setSteps(int steps) {
      this.steps = steps;
    }

    public long getCreateTime() {
      return createTime;
    }

    public void setCreateTime(long createTime) {
      this.createTime = createTime;
    }

    public long getUpdateTime() {
      return updateTime;
    }

    public void setUpdateTime(long updateTime) {
      this.updateTime = updateTime;
    }

    public int getState() {
      return state;
    }

    public void setState(int state) {
      this.state = state;
    }

    public int getAuditStatus() {
      return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
      this.auditStatus = auditStatus;
    }

    public long getAuditTime() {
      return auditTime;
    }

    public void setAuditTime(long auditTime) {
      this.auditTime = auditTime;
    }

    public String getAuditRemark() {
      return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
      this.auditRemark = auditRemark;
    }

    public String getAuditUserId() {
      return auditUserId;
    }

    public void setAuditUserId(String auditUserId) {
      this.auditUserId = auditUserId;
    }

    public int getPublicState() {
      return publicState;
    }

    public void setPublicState(int publicState) {
      this.publicState = publicState;
    }

    public int getUserResumeLevel() {
      return userResumeLevel;
    }

    public void setUserResumeLevel(int userResumeLevel) {
      this.userResumeLevel = userResumeLevel;
    }

  }


  /**
   * One work history entry; workingStart and workingEnd are independent longs, so an open-ended
   * entry is only distinguishable by whatever value the caller leaves in workingEnd, 0 if never
   * set.
   */
  public class Working{
    /**
     * Introduce text, ids and business details are free strings; no length or format rule applies.
     */
    private String introduce;
    private String workingId;
    private String businessName;
    private String position;
    private String businessAddress;
    /**
     * Int status kept apart from the dates; nothing ties it to whether workingEnd is set.
     */
    private int workingStatus;
    private String userId;
    private long workingStart;
    private long workingEnd;

    public long getWorkingEnd() {
      return workingEnd;
    }

    public void setWorkingEnd(long workingEnd) {
      this.workingEnd = workingEnd;
    }

    public String getIntroduce() {
      return introduce;
    }

    public void setIntroduce(String introduce) {
      this.introduce = introduce;
    }

    public String getWorkingId() {
      return workingId;
    }

    public void setWorkingId(String workingId) {
      this.workingId = workingId;
    }

    public String getBusinessName() {
      return businessName;
    }

    public void setBusinessName(String businessName) {
      this.businessName = businessName;
    }

    public String getPosition() {
      return position;
    }

    public void setPosition(String position) {
      this.position = position;
    }

    public String getBusinessAddress() {
      return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
      this.businessAddress = businessAddress;
    }

    public int getWorkingStatus() {
      return workingStatus;
    }

    public void setWorkingStatus(int workingStatus) {
      this.workingStatus = workingStatus;
    }

    public String getUserId() {
      return userId;
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }

    public long getWorkingStart() {
      return workingStart;
    }

    public void setWorkingStart(long workingStart) {
      this.workingStart = workingStart;
    }

  }
}
