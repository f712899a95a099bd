/*
 * Sends profile-edit, industry, skill, profile-fetch and avatar-upload requests through four model
 * objects and turns each JSON reply into a call on the attached IUserInfoView. Every callback
 * follows one pattern: parse the body with Gson into a NetData wrapper, treat code "10000" as
 * success and call the matching view method, otherwise pass the server message to showError.
 * Transport failures go to showError as well. The three edit requests all end in the same
 * modifySuccess callback, so the view cannot tell which of them finished.
 */
package com.lanratra.sdyijiaoliao.view.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.community.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.modle.UpLoadFileModel;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.login.model.SaveIndustryModel;
import com.lanratra.sdyijiaoliao.view.login.model.SaveSkillModel;
import com.lanratra.sdyijiaoliao.view.model.UserInfoModel;
import com.lanratra.sdyijiaoliao.view.view.IUserInfoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfoPresenter extends BasePresenter<IUserInfoView> {

    /**
     * Each model is created with the presenter and reused for every request of its kind.
     */
    private SaveIndustryModel saveIndustryModel = new SaveIndustryModel();
    private UserInfoModel userInfoModel = new UserInfoModel();
    private SaveSkillModel saveSkillModel = new SaveSkillModel();
    private UpLoadFileModel upLoadFileModel = new UpLoadFileModel();

    /**
     * 修改个人信息
     * @param headImage
     * @param userName
     * @param dataService
     * @param phone
     * @param sign
     * @param desc
     * @param sex
     * @param webChat
     */
    public void updateUserInfo(String headImage, String userName, String dataService, String phone, String sign, String desc, String sex, String webChat){
        // getContext() comes from BasePresenter; the eight arguments are passed through unchanged,
        // in the same order as the parameters.
        userInfoModel.updateUserInfo(getContext(), headImage, userName, dataService, phone, sign, desc, sex, webChat, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Only the code and message of the reply are used, so the body is parsed as
                // NetData<Object>.
                NetData<Object> listNetData = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                // Comparing against the literal makes a null code count as failure instead of
                // throwing; for example, a reply with code "10001" sends its msg to showError.
                if ("10000".equals(listNetData.getCode())) {
                    getView().modifySuccess();
                } else {
                    getView().showError(listNetData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // Network failures reach the same showError as rejected requests, so the view
                // shows one kind of message for both.
                getView().showError(errorMsg);
            }
        });
    }
    /**
     * Saves the user's industry by id and name; success is reported through the same modifySuccess
     * callback as the other edits.
     */
    public void modifyIndustry(String id, String name) {
        saveIndustryModel.saveOrUpdateUserIndustry(getContext(), id, name, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<Object> listNetData = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                if ("10000".equals(listNetData.getCode())) {
                    getView().modifySuccess();
                } else {
                    getView().showError(listNetData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

    /**
     * 修改个人的技能
     * @param id
     * @param type
     */
    public void modifySkills(String id, String type) {
        // Sends the skill id and type; the reply is checked in the same way as in updateUserInfo.
        saveSkillModel.updateUserSkills(getContext(), id, type, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                NetData<Object> res = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                }.getType());
                if ("10000".equals(res.getCode())) {
                    getView().modifySuccess();
                } else {
                    getView().showError(res.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

    /**
     * 获取个人信息
     */
    public void getData() {
        // Fetches the current user's profile; on code "10000" the parsed UserInfo goes to
        // initData, and Gson leaves it null if the reply has no data field.
        userInfoModel.getData(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Parsed with com.lanratra.sdyijiaoliao.bean.NetData, not the community NetData used
                // by the other requests here.
                com.lanratra.sdyijiaoliao.bean.NetData<UserInfo> res = new Gson().fromJson(result, new TypeToken<com.lanratra.sdyijiaoliao.bean.NetData<UserInfo>>() {
                }.getType());
                if ("10000".equals(res.getCode())) {
                    UserInfo data = res.getData();
                    getView().initData(data);
                } else {
                    getView().showError(res.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

    /**
     * 上传头像
     * @param filePath
     */
    public void uploadGroupInfo(String filePath) {
        // Wraps the single path in a one-element list, because the upload model takes a list of
        // java.io.File.
        List<File> fileList = new ArrayList<>();
        fileList.add(new File(filePath));
        upLoadFileModel.upLoadfile(getContext(), fileList, -1, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The reply is parsed into the app's own bean.File type, not the java.io.File
                // imported above, hence the fully qualified names.
                NetData<List<com.lanratra.sdyijiaoliao.bean.File>> listNetData = new Gson().fromJson(result, new TypeToken<NetData<List<com.lanratra.sdyijiaoliao.bean.File>>>() {
                }.getType());
                if ("10000".equals(listNetData.getCode())) {
                    List<com.lanratra.sdyijiaoliao.bean.File> data = listNetData.getData();
                    // On success the server's file list, not the local path, goes to initUserIcon.
                    getView().initUserIcon(data);
                } else {
                    getView().showError(listNetData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }
}
