package com.lanratra.sdyijiaoliao.view.parta.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.lanratra.sdyijiaoliao.CustomerDialog;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.Contract;
import com.lanratra.sdyijiaoliao.bean.ProtocolDetialRespond;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.customizedview.NoScrollListView;
import com.lanratra.sdyijiaoliao.view.parta.presenter.ProtocalDetailPresenter;
import com.lanratra.sdyijiaoliao.view.parta.view.IProtocalDetailView;
import com.lanratra.sdyijiaoliao.view.partb.proposal.adapter.MilestoneAdapter;

import java.util.List;

/**
 * 甲方查看已发出、待乙方签约的协议，可撤回协议。
 * 从群聊进入(enterType 1)时，撤回后回到该协议的群聊。
 */
public class ProtocolDetailActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IProtocalDetailView {

    private static final String CONTRACTID = "contractId";
    private static final String ENTERTYPE = "enterType";

    private ImageView im_head_ic;
    private TextView tv_person_name, tv_proj_name, tv_industry_name, tv_create_time, tv_price_hired, tv_work_desc,
            tv_work_hou, tv_hours_price, tv_contract_status;
    private LinearLayout ll_hour_tip;
    private NoScrollListView nlv_milestone_list;
    private Button btn_bottom_button1, btn_bottom_button2;

    private ProtocalDetailPresenter presenter;
    private String contractId;
    private int enterType;
    private Contract contract;

    public static void start(Context context, String contractId) {
        start(context, contractId, 0);
    }

    /**
     * IM fromType == 1
     */
    public static void start(Context context, String contractId, int enterType) {
        Intent intent = new Intent(context, ProtocolDetailActivity.class);
        intent.putExtra(CONTRACTID, contractId);
        intent.putExtra(ENTERTYPE, enterType);
        context.startActivity(intent);
    }

    @Override
    protected void initPage() {
        contractId = getIntent().getStringExtra(CONTRACTID);
        enterType = getIntent().getIntExtra(ENTERTYPE, 0);
        setContentView(R.layout.act_protocol_detail_partya);
    }

    @Override
    protected void initView() {
        presenter = new ProtocalDetailPresenter();
        presenter.attachView(this);
        tv_title.setText(R.string.protocol_detail_title);
        im_back.setOnClickListener(this);

        im_head_ic = (ImageView) findViewById(R.id.im_head_ic);
        tv_person_name = (TextView) findViewById(R.id.tv_person_name);
        tv_proj_name = (TextView) findViewById(R.id.tv_proj_name);
        tv_industry_name = (TextView) findViewById(R.id.tv_industry_name);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        tv_contract_status = (TextView) findViewById(R.id.tv_contract_status);
        tv_price_hired = (TextView) findViewById(R.id.tv_price_hired);
        tv_work_desc = (TextView) findViewById(R.id.tv_work_desc);
        ll_hour_tip = (LinearLayout) findViewById(R.id.ll_hour_tip);
        tv_work_hou = (TextView) findViewById(R.id.tv_work_hou);
        tv_hours_price = (TextView) findViewById(R.id.tv_hours_price);
        nlv_milestone_list = (NoScrollListView) findViewById(R.id.nlv_milestone_list);

        btn_bottom_button1 = (Button) findViewById(R.id.btn_bottom_btn1);
        btn_bottom_button1.setText(R.string.withdraw_protocol);
        btn_bottom_button1.setOnClickListener(this);
        btn_bottom_button2 = (Button) findViewById(R.id.btn_bottom_btn2);
        btn_bottom_button2.setVisibility(View.GONE);
        findViewById(R.id.ll_bottom_btn).setVisibility(View.GONE);

        presenter.getProtocalDetail(contractId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.btn_bottom_btn1://撤回协议
                CustomerDialog dialog = new CustomerDialog(this, getString(R.string.withdraw_protocol_tip),
                        getString(R.string.withdraw_protocol), getString(R.string.withdraw_protocol), getString(R.string.cancel));
                dialog.setListener(new CustomerDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog d, boolean confirm) {
                        d.dismiss();
                        if (confirm) {
                            presenter.withDrawContract(contractId, null, getString(R.string.withdraw_protocol_reason));
                        }
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void initDetail(ProtocolDetialRespond detail) {
        contract = detail.getContract();
        tv_proj_name.setText(contract.getContractName());
        tv_industry_name.setText(contract.getFirstIndustryName());
        tv_create_time.setText(Utils.long2Date(contract.getCreateTime()));
        tv_price_hired.setText(contract.getTotalAmount() + getString(R.string.yuan));
        tv_work_desc.setText(contract.getWorkDesc());

        //乙方：团队或个人
        if (contract.getPersonalOrTeam() == 2 && detail.getPartyBTeamEntity() != null) {
            Glide.with(this).load(detail.getPartyBTeamEntity().getGroupPic()).apply(Utils.headPicOptin(this)).into(im_head_ic);
            tv_person_name.setText(detail.getPartyBTeamEntity().getGroupName());
        } else if (detail.getPartyBUserEntity() != null) {
            Glide.with(this).load(detail.getPartyBUserEntity().getHeadpic()).apply(Utils.headPicOptin(this)).into(im_head_ic);
            tv_person_name.setText(detail.getPartyBUserEntity().getNickName());
        }

        //按小时：时薪与每周工作时长
        if (contract.getContractType() == 1) {
            ll_hour_tip.setVisibility(View.VISIBLE);
            tv_hours_price.setText(String.format(getString(R.string.shoufeibiaozhun1), contract.getHourlyMoney()));
            List<String> limit = Utils.getArrayResource(this, R.array.meizhougongzuo);
            tv_work_hou.setText(String.format(getString(R.string.meizhougongzuoshijian), limit.get(contract.getWeeklyWorkLimit() - 1)));
        } else {
            ll_hour_tip.setVisibility(View.GONE);
        }

        if (detail.getContractMilestoneList() == null || detail.getContractMilestoneList().isEmpty()) {
            nlv_milestone_list.setVisibility(View.GONE);
        } else {
            nlv_milestone_list.setVisibility(View.VISIBLE);
            nlv_milestone_list.setAdapter(new MilestoneAdapter(this, detail.getContractMilestoneList()));
        }

        switch (contract.getStatus()) {
            case 2:
                tv_contract_status.setText(R.string.signing);
                break;
            case 3:
                tv_contract_status.setText(R.string.contract_partyb_refuse);
                break;
            case 4:
                tv_contract_status.setText(R.string.contract_working);
                break;
            case 5:
                tv_contract_status.setText(R.string.contract_pause);
                break;
            case 6:
                tv_contract_status.setText(R.string.contract_fnished);
                break;
            case 7:
                tv_contract_status.setText(R.string.contract_long_time);
                break;
            case 8:
                tv_contract_status.setText(R.string.contract_withdrawed);
                break;
            default:
                break;
        }
        //只有待签约(2)的协议可以撤回
        findViewById(R.id.ll_bottom_btn).setVisibility(contract.getStatus() == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void withDraw() {
        Utils.showToast(this, getString(R.string.withdraw_protocol_success));
        if (enterType == 1 && contract != null) {
            NimUIKitImpl.startTeamSession(this, contract.gettId(), Utils.getUserId(this), 0);
        }
        finish();
    }

    @Override
    public void showLoading(String msg) {
        DialogMaker.showProgressDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void showError(String msg) {
        Utils.showToast(this, msg);
    }
}
