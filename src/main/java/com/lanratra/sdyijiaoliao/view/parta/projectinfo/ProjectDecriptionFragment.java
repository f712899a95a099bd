/*
 * Loads one project's details from the server and fills this description page with them. getData
 * posts the project id and parses the JSON reply into NetData<ProjectDetal>. Only a reply whose
 * code is "10000" is passed to initData; a failed request shows its error message in a toast. The
 * views, projectId and the lookup lists come from BaseProjectDetailFragment, and initData writes
 * every field of the page in a single pass. getProjectDesc reads back whatever description
 * initData last wrote.
 */
package com.lanratra.sdyijiaoliao.view.parta.projectinfo;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.ProjectDetal;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.basefragment.BaseProjectDetailFragment;

import java.util.HashMap;

public class ProjectDecriptionFragment extends BaseProjectDetailFragment<ProjectDetal> {

    @Override
    public void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("projId", projectId);

        RequestManager.getInstance(getContext())
                .requestAsyn(getContext(),
                        "sdyk-project/auth/findProjectDetailForPartyA/v304/findProjectDetailForPartyA.shtml", 2,
                        params, new ReqCallBack<String>() {
                            @Override
                            public void onReqSuccess(String result) {
                                NetData<ProjectDetal> data = new Gson().
                                        fromJson(result, new TypeToken<NetData<ProjectDetal>>() {
                                        }.getType());
                                // Any other code is dropped without notice, so the views keep
                                // whatever they showed before.
                                if ("10000".equals(data.getCode())) {
                                    initData(data.getData());
                                }
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {
                                Utils.showToast(getContext(), errorMsg);
                            }
                        });
    }

    @Override
    public void initData(ProjectDetal data) {
        //行业类型
        tv_Industyr_type.setText(data.getProjFirstIndustryName());
        //发布时间
        tv_Releasetime.setText(Utils.long2Date(data.getReleaseTime()));
        //附件
        setProFileList(data.getFileList());
        //项目名称
        tv_Desc_ProjName.setText("————" + data.getProjName() + "————");

        //所需技能
        setSkillList(data.getSkillName());
        //项目预算
        String projbudget = data.getPaymentType() == 2 ?
                data.getMilestoneProjBudget() : "";
        //支付方式
        setPaymentType(data.getPaymentType(), projbudget);
        //第一条
        if (data.getProjQuestion1() != null && !data.getProjQuestion1().isEmpty()) {
            // A question that is null or empty hides its view. A later initData call that has text
            // sets it again but does not make the view visible.
            tv_project_question.setText(data.getProjQuestion1());
        } else {
            tv_project_question.setVisibility(View.GONE);
        }
        //第二条
        if (data.getProjQuestion2() != null && !data.getProjQuestion2().isEmpty()) {
            tv_project_question1.setText(data.getProjQuestion2());
        } else {
            tv_project_question1.setVisibility(View.GONE);
        }
        //第三条
        if (data.getProjQuestion3() != null && !data.getProjQuestion3().isEmpty()) {
            tv_project_question2.setText(data.getProjQuestion3());
        } else {
            tv_project_question2.setVisibility(View.GONE);
        }
        //按小时支付
        if (data.getPaymentType() == 1) {
            //预计时长
            if (data.getHourProjDuration() != 0)
                tv_proj_duration.setText(porjectDuration.get(data.getHourProjDuration() - 1));
            //每周限制
            if (data.getHourProjTimeRequirement() != 0)
                tv_project_work_time.setText(hourRequirement.get(data.getHourProjTimeRequirement() - 1));

        }
        //沟通方案数量
        tv_communication_count.setText("" + data.getCommunicationProposalNum());
        //项目描述
        tv_Desc_Proj.setText(data.getProjDesc());
        setWorkerLevel(data.getMilestoneProjPartybLevel());
        //所在地区
        tv_project_local.setText(data.getPosition());
        //未回复的人数
        tv_no_answer_invitated.setText(data.getNotRespondNum());
        //类别
        tv_TypeInfo.setText(data.getProjName());
        //平均报价
        tv_price_avg.setText(data.getProposalAvgAmount());
        //报价范围

        tv_price_range.setText(data.getProposalMinAmount() + "-" + data.getProposalMaxAmount());
        //发送邀请的人数
        tv_send_invicated_count.setText(data.getInviteNum());
        //参与竞标的人数
        tv_bid_count.setText(data.getRespondNum());
        //发送方案的数量
        tv_proj_count_send.setText(data.getProposalNum());
        //雇佣人数
        tv_proj_employed.setText(data.getHireNum());
        setProjType(data.getProjType());
    }

    /**
     * Returns the text currently in the view, which is empty until initData has run.
     */
    public String getProjectDesc(){
        return tv_Desc_Proj.getText().toString();
    }
}
