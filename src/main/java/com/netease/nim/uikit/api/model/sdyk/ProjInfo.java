// Product bean kept beside the UI-kit stand-in (package named by its callers): the team extension's projInfo, read into sdyk.GroupInfo.
package com.netease.nim.uikit.api.model.sdyk;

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
