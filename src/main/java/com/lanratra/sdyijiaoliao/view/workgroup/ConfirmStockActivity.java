/*
 * Shows one member's share of a work group's stock and lets the user act on it. On start it asks
 * UpdateStockPresenter for the member info of the group and member, and initData fills the views
 * and picks which of them are editable. Confirm first fetches the user info, and isAuth then
 * chooses the action. The owner submits updateMemberInfo with the edited duty and stock, and
 * anyone else accepts the stock right. updateSuccess returns result code 2 to the caller.
 */
package com.lanratra.sdyijiaoliao.view.workgroup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.lanratra.sdyijiaoliao.CustomerDialog;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.bean.WorkGroupStockInfo;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.CertifiedActivity;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.workgroup.presenter.UpdateStockPresenter;
import com.lanratra.sdyijiaoliao.view.workgroup.view.IUpdateStockView;

public class ConfirmStockActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IUpdateStockView {
    private static final String GROUPID = "groupId";
    /**
     * Member whose share is shown; when absent, the current user is used.
     */
    private static final String MEMBERID = "memberid";
    /**
     * Extra passed through unchanged to updateMemberInfo when the owner saves.
     */
    private static final String MEMBERINFOID = "memberInfoId";
    private ImageView im_member_icon;
    private TextView tv_member_nick;
    private TextView tv_member_role;
    private TextView tv_stock_status;
    private EditText ev_edit_stock;
    private TextView tv_stock_right;
    private TextView tv_is_bids;
    private TextView tv_is_goto_protocal;
    private TextView tv_is_read_protocal;
    private Button btn_bottom_btn1;
    private Button btn_bottom_btn2;
    private UpdateStockPresenter updateStockPresenter;
    private String groupId;
    private String userId;
    private EditText ev_duty;
    private TextView tv_duty;
    /**
     * Set only in initData from the loaded data; isAuth compares it with the current user, so
     * confirm relies on the member info having loaded first.
     */
    private String ownerId;

    /**
     * The context is cast to Activity for startActivityForResult with request code 200.
     */
    public static void startForResult(Context context, String groupId, String memberId, String memberInfoId) {
        Intent intent = new Intent(context, ConfirmStockActivity.class);
        intent.putExtra(GROUPID, groupId);
        intent.putExtra(MEMBERID, memberId);
        intent.putExtra(MEMBERINFOID, memberInfoId);
        ((Activity) context).startActivityForResult(intent, 200);
    }

