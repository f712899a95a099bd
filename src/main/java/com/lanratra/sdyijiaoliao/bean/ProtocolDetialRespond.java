/*
 * Carries a contract detail result: the contract, its file list, its milestone list and the
 * parties' entities, all as plain fields with getters and setters. Party A uses the imported
 * partyb.PartyAUserEntity. The unqualified types PartyUserEntity, Contract, File and MilestoneItem
 * have no import, so they resolve to this package; File is therefore not java.io.File. The team
 * field uses the nested PartyBTeamEntity below, a separate type from the partyb class of the same
 * name used by ProtocalItem.
 */
package com.lanratra.sdyijiaoliao.bean;

import com.lanratra.sdyijiaoliao.bean.partyb.PartyAUserEntity;

import java.util.List;

public class ProtocolDetialRespond {
    /**
     * The same type as partyBUserEntity; the two fields are stored separately and may hold the
     * same object, different objects, or null.
     */
    private PartyUserEntity partyUserEntity;

    private Contract contract;

    private List<File> contractFiles;

    private PartyUserEntity partyBUserEntity;

    public PartyBTeamEntity getPartyBTeamEntity() {
        return partyBTeamEntity;
    }

    public void setPartyBTeamEntity(PartyBTeamEntity partyBTeamEntity) {
        this.partyBTeamEntity = partyBTeamEntity;
    }

    /**
     * This refers to the nested PartyBTeamEntity declared below, because a member class is in
     * scope throughout the body of its enclosing class.
     */
    private PartyBTeamEntity partyBTeamEntity;

    public PartyAUserEntity getPartyAUserEntity() {
        return partyAUserEntity;
    }

    public void setPartyAUserEntity(PartyAUserEntity partyAUserEntity) {
        this.partyAUserEntity = partyAUserEntity;
    }

    private PartyAUserEntity partyAUserEntity;

    public List<File> getContractFiles() {
        return contractFiles;
    }

    public void setContractFiles(List<File> contractFiles) {
        this.contractFiles = contractFiles;
    }

    public PartyUserEntity getPartyUserEntity() {
        return partyUserEntity;
    }

    public void setPartyUserEntity(PartyUserEntity partyUserEntity) {
        this.partyUserEntity = partyUserEntity;
    }

    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public PartyUserEntity getPartyBUserEntity() {
        return partyBUserEntity;
    }

    public void setPartyBUserEntity(PartyUserEntity partyBUserEntity) {
        this.partyBUserEntity = partyBUserEntity;
    }

    /**
     * The list's contents and order are kept exactly as passed to the setter. The getter returns
     * that same list, so edits made through it change this object's data.
     */
    private List<MilestoneItem> contractMilestoneList;

    public List<MilestoneItem> getContractMilestoneList() {
        return contractMilestoneList;
    }

    public void setContractMilestoneList(List<MilestoneItem> contractMilestoneList) {
        this.contractMilestoneList = contractMilestoneList;
    }
    /**
     * A non-static inner class, so it can only be created through an enclosing
     * ProtocolDetialRespond instance. It stores a group's record as given; the id strings and name
     * strings for industry and skill sit side by side, and nothing derives names from ids or
     * checks that they match.
     */
    public class PartyBTeamEntity {
        private String id;
        private String tId;
        private String groupOwnId;
        /**
         * createTime and updateTime are independent longs that default to 0; nothing keeps
         * updateTime at or after createTime.
         */
        private long createTime;
        private String groupName;
        private String industryIds;
        private String skillIds;
        private String groupPic;
        private String groupDesc;
        private int status;
        private int groupType;
        private String industryNames;
        private String skillNames;
        private String custom;
        private String wyResult;
        private long updateTime;
        private int auditType;
        /**
         * A stored count, not computed from any member list, so it is only as accurate as the
         * value last set.
         */
        private int groupMemberNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String gettId() {
            return tId;
        }

        public void settId(String tId) {
            this.tId = tId;
        }

        public String getGroupOwnId() {
            return groupOwnId;
        }

        public void setGroupOwnId(String groupOwnId) {
            this.groupOwnId = groupOwnId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getIndustryIds() {
            return industryIds;
        }

        public void setIndustryIds(String industryIds) {
            this.industryIds = industryIds;
        }

        public String getSkillIds() {
            return skillIds;
        }

        public void setSkillIds(String skillIds) {
            this.skillIds = skillIds;
        }

        public String getGroupPic() {
            return groupPic;
        }

        public void setGroupPic(String groupPic) {
            this.groupPic = groupPic;
        }

        public String getGroupDesc() {
            return groupDesc;
        }

        public void setGroupDesc(String groupDesc) {
            this.groupDesc = groupDesc;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getGroupType() {
            return groupType;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public String getIndustryNames() {
            return industryNames;
        }

        public void setIndustryNames(String industryNames) {
            this.industryNames = industryNames;
        }

        public String getSkillNames() {
            return skillNames;
        }

        public void setSkillNames(String skillNames) {
            this.skillNames = skillNames;
        }

        public String getCustom() {
            return custom;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }

        public String getWyResult() {
            return wyResult;
        }

        public void setWyResult(String wyResult) {
            this.wyResult = wyResult;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getAuditType() {
            return auditType;
        }

        public void setAuditType(int auditType) {
            this.auditType = auditType;
        }

        public int getGroupMemberNum() {
            return groupMemberNum;
        }

        public void setGroupMemberNum(int groupMemberNum) {
            this.groupMemberNum = groupMemberNum;
        }

        public float getChargeUp() {
            return chargeUp;
        }

        public void setChargeUp(float chargeUp) {
            this.chargeUp = chargeUp;
        }

        public float getChargeDown() {
            return chargeDown;
        }

        public void setChargeDown(float chargeDown) {
            this.chargeDown = chargeDown;
        }

        public float getChargePre() {
            return chargePre;
        }

        public void setChargePre(float chargePre) {
            this.chargePre = chargePre;
        }

        /**
         * The three charge values are floats declared after their accessors, which Java permits.
         * They are only stored, and no relation among them is checked.
         */
        private float chargeUp;
        private float chargeDown;
        private float chargePre;
    }
}
