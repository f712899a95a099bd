/*
 * Bundles one project's detail view: a PojectMap, a PartAEntity, a list of ProjectDetal.ProFile,
 * and a list of OtherProjList entries, plus collect, proposal and virtualMoney values. The
 * accessors hand objects and lists back by reference, so changes made through a returned list or
 * object show up in this holder.
 */
package com.lanratra.sdyijiaoliao.bean.partyb;

import com.lanratra.sdyijiaoliao.bean.ProjectDetal;

import java.util.List;

public class ProjectDetailForPartyB {

    private PartAEntity partyAEntity;
    private PojectMap projectMap;
    private List<ProjectDetal.ProFile> projFileList;
    /**
     * isCollect and isProposal are ints, so when left unset they read as 0, the same as an
     * explicit 0.
     */
    private int isCollect;
    /**
     * collectId stays null unless set, and nothing here ties it to the value of isCollect.
     */
    private String collectId;
    private int isProposal;
    /**
     * The lists are stored as passed in, so a null given to the setter is returned as null by the
     * getter.
     */
    private List<OtherProjList> otherPorjList;
    private int virtualMoney;

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public PartAEntity getPartyAEntity() {
        return partyAEntity;
    }

    public void setPartyAEntity(PartAEntity partyAEntity) {
        this.partyAEntity = partyAEntity;
    }

    public int getIsProposal() {
        return isProposal;
    }

    public void setIsProposal(int isProposal) {
        this.isProposal = isProposal;
    }

    public PojectMap getProjectMap() {
        return projectMap;
    }

    public void setProjectMap(PojectMap projectMap) {
        this.projectMap = projectMap;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public List<ProjectDetal.ProFile> getProjFileList() {
        return projFileList;
    }

    public void setProjFileList(List<ProjectDetal.ProFile> projFileList) {
        this.projFileList = projFileList;
    }

    public List<OtherProjList> getOtherPorjList() {
        return otherPorjList;
    }

    public void setOtherPorjList(List<OtherProjList> otherPorjList) {
        this.otherPorjList = otherPorjList;
    }

    public int getVirtualMoney() {
        return virtualMoney;
    }

    public void setVirtualMoney(int virtualMoney) {
        this.virtualMoney = virtualMoney;
    }
}
