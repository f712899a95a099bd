/*
 * Loads the discovery feed for the user's industries. getFirstIndust reduces the stored industry
 * string to its names and passes them to FindModel. The parsed reply goes to the view on code
 * "10000", and any other code or request failure goes to showError.
 */
package com.lanratra.sdyijiaoliao.view.main.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.FindFragmentData;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.main.model.FindModel;
import com.lanratra.sdyijiaoliao.view.main.view.IFindFragmentView;

import java.lang.reflect.Type;

public class FindFragmentPresenter extends BasePresenter<IFindFragmentView> {
    private FindModel findModel = new FindModel();

    /**
     * 发现
     */
    public void findDiscoveryData(){
        findModel.findDiscoveryData(getContext(),getFirstIndust(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Logs the whole response body at error level on every success.
                Log.e("responds:",result);
                Type type = new TypeToken<NetData<FindFragmentData>>(){}.getType();
                NetData<FindFragmentData> netData = new Gson().fromJson(result,type);
                if ("10000".equals(netData.getCode())){
                    FindFragmentData data = netData.getData();
                    getView().findDiscoveryData(data);
                }else {
                    getView().showError(netData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });

    }

    /**
     * Takes the stored "####"-separated entries, keeps the part of each before "==", and rejoins
     * them with "####". For example, "a==x####b==y" becomes "a####b####" and is then trimmed to
     * "a####b". An entry without "==" is kept whole, and "" becomes "####" and is then trimmed to
     * "".
     */
    private String getFirstIndust() {
        String industry = Utils.getUserFirstIndusty(getContext());
        StringBuilder sb = new StringBuilder();
        String[] strs = industry.split("####");
        if (strs!=null){
            for (int i = 0; i < strs.length; i ++){
                String[] andNames = strs[i].split("==");
                if (andNames!=null)
                    sb.append(andNames[0]).append("####");
            }

        }
        // Drops the four-character separator that was appended after the last entry.
        sb.replace(sb.length()-4,sb.length(),"");
        return sb.toString();
    }
}
