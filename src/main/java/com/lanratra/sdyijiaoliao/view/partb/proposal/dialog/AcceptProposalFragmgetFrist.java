/*
 * A page lets the user choose how an accepted proposal is paid, either by milestones (type 2) or
 * by a total price (type 3, the default). The radio group swaps the matching child page into
 * R.id.fl_select_payment_type. The getters read totals from whichever child matches the current
 * type. makeMilestone turns the milestone list into the text the dialog sends to the server.
 */
package com.lanratra.sdyijiaoliao.view.partb.proposal.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.partb.projectdetail.GetProposalSecondFg;
import com.lanratra.sdyijiaoliao.view.partb.proposal.model.MilestoneQuotation;

import java.util.List;
import java.util.Locale;

/**
 * 接受时的第一步，确定付款方式
 */

public class AcceptProposalFragmgetFrist extends Fragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * 选择付款方式
     */
    private RadioGroup rbg_payment_type ;

    /**
     * 里程碑付款 fragmen
     */
    private MilestoneQuotationFragment milestoneQuotationFragment;

    /**
     *总价定价
     */
    private GetProposalSecondFg quoteByTotalPriceFragment ;

    /**
     * 2 for milestone payment and 3 for total price. The getters return null for any other value.
     */
    private int paymentType = 3;

    public AcceptProposalFragmgetFrist() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View  v = inflater.inflate(R.layout.fg_accept_proposal_first,container,false);
        initView(v);
        return v ;
    }

    private void initView(View v) {
        rbg_payment_type = (RadioGroup) v.findViewById(R.id.rbg_payment_type);
        rbg_payment_type.setOnCheckedChangeListener(this);
    }

    @Override
    public void onStart() {
        // Every start shows the page of the chosen type again.
        super.onStart();
        //默认是总价定价
        if (paymentType == 2)
            initQuotation();
        else
            initTotalQuotation();
    }

    /**
     * The milestone page object is kept between switches, and its list lives in the object, so
     * milestones already added are still there after switching away and back.
     */
    private void initQuotation(){
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction =  fragmentManager.beginTransaction();
        if(milestoneQuotationFragment==null)
            milestoneQuotationFragment  = new MilestoneQuotationFragment() ;
        transaction.replace(R.id.fl_select_payment_type,milestoneQuotationFragment);
        transaction.show(milestoneQuotationFragment);
        transaction.commit();
    }



    /**
     * paymentType is set to 3 before the page is created, so the new total-price page is built
     * with type 3. Replace removes whichever page was shown before.
     */
    private void initTotalQuotation(){
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction =  fragmentManager.beginTransaction();
        paymentType = 3;
        if(quoteByTotalPriceFragment==null) {
            quoteByTotalPriceFragment = new GetProposalSecondFg();
            quoteByTotalPriceFragment.setPaymentType(paymentType);
        }
        transaction.replace(R.id.fl_select_payment_type,quoteByTotalPriceFragment);
        transaction.show(quoteByTotalPriceFragment);
        transaction.commit();
    }


    /**
     * The checked button is read from the group. Ids other than the two payment buttons leave the
     * page and type unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int id = group.getCheckedRadioButtonId();
        switch (id){
            case R.id.rv_milestone_pay:
                initQuotation();
                paymentType = 2;
                break ;
            case R.id.rv_total_quotation :
                initTotalQuotation();
                paymentType = 3 ;
                break ;
        }
    }

    public int getPaymentType() {
        return paymentType;
    }

    /**
     * For milestone payment the prices are summed as floats and formatted to two decimals. For
     * example, "100" and "50.5" give "150.50". For total price the text comes from the total-price
     * page.
     */
    public String getProposalTotal() {
    String proposalTotal = null ;
        if(paymentType==2) {
            //里程碑付款
            List<MilestoneQuotation> list = milestoneQuotationFragment.getMilestoneQuotations();
            float total = 0 ;
            for(int i= 0;i<list.size();i++){
                MilestoneQuotation quotation = list.get(i);
                total+=Float.parseFloat(quotation.milestoneQuotation);
            }
            proposalTotal = String.format(Locale.US, "%1.2f",total);
        }
        else if(paymentType==3){
            proposalTotal = quoteByTotalPriceFragment.getProposalPrice();
        }
        return proposalTotal ;
    }

    /**
     * Delegates to the page of the current type. The value may still carry the "¥" sign, which the
     * dialog strips.
     */
    public String getServiceTotal() {

        String serviceTotal = null ;
        if(paymentType==2){
            //里程碑付款
            serviceTotal = milestoneQuotationFragment.getServiceTotal();
        }
        else if(paymentType==3){
            serviceTotal = quoteByTotalPriceFragment.getServiceTotal();
            //服务费总价
        }

        return serviceTotal ;
    }

    /**
     * Each milestone is written as index##name##deadline##price, and entries are joined by "&&&&".
     * For example, two entries give "0##Design##D1##100&&&&1##Build##D2##50". An empty list gives
     * "".
     */
    public String makeMilestone(){
        StringBuilder sb = new StringBuilder();
        List<MilestoneQuotation> list = milestoneQuotationFragment.getMilestoneQuotations();
        for(int i =0;i<list.size();i++){
            MilestoneQuotation q = list.get(i);
            sb.append(i+"");
            sb.append("##");
            sb.append(q.milestoneName);
            sb.append("##");
            sb.append(q.milestoneDeadline);
            sb.append("##");
            sb.append(q.milestoneQuotation);
            if(i!=list.size()-1)
            sb.append("&&&&");
        }

        return sb.toString();
    }

    /**
     * Returns 0 when the milestone page has not been created or has no list. This lets the dialog
     * block Next before any milestone exists.
     */
    public int getMilestoesCount() {
        int count = 0 ;
        if(milestoneQuotationFragment!=null)
           if( milestoneQuotationFragment.getMilestoneQuotations()!=null)
        return milestoneQuotationFragment.getMilestoneQuotations().size();
        return  count   ;
    }

    /**
     * The current time from Utils.getTime is used as the single deadline in total-price mode.
     */
    public String getEndTime() {
        return Utils.getTime();
    }
}
