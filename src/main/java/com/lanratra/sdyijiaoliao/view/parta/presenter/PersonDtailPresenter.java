/*
 * Drives a talent detail screen: each public method starts one asynchronous request through one of
 * five model objects, parses the JSON string reply with Gson into a NetData envelope, and reports
 * to the attached IPersonDetailView. A reply whose code is "10000" is passed on as data or a state
 * flag; any other code sends the envelope's message to showError, and a transport failure sends
 * its error text there too. All four collection methods share isCollection, so adding (with or
 * without a project) reports true and deleting reports false. No method depends on another having
 * run first, and each callback uses getView() as soon as its reply arrives.
 */
package com.lanratra.sdyijiaoliao.view.parta.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.AuthUserInfo;
import com.lanratra.sdyijiaoliao.bean.EvaluateItem;
import com.lanratra.sdyijiaoliao.bean.PageDivideData;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.bean.partya.ValidProjectInfo;
import com.lanratra.sdyijiaoliao.community.bean.NetData;
import com.lanratra.sdyijiaoliao.mvp.modle.AddCollectionModel;
import com.lanratra.sdyijiaoliao.mvp.presenter.BasePresenter;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.view.main.model.EvalutionModel;
import com.lanratra.sdyijiaoliao.view.model.UserInfoModel;
import com.lanratra.sdyijiaoliao.view.parta.model.PresonDetialModel;
import com.lanratra.sdyijiaoliao.view.parta.view.IPersonDetailView;
import com.lanratra.sdyijiaoliao.view.partb.model.CollectPersonalModel;

import java.util.List;

/**
 * 人才详情
 */
public class PersonDtailPresenter extends BasePresenter<IPersonDetailView> {

    /**
     * Serves three of the requests here: the valid project list, the invitation and the resume
     * lookup.
     */
    PresonDetialModel presonDetialModel;

    private CollectPersonalModel collectPersonalModel;

    private EvalutionModel evalutionModel;

    private AddCollectionModel addCollectionModel;

    private UserInfoModel userInfoModel;


    /**
     * Creates all five models once, up front, so no request method has to build its own and
     * repeated calls reuse the same instances.
     */
    public PersonDtailPresenter() {
        presonDetialModel = new PresonDetialModel();

        collectPersonalModel = new CollectPersonalModel();

        evalutionModel = new EvalutionModel();

        addCollectionModel = new AddCollectionModel();

        userInfoModel = new UserInfoModel();
    }

