/*
 * Starts hiring the chat peer: it loads the peer's profile, then the valid project list, and
 * either shows a hire dialog or opens the project list. The calls chain strictly: a successful
 * profile load in onClick triggers getProjectList, whose result decides the next step. With zero
 * or one project, hireDialogShow lets the user pick hourly (1) or milestone (3) payment and
 * launches HirePersonActivity with the stored profile fields, projectId and paymentType. With more
 * projects, VaildProjectListActivity takes over with the profile values.
 */
package com.lanratra.sdyijiaoliao.view.session.action;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.UserProfile;
import com.lanratra.sdyijiaoliao.bean.partya.ValidProjectInfo;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.main.model.UserProfileModel;
import com.lanratra.sdyijiaoliao.view.parta.activity.HirePersonActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.VaildProjectListActivity;
import com.lanratra.sdyijiaoliao.view.parta.model.PresonDetialModel;

import java.lang.reflect.Type;
import java.util.List;

public class SendIntentionAction extends BaseAction {
    private String Skills;
    private String userName;
    private String headpic;
    /**
     * Payment type: 1 for hourly, 3 for milestone, as set by the dialog. It keeps its last value
     * between clicks unless the project list result resets it.
     */
    int paymentType = 1;
    private String userId;
    private String projectId;


    private PresonDetialModel presonDetialModel = new PresonDetialModel();
    UserProfileModel userProfileModel = new UserProfileModel();

    public SendIntentionAction() {
        super(R.drawable.message_plus_snapchat_selector, R.string.input_panel_snapchat);
    }

    @Override
    public void onClick() {
        // The peer's account id is the user id whose profile is loaded.
        userProfileModel.setUserId(getAccount());
        userProfileModel.loadData(getActivity(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                Type type1 = new TypeToken<NetData<UserProfile>>() {
                }.getType();
                NetData<UserProfile> netData = gson.fromJson(result, type1);
                // A code of "10000" counts as success; only then are name, avatar, id and skills
                // stored and the project list requested. Any other code shows the server message.
                if ("10000".equals(netData.getCode())) {
                    userName = netData.getData().getNickName();
                    headpic = netData.getData().getHeadpic();
                    userId = netData.getData().getId();
                    Skills = netData.getData().getSkillNames();
                    getProjectList();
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

    private void getProjectList() {
        presonDetialModel.getVailProjectList(getActivity(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(final String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<com.lanratra.sdyijiaoliao.community.bean.NetData<List<ValidProjectInfo>>>() {
                }.getType();
                com.lanratra.sdyijiaoliao.community.bean.NetData<List<ValidProjectInfo>> netData = gson.fromJson(result, type);
                if ("10000".equals(netData.getCode())) {
                    // With zero valid projects the dialog still appears with no projectId and
                    // the payment type back at hour.
                    int size = netData.getData().size();
                    if (size == 0) {
                        projectId = null;
                        paymentType = 1;
                        hireDialogShow();
                    } else if (size == 1) {  // 只有一个项目时直接使用该项目
                        projectId = netData.getData().get(0).getProjId();
                        // The single project's own payment type preselects the dialog's radio
                        // buttons.
                        paymentType = netData.getData().get(0).getPaymentType();
                        hireDialogShow();
                    } else { //如果值大于1 跳转至项目列表
                        // The profile fields gathered in onClick are passed along; the dialog is
                        // not shown on this path.
                        VaildProjectListActivity.startForResult(getActivity(), 1, userName, Skills, userId, headpic, 1, "");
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

    private void hireDialogShow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View hireDialog = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_hire_person, null);

        // The dialog opens with the current paymentType checked: hour for 1, milestone otherwise.
        final RadioButton hourRbtn = (RadioButton) hireDialog.findViewById(R.id.rb_charge_by_hour);
        hourRbtn.setChecked(paymentType == 1);
        final RadioButton milestonRbtn = (RadioButton) hireDialog.findViewById(R.id.rb_charge_by_milestone);
        milestonRbtn.setChecked(paymentType != 1);
        TextView hourText = (TextView) hireDialog.findViewById(R.id.tv_charge_by_hour);
        TextView milestoneText = (TextView) hireDialog.findViewById(R.id.tv_charge_by_milestone);
        // Each label and each radio button sets both buttons explicitly, so exactly one stays
        // checked and paymentType matches it whichever the user taps.
        hourText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hourRbtn.setChecked(true);
                milestonRbtn.setChecked(false);
                paymentType = 1;
            }
        });
        milestoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hourRbtn.setChecked(false);
                milestonRbtn.setChecked(true);
                paymentType = 3;
            }
        });
        hourRbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hourRbtn.setChecked(true);
                milestonRbtn.setChecked(false);
                paymentType = 1;
            }
        });

        milestonRbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hourRbtn.setChecked(false);
                milestonRbtn.setChecked(true);
                paymentType = 3;
            }
        });
        Button confirmBtn = (Button) hireDialog.findViewById(R.id.btn_confrim);
        Button negativeBtn = (Button) hireDialog.findViewById(R.id.btn_negative);

        // setContentView runs after show() because AlertDialog installs its own layout when first
        // shown, and that layout would replace a view set earlier.
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(hireDialog);
        // Confirm starts HirePersonActivity. projId is null when there is no valid project,
        // personalOrTeam is always 1, and paymentType is read at click time, so the latest radio
        // choice wins.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), HirePersonActivity.class);
                intent.putExtra("projId", projectId);
                intent.putExtra("personalOrTeam", 1);
                intent.putExtra("toId", getAccount());
                intent.putExtra("name", userName);
                intent.putExtra("picUrl", headpic);
                intent.putExtra("paymentType", paymentType);
                getActivity().startActivity(intent);
            }
        });

        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
