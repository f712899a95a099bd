/*
 * Runs a bid-submission wizard inside a dialog anchored to the bottom of the screen. The Next and
 * Previous buttons move a step counter between 1 and 5, and each step shows one child page in a
 * shared container while the other pages stay hidden. Step 2 shows a price page when the project's
 * payment type is 1 and a milestone page otherwise. Step 4 is a question page only when the
 * project has questions, and the last step is a summary page built from the earlier pages'
 * answers. Next validates the current page before it advances, and the summary page ends the flow
 * through closeProposal. setProjectDetail must be called before the dialog starts, because onStart
 * and every step change read the project detail.
 */
package com.lanratra.sdyijiaoliao.view.partb.projectdetail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.partyb.ProjectDetailForPartyB;
import com.lanratra.sdyijiaoliao.utils.KeyboardUtils;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.partb.projectdetail.GetProposalFirstStep;
import com.lanratra.sdyijiaoliao.view.partb.projectdetail.GetProposalForthStepFg;
import com.lanratra.sdyijiaoliao.view.partb.projectdetail.GetProposalSecondFg;
import com.lanratra.sdyijiaoliao.view.partb.projectdetail.GetProposalThirdStepFg;
import com.lanratra.sdyijiaoliao.view.partb.projectdetail.QuestionAnswerFg;
import com.lanratra.sdyijiaoliao.view.partb.proposal.dialog.AcceptProposalFragmgetFrist;

/**
 * Acts as the summary page's listener, so the dialog learns when the bid has been handled.
 */
public class GetProposalDialog extends DialogFragment implements View.OnClickListener, GetProposalForthStepFg.ProposalFragmentListener {
    private Context context;
    ProjectDetailForPartyB projectDetail;
    private Button btn_Pre,btn_Next;
    /**
     * gotoNext raises this only after the current page passes its checks, and gotoPreStep lowers
     * it. When the project has no questions, the summary sits at step 4 and step 5 is never
     * reached.
     */
    private int steps = 1;//有五步，默认第一步
    /**
     * Each page is created on its first visit and then kept in the container. Input typed on a
     * page therefore survives moving back and forth; the summary page is the one exception.
     */
    private GetProposalFirstStep firstStepFg;
    private GetProposalSecondFg secondFg;
    private GetProposalThirdStepFg thirdStepFg;
    private GetProposalForthStepFg forthStepFg;
    /**
     * These are the circles and connecting lines of the step indicator, and setCircleStatus sets
     * their selected state.
     */
    private ImageView im_circle1_sendreq,im_circle2_sendreq,im_circle3_sendreq,im_circle4_sendreq,im_circle5_sendreq;
    private ImageView im_line1_sendreq,im_line2_sendreq,im_line3_sendreq,im_line4_sendreq;
    /**
     * Used in place of secondFg when the project's payment type is not 1. Its own getPaymentType
     * (2 or 3) decides which checks and which summary fields apply.
     */
    private AcceptProposalFragmgetFrist milestonesFg;
    private QuestionAnswerFg questionAnswerFg;
    private OnrefreshPageListener onrefreshPageListener;
    /**
     * Implemented by the host so it can reload its page after the summary closes the dialog.
     */
    public interface OnrefreshPageListener{
        void refreshPage();
    }

    public void setOnrefreshPageListener(OnrefreshPageListener onrefreshPageListener) {
        this.onrefreshPageListener = onrefreshPageListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the dialog's width, height and position come from the window
        // attributes set in onActivityCreated.
        View view = inflater.inflate(R.layout.fg_to_get_proposal,null);
        btn_Pre = view.findViewById(R.id.btn_pre_step);
        btn_Pre.setOnClickListener(this);
        btn_Next = view.findViewById(R.id.btn_next_step);
        btn_Next.setOnClickListener(this);

        im_circle1_sendreq = view.findViewById(R.id.im_circle1_sendreq);
        im_circle2_sendreq = view.findViewById(R.id.im_circle2_sendreq);
        im_circle3_sendreq = view.findViewById(R.id.im_circle3_sendreq);
        im_circle4_sendreq = view.findViewById(R.id.im_circle4_sendreq);
        im_line3_sendreq = view.findViewById(R.id.im_line3_sendreq);
        im_line2_sendreq = view.findViewById(R.id.im_line2_sendreq);
        im_line1_sendreq = view.findViewById(R.id.im_line1_sendreq);
        im_line4_sendreq = view.findViewById(R.id.im_line4_sendreq);
        im_circle5_sendreq = view.findViewById(R.id.im_circle5_sendreq);
        // steps is still 1 here, so the first circle is selected and Pre is labelled as back.
        setCircleStatus();
        return view;
    }

