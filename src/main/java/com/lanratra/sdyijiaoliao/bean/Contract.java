/*
 * Holds one contract between two sides as plain mutable data: names and ids, status codes,
 * agreement flags for each side, timestamps and amounts. There is no logic. Each getter returns
 * the last value set or the Java default, so unset times, flags and statuses read 0 and unset
 * strings read null. Nothing keeps the fields consistent with one another.
 */
package com.lanratra.sdyijiaoliao.bean;

public class Contract {
    private String id;
    private String contractName;
    /**
     * fromId, toId, createrId, signUserId and refuseId are separate Strings. No setter checks that
     * they name different users or that any of them is set.
     */
    private String fromId;
    private String toId;
    /**
     * status and contractType are bare ints, so any int is accepted, and 0 is what an unset
     * contract reports.
     */
    private int status;
    private int contractType;
    private String refuseId;
    private String reason;
    private String createrId;
    private String firstIndustryName;
    /**
     * Each side has its own evaluate status and agreed flag; setting one side's value never
     * touches the other side's.
     */
    private int partyaEvaluateStatus;
    private int partybEvaluateStatus;
    private String workDesc;
    private String tId;
    private int personalOrTeam;
    private String projId;
    private String signUserId;
    /**
     * The agreement flag and time names keep the spelling Platfrom, and the accessor names match
     * it exactly, so callers must use that spelling.
     */
    private int partyaAgreedPlatfromAgreementProtocol;
    private int partybAgreedPlatfromAgreementProtocol;
    /**
     * Only side b has an agreement time field; side a has the flag alone.
     */
    private long partybAgreedPlatfromAgreementProtocolTime;
    private long sendContractTime;
    /**
     * tI and tId are two distinct fields with their own accessors, and setting one leaves the
     * other unchanged.
     */
    private String tI;
    /**
     * Amounts and hours are floats, while weeklyWorkLimit is an int. With hours 10 and hourlyMoney
     * 20, totalAmount still holds whatever was last set, since nothing here computes it.
     */
    private float totalAmount;
    /**
     * Every time field is a long that defaults to 0. Nothing here converts them or checks that
     * signTime comes after createTime.
     */
    private long refuseTime;
    private long signTime;
    private long createTime;
    private float hours;
    private float hourlyMoney;
    private int weeklyWorkLimit;
    /**
     * msg is a free-text String that is stored as given, with no null check.
     */
    private String msg;

    public float getHourlyMoney() {
        return hourlyMoney;
    }

    public void setHourlyMoney(float hourlyMoney) {
        this.hourlyMoney = hourlyMoney;
    }

    public float getHours() {
        return hours;
    }

    public void setHours(float hours) {
        this.hours = hours;
    }

    public int getWeeklyWorkLimit() {
        return weeklyWorkLimit;
    }

    public void setWeeklyWorkLimit(int weeklyWorkLimit) {
        this.weeklyWorkLimit = weeklyWorkLimit;
    }

    /**
     * gettId and settId follow the field name tId as it stands.
     */
    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public long getSendContractTime() {
        return sendContractTime;
    }

    public void setSendContractTime(long sendContractTime) {
        this.sendContractTime = sendContractTime;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getWorkDesc() {
        return workDesc;
    }

    public void setWorkDesc(String workDesc) {
        this.workDesc = workDesc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public int getPartyaEvaluateStatus() {
        return partyaEvaluateStatus;
    }

    public void setPartyaEvaluateStatus(int partyaEvaluateStatus) {
        this.partyaEvaluateStatus = partyaEvaluateStatus;
    }

    public int getPersonalOrTeam() {
        return personalOrTeam;
    }

    public void setPersonalOrTeam(int personalOrTeam) {
        this.personalOrTeam = personalOrTeam;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getPartybAgreedPlatfromAgreementProtocolTime() {
        return partybAgreedPlatfromAgreementProtocolTime;
    }

    public void setPartybAgreedPlatfromAgreementProtocolTime(long partybAgreedPlatfromAgreementProtocolTime) {
        this.partybAgreedPlatfromAgreementProtocolTime = partybAgreedPlatfromAgreementProtocolTime;
    }

    public int getPartybEvaluateStatus() {
        return partybEvaluateStatus;
    }

    public void setPartybEvaluateStatus(int partybEvaluateStatus) {
        this.partybEvaluateStatus = partybEvaluateStatus;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public int getContractType() {
        return contractType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public String getSignUserId() {
        return signUserId;
    }

    public void setSignUserId(String signUserId) {
        this.signUserId = signUserId;
    }

    public int getPartyaAgreedPlatfromAgreementProtocol() {
        return partyaAgreedPlatfromAgreementProtocol;
    }

    public void setPartyaAgreedPlatfromAgreementProtocol(int partyaAgreedPlatfromAgreementProtocol) {
        this.partyaAgreedPlatfromAgreementProtocol = partyaAgreedPlatfromAgreementProtocol;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String gettI() {
        return tI;
    }

    public void settI(String tI) {
        this.tI = tI;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFirstIndustryName() {
        return firstIndustryName;
    }

    public void setFirstIndustryName(String firstIndustryName) {
        this.firstIndustryName = firstIndustryName;
    }

    public long getRefuseTime() {
        return refuseTime;
    }

    public void setRefuseTime(long refuseTime) {
        this.refuseTime = refuseTime;
    }

    public int getPartybAgreedPlatfromAgreementProtocol() {
        return partybAgreedPlatfromAgreementProtocol;
    }

    public void setPartybAgreedPlatfromAgreementProtocol(int partybAgreedPlatfromAgreementProtocol) {
        this.partybAgreedPlatfromAgreementProtocol = partybAgreedPlatfromAgreementProtocol;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getCreaterId() {
        return createrId;
    }

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRefuseId() {
        return refuseId;
    }

    public void setRefuseId(String refuseId) {
        this.refuseId = refuseId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
