/*
 * Holds one user's profile as plain fields with a getter and setter each and no logic of its own;
 * totalMoney is kept as text, times as long numbers and charge as a nested Charge object, and
 * nothing checks or converts values on the way in or out.
 */
package com.lanratra.sdyijiaoliao.bean;

public class AIUserInfo {

  /**
   * Integer key held separately from the string id further down; the two are stored and returned
   * independently.
   */
  private int jid;
  private String nickName;
  private String jobTitle;
  private String mobile; //手机号
  /**
   * Kept as a String, so any arithmetic needs parsing at the caller.
   */
  private String totalMoney; //累计金额
  /**
   * Stored as a raw long with no unit conversion here; unset reads as 0.
   */
  private long lastProjectTime; //最近项目时间
  private String  selfIntroduction; //自我介绍
  private String  ownerId; //用户对外id
  private String  headpic; //图像
  private String  id; //用户id
  /**
   * Plain int codes; the class does not restrict their range, and an unset field reads as 0.
   */
  private int  userType; //用户类型
  private int  authType; //认证类型
  private long  finishProjectTime; //结项时间
  /**
   * Reference to a separate Charge object; null until setCharge is called.
   */
  private Charge charge; //价格
  /**
   * Industry fields are single strings with no parsing or validation here.
   */
  private String firstIndustries;
  private String secoundIndustries;



  public String getSecoundIndustries() {
    return secoundIndustries;
  }

  public void setSecoundIndustries(String secoundIndustries) {
    this.secoundIndustries = secoundIndustries;
  }

  public String getVidioUrl() {
    return vidioUrl;
  }

  public void setVidioUrl(String vidioUrl) {
    this.vidioUrl = vidioUrl;
  }

  /**
   * Declared after its accessors; Java resolves fields regardless of position, so the order has no
   * effect.
   */
  private String vidioUrl;

  private String skills;  //技能
  private String location;  //所在地



  public Charge getCharge() {
    return charge;
  }



  public void setCharge(Charge charge) {
    this.charge = charge;
  }




  public String getFirstIndustries() {
    return firstIndustries;
  }


  public void setFirstIndustries(String firstIndustries) {
    this.firstIndustries = firstIndustries;
  }


  public int getJid() {
    return jid;
  }

  public void setJid(int jid) {
    this.jid = jid;
  }

  public String getNickName() {
    return nickName;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public String getJobTitle() {
    return jobTitle;
  }

  public void setJobTitle(String jobTitle) {
    this.jobTitle = jobTitle;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public String getTotalMoney() {
    return totalMoney;
  }

  public void setTotalMoney(String totalMoney) {
    this.totalMoney = totalMoney;
  }

  public long getLastProjectTime() {
    return lastProjectTime;
  }

  public void setLastProjectTime(long lastProjectTime) {
    this.lastProjectTime = lastProjectTime;
  }

  public String getSelfIntroduction() {
    return selfIntroduction;
  }

  public void setSelfIntroduction(String selfIntroduction) {
    this.selfIntroduction = selfIntroduction;
  }

  public String getOwnerId() {
    return ownerId;
  }

  public void setOwnerId(String ownerId) {
    this.ownerId = ownerId;
  }

  public String getHeadpic() {
    return headpic;
  }

  public void setHeadpic(String headpic) {
    this.headpic = headpic;
  }

  public String getSkills() {
    return skills;
  }

  public void setSkills(String skills) {
    this.skills = skills;
  }

  public String getLocation() {
    return location;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public int getUserType() {
    return userType;
  }

  public void setUserType(int userType) {
    this.userType = userType;
  }

  public int getAuthType() {
    return authType;
  }

  public void setAuthType(int authType) {
    this.authType = authType;
  }

  public long getFinishProjectTime() {
    return finishProjectTime;
  }

  public void setFinishProjectTime(long finishProjectTime) {
    this.finishProjectTime = finishProjectTime;
  }
}
