/*
 * A bottom-anchored dialog walks the user through accepting an invited proposal in two pages, then
 * posts the acceptance to the server. The first page is either the hourly page, when paymentType
 * is 1, or the chooser between milestone and total-price payment for any other value. The second
 * page is the message page. The pages are child fragments in R.id.framelayout that are added once
 * and then switched with hide and show. The step counter decides which page Next and Back open.
 * setPaymentType and setContext must be called before the dialog is used, because postAccept reads
 * the ids and sends the request through the stored context.
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.community.bean.NetData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.KeyboardUtils;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.partb.projectdetail.GetProposalFirstStep;
import com.lanratra.sdyijiaoliao.view.partb.projectdetail.GetProposalSecondFg;

import java.lang.reflect.Type;
import java.util.HashMap;

public class AcceptDialog extends DialogFragment implements View.OnClickListener {

    /**
     * 付款方式，1 为按小时计费
     */
    private int paymentType ;

    /**
     * Current page number, starting at 1. onClick raises it on Next and lowers it on Back. When a
     * check fails it is lowered again, so it always matches the page on screen.
     */
    private int step = 1;

    private GetProposalFirstStep firstFg ;//第一个申请框
    /**
     * Hourly first page, created with payment type 1 and used only when paymentType is 1.
     */
    private GetProposalSecondFg hourTypeFirst;
    /**
     * Chooser first page, used for any paymentType other than 1. Its own getPaymentType (2 for
     * milestone, 3 for total) drives the checks and the request fields.
     */
    private AcceptProposalFragmgetFrist secondFg;//第二个申请框
    /**
     * Message page, which is the second step. postAccept reads its message.
     */
    private AcceptProposalFragmentSecond thirdFg ;//第三个申请框

    private Button btn_Next;
    private Button btn_Pre ; //上一步

    private TextView title;


    private ImageView im_circle1_sendreq;
    private ImageView im_circle2_sendreq;
    private ImageView im_circle3_sendreq;

    private ImageView im_line1_sendreq;
    private ImageView im_line2_sendreq;

    /**
     * Identifiers copied into the request by postAccept, set through setPaymentType.
     */
    private String proposalId ;

    private String projId ;

    /**
     * Context used for the request and for the toasts in the callbacks, which can run after the
     * dialog is dismissed.
     */
    private Context context ;

    /**
     * When this is 2, postAccept also sends beInviteTeamId as teamId. It is set only by the
     * five-argument setPaymentType.
     */
    private int personalOrTeam ;

    private String beInviteTeamId ;
    public void setListner(onAcceptSuceessListner listner) {
        this.listner = listner;
    }

    /**
     * Called only when the server answers with code "10000". It may stay null, and the callback
     * checks for that.
     */
    private onAcceptSuceessListner listner ;

    public void setContext(Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root's layout params are not used. The
        // window sizing in onActivityCreated sets the size instead.
        View v = inflater.inflate(R.layout.dialog_accept_proposal, null);

        title = (TextView) v.findViewById(R.id.title);

        title.setText(R.string.bids);
        title.setVisibility(View.INVISIBLE);

        btn_Next = (Button) v.findViewById(R.id.btn_next);//下一步
        btn_Next.setOnClickListener(this);

        btn_Pre = (Button) v.findViewById(R.id.btn_pre);
        btn_Pre.setOnClickListener(this);
        btn_Pre.setVisibility(View.INVISIBLE);


        // The progress bar starts with the first circle selected. The third circle and second line
        // are hidden, so only two steps are shown.
        im_circle1_sendreq = (ImageView) v.findViewById(R.id.im_circle1_sendreq);
        im_circle1_sendreq.setSelected(true);

        im_circle2_sendreq = (ImageView) v.findViewById(R.id.im_circle2_sendreq);
        im_line1_sendreq = (ImageView) v.findViewById(R.id.im_line1_sendreq);



        im_circle3_sendreq = (ImageView) v.findViewById(R.id.im_circle3_sendreq);
        im_circle3_sendreq.setVisibility(View.GONE);

        im_line2_sendreq = (ImageView) v.findViewById(R.id.im_line2_sendreq);
        im_line2_sendreq.setVisibility(View.GONE);


        return v;
    }


    /**
     * The window attributes are changed before super runs. The dialog spans the full width at the
     * bottom, wraps its content height, has no decor padding and dims what lies behind it to 0.8.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.8f;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start of the dialog. On page 2 the message page is shown again; otherwise
        // payment type 1 opens the hourly page and any other value opens the chooser.
        if(step==2)
            initThirdFragmet();
        else if(paymentType==1)
            initHourTypeFist();
        else
            initSecondFragmet();

    }

    /**
     * The dialog uses R.style.DialogTheme, and a touch outside it dismisses it.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);//创建一个dialog
        dialog.setCanceledOnTouchOutside(true);//点击窗口外dismiss
        return dialog ;
    }

    private void initFirstFragment(){
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (firstFg == null) {
            firstFg = new GetProposalFirstStep();
            transaction.add(R.id.framelayout, firstFg);
        }
        hideFragmet(transaction);
        transaction.show(firstFg);
        transaction.commit();
    }
    /**
     * The page is created and added only on first use, so values typed into it survive page
     * switches. Hiding every page and then showing this one in the same transaction leaves this
     * page as the only one visible, including on the call that adds it.
     */
    private void initHourTypeFist(){
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (hourTypeFirst == null) {
            hourTypeFirst = new GetProposalSecondFg();
            hourTypeFirst.setPaymentType(1);
            transaction.add(R.id.framelayout, hourTypeFirst);
        }
        hideFragmet(transaction);
        transaction.show(hourTypeFirst);
        transaction.commit();
    }


    /**
     * Each null check skips a page that has not been created yet.
     */
    private void hideFragmet(FragmentTransaction transaction){
        if (hourTypeFirst != null)
            transaction.hide(hourTypeFirst);
        if (firstFg != null)
            transaction.hide(firstFg);
        if (secondFg != null)
            transaction.hide(secondFg);

        if (thirdFg != null)
            transaction.hide(thirdFg);

    }
    /**
     * Same pattern as initHourTypeFist, for the chooser page.
     */
    private void initSecondFragmet(){
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (secondFg == null) {
            secondFg = new AcceptProposalFragmgetFrist();
            transaction.add(R.id.framelayout, secondFg);
        }
        hideFragmet(transaction);
        transaction.show(secondFg);
        transaction.commit();
    }
    /**
     * Same pattern, for the message page.
     */
    private void initThirdFragmet(){
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (thirdFg == null) {
            thirdFg = new AcceptProposalFragmentSecond();
            transaction.add(R.id.framelayout, thirdFg);
        }
        hideFragmet(transaction);
        transaction.show(thirdFg);
        transaction.commit();
    }

    /**
     * Next increments step before deciding. For example, on page 1 step becomes 2 and the message
     * page opens; on page 2 it becomes 3 and the acceptance is submitted. Both buttons then
     * refresh the progress circles and close the keyboard.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_next:
                step++;
                switch (step){
                    case 2:
                        // The milestone check applies only to the chooser page. If milestone
                        // payment is chosen with no milestones added, the user gets a toast and
                        // step is restored to 1.
                        if(paymentType!=1)
                        {
                            if(secondFg.getPaymentType()==2)
                            {
                                if(secondFg.getMilestoesCount()==0)
                                {
                                    Utils.showToast(getContext(),"请添加一个里程碑");
                                    step --;
                                    return;
                                }
                            }
                        }

                        initThirdFragmet();
                        btn_Pre.setVisibility(View.VISIBLE);
                        btn_Next.setText("提交");
                        break;
                    case 3:
                    case 4:
                        // On an empty message postAccept returns false, and step drops back to 2
                        // so the message page stays open. Otherwise the dialog closes as soon as
                        // the request is sent.
                        if(postAccept())
                            dismiss();
                        else
                            step --;
                        break;
                }


                break;
            case R.id.btn_pre :
                step--;
                switch (step) {
                    case 1:
                        // Back to page 1 reopens the same first page that onStart picks from
                        // paymentType, and hides the Back button again.
                        if(paymentType==1)
                            initHourTypeFist();
                        else
                            initSecondFragmet();

                        btn_Pre.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        initSecondFragmet();
                        break;
                }
                // Any Back press restores the label that Next had before it became "提交".
                btn_Next.setText("下一步");
                break;
        }
        initCircle();
        KeyboardUtils.hideKeyboard(btn_Next);
    }

    /**
     * Step 1 clears the second circle and first line, and steps 2 and 3 select them. Other values
     * leave them unchanged.
     */
    private void initCircle() {
        switch (step){
            case 1:
                im_circle2_sendreq.setSelected(false);
                im_line1_sendreq.setSelected(false);
                break;
            case 2:
            case 3:
                im_circle2_sendreq.setSelected(true);
                im_line1_sendreq.setSelected(true);
                break;
        }
    }


    /**
     * 提交接受邀请，留言为空时不提交并返回 false
     */
    private boolean postAccept(){
        // Called on submit, after the message page has been shown, so thirdFg is set.
        if(thirdFg.getMsg().isEmpty())
        {
            Utils.showToast(getContext(),"请给对方写个消息。");
            return false;
        }
        // userId and proposalUserId both carry the current user's id. hourOrMilestone carries this
        // dialog's paymentType as text.
        HashMap<String ,String > map = new HashMap<>();
        map.put("userId", Utils.getUserId(getContext()));
        map.put("proposalUserId",Utils.getUserId(getContext()));
        map.put("hourOrMilestone",""+paymentType);
        map.put("proposalId",proposalId);
        map.put("personalOrTeam",personalOrTeam+"");
        map.put("projId",projId);
        if(personalOrTeam==2)
            map.put("teamId",beInviteTeamId);

        map.put("msg",thirdFg.getMsg());

        // Hourly acceptance takes its prices from the hourly page. Other types use the chooser. In
        // both cases "¥" is stripped from the service total, so "¥12.50" is sent as "12.50".
        if(paymentType==1){
            map.put("proposalTotal",hourTypeFirst.getProposalPrice());

            map.put("serviceTotal",hourTypeFirst.getServiceTotal().replace("¥",""));
        }
        else
        {
            map.put("proposalTotal",secondFg.getProposalTotal());

            map.put("serviceTotal",secondFg.getServiceTotal().replace("¥",""));

            // Milestone payment sends the serialized list from makeMilestone. Total-price payment
            // sends one entry in the same index##name##deadline##price shape, with the current
            // time as the deadline and the total as the price.
            if(secondFg.getPaymentType()==2)
                map.put("proposalMileStoneStr",secondFg.makeMilestone());
            else
            map.put("proposalMileStoneStr","0##total##"+secondFg.getEndTime()+"##"+secondFg.getProposalTotal());
        }

        Log.e("接受邀请",map.toString());
        // The request is asynchronous, and true is returned once it has been sent. The server's
        // answer only shows a toast and may notify the listener.
        RequestManager.getInstance(context).requestAsyn(
                context,
                "sdyk-proposal/auth/acceptInviteProposal/v304/acceptInviteProposal.shtml", 2, map, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<NetData<Object>>() {
                        }.getType();
                        // The reply is parsed as NetData, and only its code and message are used.
                        NetData<Object> data = gson.fromJson(result,type);
                        // Code "10000" counts as success. Any other code shows the server's
                        // message.
                        if("10000".equals(data.getCode())){
                            Utils.showToast(context,"成功接受");
                            if(listner!=null)
                                listner.onSuccess();

                        }else{
                            Utils.showToast(context,data.getMsg());
                        }

                    }


                    @Override
                    public void onReqFailed(String errorMsg) {
                        Utils.showToast(context,errorMsg);
                    }
                });
        return true;
    }


    /**
     * This form leaves personalOrTeam and beInviteTeamId unchanged, so team fields are sent only
     * if the five-argument form set them.
     */
    public void setPaymentType(int paymentType,String proposalId,String projId) {
        this.paymentType = paymentType;
        this.proposalId = proposalId;
        this.projId = projId ;
    }

    /**
     * This form is used for a team acceptance, where personalOrTeam 2 adds the team id to the
     * request.
     */
    public void setPaymentType(int paymentType,String proposalId,String projId,int personalOrTeam ,String beInviteTeamId) {
        this.paymentType = paymentType;
        this.proposalId = proposalId;
        this.projId = projId ;
        this.personalOrTeam = personalOrTeam ;
        this.beInviteTeamId = beInviteTeamId ;
    }

    /**
     * Implemented by the caller to react after the server confirms the acceptance.
     */
    public interface  onAcceptSuceessListner{

        void onSuccess();
    }
}
