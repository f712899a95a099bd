package com.lanratra.sdyijiaoliao.view.session.action;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.lanratra.sdyijiaoliao.CustomerDialog;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.bean.UserProfile;
import com.lanratra.sdyijiaoliao.bean.partya.ValidProjectInfo;
import com.lanratra.sdyijiaoliao.dialog.HiredDialog;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.utils.DialogUtils;
import com.lanratra.sdyijiaoliao.utils.DialogUtilsBtnClickListener;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.main.activity.RealNameAuthActivity;
import com.lanratra.sdyijiaoliao.view.main.model.UserProfileModel;
import com.lanratra.sdyijiaoliao.view.parta.activity.HirePersonActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.VaildProjectListActivity;
import com.lanratra.sdyijiaoliao.view.parta.model.PresonDetialModel;

import java.util.List;

/**
 * Adds a chat input-panel action that starts hiring the chat peer. A click runs a chain of
 * requests: the peer's profile, checked for real-name authentication, then the profile again, then
 * the list of valid projects. An empty list goes straight to the direct-hire dialog; otherwise a
 * dialog offers direct hire or picking a project. Each step stores what it learns in fields (name,
 * avatar, id, skills, projectId, paymentType). startHiredPerson copies these fields into the
 * intent for HirePersonActivity, so they must be set before it runs.
 */
public class HiredAction extends BaseAction {
    public HiredAction() {
        super(R.drawable.message_plus_tip_selector, R.string.input_panel_tip);
    }
    /**
     * The latest valid project list; it is set before showCheckDialog runs, because the project
     * choice reads its size.
     */
    List<ValidProjectInfo> mList;
    private String projectId;
    /**
     * Payment type sent to the hire screen: 1 for hourly, 2 otherwise. It is reset to 1 each time
     * the direct-hire dialog opens.
     */
    int paymentType = 1;
    private PresonDetialModel presonDetialModel = new PresonDetialModel();
    UserProfileModel userProfileModel = new UserProfileModel();

    @Override
    public void onClick() {
        // The model is given the session account before the request is made.
        userProfileModel.setUserId(getAccount());
        userProfileModel.getData(getActivity(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                NetData<UserInfo> netData = gson.fromJson(result, new TypeToken<NetData<UserInfo>>() {
                }.getType());
                // Only code "10000" is acted on; any other code, and a request failure, produce
                // nothing visible.
                if ("10000".equals(netData.getCode())) {
                    // An isRealNameAuth value of 1 lets the flow continue; any other value shows
                    // the authentication tip instead.
                    if (netData.getData().getIsRealNameAuth() == 1) {
                        userName = netData.getData().getNickName();
                        headpic = netData.getData().getHeadpic();
                        userId = netData.getData().getId();
                        Skills = netData.getData().getSkillNames();
                        // getProjectData loads the profile again and overwrites these four fields
                        // before the project list is fetched.
                        getProjectData();
                    } else {
                        showAuthTip();
                    }

                }
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        });

    }

    /**
     * Asks the user to complete real-name authentication; confirm opens RealNameAuthActivity, and
     * no second button label is given.
     */
    private void showAuthTip() {
        final CustomerDialog customerDialog = new CustomerDialog(getActivity()
                , getActivity().getResources().getString(R.string.no_auth_real_name)
                , getActivity().getResources().getString(R.string.warming_tips)
                , getActivity().getString(R.string.confirm)
                , null);
        customerDialog.setListener(new CustomerDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    Intent intent = new Intent(getActivity(), RealNameAuthActivity.class);
                    getActivity().startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        customerDialog.show();
    }

    private void getProjectData() {
        userProfileModel.loadData(getActivity(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                NetData<UserProfile> data = gson.fromJson(result, new TypeToken<NetData<UserProfile>>() {
                }.getType());
                // On success the fields are refreshed from the UserProfile data; on any other code
                // the server message is shown as a toast and the chain stops.
                if ("10000".equals(data.getCode())) {
                    userName = data.getData().getNickName();
                    headpic = data.getData().getHeadpic();
                    userId = data.getData().getId();
                    Skills = data.getData().getSkillNames();
                    getProjectList();
                } else {
                    Utils.showToast(getActivity(), data.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(getActivity(), errorMsg);
            }
        });

    }


    private void getProjectList() {
        presonDetialModel.getVailProjectList(getActivity(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                // This response is parsed with the community package's NetData, unlike the two
                // earlier responses.
                com.lanratra.sdyijiaoliao.community.bean.NetData<List<ValidProjectInfo>> netData = gson.fromJson(result,
                        new TypeToken<com.lanratra.sdyijiaoliao.community.bean.NetData<List<ValidProjectInfo>>>() {
                        }.getType());
                if ("10000".equals(netData.getCode())) {
                    mList = netData.getData();
                    // A null or empty list skips the choice dialog, so direct hire is the only
                    // path offered.
                    if (netData.getData() == null || netData.getData().size() == 0) {
                        hireDialogShow();
                    } else {
                        showCheckDialog();
                    }
                } else {
                    Utils.showToast(getActivity(), netData.getMsg());
                }

            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(getActivity(), errorMsg);
            }
        });
    }

    private void showCheckDialog() {
        DialogUtils.checkHiredDialogShow(getActivity(), new HiredDialog.OnHiredClickListener() {
            @Override
            public void onDirectHiredClick() {
                hireDialogShow();
            }

            @Override
            public void onChooseProjectClick() {
                // With exactly one project, its id and payment type are used without a picker; for
                // example, a project with payment type 2 sends paymentType 2.
                if (mList.size() == 1) {
                    projectId = mList.get(0).getProjId();
                    paymentType = mList.get(0).getPaymentType();
                    startHiredPerson();
                } else {
                    // Several projects open the picker for a result with request code 2, passing
                    // the stored peer name, skills, id and avatar.
                    VaildProjectListActivity.startForResult(getActivity(), 2,
                            userName, Skills, userId, headpic, 1, "");
                }

            }
        });

    }

    /**
     * Peer details copied from the profile responses and sent on to the hire screen or the project
     * picker.
     */
    private String userName;
    private String userId;
    private String headpic;
    private String Skills;
    HiredDialog mHiredDialog;

    void hireDialogShow(){
        // Direct hire starts as hourly with no project, so a value left over from the one-project
        // path is dropped.
        paymentType = 1;
        projectId = null;
        DialogUtils.hireDialogShow(getActivity(), new DialogUtilsBtnClickListener() {
            @Override
            public void onConfirmClick() {
                startHiredPerson();
            }

            @Override
            public void onCancelClick() {
            }

            @Override
            public void redioButtonisCheck(boolean hourly_info, boolean third_info) {
                // A true first flag picks hourly (1); a false one gives 2, whatever the second
                // flag says.
                paymentType = hourly_info ? 1 : 2;
            }
        });
    }


    private void startHiredPerson() {
        Intent intent = new Intent(getActivity(), HirePersonActivity.class);
        intent.putExtra("toId", getAccount());
        // 1 marks a one-to-one session; every other session type, such as a team, sends 2.
        if (getSessionType().getValue() == SessionTypeEnum.P2P.getValue()) {
            intent.putExtra("personalOrTeam",1);
        } else {
            intent.putExtra("personalOrTeam",2);
        }
        intent.putExtra("name", userName);
        intent.putExtra("picUrl", headpic);
        intent.putExtra("paymentType", paymentType);
        // projectId is only set by the single-project branch and is cleared when the direct-hire
        // dialog opens, so it is null for direct hire.
        intent.putExtra("projId", projectId);
        getActivity().startActivity(intent);
    }
}
