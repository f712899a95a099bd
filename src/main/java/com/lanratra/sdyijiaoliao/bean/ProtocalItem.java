/*
 * Represents one contract entry as plain fields with getters and setters: contract id and name,
 * amount, times, status values and the party entities. The party types come from the partyb
 * package, so PartyBTeamEntity here is a different type from the nested class of the same name in
 * ProtocolDetialRespond. Fields are declared between the accessors; Java resolves them in any
 * order, so the layout has no effect.
 */
package com.lanratra.sdyijiaoliao.bean;

import com.lanratra.sdyijiaoliao.bean.partyb.PartyAUserEntity;
import com.lanratra.sdyijiaoliao.bean.partyb.PartyBTeamEntity;
import com.lanratra.sdyijiaoliao.bean.partyb.PartyBUserEntity;

public class ProtocalItem {
    private int contractType;

    /**
     * Both this user entity and partyBTeamEntity can be set at once or both left null; the class
     * does not require exactly one of them.
     */
    private PartyBUserEntity partyBUserEntity;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * The amount is kept as a String, so it is neither parsed nor summed here, and an empty or
     * non-numeric value is stored unchanged.
     */
    private String totalAmount;
    private String contractName;
    private String position;

    public int getPartyaEvaluateStatus() {
        return partyaEvaluateStatus;
    }

    public void setPartyaEvaluateStatus(int partyaEvaluateStatus) {
        this.partyaEvaluateStatus = partyaEvaluateStatus;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public int getPartybEvaluateStatus() {
        return partybEvaluateStatus;
    }

    public void setPartybEvaluateStatus(int partybEvaluateStatus) {
        this.partybEvaluateStatus = partybEvaluateStatus;
    }

    /**
     * Each side's evaluation status is a separate int that defaults to 0, and the two are not
     * linked.
     */
    private int partyaEvaluateStatus;
    private int partybEvaluateStatus;
    private PartyAUserEntity partyAUserEntity;

    public PartyBTeamEntity getPartyBTeamEntity() {
        return partyBTeamEntity;
    }

    public void setPartyBTeamEntity(PartyBTeamEntity partyBTeamEntity) {
        this.partyBTeamEntity = partyBTeamEntity;
    }

    private PartyBTeamEntity partyBTeamEntity;
    /**
     * signTime and sendContractTime are independent longs with 0 as the unset default; nothing
     * orders them or checks that one comes after the other.
     */
    private long signTime;

    public PartyBUserEntity getPartyBUserEntity() {
        return partyBUserEntity;
    }

    public void setPartyBUserEntity(PartyBUserEntity partyBUserEntity) {
        this.partyBUserEntity = partyBUserEntity;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int status;

    private String contractId;

    public int getContractType() {
        return contractType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    private String projName;

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    private String tId;

    public long getSendContractTime() {
        return sendContractTime;
    }

    public void setSendContractTime(long sendContractTime) {
        this.sendContractTime = sendContractTime;
    }

    private long sendContractTime;

    public PartyAUserEntity getPartyAUserEntity() {
        return partyAUserEntity;
    }

    public void setPartyAUserEntity(PartyAUserEntity partyAUserEntity) {
        this.partyAUserEntity = partyAUserEntity;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }


}
