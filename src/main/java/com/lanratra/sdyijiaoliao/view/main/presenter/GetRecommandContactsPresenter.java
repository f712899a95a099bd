/*
 * Fetches and deletes recommended contacts through RecommandContactsModel. The application
 * instance, not the presenter's context, is used as the request context. Replies are parsed with
 * Gson, and the view is called back only on code "10000".
 */
package com.lanratra.sdyijiaoliao.view.main.presenter;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.main.model.HomeRecommandContactsModel;
import com.lanratra.sdyijiaoliao.view.main.model.RecommandContactsModel;
import com.lanratra.sdyijiaoliao.view.main.view.IRecommandContactsView;

import java.lang.reflect.Type;
import java.util.List;

public class GetRecommandContactsPresenter extends BasePresenter<IRecommandContactsView> {
    /**
     * A single model instance serves both the fetch and the delete.
     */
    private RecommandContactsModel recommandContactsModel = new RecommandContactsModel();

    public void getRecommandContactsData() {
        // The request uses the application-wide context, while the delete failure toast uses the
        // presenter's getContext.
        recommandContactsModel.getRecommandContactsData(SdyApplication.getInstance(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Logs the whole response body at error level on every success.
                Log.e("responds:", result);
                Type type = new TypeToken<NetData<List<HomeRecommandContactsModel>>>() {
                }.getType();
                NetData<List<HomeRecommandContactsModel>> netData = new Gson().fromJson(result, type);
                // Codes other than "10000" give no view callback and no message. Only request
                // failures reach showError.
                if ("10000".equals(netData.getCode())) {
                    // The list is handed over exactly as Gson parsed it, with no filtering or
                    // copying here.
                    getView().onGetRecommandContactsData(netData.getData());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

    /**
     * Deletes one recommendation by id. The view hears back on code "10000", and request failures
     * are shown as a toast; other codes give no callback.
     */
    public void deleteRecommandContacts(String id) {
        recommandContactsModel.deleteRecommandContacts(SdyApplication.getInstance(), id, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The data is typed as Object because only the code is read.
                Type type = new TypeToken<NetData<Object>>() {
                }.getType();
                NetData netData = new Gson().fromJson(result, type);
                if ("10000".equals(netData.getCode())) {
                    getView().onDeleteRecommandContactsSuccess();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
