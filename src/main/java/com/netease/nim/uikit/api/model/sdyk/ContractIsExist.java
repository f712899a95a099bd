// Product bean kept beside the UI-kit stand-in (package named by its callers): the data of the
// checkContractIsExist reply, read by ReadContractAction and ActionStatusPresenter.
package com.netease.nim.uikit.api.model.sdyk;

public class ContractIsExist {

    /** "noContract", "toBeSign", ... */
    private String status;
    private String contractId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }
}
