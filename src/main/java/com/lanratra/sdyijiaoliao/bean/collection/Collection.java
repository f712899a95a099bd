/*
 * Holds one collected (favorited) item as a mutable bean whose fields cover a project, its
 * publisher, a person profile, and a team with a nested leader record. There is no logic: each
 * getter returns its field as last set, and each setter overwrites it, so unset fields read as
 * null, 0 or 0L. Several values appear twice, once on the outer object and once inside
 * TeamLeaderInfo, and no code links the two copies. Counts and amounts are mostly Strings on the
 * outer object but int and float inside TeamLeaderInfo, so callers must convert when comparing
 * them.
 */
package com.lanratra.sdyijiaoliao.bean.collection;

/**
 * Instances are shared by reference, and setters do no validation, so empty strings, null and
 * negative numbers are all stored exactly as given.
 */
public class Collection {

    private String userId;
    private String projDesc;//项目需求
    private String collectId;
    private String projName;//项目名称
    private String collectContentId;//项目Id
    /**
     * Any int is accepted, so values other than the two listed are kept and returned unchanged by
     * getPaymentType.
     */
    private int paymentType;//项目类型 0小时工 1里程碑
    /**
     * A single skill name, separate from the plural skillNames field below; both are plain
     * Strings, and neither is derived from the other.
     */
    private String skillName;     //项目技能名称
    /**
     * Stored as a bare long, with no unit or time zone applied in this class; it reads 0 until the
     * setter runs.
     */
    private long createTime;      //收藏时间
    /**
     * Although it holds a count, the value is a String and is never parsed here, so "", null or
     * non-numeric text all pass through.
     */
    private String propsalNum;     //项目方案数量
    private String milestoneProjBudget;//里程碑项目预算
    private String position;       //职位
    /**
     * Primitive int, so an absent level reads as 0 rather than null and cannot be told apart from
     * a real 0.
     */
    private int milestoneProjPartybLevel;
    private String fileName;
    private String publisherId;
    private String publisher;          //发布者名字
    private String voiceLength;
    private String url;
    private String fileType;           // 文件类型
    /**
     * Unlike releaseProjNum, hourProjNum and hireProjNum on this object, this count is a primitive
     * int and defaults to 0.
     */
    private int mayApplyProjNum;
    /**
     * Kept as a String here, while TeamLeaderInfo.payProjAmount holds a float, so moving a value
     * between them needs parsing or formatting by the caller.
     */
    private String payProjAmount;
    /**
     * These four profile fields, together with industryNames below, have same-named twins in
     * TeamLeaderInfo; setting one side does not update the other.
     */
    private String baseResume;
    private String nickName;           //Nick name
    private String headpic;
    private String skillNames;

    //released project num
    private String releaseProjNum;

    //hourly worker projects num
    private String hourProjNum;

    //industry names
    private String industryNames;


    //hired projects num
    private String hireProjNum;

    //收藏类型
    private int collectType;
    private String groupDesc;
    private String teamName;
    /**
     * Held as single Strings rather than lists, so any separator between several ids is left to
     * the code that fills and reads them.
     */
    private String skillIds;
    private String industryIds;
    /**
     * Holds a reference to an inner TeamLeaderInfo, which can only be created through an existing
     * Collection instance; it is null until setTeamLeaderInfo runs.
     */
    private TeamLeaderInfo teamLeaderInfo;
    private String groupOwnId;
    private String teamId;
    private String teamPic;
    /**
     * Separate from createTime: both are longs, and neither setter adjusts the other.
     */
    private long releaseTime;

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getProjDesc() {
        return projDesc;
    }

