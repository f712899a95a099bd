/*
 * Lists the contracts waiting to be signed, fetched once on each onStart without paging. A reply
 * with code "10000" and a non-empty list is appended through initData; any other reply shows the
 * empty text.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.ProtocalItem;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;
import java.util.List;

/**
 * 合同列表页中的待签署
 */
public class WaitingSignedProtocalFg extends BaseProtocalListFragment {

    @Override
    public void parseNetData(String result) {
        Gson gson = new Gson();
        NetData<List<ProtocalItem>> netData = gson.fromJson(result, new TypeToken<NetData<List<ProtocalItem>>>() {
        }.getType());
        // Compares from the constant side so that a null code goes to the else branch instead of
        // throwing.
        if ("10000".equals(netData.getCode())) {
            if (netData.getCode() == null || netData.getData() == null || netData.getData().size() == 0) {
                emptyTv.setVisibility(View.VISIBLE);
            } else {
                initData(netData.getData());
            }
        }else{
            emptyTv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showEmptyData() {
        emptyTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cleared on each start because initData appends, so returning to the screen would
        // otherwise repeat every row.
        if(mData.size() > 0){
            mData.clear();
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", Utils.getUserId(getContext()));
        paramsMap.put("type", "2");
        getData("sdyk-agreement/auth/findWaitForContractList/v304/findWaitForContractList.shtml", paramsMap);
    }
}
