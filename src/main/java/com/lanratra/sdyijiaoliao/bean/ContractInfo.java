/*
 * Holds one contract's data as a tree of plain mutable objects. The outer class bundles the
 * contract record, its project, the two party entities, several Milestone lists, work-time totals
 * and weekly work records. The nested Contract, Project, WorkingReList and WorkLog classes carry
 * the fields of each part. Every method stores or returns a single field with no computing,
 * checking or copying, so a getter hands back exactly what its setter last received. Data nests
 * three levels deep: ContractInfo holds a list of WorkingReList, and each WorkingReList holds its
 * own list of WorkLog rows.
 */
package com.lanratra.sdyijiaoliao.bean;

import com.lanratra.sdyijiaoliao.bean.partyb.PartyAUserEntity;
import com.lanratra.sdyijiaoliao.bean.partyb.PartyBUserEntity;

import java.util.HashMap;
import java.util.List;

/**
 * Reference fields start as null, and int and long fields start as 0, until a setter runs. A
 * reader therefore cannot tell an unset count, code or time from a stored 0.
 */
public class ContractInfo {

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned entity
     * also show up in this object. It is null until setPartyBUserEntity is called.
     */
    public PartyBUserEntity getPartyBUserEntity() {
        return partyBUserEntity;
    }

    public void setPartyBUserEntity(PartyBUserEntity partyBUserEntity) {
        this.partyBUserEntity = partyBUserEntity;
    }

    /**
     * Reads the same totalTime field as gettotalTime further down. A value written through
     * settotalTime is seen here, and a value written through setTotalTime is seen there, because
     * there is only one field.
     */
    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Returns 0 when nothing has been set, since long fields start at zero.
     */
    public long getLastWeek() {
        return lastWeek;
    }

    public void setLastWeek(long lastWeek) {
        this.lastWeek = lastWeek;
    }

    /**
     * An int code with no named constants in this class. An unset value reads as 0.
     */
    private int userType;
    private Project projectEntity;
    /**
     * Elements are typed only as Object, so a reader must check and cast each one. Nothing here
     * limits what the list may contain.
     */
    private List<Object> contractFiles;
    /**
     * This and the other Milestone lists (all, nearing and now) are held independently. Nothing
     * keeps them consistent, so an entry in one list is not added to allContractMileStoneList or
     * removed from the others automatically.
     */
    private List<Milestone> contractMilestoneDone;
    private List<Milestone> allContractMileStoneList;
    private List<Milestone> contractMilestoneNearing;
    private PartyAUserEntity partyAUserEntity;
    private PartyBUserEntity partyBUserEntity;
    private Contract contract;
    /**
     * Like the String fields grouped below, this value has no numeric type. Any arithmetic or
     * comparison needs the caller to parse it, and the caller must handle null.
     */
    private String daiDaoZhang;
    /**
     * Kept separate from userType. The two ints are set independently, and nothing here ties one
     * to the other.
     */
    private int contractUserType;


    /**
     * Each of these five values is a String, not a number. Summing two of them, for example, needs
     * parsing first: new BigDecimal("10.50").add(new BigDecimal("2.25")) gives 12.75. String
     * concatenation would instead give "10.502.25".
     */
    private String yiFangKuan;
    private String tuoGuanZhong;
    private String yiTuoGuan;
    private String daiZhiFu;
    private String totalAccount;

    /**
     * A fourth Milestone list, held apart from done, nearing and all. Setting it leaves the others
     * unchanged.
     */
    private List<Milestone> contractMilestoneNow;

    /**
     * An int code that reads 0 until set, like userType.
     */
    private int endContractType;

    private String yiShouKuan;

    /**
     * The weekly records, each carrying its own WorkLog rows. The getter and setter below pass
     * this list by reference.
     */
    private List<WorkingReList> workingReList;

    /**
     * These four long time totals (lastDayTime, theWeek, lastWeek, totalTime) are each set on
     * their own. Their unit comes from whoever fills them, and nothing here checks that they are
     * consistent with each other or with the WorkLog times.
     */
    private long lastDayTime;

    private long theWeek;

    private long lastWeek;

    /**
     * Elements are WorkingLogPic objects. The list is handed out and stored by reference, like the
     * other lists.
     */
    private List<WorkingLogPic> workingLogPic;

    private long totalTime;

    /**
     * Returns null when never set. Callers that parse the value must check for that first.
     */
    public String getDaiZhiFu() {
        return daiZhiFu;
    }

