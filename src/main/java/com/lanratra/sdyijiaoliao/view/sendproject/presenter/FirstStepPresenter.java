/*
 * Connects the first-step view to FirstStepModel: createProject forwards the fields with the
 * presenter's context, then parses the string reply as ProNetData with Gson and routes it to the
 * attached view. A code of "10000" passes the returned ProjectBean to createProjectSuccessful; any
 * other code, or a transport failure, reaches showError.
 */
package com.lanratra.sdyijiaoliao.view.sendproject.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.ProNetData;
import com.lanratra.sdyijiaoliao.bean.ProjectBean;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.sendproject.model.FirstStepModel;
import com.lanratra.sdyijiaoliao.view.sendproject.view.IFirstStepView;

import java.lang.reflect.Type;

public class FirstStepPresenter extends BasePresenter<IFirstStepView> {
    FirstStepModel firstStepModel = new FirstStepModel();
    public  void createProject( String projFirstIndustryId , String projFirstIndustryName , String  projectId ,
                                String projSecondIndustryId , String projSecondIndustryName,String projectName){
        firstStepModel.createProject(getContext(), projFirstIndustryId, projFirstIndustryName,
                projectId, projSecondIndustryId, projSecondIndustryName, projectName,
              new ReqCallBack<String>() {
                  @Override
                  public void onReqSuccess(String result) {
                      Gson gson = new Gson();
                      Type type = new TypeToken<ProNetData>() {}.getType();
                      ProNetData proNetData = gson.fromJson(result, type);
                      // Putting the literal on the left means a null code does not throw here and
                      // simply takes the error branch.
                      if ("10000".equals(proNetData.getCode())){
                          ProjectBean projectBean = proNetData.getData();
                          getView().createProjectSuccessful(projectBean);
                      }else {
                          getView().showError(proNetData.getMsg());
                      }
                  }

                  @Override
                  public void onReqFailed(String errorMsg) {
                        // Failure messages from the request layer go to the same showError used
                        // for server-side error codes.
                        getView().showError(errorMsg);

                  }
              } );
    }
}
