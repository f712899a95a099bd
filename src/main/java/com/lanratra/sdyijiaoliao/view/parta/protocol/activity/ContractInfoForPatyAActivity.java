/*
 * Contract detail screen built on BaseProtocalDetailAcitvity. It supplies fixed arguments to the
 * base getData and a start helper that passes the contract id under the "contactId" extra.
 */
package com.lanratra.sdyijiaoliao.view.parta.protocol.activity;

import android.content.Context;
import android.content.Intent;

import com.lanratra.sdyijiaoliao.view.baseactivity.BaseProtocalDetailAcitvity;

/**
 * 类描述：甲方协议详情页
 */
public class ContractInfoForPatyAActivity extends BaseProtocalDetailAcitvity {

    @Override
    public void getData() {
        getData("1", 1, false);
    }

    public static void start(Context context, String contractId) {
        Intent intent = new Intent();
        intent.putExtra("contactId", contractId);
        intent.setClass(context, ContractInfoForPatyAActivity.class);
        context.startActivity(intent);
    }
}
