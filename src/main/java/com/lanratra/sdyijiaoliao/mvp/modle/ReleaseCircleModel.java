/*
 * Publishes a moments post made of text, a visibility flag and optional image URLs joined into one
 * string. The two methods build identical parameter maps. They differ only in endpoint and in the
 * request mode value passed to RequestManager, 2 versus 8.
 */
package com.lanratra.sdyijiaoliao.mvp.modle;

import android.content.Context;
import android.util.Log;

import com.lanratra.sdyijiaoliao.bean.File;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;
import java.util.List;

/**
 * Desc:发布朋友圈动态
 */
public class ReleaseCircleModel {
    public void releaseMsg(Context context, String type, List<File> imgList, String msg, boolean isPublic,
                           ReqCallBack<String> loadDataCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("displayType", type + "");
        params.put("description", msg);
        params.put("payStatus", isPublic ? "1" : "0");
        params.put("userId", Utils.getUserId(context));

        // 图片地址以"###"分隔
        StringBuilder sb = new StringBuilder();
        // Each URL is followed by ###, then the last three characters are cut. URLs a and b give
        // a###b### and then a###b. A null or empty list leaves the string empty, so
        // displayInfoList is sent as an empty value.
        if (imgList != null && !imgList.isEmpty()) {
            for (int i = 0; i < imgList.size(); i++) {
                sb.append(imgList.get(i).getUrl()).append("###");
            }
            sb.replace(sb.length() - 3, sb.length(), "");
        }

        params.put("displayInfoList", sb.toString());

        Log.e("params:", params.toString());

        RequestManager.getInstance(context)
                .requestAsyn(context, "sdyk-user/auth/sendDisplayOccasionC/v304/sendDisplayOccasion.shtml"
                        , 2, params, loadDataCallBack);
    }

    /**
     * Same parameters as releaseMsg, sent to the newer endpoint with mode value 8 instead of 2.
     */
    public void releaseMsgNew(Context context, String type, List<File> imgList, String msg, boolean isPublic,

                              ReqCallBack<String> loadDataCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("displayType", type + "");
        params.put("description", msg);
        params.put("payStatus", isPublic ? "1" : "0");
        params.put("userId", Utils.getUserId(context));

        StringBuilder sb = new StringBuilder();
        if (imgList != null && !imgList.isEmpty()) {
            for (int i = 0; i < imgList.size(); i++) {
                sb.append(imgList.get(i).getUrl()).append("###");
            }
            // The trim runs only inside the non-empty check, so at least the three separator
            // characters exist to remove.
            sb.replace(sb.length() - 3, sb.length(), "");
        }

        params.put("displayInfoList", sb.toString());
        Log.e("params:", params.toString());

        RequestManager.getInstance(context)
                .requestAsyn(context, "sdyk-user/auth/SendDisplayOccasionNew/v304/sendDisplayOccasionInfo.shtml"
                        , 8, params, loadDataCallBack);
    }
}
