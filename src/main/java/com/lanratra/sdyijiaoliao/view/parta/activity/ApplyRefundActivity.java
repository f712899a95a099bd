/*
 * Screen for starting a refund on a contract milestone or viewing an existing refund application.
 * It reads contractId and refundApplyId from the launching Intent. An empty refundApplyId means a
 * new application; otherwise the presenter loads the existing one and the form starts read-only.
 * The presenter reports back through the IApplyRefundView callbacks, which fill the form, open the
 * milestone popup and confirm submission. Choosing a milestone in the popup sets contractId and
 * contractMilestoneId, and submit later sends both with the reason text.
 */
package com.lanratra.sdyijiaoliao.view.parta.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.avchatkit.common.util.UMUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.community.widgets.ChooseMileStonePopupWindow;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.parta.model.MileStoneListModel;
import com.lanratra.sdyijiaoliao.view.parta.model.RefundModel;
import com.lanratra.sdyijiaoliao.view.parta.presenter.ApplyRefundPresenter;
import com.lanratra.sdyijiaoliao.view.parta.view.IApplyRefundView;

import java.util.List;

public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener, IApplyRefundView, ChooseMileStonePopupWindow.OnItemClickListener {

    TextView milestone_name;
    TextView host_money_tv;
    TextView apply_time_tv;
    EditText why_et;

    /**
     * Created lazily in getMileStoneSuccess. Clicks on milestone_name only show it once
     * milestoneList is non-null, and milestoneList is set in that same callback.
     */
    ChooseMileStonePopupWindow bottomListPopupWindow;
    public static final String CONTRACTID = "contractId";
    public static final String REFUNDAPPLYID = "refundApplyId";
    /**
     * Starts from the Intent but is overwritten by loaded refund data or by a chosen milestone.
     */
    String contractId;
    String refundApplyId;
    /**
     * Stays null until loaded refund data or a popup choice sets it, and while it is empty, submit
     * is refused.
     */
    String contractMilestoneId;
    /**
     * Null means the list has not been fetched yet, while an empty list means it was fetched and
     * has no milestones.
     */
    List<MileStoneListModel> milestoneList;
    RelativeLayout rootView;
    LinearLayout applyTimeLayout;


    ApplyRefundPresenter mPresenter;
    /**
     * True while the form is editable and submit sends the refund. False while an existing
     * application is shown, where submit only switches back to editing.
     */
    private boolean ifSubmit = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        contractId = getIntent().getStringExtra(CONTRACTID);
        refundApplyId = getIntent().getStringExtra(REFUNDAPPLYID);
        mPresenter = new ApplyRefundPresenter();
        // The view is attached before initView, because initView may call the presenter straight
        // away.
        mPresenter.attachView(this);
        initView();
    }

    private void initView() {
        initTitle();
        applyTimeLayout = (LinearLayout) findViewById(R.id.apply_time_layout);
        apply_time_tv = (TextView) findViewById(R.id.apply_time_tv);
        rootView = (RelativeLayout) findView(R.id.apply_refund_rootview);
        milestone_name = (TextView) findView(R.id.milestone_name);
        host_money_tv = (TextView) findView(R.id.host_money_tv);
        why_et = (EditText) findView(R.id.why_et);
        milestone_name.setOnClickListener(this);
        findView(R.id.refund_submit).setOnClickListener(this);
        findView(R.id.refund_cancel).setOnClickListener(this);
        // A new application starts editable. An existing one is locked and its data is requested,
        // and getRefundDetail fills the form in later.
        setRefundEditable(TextUtils.isEmpty(refundApplyId));
        if (!TextUtils.isEmpty(refundApplyId)) {
            mPresenter.getRefundData(refundApplyId);
        }

    }

    /**
     * Copies a loaded application into the form and into the ids that submit uses. The submit
     * button is shown only when the status is 0; any other status hides it.
     */
    private void setRefundData(RefundModel model) {
        contractId = model.getContractId();
        contractMilestoneId = model.getContractMilestoneId();
        apply_time_tv.setText(Utils.getDateToString(model.getCreateTime()));
        milestone_name.setText(model.getMilestoneDesc());
        host_money_tv.setText(model.getMilestoneMoney() + "元");
        why_et.setText(model.getReason());

        findView(R.id.refund_submit).setVisibility(model.getStatus() == 0 ? View.VISIBLE : View.GONE);

    }

    /**
     * Edit mode hides the apply time, shows cancel and enables the milestone and reason inputs.
     * View mode does the reverse and relabels submit so it offers to apply again.
     */
    private void setRefundEditable(boolean ifSubmit) {
        this.ifSubmit = ifSubmit;
        if (ifSubmit) {
            ((Button) findView(R.id.refund_submit)).setText(getResources().getString(R.string.start_refund));
        } else {
            ((Button) findView(R.id.refund_submit)).setText("重新申请退款");
        }
        applyTimeLayout.setVisibility(ifSubmit ? View.GONE : View.VISIBLE);
        findView(R.id.refund_cancel).setVisibility(ifSubmit ? View.VISIBLE : View.GONE);
        milestone_name.setEnabled(ifSubmit);
        why_et.setEnabled(ifSubmit);


    }

    private void initTitle() {
        ImageView imBack = (ImageView) findView(R.id.im_back_right_with_text);
        imBack.setOnClickListener(this);
        TextView tvTitleLeft = (TextView) findViewById(R.id.lefttext_imgback);
        tvTitleLeft.setVisibility(View.GONE);
        TextView title = (TextView) findViewById(R.id.tv_tile_imgback_textright);
        TextViewPaintUtil.setTVBold(title);
        title.setText(R.string.apply_refund_title);
        TextView mTvSave = (TextView) findViewById(R.id.righttext_imgback);
        mTvSave.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // With no refundApplyId there is no break, so cancel falls through to the back case
            // and closes the screen.
            case R.id.refund_cancel:
                // 查看已有申请时，取消只退出编辑状态
                if (!TextUtils.isEmpty(refundApplyId)) {
                    setRefundEditable(false);
                    break;
                }
            case R.id.im_back_right_with_text:
                finish();
                break;

            // The first tap fetches milestones, and the popup opens in getMileStoneSuccess. Later
            // taps reuse the cached list, or show a toast if that list is empty.
            case R.id.milestone_name:
                if (milestoneList == null) {
                    mPresenter.getMilestone(contractId);
                } else {
                    if (milestoneList.size() == 0) {
                        ToastHelper.showToast(this, "没有里程碑信息");
                        break;
                    }
                    bottomListPopupWindow.showPopupWindow(rootView);
                }
                break;
            case R.id.refund_submit:
                // In view mode this tap only unlocks the form, and the next tap submits.
                if (!ifSubmit) {
                    setRefundEditable(true);
                    break;
                }
                if (TextUtils.isEmpty(contractMilestoneId)) {
                    Utils.showToast(this, getString(R.string.choose_milestone));
                    return;
                }
                // The reason must be 10 to 100 characters inclusive. For example, a 9-character or
                // 101-character reason shows the hint and nothing is sent.
                if (why_et.getText().toString().isEmpty() || why_et.getText().length() < 10 || why_et.getText().length() > 100) {
                    Utils.showToast(this, getString(R.string.refund_result_hint));
                    return;
                }
                // Taps within 1000 ms of the last accepted submit are dropped, so a second tap 400
                // ms later is ignored. Because mLasttime starts at 0, the first tap always passes.
                if (System.currentTimeMillis() - mLasttime < 1000) {
                    return;
                }
                mLasttime = System.currentTimeMillis();
                mPresenter.submitRefund(contractId, contractMilestoneId, why_et.getText().toString());

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end use the same label, so they pair up across onResume and onPause.
        UMUtil.start(this, "甲方申请退款");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.end(this, "甲方申请退款");
    }

    @Override
    public void showError(String message) {
        ToastHelper.showToast(this, message);
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getMileStoneSuccess(List<MileStoneListModel> milestoneList) {
        // The popup is built once and reused, and each call replaces its data with the new list
        // before showing it.
        if (bottomListPopupWindow == null) {
            bottomListPopupWindow = new ChooseMileStonePopupWindow(this);
        }
        this.milestoneList = milestoneList;
        bottomListPopupWindow.setData(milestoneList);
        bottomListPopupWindow.showPopupWindow(rootView);
        bottomListPopupWindow.setmItemClickListener(this);
    }

    @Override
    public void submitRefundSuccess(Object o) {
        // Only a toast is shown; the screen stays open and the form keeps its contents.
        ToastHelper.showToast(this, "退款申请成功");
    }

    @Override
    public void getRefundDetail(RefundModel model) {
        setRefundData(model);
    }

    @Override
    public void onItemClick(MileStoneListModel model) {
        // Copies the chosen milestone's contract id and id, so submit sends that contract and
        // milestone.
        contractId = model.getContractId();

        contractMilestoneId = model.getId();
        milestone_name.setText(model.getMilestoneDesc());
        host_money_tv.setText("" + model.getMilestoneMoney());

    }

    /********************************************* 防止快速点击造成重复提交 ********************************/
    long mLasttime;
}