    public void setProjectDetail(ProjectDetailForPartyB projectDetail) {
        this.projectDetail = projectDetail;
    }

    private void setCircleStatus() {
        switch (steps){
            case 1:
                // At step 1, Pre closes the dialog (see gotoPreStep), so it reads as back instead
                // of previous step.
                btn_Pre.setText(R.string.back);
                im_circle1_sendreq.setSelected(true);
                im_circle2_sendreq.setSelected(false);
                im_circle3_sendreq.setSelected(false);
                im_circle4_sendreq.setSelected(false);
                im_line3_sendreq.setSelected(false);
                im_line2_sendreq.setSelected(false);
                im_line1_sendreq.setSelected(false);
                break;
                case 2:
                    btn_Pre.setText(R.string.pre_step);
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
                // Clears the fifth marker when returning from step 5. Steps 1 to 3 are otherwise
                // reached only from 4; onStart clears it itself when it goes back to step 1.
                im_line4_sendreq.setSelected(false);
                im_circle5_sendreq.setSelected(false);
                    break;
                    case 5:
                        im_circle1_sendreq.setSelected(true);
                        im_circle2_sendreq.setSelected(true);
                        im_circle3_sendreq.setSelected(true);
                        im_circle4_sendreq.setSelected(true);
                        im_line3_sendreq.setSelected(true);
                        im_line2_sendreq.setSelected(true);
                        im_line1_sendreq.setSelected(true);
                        im_line4_sendreq.setSelected(true);
                        im_circle5_sendreq.setSelected(true);
                        break;
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, and the view id picks the direction.
        switch (v.getId()){
            case R.id.btn_next_step:
                gotoNext();
                break;
            case R.id.btn_pre_step:
                gotoPreStep();
                break;
        }
    }

    private void gotoNext() {
        // A check that fails shows a toast and returns, so steps, the indicator and the visible
        // page stay as they are.
        switch (steps) {
            case 1:
                // Type 2 is the team option, which needs a selected group. getGroupName and the
                // team id in the summary rely on this check.
                if (firstStepFg.getType() == 2 && firstStepFg.getGroupName() == null) {
                    Utils.showToast(getContext(), getString(R.string.error_input_team_name));
                    return;
                }
                // Picks the step 2 page with the same payment-type test that step 2's check and
                // gotoPreStep use.
                if (projectDetail.getProjectMap().getPaymentType() == 1)
                    initSecondFG();
                else
                    initMilestoneFg();
                break;
            case 2:
                if (projectDetail.getProjectMap().getPaymentType() == 1) {
                    String proposalPrice = secondFg.getProposalPrice();
                    if (proposalPrice == null || proposalPrice.isEmpty()) {
                        Utils.showToast(getContext(), "请输入竞标价格");
                        return;
                    }
                }else {
                    // The milestone page's type 2 needs at least one milestone, and type 3 needs a
                    // non-empty total. Any other type passes without a check.
                    if (milestonesFg.getPaymentType() == 2) {
                        if (milestonesFg.getMilestoesCount() == 0) {
                            Utils.showToast(getContext(), "请设置里程碑");
                            return;
                        }
                    }else if (milestonesFg.getPaymentType() == 3) {
                        if (milestonesFg.getProposalTotal().isEmpty()) {
                            Utils.showToast(getContext(), "请输入竞标价格");
                            return;
                        }
                    }
                }
                initThirdFG();
                break;
            case 3:
                String content = thirdStepFg.getContent();
                if (content == null || content.isEmpty()) {
                    Utils.showToast(getContext(), getString(R.string.error_input_proposal_letter));
                    return;
                }
                // With questions, step 4 is the question page. Without them, the summary takes
                // step 4 directly.
                if (isHavingQandA()){
                    initQuestionFG();
                }else {
                    initForthFG();
                    // Next is hidden on the summary because the bid is sent from that page.
                    // gotoPreStep makes it visible again.
                    btn_Next.setVisibility(View.GONE);
                }
                break;
            case 4:
                // At step 4, Next is only visible on the question page, so this case always
                // concerns answered questions.
                if (questionAnswerFg.isFinishAnswer()) {
                    initForthFG();
                    btn_Next.setVisibility(View.GONE);
                }else {
                    Utils.showToast(getContext(), "请填写全部问题的答案");
                    return;
                }
                break;
        }
        // This shared tail runs only when the case did not return. It also hides the soft keyboard
        // left open by the previous page's text fields.
        steps ++;
        setCircleStatus();
        KeyboardUtils.hideKeyboard(btn_Next);
    }

    private void gotoPreStep() {
        // Leaving the summary is the only move that needs Next back, but restoring it on every
        // back step is harmless.
        btn_Next.setVisibility(View.VISIBLE);
        // Each case shows the page for the step before the current one. Step 4 goes back to the
        // letter page whether step 4 is the question page or the summary.
        switch (steps){
            case 1:
                // Going back from step 1 closes the dialog; onStart resets the counter if the
                // dialog is shown again.
                dismiss();
                break;
            case 2:
                initFriststepFG();
                break;
            case 3:
                // Uses the same payment-type test as gotoNext, so going back returns to the page
                // that was used on the way forward.
                if (projectDetail.getProjectMap().getPaymentType() == 1) {
                    initSecondFG();
                }else {
                    initMilestoneFg();
                }
                break;
            case 4:
                initThirdFG();
                break;
            case 5:
                initQuestionFG();
                break;
        }
        steps--;
        setCircleStatus();
    }

    private void initFriststepFG() {
        // Every page uses this same pattern: add the page once, hide every page, show the target,
        // then commit.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (firstStepFg == null){
            firstStepFg = new GetProposalFirstStep();
            transaction.add(R.id.fl_get_proposal_fg,firstStepFg);
        }
        // The hide also covers the target page, but the show that follows in the same transaction
        // runs after it, so the target ends up visible.
        hideFragment(transaction);
        transaction.show(firstStepFg);
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        // The null checks are needed because pages are created lazily and some, such as secondFg
        // or milestonesFg, may never exist.
        if (firstStepFg != null) transaction.hide(firstStepFg);
        if (secondFg != null) transaction.hide(secondFg);
        if (thirdStepFg != null) transaction.hide(thirdStepFg);
        if (forthStepFg != null) transaction.hide(forthStepFg);
        if (milestonesFg != null) transaction.hide(milestonesFg);
        if (questionAnswerFg != null) transaction.hide(questionAnswerFg);
    }