    @Override
    protected void initView() {
        updateStockPresenter = new UpdateStockPresenter();
        updateStockPresenter.attachView(this);
        im_back.setOnClickListener(this);
        tv_title.setText(R.string.confirming_stock);
        im_member_icon =(ImageView) findViewById(R.id.im_member_icon);
        tv_member_nick =(TextView) findViewById(R.id.tv_member_nick);
        tv_member_role =(TextView) findViewById(R.id.tv_member_role);
        tv_stock_status =(TextView) findViewById(R.id.tv_stock_status);
        ev_edit_stock =(EditText) findViewById(R.id.ev_edit_stock);
        tv_stock_right =(TextView) findViewById(R.id.tv_stock_right);
        tv_is_bids =(TextView) findViewById(R.id.tv_is_bids);
        tv_is_goto_protocal =(TextView) findViewById(R.id.tv_is_goto_protocal);
        tv_is_read_protocal =(TextView) findViewById(R.id.tv_is_read_protocal);
        tv_duty =(TextView) findViewById(R.id.tv_duty);
        ev_duty = (EditText) findViewById(R.id.ev_duty);
        btn_bottom_btn1 = (Button) findViewById(R.id.btn_bottom_btn1);
        btn_bottom_btn1.setText(R.string.confirm);
        btn_bottom_btn1.setOnClickListener(this);
        btn_bottom_btn2 = (Button) findViewById(R.id.btn_bottom_btn2);
        btn_bottom_btn2.setText(R.string.cancel);
        btn_bottom_btn2.setOnClickListener(this);
        // The cancel button gets a grey background to set it apart from confirm.
        btn_bottom_btn2.setBackground(getResources().getDrawable(R.color.color_999));
        groupId = getIntent().getStringExtra(GROUPID);
        userId = getIntent().getStringExtra(MEMBERID);
        // With no member id given, the screen shows the current user's own share.
        if (userId == null) {
            userId = Utils.getUserId(this);
        }
        updateStockPresenter.getGroupMemberInfo(getIntent().getStringExtra(GROUPID), userId);
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_confirm_stock_right);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            // Confirm never submits directly; getUserInfo leads to isAuth, which chooses between
            // owner edit and member acceptance.
            case R.id.btn_bottom_btn1:
                // the auth check continues in isAuth
                updateStockPresenter.getUserInfo();
                break;
            case R.id.btn_bottom_btn2:
                finish();
                break;

        }
    }

    private void confirmEquity() {
        // Member path: accepts the share for userId in groupId, passing the literal "1".
        updateStockPresenter.acceptStockRight(userId, groupId, "1");
    }

    private void gotoDistributiveEquity() {
        // Owner path: sends the owner id, the text of the duty and stock fields and the
        // memberInfoId extra.
        updateStockPresenter.updateMemberInfo(groupId, ownerId, ev_duty.getText().toString(), ev_edit_stock.getText().toString(), getIntent().getStringExtra(MEMBERINFOID));
    }

    @Override
    public void updateSuccess() {
        // Result code 2 tells the caller the share was updated.
        setResult(2);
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

    @Override
    public void initData(WorkGroupStockInfo data) {
        // Both ownerId and userId are replaced from the loaded data, so later submits use the
        // loaded member's id.
        ownerId = data.getOwnerId();
        groupId =  getIntent().getStringExtra(GROUPID);
        userId = data.getId();
        int role = data.getUserGroupMember().getRole();
        // Three cases. The owner viewing themselves gets read-only text and no buttons, the owner
        // viewing another member gets editable fields and buttons, and everyone else sees
        // read-only text.
        if (ownerId.equals(Utils.getUserId(this))) {
            if (ownerId.equals(userId)) {
                findViewById(R.id.ll_bottom_btn).setVisibility(View.GONE);
                ev_edit_stock.setVisibility(View.GONE);
                tv_stock_right.setVisibility(View.VISIBLE);
                ev_duty.setVisibility(View.GONE);
                tv_duty.setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ll_bottom_btn).setVisibility(View.VISIBLE);
                ev_edit_stock.setVisibility(View.VISIBLE);
                tv_stock_right.setVisibility(View.GONE);
                ev_duty.setVisibility(View.VISIBLE);
                tv_duty.setVisibility(View.GONE);

            }
        } else {
            // A non-owner gets the confirm and cancel buttons only on their own share, while its
            // stock status is 0.
            if (data.getUserGroupMember().getStockStatus() == 0 && userId.equals(Utils.getUserId(this))) {
                findViewById(R.id.ll_bottom_btn).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ll_bottom_btn).setVisibility(View.GONE);
            }
            ev_edit_stock.setVisibility(View.GONE);
            tv_stock_right.setVisibility(View.VISIBLE);
            ev_duty.setVisibility(View.GONE);
            tv_duty.setVisibility(View.VISIBLE);
        }
        // Role 1 is shown as a normal member and role 2 as owner; any other value leaves the label
        // as the layout defines it.
        switch (role) {
            case 1:
                tv_member_role.setText(R.string.normal_member);
                tv_member_role.setTextColor(getResources().getColor(R.color.color_blue_3a9efb));
                break;
            case 2:
                tv_member_role.setText(R.string.owner);
                tv_member_role.setTextColor(getResources().getColor(R.color.color_65DC32));
                break;
        }
        Glide.with(this).load(data.getHeadpic()).into(im_member_icon);
        tv_member_nick.setText(data.getNickName());
        // A stock status outside -1, 0 and 1 leaves msg null, and setText(null) shows an empty
        // status.
        String msg = null;
        int stockStatus = data.getUserGroupMember().getStockStatus();
        switch (stockStatus) {
            case - 1:
                msg = getResources().getString(R.string.stock_status1);
                break;
            case 0:
                msg = getResources().getString(R.string.stock_status2);
                break;
            case 1:
                msg = getResources().getString(R.string.stock_status3);
        }
        tv_stock_status.setText(msg);
        // each digit of the contact status is a yes/no flag
        StringBuilder status = new StringBuilder();
        // Example: a contact status of 101 gives yes for bids, no for going to the protocol and
        // yes for having read it.
        status.append(data.getUserGroupMember().getContactStatus());
        if (status.charAt(0) == '1' ) {
            tv_is_bids.setText(R.string.yes);
        } else  {
            tv_is_bids.setText(R.string.no);
        }
        if (status.charAt(1) == '1' ) {
            tv_is_goto_protocal.setText(R.string.yes);
        } else  {
            tv_is_goto_protocal.setText(R.string.no);
        }
        if (status.charAt(2) == '1' ) {
            tv_is_read_protocal.setText(R.string.yes);
        } else  {
            tv_is_read_protocal.setText(R.string.no);
        }
        // Duty and stock go into both the text and edit views, so whichever one is visible shows
        // the same value.
        tv_duty.setText(data.getUserGroupMember().getDuty());
        ev_duty.setText(data.getUserGroupMember().getDuty());
        ev_edit_stock.setText(data.getUserGroupMember().getStockRight());
        tv_stock_right.setText(data.getUserGroupMember().getStockRight());
    }

    @Override
    public void isAuth(UserInfo userInfo) {
        if (userInfo.getIsRealNameAuth() == 1 && userInfo.getResumeAuditStatus() == 2) {
            // The current user is the owner only if ownerId matches; the owner edits the member's
            // share, and any other certified user confirms their own.
            if (ownerId.equals(Utils.getUserId(ConfirmStockActivity.this))) {
                gotoDistributiveEquity();
            } else  {
                confirmEquity();
            }
        } else {
            // Same certification dialog as the stock step; confirm opens CertifiedActivity and
            // leaves this screen open.
            CustomerDialog dialog = new CustomerDialog(this, "您还未进行实名认证和简历认证", "温馨提示", "确认", null);
            dialog.setListener(new CustomerDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        Intent intent = new Intent(ConfirmStockActivity.this, CertifiedActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        }
    }
}