    /**
     * Fetches the valid projects through the detail model; operation is never sent with the
     * request, it is only handed back unchanged with the parsed list to isValidProject.
     */
    public void getValidProject(final int operation) {
        presonDetialModel.getVailProjectList(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                // This call parses into the community NetData imported above. The other calls in
                // this class write out com.lanratra.sdyijiaoliao.bean.NetData in full because both
                // classes share the simple name.
                NetData<List<ValidProjectInfo>> data = gson.fromJson(result,
                        new TypeToken<NetData<List<ValidProjectInfo>>>() {
                        }.getType());
                // Only the exact string "10000" counts as success; with the literal first, a null
                // code falls to the else branch instead of throwing.
                if ("10000".equals(data.getCode())) {
                    getView().isValidProject(data.getData(), operation);
                } else {
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

    /**
     * Sends an invitation for userId to projectId together with videoDescribe; the payload is
     * parsed as Object and not read, so only the code decides between invitedSucess and showError.
     */
    public void invitedPerson(String userId, String projectId, String videoDescribe) {
        presonDetialModel.invitedPerson(getContext(), userId, projectId, videoDescribe, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                com.lanratra.sdyijiaoliao.bean.NetData<Object> netData = gson.fromJson(result, new TypeToken<com.lanratra.sdyijiaoliao.bean.NetData<Object>>() {
                }.getType());
                if ("10000".equals(netData.getCode())) {
                    getView().invitedSucess();
                } else {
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
     * Loads the resume for resumeId and gives the parsed AuthUserInfo to initUserResume unchanged.
     */
    public void getPersonalDetail(String resumeId) {
        presonDetialModel.getUserResume(getContext(), resumeId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                com.lanratra.sdyijiaoliao.bean.NetData<AuthUserInfo> data = gson.fromJson(result, new TypeToken<com.lanratra.sdyijiaoliao.bean.NetData<AuthUserInfo>>() {
                }.getType());
                if ("10000".equals(data.getCode())) {
                    getView().initUserResume(data.getData());
                } else {
                    getView().showError(data.getMsg());
                }

            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

    public void getEvulation(String resumeId) {
        // Requests evaluations for resumeId with the fixed string arguments "1", "2", "1", and
        // passes only the list inside the paged payload to initEvalution, leaving the rest of the
        // page object unused.
        evalutionModel.getEvalution(getContext(), resumeId, "1", "2", "1", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                com.lanratra.sdyijiaoliao.bean.NetData<PageDivideData<EvaluateItem>> data = gson.fromJson(result, new TypeToken<com.lanratra.sdyijiaoliao.bean.NetData<PageDivideData<EvaluateItem>>>() {
                }.getType());
                if ("10000".equals(data.getCode())) {
                    getView().initEvalution(data.getData().getList());
                } else {
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

    public void addPersonalCollection(String resumeId, String projectId) {
        // Collects the resume under projectId with the fixed argument "2"; success reports
        // isCollection(true).
        collectPersonalModel.addPersonalCollection(getContext(), resumeId, projectId, "2", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                com.lanratra.sdyijiaoliao.bean.NetData<Object> data = gson.fromJson(result, new TypeToken<com.lanratra.sdyijiaoliao.bean.NetData<Object>>() {
                }.getType());
                if ("10000".equals(data.getCode())) {
                    getView().isCollection(true);
                } else {
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

    public void delPersonelCollection(String resumeId) {
        // Undoes a collection by resumeId alone, with no project id; success reports
        // isCollection(false).
        collectPersonalModel.delProjectCollect(getContext(), resumeId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                com.lanratra.sdyijiaoliao.bean.NetData<Object> data = gson.fromJson(result, new TypeToken<com.lanratra.sdyijiaoliao.bean.NetData<Object>>() {
                }.getType());
                if ("10000".equals(data.getCode())) {
                    getView().isCollection(false);
                } else {
                    getView().showError(data.getMsg());
                }

            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }


    public void addNoProjectColelction(String personalId) {
        // Collects a person with no project through the general collection model: "2" and
        // personalId are followed by six empty strings, and success reports isCollection(true)
        // just as addPersonalCollection does.
        addCollectionModel.addCollection(getContext(), "2", personalId, "",
                "", "", "", "", "", new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        Gson gson = new Gson();
                        com.lanratra.sdyijiaoliao.bean.NetData<Object> data = gson.fromJson(result, new TypeToken<com.lanratra.sdyijiaoliao.bean.NetData<Object>>() {
                        }.getType());
                        if (data.getCode().equals("10000")) {
                            getView().isCollection(true);
                        } else {
                            getView().showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        getView().showError(errorMsg);
                    }
                });
    }

    /**
     * Deletes by collectId, a different key from the personalId used to add, and reports
     * isCollection(false) on success.
     */
    public void delNoProjectCollection(String collectId) {
        addCollectionModel.delCollection(getContext(), collectId, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                com.lanratra.sdyijiaoliao.bean.NetData<Object> data = gson.fromJson(result, new TypeToken<com.lanratra.sdyijiaoliao.bean.NetData<Object>>() {
                }.getType());
                if (data.getCode().equals("10000")) {
                    getView().isCollection(false);
                } else {
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }

    /**
     * Fetches a UserInfo without passing any id and forwards only getIsRealNameAuth() to isAuth;
     * every other field of the reply is left unused.
     */
    public void getUserInfo() {
        userInfoModel.getData(getContext(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                com.lanratra.sdyijiaoliao.bean.NetData<UserInfo> data = gson.fromJson(result, new TypeToken<com.lanratra.sdyijiaoliao.bean.NetData<UserInfo>>() {
                }.getType());
                if ("10000".equals(data.getCode())) {
                    UserInfo userInfo = data.getData();
                    getView().isAuth(userInfo.getIsRealNameAuth());
                } else {
                    getView().showError(data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getView().showError(errorMsg);
            }
        });
    }
}