    public void setProjDesc(String projDesc) {
        this.projDesc = projDesc;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    public String getCollectContentId() {
        return collectContentId;
    }

    public void setCollectContentId(String collectContentId) {
        this.collectContentId = collectContentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPropsalNum() {
        return propsalNum;
    }

    public void setPropsalNum(String propsalNum) {
        this.propsalNum = propsalNum;
    }

    public String getMilestoneProjBudget() {
        return milestoneProjBudget;
    }

    public void setMilestoneProjBudget(String milestoneProjBudget) {
        this.milestoneProjBudget = milestoneProjBudget;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getMilestoneProjPartybLevel() {
        return milestoneProjPartybLevel;
    }

    public void setMilestoneProjPartybLevel(int milestoneProjPartybLevel) {
        this.milestoneProjPartybLevel = milestoneProjPartybLevel;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(String voiceLength) {
        this.voiceLength = voiceLength;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getMayApplyProjNum() {
        return mayApplyProjNum;
    }

    public void setMayApplyProjNum(int mayApplyProjNum) {
        this.mayApplyProjNum = mayApplyProjNum;
    }

    public String getPayProjAmount() {
        return payProjAmount;
    }

    public void setPayProjAmount(String payProjAmount) {
        this.payProjAmount = payProjAmount;
    }

    public String getBaseResume() {
        return baseResume;
    }

    public void setBaseResume(String baseResume) {
        this.baseResume = baseResume;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getSkillNames() {
        return skillNames;
    }

    public void setSkillNames(String skillNames) {
        this.skillNames = skillNames;
    }

    public String getReleaseProjNum() {
        return releaseProjNum;
    }

    public void setReleaseProjNum(String releaseProjNum) {
        this.releaseProjNum = releaseProjNum;
    }

    public String getHourProjNum() {
        return hourProjNum;
    }

    public void setHourProjNum(String hourProjNum) {
        this.hourProjNum = hourProjNum;
    }

    public String getIndustryNames() {
        return industryNames;
    }

    public void setIndustryNames(String industryNames) {
        this.industryNames = industryNames;
    }

    public String getHireProjNum() {
        return hireProjNum;
    }

    public void setHireProjNum(String hireProjNum) {
        this.hireProjNum = hireProjNum;
    }

    /**
     * Returns the raw int; no constants in this class name its values, so callers decide what each
     * number means.
     */
    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getIndustryIds() {
        return industryIds;
    }

    public void setIndustryIds(String industryIds) {
        this.industryIds = industryIds;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    /**
     * Returns the stored object itself, not a copy, so changes made through the result are seen by
     * this Collection.
     */
    public TeamLeaderInfo getTeamLeaderInfo() {
        return teamLeaderInfo;
    }

    /**
     * Replaces the reference outright, and passing null clears it; nothing checks which Collection
     * the given TeamLeaderInfo was created through.
     */
    public void setTeamLeaderInfo(TeamLeaderInfo teamLeaderInfo) {
        this.teamLeaderInfo = teamLeaderInfo;
    }

    public String getGroupOwnId() {
        return groupOwnId;
    }

    public void setGroupOwnId(String groupOwnId) {
        this.groupOwnId = groupOwnId;
    }

    public String getSkillIds() {
        return skillIds;
    }

    public void setSkillIds(String skillIds) {
        this.skillIds = skillIds;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamPic() {
        return teamPic;
    }

    public void setTeamPic(String teamPic) {
        this.teamPic = teamPic;
    }


    /**
     * Non-static inner class, so each instance keeps an implicit reference to the Collection it
     * was created with (as collection.new TeamLeaderInfo()), which need not be the Collection that
     * later stores it.
     */
    public class TeamLeaderInfo{

        private String nickName;
        private String headpic;
        private String baseResume;
        private String skillNames;
        private String industryNames;

        //released project num
        private int releaseProjNum;

        /**
         * Primitive counts default to 0, so a leader with no data reads the same as one with zero
         * projects.
         */
        private int mayApplyProjNum;
        private int hourProjNum;

        //hired projects num
        private int hireProjNum;
        /**
         * A float keeps about 24 bits of precision, so whole amounts above 16777216 are rounded;
         * for example, 16777217 is stored as 16777216.
         */
        private float payProjAmount;
        /**
         * The leader's own creation time, set independently of the outer Collection.createTime.
         */
        private long createTime;

        public int getReleaseProjNum() {
            return releaseProjNum;
        }

        public void setReleaseProjNum(int releaseProjNum) {
            this.releaseProjNum = releaseProjNum;
        }

        public int getHourProjNum() {
            return hourProjNum;
        }

        public void setHourProjNum(int hourProjNum) {
            this.hourProjNum = hourProjNum;
        }

        public String getIndustryNames() {
            return industryNames;
        }

        public void setIndustryNames(String industryNames) {
            this.industryNames = industryNames;
        }

        public int getMayApplyProjNum() {
            return mayApplyProjNum;
        }

        public void setMayApplyProjNum(int mayApplyProjNum) {
            this.mayApplyProjNum = mayApplyProjNum;
        }

        /**
         * Returns the float as stored; converting it to the outer String form, for example 1500.0f
         * to "1500.0", is left to the caller.
         */
        public float getPayProjAmount() {
            return payProjAmount;
        }

        public void setPayProjAmount(float payProjAmount) {
            this.payProjAmount = payProjAmount;
        }

        public String getBaseResume() {
            return baseResume;
        }

        public void setBaseResume(String baseResume) {
            this.baseResume = baseResume;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getHireProjNum() {
            return hireProjNum;
        }

        public void setHireProjNum(int hireProjNum) {
            this.hireProjNum = hireProjNum;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getSkillNames() {
            return skillNames;
        }

        public void setSkillNames(String skillNames) {
            this.skillNames = skillNames;
        }




    }
}
