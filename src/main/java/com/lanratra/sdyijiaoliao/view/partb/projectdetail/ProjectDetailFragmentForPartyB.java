/*
 * Loads a project's details for party B and fills the views inherited from
 * BaseProjectDetailFragment. getData sends two presenter requests, one for the detail and one for
 * task bean info. The replies arrive through setData and setTaskInfo, which return early once the
 * fragment has no context. setData stores the detail, and initData fills the views and then calls
 * the listener, so the host's bottom buttons follow every load. refreshFragment simply reruns
 * getData.
 */
package com.lanratra.sdyijiaoliao.view.partb.projectdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.TaskBeanInfo;
import com.lanratra.sdyijiaoliao.bean.partyb.PartAEntity;
import com.lanratra.sdyijiaoliao.bean.partyb.PojectMap;
import com.lanratra.sdyijiaoliao.bean.partyb.ProjectDetailForPartyB;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.basefragment.BaseProjectDetailFragment;
import com.lanratra.sdyijiaoliao.view.partb.presenter.PartyBProjectDetailPresenter;
import com.lanratra.sdyijiaoliao.view.partb.view.IPartyBProjectView;

public class ProjectDetailFragmentForPartyB extends BaseProjectDetailFragment<ProjectDetailForPartyB> implements IPartyBProjectView {

    private PartyBProjectDetailPresenter projectDetailPresenter;
    /**
     * Package-private so the host activity reads it directly; null until the first setData.
     */
    ProjectDetailForPartyB projectDetail;
    /**
     * initData calls it on every load, so it must be set before the first reply arrives.
     */
    private ButtonChangeListener listener;

    public ProjectDetailForPartyB getProjectDetail() {
        return projectDetail;
    }

    /**
     * 是否提交了标书以及是否已经收藏改项目，改变底部按钮颜色
     */

    public void setListener(ButtonChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The presenter exists only from here on, so getData must not run before onActivityCreated.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        projectDetailPresenter=new PartyBProjectDetailPresenter();
        projectDetailPresenter.attachView(this);
    }

    @Override
    public void getData() {
        projectDetailPresenter.findProjectDetail(projectId);
        projectDetailPresenter.getTaskBean();
    }


    /**
     * Implemented by the host. isProposal is true when the detail's proposal flag is 1, and
     * isCollection when its collect flag is 1.
     */
    public interface ButtonChangeListener {
        void refreashButton(boolean isProposal, boolean isCollection);
    }


  /**
   * Fills the owner card, the project description and statistics, then hands the proposal and
   * collect flags to the listener.
   */
  @Override
    public void initData(ProjectDetailForPartyB data) {
        PartAEntity userData=data.getPartyAEntity();
        PojectMap projectMap=data.getProjectMap();
        data.getOtherPorjList();
        Glide.with(SdyApplication.getInstance())
                .load(userData.getHeadpic())
                .apply(Utils.headPicOptin(getContext())).into(im_proj_desc_headpic);
        tv_user_name_proj_desc.setText(userData.getNickName());
        // A null owner position hides the location view instead of showing empty text.
        if (userData.getPosition() != null) {
            tv_user_local.setText(userData.getPosition());
        } else {
            tv_user_local.setVisibility(View.GONE);
        }

        tv_proj_count_send.setText(userData.getReleaseProjNum());
        tv_proj_enable_req.setText(userData.getMayApplyProjNum());
        tv_proj_employed.setText(userData.getHireProjNum());

        tv_TypeInfo.setText(projectMap.getProjName());
        tv_Releasetime.setText(Utils.long2Date(projectMap.getReleaseTime()) + getString(R.string.release));
        tv_Industyr_type.setText(projectMap.getProjFirstIndustryName());
        tv_Desc_ProjName.setText(String.format(getResources().getString(R.string.project_name), projectMap.getProjName()));
        setProFileList(data.getProjFileList());
        setSkillList(projectMap.getSkillName());

        String money = "";

        // Only payment type 2 passes the milestone budget as text; other types pass an empty
        // string.
        if (projectMap.getPaymentType() == 2) {
            money = "" + projectMap.getMilestoneProjBudget();
        }
        setPaymentType(projectMap.getPaymentType(), money);

        setWorkerLevel(projectMap.getMilestoneProjPartybLevel());
        tv_Desc_Proj.setText(projectMap.getProjDesc());
        setProjType(projectMap.getProjType());

        // Hourly projects use 1-based codes, so duration code 3 reads porjectDuration index 2, and
        // the hour requirement is mapped the same way.
        if (projectMap.getPaymentType() == 1) {
            tv_proj_duration.setText(porjectDuration.get(projectMap.getHourProjDuration() - 1));
            tv_project_work_time.setText(hourRequirement.get(projectMap.getHourProjTimeRequirement() - 1));
        }

        tv_project_local.setText(projectMap.getPosition());

        // Each of the three question views is shown only when its question is non-null and
        // non-empty, and hidden otherwise.
        if (projectMap.getProjQuestion1() != null && !projectMap.getProjQuestion1().isEmpty()) {
            tv_project_question.setText(projectMap.getProjQuestion1());
        } else {
            tv_project_question.setVisibility(View.GONE);
        }

        if (projectMap.getProjQuestion2() != null && !projectMap.getProjQuestion2().isEmpty()) {
            tv_project_question1.setText(projectMap.getProjQuestion2());
        } else {
            tv_project_question1.setVisibility(View.GONE);
        }

        if (projectMap.getProjQuestion3() != null && !projectMap.getProjQuestion3().isEmpty()) {
            tv_project_question2.setText(projectMap.getProjQuestion3());
        } else {
            tv_project_question2.setVisibility(View.GONE);
        }
        tv_communication_count.setText("" + projectMap.getCommunicationProposalNum());
        tv_bid_count.setText(projectMap.getProposalNum());
        tv_no_answer_invitated.setText(projectMap.getNotRespondNum());
        tv_employed_count.setText("" + projectMap.getHireNum());
        tv_price_avg.setText(String.valueOf(projectMap.getProposalAvgAmount()));
        // Shown as "min-max", for example 100 and 500 give "100-500".
        tv_price_range.setText(projectMap.getProposalMinAmount() + "-" + projectMap.getProposalMaxAmount());
        tv_send_invicated_count.setText("" + projectMap.getInviteNum());
        tv_proj_enable_req.setText(userData.getMayApplyProjNum());
        tv_proj_count_send.setText(userData.getReleaseProjNum());
        tv_proj_employed.setText(userData.getHireProjNum());

        // Each load updates the host's bid and collection buttons.
        listener.refreashButton(data.getIsProposal() == 1, data.getIsCollect() == 1);
    }

    /**
     * 重新加载项目详情数据
     */
    public void refreshFragment() {
        getData();
    }

    /**
     * The detail is stored before initData runs, so the host sees the same object the views were
     * filled from.
     */
    @Override
    public void setData(ProjectDetailForPartyB projectDetail) {
        if (getContext() == null) {
            return;
        }
        this.projectDetail=projectDetail;
        initData(this.projectDetail);
    }

    @Override
    public void showError(String message) {
        Utils.showToast(getActivity(),message);

    }

    /**
     * Puts the virtual money amount into the bean_tips format string; skipped if the fragment has
     * lost its context.
     */
    @Override
    public void setTaskInfo(TaskBeanInfo taskBeanInfo) {
        if (getContext() == null) {
            return;
        }
        tv_tips_project_desc.setText(String.format(getString(R.string.bean_tips),taskBeanInfo.getVirtualMoney()));
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String message) {

    }
}
