// Product bean kept beside the UI-kit stand-in (package named by its callers): the group message's projInfo (customdefmodel.GroupInfo).
package com.netease.nim.uikit.customdefmodel;

public class ProjInfo {

    private String projId;

    private String projName;

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }
}