    private void initQuestionFG() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (questionAnswerFg == null){
            questionAnswerFg = new QuestionAnswerFg();
            // The questions are handed over only when the page is created; later visits reuse the
            // page and its answers.
            questionAnswerFg.setQuestion(projectDetail.getProjectMap().getProjQuestion1(),projectDetail.getProjectMap().getProjQuestion2(),projectDetail.getProjectMap().getProjQuestion3());
            transaction.add(R.id.fl_get_proposal_fg,questionAnswerFg);
        }
        hideFragment(transaction);
        transaction.show(questionAnswerFg);
        transaction.commit();
    }

    private boolean isHavingQandA() {
        // True when the map exists and at least one question is non-empty. For example, question1
        // empty, question2 null and question3 "x" gives true.
        return projectDetail.getProjectMap() != null && !(TextUtils.isEmpty(projectDetail.getProjectMap().getProjQuestion1()) && TextUtils.isEmpty(projectDetail.getProjectMap().getProjQuestion2()) && TextUtils.isEmpty(projectDetail.getProjectMap().getProjQuestion3()));
    }

    private void initSecondFG() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (secondFg == null){
            secondFg = new GetProposalSecondFg();
            // Set once at creation, matching the only branch that ever shows this page.
            secondFg.setPaymentType(1);
            transaction.add(R.id.fl_get_proposal_fg,secondFg);
        }
        hideFragment(transaction);
        transaction.show(secondFg);
        transaction.commit();
    }

    private void initThirdFG() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (thirdStepFg == null){
            thirdStepFg = new GetProposalThirdStepFg();
            transaction.add(R.id.fl_get_proposal_fg,thirdStepFg);
        }
        hideFragment(transaction);
        transaction.show(thirdStepFg);
        transaction.commit();
    }

    private void initMilestoneFg() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (milestonesFg == null){
            milestonesFg = new AcceptProposalFragmgetFrist();
            transaction.add(R.id.fl_get_proposal_fg,milestonesFg);
        }
        hideFragment(transaction);
        transaction.show(milestonesFg);
        transaction.commit();
    }

    /**
     * Builds the final summary page from the answers of all earlier pages. It is built afresh on
     * every visit, so edits made after going back (type, price, fee, milestones, team) reach it.
     */
    private void initForthFG() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (forthStepFg != null) {
            // The old summary is removed in the same transaction that adds the new one, so only
            // one copy is ever in the container.
            transaction.remove(forthStepFg);
        }
        forthStepFg = new GetProposalForthStepFg();
        Bundle bundle = new Bundle();
        bundle.putString("projectName",projectDetail.getProjectMap().getProjName());
        bundle.putString("creatTime",Utils.long2Date(projectDetail.getProjectMap().getReleaseTime()));
        int paymentType = projectDetail.getProjectMap().getPaymentType();
        // A fixed-price project passes 1; otherwise the type chosen on the milestone page is
        // passed, for example 2 or 3.
        bundle.putInt("paymentType",paymentType != 1 ? milestonesFg.getPaymentType() : paymentType);
        bundle.putString("projectId",projectDetail.getProjectMap().getProjId());
        bundle.putString("creatorId",projectDetail.getProjectMap().getCreaterId());
        bundle.putInt("workerlevel",projectDetail.getProjectMap().getMilestoneProjPartybLevel());
        bundle.putString("Budget",projectDetail.getProjectMap().getMilestoneProjBudget()+"");
        bundle.putString("allayername",getGroupName());
        if (projectDetail.getProjectMap().getPaymentType() == 1){
            bundle.putString("applayer_price",secondFg.getProposalPrice());
            bundle.putString("serviceTotal",secondFg.getServiceTotal());
        }else {
            bundle.putString("applayer_price",milestonesFg.getProposalTotal());//提交竞标金额为里程碑总额
            bundle.putString("serviceTotal",milestonesFg.getServiceTotal());
            // The milestone list is added only for type 2; type 3 sends just the total and the
            // fee.
            if (milestonesFg.getPaymentType() == 2)
                bundle.putString("milestones", milestonesFg.makeMilestone());
        }

        bundle.putString("explain",thirdStepFg.getContent());//说明信
        bundle.putString("personalOrTeam",firstStepFg.getType() + "");
        if (firstStepFg.getType() == 2){
            // The step 1 check ensures a group is selected whenever the type is 2, so
            // getGroupName() is set here.
            bundle.putString("teamid",firstStepFg.getGroupName().getId());
        }
        // Questions and answers are added only when questions exist; otherwise questionAnswerFg
        // was never created.
        if (isHavingQandA()){
            bundle.putString("question1",projectDetail.getProjectMap().getProjQuestion1());
            bundle.putString("question2",projectDetail.getProjectMap().getProjQuestion2());
            bundle.putString("question3",projectDetail.getProjectMap().getProjQuestion3());
            bundle.putString("answer1",questionAnswerFg.getAnswer1());
            bundle.putString("answer2",questionAnswerFg.getAnswer2());
            bundle.putString("answer3",questionAnswerFg.getAnswer3());
        }
        forthStepFg.setArguments(bundle);
        // Lets the summary page call closeProposal on this dialog.
        forthStepFg.setListener(this);
        transaction.add(R.id.fl_get_proposal_fg,forthStepFg);

        hideFragment(transaction);
        transaction.show(forthStepFg);
        transaction.commit();
    }

    private String getGroupName() {
        // Type 1 is the personal option: it uses the nickname saved under "nick" in LoginInfo, or
        // an empty string if none is saved.
        if (firstStepFg.getType() == 1){
            return getActivity().getSharedPreferences("LoginInfo", Context.MODE_PRIVATE).getString("nick","");
        }else {
            return firstStepFg.getGroupName().getGroupName();
        }
    }

    @Override
    public void closeProposal() {
        // The listener is optional; the dialog closes whether or not a host registered one.
        if (onrefreshPageListener != null)onrefreshPageListener.refreshPage();
        dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();//调用getDialog()获取Dialog对象，然后调用getWindow()方法
        // Zero decor padding together with a MATCH_PARENT width makes the dialog span the screen
        // width. It sits at the bottom with its height wrapping its content, and a dimAmount of
        // 0.8 darkens the screen behind it.
        window.getDecorView().setPadding(0, 0,0 , 0);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.8f;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without questions, the fifth circle and the fourth line are removed, so the indicator
        // shows four steps to match a summary at step 4.
        if (!isHavingQandA()){
            im_line4_sendreq.setVisibility(View.GONE);
            im_circle5_sendreq.setVisibility(View.GONE);
        }
        // onStart runs every time the dialog becomes visible, including when the host returns to
        // the foreground, so the wizard restarts at step 1. Pages already created are reused and
        // keep their input.
        steps = 1;
        initFriststepFG();
        btn_Next.setVisibility(View.VISIBLE);
        im_line4_sendreq.setSelected(false);
        im_circle5_sendreq.setSelected(false);
        setCircleStatus();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Touching outside the dialog cancels it at any step, which is the same as closing it
        // without submitting.
        Dialog dialog = new Dialog(getActivity(),R.style.DialogTheme);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }


}
