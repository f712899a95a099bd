/*
 * Runs the stock-division step, which is opened for result from the base-info step. It embeds a
 * StockDivideFragment for the team and offers two exits. "Go to chat" sets result 3, finishes and
 * opens the team session. "Divide stock" first asks AuthGroupPresenter for the user info. The
 * presenter then calls back into isAuth, which submits the team auth only for a certified user. On
 * success, divideStockSuccess ends the same way as going to chat, and result 3 makes the caller
 * close as well.
 */
package com.lanratra.sdyijiaoliao.view.workgroup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.netease.nim.uikit.api.NimUIKit;
import com.lanratra.sdyijiaoliao.CustomerDialog;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.CertifiedActivity;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.workgroup.fragment.StockDivideFragment;
import com.lanratra.sdyijiaoliao.view.workgroup.presenter.AuthGroupPresenter;
import com.lanratra.sdyijiaoliao.view.workgroup.view.IAuthWorkGroupStockView;

public class AuthWorkGroupStockAcitivity extends BaseHavePreandNextTitleActivity
        implements View.OnClickListener, IAuthWorkGroupStockView {

    private ImageView im_circle_1;
    private ImageView im_circle_2;
    private StockDivideFragment fragment;
    private ImageView im_line;
    /**
     * These keys differ in case from the "teamid"/"tid" keys used by the base-info screen, so both
     * sides must use these constants.
     */
    private static final String TEAMID = "teamId";
    private AuthGroupPresenter presenter;
    private String tId;
    private static final String TID = "tId";

    /**
     * The context is cast to Activity so a result can be returned; passing any other Context
     * throws ClassCastException.
     */
    public static void startForResult(Context context, String teamId, String tId) {
        Intent intent = new Intent(context, AuthWorkGroupStockAcitivity.class);
        intent.putExtra(TEAMID, teamId);
        intent.putExtra(TID, tId);
        ((Activity)context).startActivityForResult(intent, 200);
    }

    @Override
    protected void initView() {
        // The presenter is attached before the click listeners are set, so any presenter callback
        // has a view to reach.
        presenter = new AuthGroupPresenter();
        presenter.attachView(this);
        im_back.setOnClickListener(this);
        tId = getIntent().getStringExtra(TID);
        tv_title.setText(R.string.mygroup);
        im_circle_1 = (ImageView) findViewById(R.id.im_circle_1);
        im_circle_1.setSelected(true);
        im_circle_2 = (ImageView) findViewById(R.id.im_circle2);
        im_circle_2.setSelected(true);
        im_line = (ImageView) findViewById(R.id.im_line);
        im_line.setSelected(true);
        // The base-info tip is hidden on this second step.
        findViewById(R.id.tv_auth_base_info_tip).setVisibility(View.GONE);
        fragment = new StockDivideFragment();
        Bundle bundle = new Bundle();
        // The team id is forwarded to the fragment under the same "teamId" key.
        bundle.putString(TEAMID, getIntent().getStringExtra(TEAMID));
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_auth_group_stock, fragment);
        transaction.show(fragment);
        transaction.commit();
        findViewById(R.id.btn_goto_chat).setOnClickListener(this);
        findViewById(R.id.btn_divide_stock).setOnClickListener(this);
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_auth_workgroup_stock);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.btn_goto_chat:
                // The result is set before finish so the calling screen receives code 3 and closes
                // too.
                setResult(3);
                finish();
                NimUIKit.startTeamSession(this,tId, Utils.getUserId(this) );
                break;
            case R.id.btn_divide_stock:
                // The submit runs in isAuth, once the user's certification is checked.
                presenter.getUserInfo();
                break;

        }
    }


    /**
     * Loading is not shown on this screen; the presenter's loading calls do nothing here.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {
        Utils.showToast(this, error);
    }


    @Override
    public void divideStockSuccess() {
        // Same exit as the chat button: result 3 for the caller, then the team session opens.
        setResult(3);
        finish();
        NimUIKit.startTeamSession(this, tId, Utils.getUserId(AuthWorkGroupStockAcitivity.this));
    }

    @Override
    public void isAuth(UserInfo userInfo) {
        // Both checks must pass: real-name auth equal to 1 and resume audit status equal to 2.
        if (userInfo.getIsRealNameAuth() == 1 && userInfo.getResumeAuditStatus() == 2) {
            presenter.submitTeamAuth(getIntent().getStringExtra(TEAMID));
        } else {
            // Any other combination shows a dialog saying that real-name and resume certification
            // are missing.
            CustomerDialog dialog = new CustomerDialog(this, "您还未进行实名认证和简历认证", "温馨提示", "确认", null);
            dialog.setListener(new CustomerDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    // Only the confirm choice opens CertifiedActivity and dismisses the dialog;
                    // this screen stays open, so the user can try again after certifying.
                    if (confirm) {
                        Intent intent = new Intent(AuthWorkGroupStockAcitivity.this, CertifiedActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        }
    }

}
