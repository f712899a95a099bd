/*
 * Runs a four-step bid flow inside one container by swapping child fragments: choose individual or
 * team, enter a price, write an explanation, then confirm. The steps field drives it: gotoNext
 * checks the current child's input before advancing, gotoPreStep moves back, and setCircleStatus
 * repaints the progress indicator after each change. Project detail is fetched asynchronously on
 * every start and must have arrived before the confirmation step can be built from it. The
 * confirmation child reports completion through closeProposal, and backing out of step one is
 * handed to the OnBackListener set by the host.
 */
package com.lanratra.sdyijiaoliao.view.partb.projectdetail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.partyb.ProjectDetailForPartyB;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

public class GetProposalFragment extends Fragment implements View.OnClickListener, GetProposalForthStepFg.ProposalFragmentListener{
    private GetProposalFirstStep firstStepFg;
    private GetProposalForthStepFg forthStepFg;
    /**
     * Stays null until the detail request succeeds; gotoNext refuses to enter step four while it
     * is null, because initForthFG reads from it.
     */
    ProjectDetailForPartyB projectDetail;

    private GetProposalSecondFg secondFg;
    private GetProposalThirdStepFg thirdStepFg;
    private Button btn_Pre;
    private Button btn_Next;
    private ImageView im_circle1_sendreq,im_circle2_sendreq,im_circle3_sendreq,im_circle4_sendreq;
    private ImageView im_line1_sendreq,im_line3_sendreq,im_line2_sendreq;
    /**
     * Read from the "projectId" argument in onCreateView and sent as the projId request parameter;
     * stays null when no arguments were supplied.
     */
    private String projectId;
    /**
     * Current step, from 1 to 4; onStart and closeProposal reset it to 1.
     */
    private int steps = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_to_get_proposal,container,false);
        Bundle args = getArguments();
        if(args!=null){
            projectId = args.getString("projectId");
        }
        initView(view);
        return view;
    }

    /**
     * Posts the project id to the detail endpoint and stores the parsed result in projectDetail.
     * The result is kept only when the response code equals "10000", and failures are ignored, so
     * projectDetail may stay null or keep an earlier value.
     */
    private void getData() {
        HashMap<String, String > map = new HashMap<>();
        map.put("projId",projectId);
        RequestManager.getInstance(getActivity())
                .requestAsyn(getActivity(), "sdyk-project/auth/findProjectDetailForPartyB/v304/findProjectDetailForPartyB.shtml",2,
                        map, new ReqCallBack<String>() {
                            @Override
                            public void onReqSuccess(String result) {
                              // The TypeToken lets Gson parse the generic payload as
                              // ProjectDetailForPartyB rather than a plain map, which makes the
                              // cast below valid.
                              NetData data =  (NetData) new Gson().fromJson(result,new TypeToken<NetData<ProjectDetailForPartyB>>(){}.getType());
                              if("10000".equals(data.getCode())){
                                  projectDetail = (ProjectDetailForPartyB) data.getData();
                              }
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {

                            }
                        });
    }

    private void initView(View view) {
        btn_Pre = (Button) view.findViewById(R.id.btn_pre_step);
        btn_Pre.setOnClickListener(this);

        btn_Next = (Button) view.findViewById(R.id.btn_next_step);
        btn_Next.setOnClickListener(this);

        im_circle1_sendreq = (ImageView) view.findViewById(R.id.im_circle1_sendreq);
        im_circle2_sendreq = (ImageView) view.findViewById(R.id.im_circle2_sendreq);
        im_circle3_sendreq = (ImageView) view.findViewById(R.id.im_circle3_sendreq);
        im_circle4_sendreq = (ImageView) view.findViewById(R.id.im_circle4_sendreq);
        im_line3_sendreq = (ImageView) view.findViewById(R.id.im_line3_sendreq);
        im_line2_sendreq = (ImageView) view.findViewById(R.id.im_line2_sendreq);
        im_line1_sendreq = (ImageView) view.findViewById(R.id.im_line1_sendreq);
        // Runs once the views are bound, so the indicator matches steps before the first click.
        setCircleStatus();
    }

    /**
     * 设置圆圈状态
     */
    private void setCircleStatus() {
        switch (steps){
            case 1:
                btn_Pre.setText("返回");
                im_circle1_sendreq.setSelected(true);
                im_circle2_sendreq.setSelected(false);
                im_circle3_sendreq.setSelected(false);
                im_circle4_sendreq.setSelected(false);
                im_line3_sendreq.setSelected(false);
                im_line2_sendreq.setSelected(false);
                im_line1_sendreq.setSelected(false);
                break;
            case 2:
                btn_Pre.setText("上一步");
                im_circle1_sendreq.setSelected(true);
                im_circle2_sendreq.setSelected(true);
                im_circle3_sendreq.setSelected(false);
                im_circle4_sendreq.setSelected(false);
                im_line3_sendreq.setSelected(false);
                im_line2_sendreq.setSelected(false);
                im_line1_sendreq.setSelected(true);
                break;
            case 3:
                im_circle1_sendreq.setSelected(true);
                im_circle2_sendreq.setSelected(true);
                im_circle3_sendreq.setSelected(true);
                im_circle4_sendreq.setSelected(false);
                im_line3_sendreq.setSelected(false);
                im_line2_sendreq.setSelected(true);
                im_line1_sendreq.setSelected(true);
                break;
            case 4:
                im_circle1_sendreq.setSelected(true);
                im_circle2_sendreq.setSelected(true);
                im_circle3_sendreq.setSelected(true);
                im_circle4_sendreq.setSelected(true);
                im_line3_sendreq.setSelected(true);
                im_line2_sendreq.setSelected(true);
                im_line1_sendreq.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Detail is requested again on every start and the flow restarts at step one; child
        // fragments already created are reused rather than rebuilt.
        getData();
        initFriststepFG();
        steps = 1;
        btn_Next.setVisibility(View.VISIBLE);
        setCircleStatus();
    }

    /**
     * Creates the first-step child only once and adds it to the shared container; later calls just
     * show it again.
     */
    private void initFriststepFG() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if(firstStepFg==null) {
            firstStepFg = new GetProposalFirstStep();
            transaction.add(R.id.fl_get_proposal_fg, firstStepFg);
        }
        // Hides every existing child, including one added just above, and then shows the target.
        // This leaves exactly the target visible, because operations in one transaction run in
        // order.
        hideFragment(transaction);
        transaction.show(firstStepFg);
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if(firstStepFg!=null)
            transaction.hide(firstStepFg);
        if(secondFg!=null)
            transaction.hide(secondFg);
        if(thirdStepFg!=null)
            transaction.hide(thirdStepFg);
        if(forthStepFg!=null)
            transaction.hide(forthStepFg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_pre_step:
                gotoPreStep();
                break;
            case R.id.btn_next_step:
                gotoNext();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the visible step's input before showing the next child. A failed check shows a toast
     * and returns before steps++, so the step stays put; for example, at step 2 with an empty
     * price, steps remains 2 and the indicator is unchanged.
     */
    private void gotoNext() {
        switch (steps){
            case 1:
                // Type 2 needs a selected group, because getGroupName and the team id in
                // initForthFG read it later.
                if(firstStepFg.getType()==2&&firstStepFg.getGroupName()==null){
                    Utils.showToast(getContext(),"请输入团队名称");
                    return;
                }
                initSecondFG();
                break;
            case 2:
              String price =   secondFg.getProposalPrice();
              if(price==null||price.isEmpty()){
                  Utils.showToast(getContext(),"请输入竞标价格");
                  return;
              }
                initThirdFG();
                break;
            case 3:
                String content = thirdStepFg.getContent();
                if(content==null||content.isEmpty()){
                    Utils.showToast(getContext(),"请输入竞标价格");
                    return;
                }
                // Detail loads asynchronously from onStart, so the confirmation step waits for it.
                if(projectDetail==null){
                    Utils.showToast(getContext(),"项目详情加载中，请稍后");
                    return;
                }
                initForthFG();
                // Step four hides the next button; gotoPreStep makes it visible again.
                btn_Next.setVisibility(View.GONE);
                break;
            case 4:
                break;
            default:
                break;
        }
        steps++;
        setCircleStatus();
    }

    /**
     * Moves back one step by showing the previous child again. From step one it hands control to
     * backListener and returns early, so steps never drops below 1.
     */
    private void gotoPreStep() {
        btn_Next.setVisibility(View.VISIBLE);
        switch (steps){
            case 1:
                if(backListener!=null){
                    backListener.onBack();
                }
                return;
            case 2:
                initFriststepFG();
                break;
            case 3:
                initSecondFG();
                btn_Next.setVisibility(View.VISIBLE);
                break;
            case 4:
                initThirdFG();
                break;
        }
        steps--;
        setCircleStatus();
    }

    /**
     * 初始化第二个fragment
     */
    private void initSecondFG(){
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if(secondFg==null) {
            secondFg = new GetProposalSecondFg();
            transaction.add(R.id.fl_get_proposal_fg, secondFg);
        }
        hideFragment(transaction);
        transaction.show(secondFg);
        transaction.commit();
    }

    private void initThirdFG(){
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if(thirdStepFg==null) {
            thirdStepFg = new GetProposalThirdStepFg();
            transaction.add(R.id.fl_get_proposal_fg, thirdStepFg);
        }
        hideFragment(transaction);
        transaction.show(thirdStepFg);
        transaction.commit();
    }
    /**
     * On first entry, builds the confirmation child's arguments from project detail and the three
     * earlier steps' input, and registers this fragment as its listener. On later entries only
     * payment type, group name, price and explanation are pushed through setData, so the other
     * arguments, such as team id and service total, keep their first values.
     */
    private void initForthFG(){
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if(forthStepFg==null) {
            forthStepFg = new GetProposalForthStepFg();
            Bundle bundle = new Bundle();
            bundle.putString("projectName",projectDetail.getProjectMap().getProjName());
            bundle.putString("creatTime", Utils.long2Date(projectDetail.getProjectMap().getReleaseTime()));
            bundle.putInt("paymentType",projectDetail.getProjectMap().getPaymentType());
            bundle.putString("projectId",projectDetail.getProjectMap().getProjId());
            bundle.putString("creatorId",projectDetail.getProjectMap().getCreaterId());
            bundle.putInt("workerlevel",projectDetail.getProjectMap().getMilestoneProjPartybLevel());
            // Concatenating with an empty string turns the budget into text whatever its numeric
            // type.
            bundle.putString("Budget",""+projectDetail.getProjectMap().getMilestoneProjBudget());
            bundle.putString("allayername",getGroupName());
            bundle.putString("applayer_price",secondFg.getProposalPrice());
            bundle.putString("explain",thirdStepFg.getContent());
            bundle.putString("serviceTotal",secondFg.getServiceTotal());
            bundle.putString("personalOrTeam",""+firstStepFg.getType());
            // When no group is selected, an empty team id is sent.
            bundle.putString("teamid",firstStepFg.getGroupName()!=null?firstStepFg.getGroupName().getId():"");
            forthStepFg.setArguments(bundle);
            forthStepFg.setListener(this);
            transaction.add(R.id.fl_get_proposal_fg, forthStepFg);
        }else{
            forthStepFg.setData(projectDetail.getProjectMap().getPaymentType(),getGroupName(),secondFg.getProposalPrice(),thirdStepFg.getContent());
        }
        hideFragment(transaction);
        transaction.show(forthStepFg);
        transaction.commit();
    }

    /**
     * Set by the host; notified when the user backs out of step one or the proposal is closed.
     */
    private OnBackListener backListener;

    public void setBackListener(OnBackListener backListener){
        this.backListener = backListener;
    }

    public interface OnBackListener{
        void onBack();
    }

    /**
     * Type 1 uses the logged-in user's nickname from the "LoginInfo" preferences, or an empty
     * string if it is absent; any other type uses the selected group's name.
     */
    private String getGroupName() {
        String groupName;
        if(firstStepFg.getType()==1){
            groupName = getActivity().getSharedPreferences("LoginInfo",Context.MODE_PRIVATE).getString("nick","");
        }else{
            groupName = firstStepFg.getGroupName().getGroupName();
        }
        return groupName;
    }

    /**
     * Called by the confirmation child. It notifies the host first, then shows the first child,
     * sets the step to one and makes the next button visible, so a reopened flow starts from step
     * one.
     */
    @Override
    public void closeProposal() {
        backListener.onBack();
        initFriststepFG();
        steps = 1;
        btn_Next.setVisibility(View.VISIBLE);
        setCircleStatus();

    }
}
