/*
 * Drives the resume-editing screen. Each public method sends a request through one of the models
 * created with the presenter; getUserResumeInfo sends two. The JSON reply is parsed with Gson into
 * a NetData wrapper, and either the payload or an error message goes to the IModifyResume view.
 * Only a reply whose code equals "10000" counts as success; any other code shows its msg, and a
 * transport failure shows the error string. Callbacks fetch the view through getView() when the
 * reply arrives, not when the call is made.
 */
package com.lanratra.sdyijiaoliao.view.partb.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.ResumeData;
import com.lanratra.sdyijiaoliao.bean.SkillBean;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.mvp.modle.UpLoadFileModel;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.login.model.SaveSkillModel;
import com.lanratra.sdyijiaoliao.view.main.model.ProfileModel;
import com.lanratra.sdyijiaoliao.view.partb.model.ModiyResumeModel;
import com.lanratra.sdyijiaoliao.view.partb.view.IModifyResume;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ModifyResumePresenter extends BasePresenter<IModifyResume> {

    ModiyResumeModel modiyResumeModel = new ModiyResumeModel();
    ProfileModel profileModel = new ProfileModel();
    SaveSkillModel saveSkillModel = new SaveSkillModel();
    UpLoadFileModel upLoadFileModel = new UpLoadFileModel();

    /**
     * 删除工作或者教育信息
     * @param resumeId
     * @param module
     * @param position
     */
    public void deleteResumeInfo(String resumeId, final String module, final int position){
        // module is sent to the request unchanged and later parsed with Integer.valueOf, so it
        // must be a decimal string such as "1". A non-numeric value throws NumberFormatException
        // inside the success callback.
        modiyResumeModel.deleteResumeInfo(getContext(),resumeId, module, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<Object> data = new Gson().fromJson(result,new TypeToken<NetData<Object>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    // position and the parsed module tell the view which row of which list to
                    // remove. Both are captured when the delete is requested, so the view gets
                    // those values even if the list changed in the meantime.
                    getView().refreshExperienceList(position,Integer.valueOf(module));
                }else {
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorString) {
                getView().showError(errorString);
            }
        });
    }

    /**
         * 获取用户简历信息
         */
        public void getUserResumeInfo(String resumeId){
            // This request and the getUserInfo request below run independently, and their replies
            // can arrive in either order. Either one can fail alone, so the view may get initData
            // without setUserInfo, or the reverse.
            modiyResumeModel.getUserResumeInfo(getContext(),resumeId, new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    NetData<ResumeData> data = new Gson().fromJson(result,new TypeToken<NetData<ResumeData>>(){}.getType());
                    if ("10000".equals(data.getCode())){
                        getView().initData(data.getData());
                    }else {
                        getView().showError(data.getMsg());
                    }
                }

                @Override
                public void onReqFailed(String errorString) {
                    getView().showError(errorString);
                }
            });

            //获取UserInfo
            profileModel.getUserInfo(getContext(), new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    NetData<UserInfo> data = new Gson().fromJson(result,new TypeToken<NetData<UserInfo>>(){}.getType());
                    if ("10000".equals(data.getCode())){
                        getView().setUserInfo(data.getData());
                    }else {
                        getView().showError(data.getMsg());
                    }
                }

                @Override
                public void onReqFailed(String errorString) {
                    getView().showError(errorString);
                }
            });
        }
    /**
     * 提交用户简历审核
     */
    public void submitUserResumeAudit(final Handler handler){
        // The Handler lets the caller react on its own thread. It gets what=1 after a successful
        // submission, once the success text is shown, and what=2 after a rejected code. A
        // transport failure only shows the error string and sends no message.
        modiyResumeModel.submitUserResumeAudit(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

                NetData<Object> data = new Gson().fromJson(result,new TypeToken<NetData<Object>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    // The success text goes through showError, the only message channel this
                    // presenter uses on the view.
                    getView().showError(getContext().getResources().getString(R.string.postSuccess));
                    handler.sendEmptyMessage(1);
                }else {
                    getView().showError(data.getMsg());
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onReqFailed(String errorString) {
                getView().showError(errorString);

            }
        });
    }

    /**
     * 保存技能
     */
    public void updateUserSkills(List<SkillBean> skillList){

        // Builds two comma-separated lists from the same skills, with names and ids in the same
        // order. For skills named Java and SQL with ids 3 and 7, the request carries "3,7" and
        // "Java,SQL".
        StringBuilder sbSkillName = new StringBuilder();
        if (skillList!=null && skillList.size()>0){
            for (int i = 0; i < skillList.size(); i++) {
                sbSkillName.append(skillList.get(i).getSkillNameCn());
                sbSkillName.append(",");
            }
            // Removes the trailing comma the loop leaves. It sits inside the size check because on
            // an empty builder length()-1 is -1, and replace would throw
            // StringIndexOutOfBoundsException.
            sbSkillName.replace(sbSkillName.length()-1, sbSkillName.length(), "");
        }


        StringBuilder sbSkillId = new StringBuilder();
        if (skillList!=null && skillList.size()>0) {
            for (int i = 0; i < skillList.size(); i++) {
                sbSkillId.append(skillList.get(i).getId());
                sbSkillId.append(",");
            }
            sbSkillId.replace(sbSkillId.length()-1, sbSkillId.length(), "");

        }
        // A null or empty list still sends a request, with two empty strings. Success is silent;
        // only a non-"10000" code or a transport failure reaches the view.
        saveSkillModel.updateUserSkills(getContext(), sbSkillId+"", sbSkillName.toString(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<Object> data = new Gson().fromJson(result,new TypeToken<NetData<Object>>(){}.getType());
                if (!"10000".equals(data.getCode())){
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorString) {
                getView().showError(errorString);
            }
        });
    }
    /**
     * 上传文件
     */
    public void upLoadFile(ArrayList<String> uris){
        // The loading indicator shown here is hidden in both callbacks, before the reply is
        // parsed.
        getView().showLoading("");
        List<File> fileList = new ArrayList<>();
        for (String url:uris){
            try {
                // Each string is parsed as a Uri, and the Uri's string form becomes the File path.
                // An entry that throws, such as a null string, is logged and skipped. So fileList
                // can be shorter than uris, or empty, and the upload still starts.
                Uri uri = Uri.parse(url.toString());
                File file = new File(uri.toString());
                fileList.add(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        upLoadFileModel.upLoadfile(getContext(), fileList, 5, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(final String result) {
                getView().hideLoading();
                // The payload is a list of the app's own File bean, written fully qualified
                // because java.io.File is already imported for the upload side.
                NetData<List<com.lanratra.sdyijiaoliao.bean.File>> data = new Gson().fromJson(result,new TypeToken<NetData<List<com.lanratra.sdyijiaoliao.bean.File>>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    List<com.lanratra.sdyijiaoliao.bean.File> fileList = data.getData();
                    getView().uploadFileSuccess(fileList);
                }else {
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorString) {
                getView().hideLoading();
                getView().showError(errorString);
            }
        });
    }

    //添加简历视频
    public void addAndUpdateresume(final Context context, String resumeVideo) {

        // Errors here appear as toasts through the passed-in context, not through the view; only
        // success is reported to the view, via addVideoSuccess.
        modiyResumeModel.addAndUpdateResume(context, resumeVideo, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<Object> data = new Gson().fromJson(result,new TypeToken<NetData<Object>>(){}.getType());
                if ("10000".equals(data.getCode())){
                    getView().addVideoSuccess();
                }else {
                    Utils.showToast(context,data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorString) {
                Utils.showToast(context,errorString);
            }
        });
    }
}
