/*
 * Callback for contract-status and work-group lookups keyed by group identifiers.
 */
package com.netease.nim.uikit.api.model.sdyk;

public interface ContractIsExistLinstner {
    void getContractStatus(String companyAId, String bossId, String groupId);

    void getWorkGroupInfo(String tid);
}
