/*
 * Builds the form for creating a contract, either directly or as a milestone order tied to a
 * project proposal, and sends it to the order service. Both methods fill the same common fields
 * and add a team target only for userType 2. They then add payment fields chosen by contractType:
 * hourly limits for 1, a milestone string for 2 or 3, and none for any other value. Money is
 * formatted to two decimals before sending.
 */
package com.lanratra.sdyijiaoliao.mvp.modle;

import android.content.Context;
import android.util.Log;

import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;
import java.util.Locale;

/**
 * Desc:创建合同及订单model
 */
public class PayModel {
    /**
     * Creates a contract directly. Amounts are formatted to two decimals, e.g. 12.5f gives
     * "12.50". String.format uses Locale.US, so the decimal separator is always a period whatever
     * the device setting.
     */
    public void createContractDirect(Context context, float totalMoney, int userType, String teamId, String title, int orderType, float allMoney
            , int contractType, String toUserId, String hour, String weekHour, String moneyHour, String programContent, String deliveryConstraint,
                                     boolean allowManual,
                                     ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        // 固有
        params.put("userId", Utils.getUserId(context));
        // orderAccount and totalAmount come from separate arguments, totalMoney and allMoney, and
        // are formatted independently.
        params.put("orderAccount", String.format(Locale.US, "%1.2f", totalMoney));
        params.put("orderType", orderType + "");
        params.put("source", "1");
        params.put("userType", userType + "");
        // toTeamId is sent only for userType 2; for any other type the teamId argument is ignored.
        if (userType == 2) {
            params.put("toTeamId", teamId);
        }


        params.put("toId", toUserId);
        params.put("contractName", title);
        params.put("totalAmount", String.format(Locale.US, "%1.2f", allMoney));
        params.put("contractType", contractType + "");
        params.put("fromId", Utils.getUserId(context));
        // This value is replaced below, because HashMap.put overwrites an existing key; the flag
        // actually sent always follows allowManual.
        params.put("allowManual", "0");

        // 交付约束
        params.put("workDesc", deliveryConstraint);
        params.put("allowManual", allowManual ? "1" : "0");
        // Case 1 sends the three hourly strings unchanged, and cases 2 and 3 send programContent;
        // other contract types add neither set.
        switch (contractType) {
            case 1:
                params.put("hours", hour);
                params.put("weeklyWorkLimit", weekHour);
                params.put("hourlyMoney", moneyHour);
                break;

            case 2:
            case 3:
                params.put("contractMileStoneStr", programContent);
                break;
        }

        // The platform agreement flag is always sent as 1; no argument can change it.
        params.put("partyaAgreedPlatfromAgreementProtocol", "1");
        Log.e("params direct", params.toString());


        RequestManager.getInstance(context)
                .requestAsyn(context, "sdyk-order/auth/createContractDirect/v304/createContractDirect.shtml", 2, params, callBack);
    }

    /**
     * Sends the same fields as createContractDirect plus projId and proposalId, which link the
     * order to an existing proposal. Amounts are formatted the same way, so 3f becomes "3.00".
     */
    public void createMilestoneOrder(Context context, float totalMoney, int userType, String teamId, String title, int orderType, float allMoney
            , int contractType, String toUserId, String hour, String weekHour, String moneyHour, String projId, String proposalId, String programContent, String deliveryConstraint,
                                     boolean allowManual,
                                     ReqCallBack<String> callBack) {
        HashMap<String, String> params = new HashMap<>();
        // 固有
        params.put("userId", Utils.getUserId(context));
        params.put("orderAccount", String.format(Locale.US, "%1.2f", totalMoney));
        params.put("orderType", orderType + "");
        params.put("source", "1");
        params.put("userType", userType + "");
        params.put("toId", toUserId);
        if (userType == 2) {
            params.put("toTeamId", teamId);
        }


        params.put("contractName", title);
        params.put("totalAmount", String.format(Locale.US, "%1.2f", allMoney));
        params.put("contractType", contractType + "");
        params.put("fromId", Utils.getUserId(context));
        // Replaced a few steps later by the allowManual argument, as in createContractDirect.
        params.put("allowManual", "0");
        params.put("projId", projId);
        params.put("proposalId", proposalId);


        // 交付约束
        params.put("workDesc", deliveryConstraint);
        params.put("allowManual", allowManual ? "1" : "0");
        // Chooses the payment fields the same way createContractDirect does.
        switch (contractType) {
            case 1:
                params.put("hours", hour);
                params.put("weeklyWorkLimit", weekHour);
                params.put("hourlyMoney", moneyHour);
                break;

            case 2:
            case 3:
                params.put("contractMileStoneStr", programContent);
                break;
        }

        params.put("partyaAgreedPlatfromAgreementProtocol", "1");
        Log.e("createMilestoneOrder", params.toString());


        RequestManager.getInstance(context)
                .requestAsyn(context, "sdyk-order/auth/createMilestoneOrder/v304/createMilestoneOrderInfo.shtml", 2, params, callBack);
    }
}