    public void setDaiZhiFu(String daiZhiFu) {
        this.daiZhiFu = daiZhiFu;
    }

    public String getYiFangKuan() {
        return yiFangKuan;
    }

    public void setYiFangKuan(String yiFangKuan) {
        this.yiFangKuan = yiFangKuan;
    }

    public String getYiTuoGuan() {
        return yiTuoGuan;
    }

    public void setYiTuoGuan(String yiTuoGuan) {
        this.yiTuoGuan = yiTuoGuan;
    }

    public String getTuoGuanZhong() {
        return tuoGuanZhong;
    }

    public void setTuoGuanZhong(String tuoGuanZhong) {
        this.tuoGuanZhong = tuoGuanZhong;
    }

    /**
     * Paired with settotalTime below. A call here after setTotalTime returns that value, because
     * both pairs share the one field.
     */
    public long gettotalTime() {
        return totalTime;
    }

    public void settotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getTheWeek() {
        return theWeek;
    }

    public void setTheWeek(long theWeek) {
        this.theWeek = theWeek;
    }

    public long getLastDayTime() {
        return lastDayTime;
    }

    public void setLastDayTime(long lastDayTime) {
        this.lastDayTime = lastDayTime;
    }

    /**
     * Returns the live list. Adding or removing entries through it changes what this object holds.
     */
    public List<WorkingReList> getWorkingReList() {
        return workingReList;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to that list are
     * visible here. Null is accepted and replaces any earlier list.
     */
    public void setWorkingReList(List<WorkingReList> workingReList) {
        this.workingReList = workingReList;
    }

    public List<WorkingLogPic> getWorkingLogPic() {
        return workingLogPic;
    }

    public void setWorkingLogPic(List<WorkingLogPic> workingLogPic) {
        this.workingLogPic = workingLogPic;
    }

    /**
     * Returns the nested Contract instance, or null if none was set.
     */
    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public PartyAUserEntity getPartyAUserEntity() {
        return partyAUserEntity;
    }

    public void setPartyAUserEntity(PartyAUserEntity partyAUserEntity) {
        this.partyAUserEntity = partyAUserEntity;
    }

    /**
     * Returns 0 both when nothing was set and when 0 was stored.
     */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public List<Milestone> getContractMilestoneNearing() {
        return contractMilestoneNearing;
    }

    public void setContractMilestoneNearing(List<Milestone> contractMilestoneNearing) {
        this.contractMilestoneNearing = contractMilestoneNearing;
    }

    /**
     * Callers must cast each element, because the list is declared as List<Object>.
     */
    public List<Object> getContractFiles() {
        return contractFiles;
    }

    public void setContractFiles(List<Object> contractFiles) {
        this.contractFiles = contractFiles;
    }

    public List<Milestone> getContractMilestoneDone() {
        return contractMilestoneDone;
    }

    public void setContractMilestoneDone(List<Milestone> contractMilestoneDone) {
        this.contractMilestoneDone = contractMilestoneDone;
    }

    /**
     * Returns only what was passed to setAllContractMileStoneList. It is not built from the done,
     * nearing or now lists.
     */
    public List<Milestone> getAllContractMileStoneList() {
        return allContractMileStoneList;
    }

    public void setAllContractMileStoneList(List<Milestone> allContractMileStoneList) {
        this.allContractMileStoneList = allContractMileStoneList;
    }

    public Project getProjectEntity() {
        return projectEntity;
    }

    public void setProjectEntity(Project projectEntity) {
        this.projectEntity = projectEntity;
    }

    public String getDaiDaoZhang() {
        return daiDaoZhang;
    }

    public void setDaiDaoZhang(String daiDaoZhang) {
        this.daiDaoZhang = daiDaoZhang;
    }

    /**
     * Independent of getUserType. The two values may differ.
     */
    public int getContractUserType() {
        return contractUserType;
    }

    public void setContractUserType(int contractUserType) {
        this.contractUserType = contractUserType;
    }

    /**
     * Returns the raw String as stored. No formatting or parsing happens here.
     */
    public String getTotalAccount() {
        return totalAccount;
    }

    public void setTotalAccount(String totalAccount) {
        this.totalAccount = totalAccount;
    }

    /**
     * Returns the same list object that setContractMilestoneNow received.
     */
    public List<Milestone> getContractMilestoneNow() {
        return contractMilestoneNow;
    }

    public void setContractMilestoneNow(List<Milestone> contractMilestoneNow) {
        this.contractMilestoneNow = contractMilestoneNow;
    }

    /**
     * Returns the stored int, 0 if unset.
     */
    public int getEndContractType() {
        return endContractType;
    }

    public void setEndContractType(int endContractType) {
        this.endContractType = endContractType;
    }

    public String getYiShouKuan() {
        return yiShouKuan;
    }

    public void setYiShouKuan(String yiShouKuan) {
        this.yiShouKuan = yiShouKuan;
    }


    /**
     * This is an inner (non-static) class, so code outside ContractInfo creates one as info.new
     * Contract(). Each instance holds a hidden reference to its enclosing ContractInfo.
     * setContract will still accept a Contract whose enclosing object is a different ContractInfo.
     */
    public class Contract {

        private String msg;
        private String reason;
        /**
         * Each party has an int flag and a separate long time for the agreement. Setting the flag
         * does not set the time, so a reader can see a flag with a 0 time, or the reverse.
         */
        private int partyaAgreedPlatfromAgreementProtocol;
        private int partybAgreedPlatfromAgreementProtocol;
        private long partybAgreedPlatfromAgreementProtocolTime;
        private long partyaAgreedPlatfromAgreementProtocolTime;
        /**
         * These ids are all Strings and may be null. Nothing here checks that projId matches the
         * id of the outer projectEntity.
         */
        private String id;
        private String projId;
        private String position;
        private String contractName;
        /**
         * Both ints read 0 when unset, which cannot be told apart from a stored 0.
         */
        private int contractType;
        private int personalOrTeam;
        private String fromId;
        /**
         * Both toTeamId and toId are present. Nothing here decides which one applies, and either
         * may be null.
         */
        private String toTeamId;
        private String toId;
        /**
         * Numeric-looking values from here down (hours, weekly limit, rate and the amounts) are
         * Strings. A value such as "12.5" must be parsed before any arithmetic, and
         * Integer.parseInt("12.5") would throw NumberFormatException.
         */
        private String hours;
        private String weeklyWorkLimit;
        private String hourlyMoney;
        private String totalAmount;
        private String serviceAmount;
        /**
         * An int status code, 0 when unset.
         */
        private int status;
        private String trustAmout;
        private String paidAmount;
        private String toBeConfirmedAmount;
        /**
         * Timestamps are plain longs. An unset one reads 0.
         */
        private long createTime;
        private String createrId;
        private long sendContractTime;

        /**
         * The sign, refuse and per-party finish events each pair an id String with a long time.
         * Each field is set on its own, so an id can be present with a 0 time.
         */
        private String signUserId;
        private long signTime;
        private String signTeamId;
        private String refuseId;
        private long refuseTime;
        private String finishIdPartya;
        private long finishTimePartya;
        private String finishIdPartyb;
        private long finishTimePartyb;
        private String proposalId;
        /**
         * One evaluation status per party, each an int defaulting to 0.
         */
        private int partyaEvaluateStatus;
        private int partybEvaluateStatus;
        /**
         * An int rather than a boolean, so any non-zero value is a distinct stored code.
         */
        private int allowManual;

        private String workDesc;
        private String withdrawId;

        /**
         * Returns null until setWithdrawId is called.
         */
        public String getWithdrawId() {
            return withdrawId;
        }

        public void setWithdrawId(String withdrawId) {
            this.withdrawId = withdrawId;
        }

        /**
         * Returns withdrawTime, which is declared after these accessors. Java lets methods use a
         * field declared later in the class body.
         */
        public long getWithdrawTime() {
            return withdrawTime;
        }

        public void setWithdrawTime(long withdrawTime) {
            this.withdrawTime = withdrawTime;
        }

        /**
         * Pairs with withdrawId above. The two are set independently.
         */
        private long withdrawTime;

        /**
         * Its accessors keep the field's lower-case t, giving gettId and settId.
         */
        private String tId;



        /**
         * The contract's own id, separate from projId and proposalId.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProjId() {
            return projId;
        }

        public void setProjId(String projId) {
            this.projId = projId;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getContractName() {
            return contractName;
        }

        public void setContractName(String contractName) {
            this.contractName = contractName;
        }

        public int getContractType() {
            return contractType;
        }

        public void setContractType(int contractType) {
            this.contractType = contractType;
        }

        public int getPersonalOrTeam() {
            return personalOrTeam;
        }

        public void setPersonalOrTeam(int personalOrTeam) {
            this.personalOrTeam = personalOrTeam;
        }

        public String getFromId() {
            return fromId;
        }

        public void setFromId(String fromId) {
            this.fromId = fromId;
        }

        public String getToTeamId() {
            return toTeamId;
        }

        public void setToTeamId(String toTeamId) {
            this.toTeamId = toTeamId;
        }

        public String getToId() {
            return toId;
        }

        public void setToId(String toId) {
            this.toId = toId;
        }

        /**
         * Returns the text exactly as stored. Callers parse it if they need a number.
         */
        public String getHours() {
            return hours;
        }

        public void setHours(String hours) {
            this.hours = hours;
        }

        public String getWeeklyWorkLimit() {
            return weeklyWorkLimit;
        }

        public void setWeeklyWorkLimit(String weeklyWorkLimit) {
            this.weeklyWorkLimit = weeklyWorkLimit;
        }

        public String getHourlyMoney() {
            return hourlyMoney;
        }

        public void setHourlyMoney(String hourlyMoney) {
            this.hourlyMoney = hourlyMoney;
        }

        /**
         * Returns the stored String, with no link to paidAmount, serviceAmount or trustAmout.
         */
        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getServiceAmount() {
            return serviceAmount;
        }

        public void setServiceAmount(String serviceAmount) {
            this.serviceAmount = serviceAmount;
        }

        /**
         * Returns 0 when unset.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * The accessor name matches the field's spelling, trustAmout.
         */
        public String getTrustAmout() {
            return trustAmout;
        }

        public void setTrustAmout(String trustAmout) {
            this.trustAmout = trustAmout;
        }

        public String getPaidAmount() {
            return paidAmount;
        }

        public void setPaidAmount(String paidAmount) {
            this.paidAmount = paidAmount;
        }

        public String getToBeConfirmedAmount() {
            return toBeConfirmedAmount;
        }

        public void setToBeConfirmedAmount(String toBeConfirmedAmount) {
            this.toBeConfirmedAmount = toBeConfirmedAmount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCreaterId() {
            return createrId;
        }

        public void setCreaterId(String createrId) {
            this.createrId = createrId;
        }

        public long getSendContractTime() {
            return sendContractTime;
        }

        public void setSendContractTime(long sendContractTime) {
            this.sendContractTime = sendContractTime;
        }

        public String getSignUserId() {
            return signUserId;
        }

        public void setSignUserId(String signUserId) {
            this.signUserId = signUserId;
        }

        /**
         * Returns the long sign time, 0 if unset.
         */
        public long getSignTime() {
            return signTime;
        }

        public void setSignTime(long signTime) {
            this.signTime = signTime;
        }

        public String getSignTeamId() {
            return signTeamId;
        }

        public void setSignTeamId(String signTeamId) {
            this.signTeamId = signTeamId;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        /**
         * Returns the int flag only. Its time is read through the separate getter.
         */
        public int getPartyaAgreedPlatfromAgreementProtocol() {
            return partyaAgreedPlatfromAgreementProtocol;
        }

        public void setPartyaAgreedPlatfromAgreementProtocol(int partyaAgreedPlatfromAgreementProtocol) {
            this.partyaAgreedPlatfromAgreementProtocol = partyaAgreedPlatfromAgreementProtocol;
        }

        public int getPartybAgreedPlatfromAgreementProtocol() {
            return partybAgreedPlatfromAgreementProtocol;
        }

        public void setPartybAgreedPlatfromAgreementProtocol(int partybAgreedPlatfromAgreementProtocol) {
            this.partybAgreedPlatfromAgreementProtocol = partybAgreedPlatfromAgreementProtocol;
        }

        public long getPartybAgreedPlatfromAgreementProtocolTime() {
            return partybAgreedPlatfromAgreementProtocolTime;
        }

        public void setPartybAgreedPlatfromAgreementProtocolTime(long partybAgreedPlatfromAgreementProtocolTime) {
            this.partybAgreedPlatfromAgreementProtocolTime = partybAgreedPlatfromAgreementProtocolTime;
        }

        public long getPartyaAgreedPlatfromAgreementProtocolTime() {
            return partyaAgreedPlatfromAgreementProtocolTime;
        }

        public void setPartyaAgreedPlatfromAgreementProtocolTime(long partyaAgreedPlatfromAgreementProtocolTime) {
            this.partyaAgreedPlatfromAgreementProtocolTime = partyaAgreedPlatfromAgreementProtocolTime;
        }

        public String getRefuseId() {
            return refuseId;
        }

        public void setRefuseId(String refuseId) {
            this.refuseId = refuseId;
        }

        /**
         * Returns 0 when no refuse time was stored.
         */
        public long getRefuseTime() {
            return refuseTime;
        }

        public void setRefuseTime(long refuseTime) {
            this.refuseTime = refuseTime;
        }

        public String getFinishIdPartya() {
            return finishIdPartya;
        }

        public void setFinishIdPartya(String finishIdPartya) {
            this.finishIdPartya = finishIdPartya;
        }

        /**
         * Each party's finish time is kept apart. This one returns only the first party's value.
         */
        public long getFinishTimePartya() {
            return finishTimePartya;
        }

        public void setFinishTimePartya(long finishTimePartya) {
            this.finishTimePartya = finishTimePartya;
        }

        public String getFinishIdPartyb() {
            return finishIdPartyb;
        }

        public void setFinishIdPartyb(String finishIdPartyb) {
            this.finishIdPartyb = finishIdPartyb;
        }

        public long getFinishTimePartyb() {
            return finishTimePartyb;
        }

        public void setFinishTimePartyb(long finishTimePartyb) {
            this.finishTimePartyb = finishTimePartyb;
        }

        /**
         * Returns the raw int, not a boolean.
         */
        public int getAllowManual() {
            return allowManual;
        }

        public void setAllowManual(int allowManual) {
            this.allowManual = allowManual;
        }

        public String getWorkDesc() {
            return workDesc;
        }

        public void setWorkDesc(String workDesc) {
            this.workDesc = workDesc;
        }

        public String getProposalId() {
            return proposalId;
        }

        public void setProposalId(String proposalId) {
            this.proposalId = proposalId;
        }

        public int getPartyaEvaluateStatus() {
            return partyaEvaluateStatus;
        }

        public void setPartyaEvaluateStatus(int partyaEvaluateStatus) {
            this.partyaEvaluateStatus = partyaEvaluateStatus;
        }

        public int getPartybEvaluateStatus() {
            return partybEvaluateStatus;
        }

        public void setPartybEvaluateStatus(int partybEvaluateStatus) {
            this.partybEvaluateStatus = partybEvaluateStatus;
        }

        /**
         * Reads the tId field through the lower-case-t accessor name.
         */
        public String gettId() {
            return tId;
        }

        public void settId(String tId) {
            this.tId = tId;
        }
    }


    /**
     * Also an inner class, created from outside as info.new Project(). Many of its counts and
     * amounts are Strings, while flags and levels are ints.
     */
    public class Project {

        /**
         * Proposal amounts are Strings, as are the proposal counts below. Comparing the min and
         * max amounts therefore needs parsing.
         */
        private String proposalMinAmount;
        /**
         * Two separate int fields, status and step, each defaulting to 0.
         */
        private int status;
        private int step;
        /**
         * Three question Strings, declared in the order 2, 1, 3. The declaration order has no
         * effect on their accessors.
         */
        private String projQuestion2;
        private String projQuestion1;
        private String projQuestion3;
        private String position;
        /**
         * An int type code, 0 if unset.
         */
        private int projType;
        private long createTime;
        private String projSecondIndustryId;
        private String createrId;
        /**
         * Counts such as proposalNum and respondNum are Strings, not ints. Adding two of them with
         * + concatenates: "3" + "4" gives "34", not 7.
         */
        private String proposalNum;
        private long releaseTime;
        private String projName;
        private String communicationProposalNum;
        private String id;
        private String respondNum;
        private String projIsProposalLatter;
        private String proposalAvgAmount;
        private String releaseUserId;
        private int needSeveral;
        private String satisfiedProposalNum;
        private String unsatisfiedProposalNum;
        /**
         * The start bound is a long while the end bound below is a String. Comparing them means
         * parsing the end first, and Long.parseLong("50.5") throws NumberFormatException.
         */
        private long hourProjPriceStart;
        private String hourProjPriceEnd;
        private String projStage;
        private String projSecondIndustryName;
        private int partybType;
        private long updateTime;
        private String updaterId;
        /**
         * The deleter id, delete time and reason are independent fields. An unset delete time
         * reads 0.
         */
        private String deleterId;
        private long deleteTime;
        private String deleteReason;
        private String projDesc;
        private String hireNum;
        private String proposalMaxAmount;
        private String inviteNum;
        private String notRespondNum;
        private String invite;
        private String skillIds;
        private String skillName;
        /**
         * An int flag rather than a boolean, defaulting to 0.
         */
        private int isPublic;
        private String projFirstIndustryName;
        private String projFirstIndustryId;
        /**
         * Both are int codes, 0 when unset.
         */
        private int paymentType;
        private int englishLevel;
        /**
         * The budget is a String, while the party level beside it is an int.
         */
        private String milestoneProjBudget;
        private int milestoneProjPartybLevel;
        /**
         * The duration is a long, while the time requirement is free text in a String.
         */
        private long hourProjDuration;
        private String hourProjTimeRequirement;


        /**
         * Returns the String as stored, or null.
         */
        public String getProposalMinAmount() {
            return proposalMinAmount;
        }

        public void setProposalMinAmount(String proposalMinAmount) {
            this.proposalMinAmount = proposalMinAmount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getProjQuestion2() {
            return projQuestion2;
        }

        public void setProjQuestion2(String projQuestion2) {
            this.projQuestion2 = projQuestion2;
        }

        public String getProjQuestion1() {
            return projQuestion1;
        }

        public void setProjQuestion1(String projQuestion1) {
            this.projQuestion1 = projQuestion1;
        }

        public String getProjQuestion3() {
            return projQuestion3;
        }

        public void setProjQuestion3(String projQuestion3) {
            this.projQuestion3 = projQuestion3;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public int getProjType() {
            return projType;
        }

        public void setProjType(int projType) {
            this.projType = projType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getProjSecondIndustryId() {
            return projSecondIndustryId;
        }

        public void setProjSecondIndustryId(String projSecondIndustryId) {
            this.projSecondIndustryId = projSecondIndustryId;
        }

        public String getCreaterId() {
            return createrId;
        }

        public void setCreaterId(String createrId) {
            this.createrId = createrId;
        }

        public long getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(long releaseTime) {
            this.releaseTime = releaseTime;
        }

        public String getProjName() {
            return projName;
        }

        public void setProjName(String projName) {
            this.projName = projName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProjIsProposalLatter() {
            return projIsProposalLatter;
        }

        public void setProjIsProposalLatter(String projIsProposalLatter) {
            this.projIsProposalLatter = projIsProposalLatter;
        }

        public String getProposalAvgAmount() {
            return proposalAvgAmount;
        }

        public void setProposalAvgAmount(String proposalAvgAmount) {
            this.proposalAvgAmount = proposalAvgAmount;
        }

        public String getReleaseUserId() {
            return releaseUserId;
        }

        public void setReleaseUserId(String releaseUserId) {
            this.releaseUserId = releaseUserId;
        }

        public int getNeedSeveral() {
            return needSeveral;
        }

        public void setNeedSeveral(int needSeveral) {
            this.needSeveral = needSeveral;
        }

        /**
         * Returns a long, unlike getHourProjPriceEnd, which returns a String.
         */
        public long getHourProjPriceStart() {
            return hourProjPriceStart;
        }

        public void setHourProjPriceStart(long hourProjPriceStart) {
            this.hourProjPriceStart = hourProjPriceStart;
        }

        /**
         * Returns text. Convert it before comparing it with getHourProjPriceStart.
         */
        public String getHourProjPriceEnd() {
            return hourProjPriceEnd;
        }

        public void setHourProjPriceEnd(String hourProjPriceEnd) {
            this.hourProjPriceEnd = hourProjPriceEnd;
        }

        public String getProjStage() {
            return projStage;
        }

        public void setProjStage(String projStage) {
            this.projStage = projStage;
        }

        public String getProjSecondIndustryName() {
            return projSecondIndustryName;
        }

        public void setProjSecondIndustryName(String projSecondIndustryName) {
            this.projSecondIndustryName = projSecondIndustryName;
        }

        public int getPartybType() {
            return partybType;
        }

        public void setPartybType(int partybType) {
            this.partybType = partybType;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdaterId() {
            return updaterId;
        }

        public void setUpdaterId(String updaterId) {
            this.updaterId = updaterId;
        }

        public String getDeleterId() {
            return deleterId;
        }

        public void setDeleterId(String deleterId) {
            this.deleterId = deleterId;
        }

        public long getDeleteTime() {
            return deleteTime;
        }

        public void setDeleteTime(long deleteTime) {
            this.deleteTime = deleteTime;
        }

        public String getDeleteReason() {
            return deleteReason;
        }

        public void setDeleteReason(String deleteReason) {
            this.deleteReason = deleteReason;
        }

        public String getProjDesc() {
            return projDesc;
        }

        public void setProjDesc(String projDesc) {
            this.projDesc = projDesc;
        }

        public String getInvite() {
            return invite;
        }

        public void setInvite(String invite) {
            this.invite = invite;
        }

        public String getSkillIds() {
            return skillIds;
        }

        public void setSkillIds(String skillIds) {
            this.skillIds = skillIds;
        }

        public String getSkillName() {
            return skillName;
        }

        public void setSkillName(String skillName) {
            this.skillName = skillName;
        }

        /**
         * Returns the int flag, 0 when unset.
         */
        public int getIsPublic() {
            return isPublic;
        }

        public void setIsPublic(int isPublic) {
            this.isPublic = isPublic;
        }

        public String getProjFirstIndustryName() {
            return projFirstIndustryName;
        }

        public void setProjFirstIndustryName(String projFirstIndustryName) {
            this.projFirstIndustryName = projFirstIndustryName;
        }

        public String getProjFirstIndustryId() {
            return projFirstIndustryId;
        }

        public void setProjFirstIndustryId(String projFirstIndustryId) {
            this.projFirstIndustryId = projFirstIndustryId;
        }

        public int getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(int paymentType) {
            this.paymentType = paymentType;
        }

        public int getEnglishLevel() {
            return englishLevel;
        }

        public void setEnglishLevel(int englishLevel) {
            this.englishLevel = englishLevel;
        }

        public String getMilestoneProjBudget() {
            return milestoneProjBudget;
        }

        public void setMilestoneProjBudget(String milestoneProjBudget) {
            this.milestoneProjBudget = milestoneProjBudget;
        }

        public int getMilestoneProjPartybLevel() {
            return milestoneProjPartybLevel;
        }

        public void setMilestoneProjPartybLevel(int milestoneProjPartybLevel) {
            this.milestoneProjPartybLevel = milestoneProjPartybLevel;
        }

        public long getHourProjDuration() {
            return hourProjDuration;
        }

        public void setHourProjDuration(long hourProjDuration) {
            this.hourProjDuration = hourProjDuration;
        }

        public String getHourProjTimeRequirement() {
            return hourProjTimeRequirement;
        }

        public void setHourProjTimeRequirement(String hourProjTimeRequirement) {
            this.hourProjTimeRequirement = hourProjTimeRequirement;
        }

        /**
         * Returns 0 when never set.
         */
        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        /**
         * Returns a String count. Callers use Integer.parseInt for a number, which throws on null
         * or non-digit text.
         */
        public String getProposalNum() {
            return proposalNum;
        }

        public void setProposalNum(String proposalNum) {
            this.proposalNum = proposalNum;
        }

        public String getSatisfiedProposalNum() {
            return satisfiedProposalNum;
        }

        public void setSatisfiedProposalNum(String satisfiedProposalNum) {
            this.satisfiedProposalNum = satisfiedProposalNum;
        }

        public String getUnsatisfiedProposalNum() {
            return unsatisfiedProposalNum;
        }

        public void setUnsatisfiedProposalNum(String unsatisfiedProposalNum) {
            this.unsatisfiedProposalNum = unsatisfiedProposalNum;
        }

        public String getCommunicationProposalNum() {
            return communicationProposalNum;
        }

        public void setCommunicationProposalNum(String communicationProposalNum) {
            this.communicationProposalNum = communicationProposalNum;
        }

        public String getHireNum() {
            return hireNum;
        }

        public void setHireNum(String hireNum) {
            this.hireNum = hireNum;
        }

        public String getProposalMaxAmount() {
            return proposalMaxAmount;
        }

        public void setProposalMaxAmount(String proposalMaxAmount) {
            this.proposalMaxAmount = proposalMaxAmount;
        }

        public String getInviteNum() {
            return inviteNum;
        }

        public void setInviteNum(String inviteNum) {
            this.inviteNum = inviteNum;
        }

        public String getNotRespondNum() {
            return notRespondNum;
        }

        public void setNotRespondNum(String notRespondNum) {
            this.notRespondNum = notRespondNum;
        }

        public String getRespondNum() {
            return respondNum;
        }

        public void setRespondNum(String respondNum) {
            this.respondNum = respondNum;
        }
    }


    /**
     * One weekly record: a week window, a status, an hour total and rate, its own WorkLog rows and
     * a per-day map. Nothing here derives totalWorkingHours from logs or dayOfWeekList, so the
     * three can disagree unless whoever fills them keeps them aligned.
     */
    public class WorkingReList {

        private String workingId;
        private String contractId;
        /**
         * The week bounds are longs, 0 when unset. Nothing checks that the end comes after the
         * start.
         */
        private long weekStartTime;
        private long weekEndTime;
        private int status;
        /**
         * Whole hours only, because the field is an int. A fractional total cannot be stored here.
         */
        private int totalWorkingHours;
        /**
         * A float. Mixing it with the int hours gives float arithmetic: 12 * 25.5f yields 306.0f,
         * and floats keep only about seven significant digits.
         */
        private float hourlyMoney;
        /**
         * The logs belong to this week record. The getter and setter pass the list by reference.
         */
        private List<WorkLog> logs;
        /**
         * Maps a String key to an Integer. get on a missing key returns null, and assigning that
         * to an int throws NullPointerException, so check containsKey or use getOrDefault(key, 0).
         */
        private HashMap<String, Integer> dayOfWeekList;

        public String getWorkingId() {
            return workingId;
        }

        public void setWorkingId(String workingId) {
            this.workingId = workingId;
        }

        public String getContractId() {
            return contractId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public long getWeekStartTime() {
            return weekStartTime;
        }

        public void setWeekStartTime(long weekStartTime) {
            this.weekStartTime = weekStartTime;
        }

        public long getWeekEndTime() {
            return weekEndTime;
        }

        public void setWeekEndTime(long weekEndTime) {
            this.weekEndTime = weekEndTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTotalWorkingHours() {
            return totalWorkingHours;
        }

        public void setTotalWorkingHours(int totalWorkingHours) {
            this.totalWorkingHours = totalWorkingHours;
        }

        /**
         * Returns the float rate. Values such as 0.1f are not exact in binary, so equality tests
         * on it can fail.
         */
        public float getHourlyMoney() {
            return hourlyMoney;
        }

        public void setHourlyMoney(float hourlyMoney) {
            this.hourlyMoney = hourlyMoney;
        }

        /**
         * Returns the live list of rows, or null if never set.
         */
        public List<WorkLog> getLogs() {
            return logs;
        }

        public void setLogs(List<WorkLog> logs) {
            this.logs = logs;
        }

        /**
         * Declared as HashMap rather than Map, so the setter accepts only a HashMap or one of its
         * subclasses.
         */
        public HashMap<String, Integer> getDayOfWeekList() {
            return dayOfWeekList;
        }

        public void setDayOfWeekList(HashMap<String, Integer> dayOfWeekList) {
            this.dayOfWeekList = dayOfWeekList;
        }
    }

    /**
     * One log row that links back to a contract and a weekly record through plain contractId and
     * workingId Strings. Nothing here checks that they match the WorkingReList that holds the row.
     */
    public class WorkLog {

        private String id;
        private String contractId;
        private String userId;
        private String workingId;
        /**
         * Start and end are longs in whatever unit the producer uses. Both read 0 when unset.
         */
        private long startTime;
        private long endTime;
        /**
         * The accept user id and accept time are set separately, so either may be present without
         * the other.
         */
        private String acceptUserId;
        private long acceptTime;
        /**
         * An int status, 0 when unset.
         */
        private int status;
        /**
         * Free text that may be null.
         */
        private String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContractId() {
            return contractId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getWorkingId() {
            return workingId;
        }

        public void setWorkingId(String workingId) {
            this.workingId = workingId;
        }

        /**
         * Returns the raw long start, with no conversion.
         */
        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        /**
         * A duration is endTime - startTime in the stored unit. For example, 7200000 - 3600000
         * gives 3600000. If start was never set it is 0, so the difference equals endTime itself.
         */
        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getAcceptUserId() {
            return acceptUserId;
        }

        public void setAcceptUserId(String acceptUserId) {
            this.acceptUserId = acceptUserId;
        }

        /**
         * Returns 0 when no accept time was stored.
         */
        public long getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(long acceptTime) {
            this.acceptTime = acceptTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the remark as stored, which may be null.
         */
        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
