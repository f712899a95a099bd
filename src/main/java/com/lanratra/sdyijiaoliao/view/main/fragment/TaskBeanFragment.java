/*
 * Screen of tasks that earn beans: a daily sign-in button plus buttons that open the screens where
 * each task is done. initView binds the buttons, attaches a TaskBeanPresenter and asks it for task
 * status. The presenter reports back through setTaskInfo, which greys out finished tasks, and
 * through signIn after a sign-in request. Every tap logs a UMUtil event; five of the six buttons
 * then open an activity, while sign-in goes to the presenter.
 */
package com.lanratra.sdyijiaoliao.view.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.netease.nim.avchatkit.common.util.UMUtil;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.SignInInfo;
import com.lanratra.sdyijiaoliao.bean.TaskBeanInfo;
import com.lanratra.sdyijiaoliao.community.CommunitiActivity;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.main.activity.RealNameAuthActivity;
import com.lanratra.sdyijiaoliao.view.main.presenter.TaskBeanPresenter;
import com.lanratra.sdyijiaoliao.view.main.view.ITaskBeanVIew;
import com.lanratra.sdyijiaoliao.view.partb.FindProjectActivity;
import com.lanratra.sdyijiaoliao.view.partb.ModifyResumeActivity;

/**
 * 赚豆主页
 */
public class TaskBeanFragment extends Fragment implements View.OnClickListener , ITaskBeanVIew {
    /**
     * Only btn_signin, btn_auth and btn_resume change state from code; the other three keep their
     * layout look.
     */
    private Button btn_signin, btn_make_deal, btn_evulation, btn_auth, btn_resume, btn_share;
    private TaskBeanPresenter taskBeanPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_task_bean , null);
        initView(view);
        return view;
    }

    protected void initView(View view) {
        taskBeanPresenter = new TaskBeanPresenter();
        taskBeanPresenter.attachView(this);

        btn_signin = (Button)view.findViewById(R.id.btn_signin);
        btn_signin.setOnClickListener(this);
        btn_make_deal = (Button)view.findViewById(R.id.btn_make_deal);
        btn_make_deal.setOnClickListener(this);
        btn_evulation = (Button)view.findViewById(R.id.btn_evulation);
        btn_evulation.setOnClickListener(this);
        btn_auth = (Button)view.findViewById(R.id.btn_auth);
        btn_auth.setOnClickListener(this);
        btn_resume = (Button)view.findViewById(R.id.btn_resume);
        btn_resume.setOnClickListener(this);
        btn_share = (Button)view.findViewById(R.id.btn_share);
        btn_share.setOnClickListener(this);

        // The status request is made last, after every button has been found, so the buttons
        // setTaskInfo writes to exist whenever the reply arrives.
        taskBeanPresenter.getTaskInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_auth:
                UMUtil.event(getActivity(),"statusMineMakeDouzi","赚豆子--实名认证" );
                startActivity(new Intent(getContext(), RealNameAuthActivity.class));
                break;
            case R.id.btn_evulation:
                UMUtil.event(getActivity(),"statusMineMakeDouzi","赚豆子--评价" );
                // Both the evaluation and the signed-deal tasks lead to the same project-finding
                // screen.
                startActivity(new Intent(getContext(), FindProjectActivity.class));
                break;
            case R.id.btn_make_deal:
                UMUtil.event(getActivity(),"statusMineMakeDouzi","赚豆子--签约成功" );
                startActivity(new Intent(getContext(), FindProjectActivity.class));
                break;
            case R.id.btn_resume:
                UMUtil.event(getActivity(),"statusMineMakeDouzi","赚豆子--简历认证" );
                startActivity(new Intent(getContext(), ModifyResumeActivity.class));
                break;
            case R.id.btn_share:
                UMUtil.event(getActivity(),"statusMineMakeDouzi","赚豆子--每天分享朋友圈" );
                startActivity(new Intent(getContext(), CommunitiActivity.class));
                break;
            case R.id.btn_signin:
                UMUtil.event(getActivity(),"statusMineTaskSign","签到" );
                // Sign-in opens no screen; the button is updated in signIn, not here.
                taskBeanPresenter.SignIn();
                break;
        }
    }

    @Override
    public void showLoading(String loadingMsg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void signIn(SignInInfo info) {
        // A reply can arrive after the fragment has left its activity; with no context, the
        // resources and toast below are unavailable, so the update is skipped.
        if (getContext() == null) {
            return;
        }
        // The toast text is fixed and does not read the SignInInfo passed in.
        Utils.showToast(getContext(), "恭喜你，赚到了20个豆子");
        // Disabling clicks stops a second sign-in request from this screen until setTaskInfo makes
        // the button clickable again.
        btn_signin.setClickable(false);
        btn_signin.setText("已签到");
        btn_signin.setBackground(getResources().getDrawable(R.drawable.btn_efefef_bg_shap));
    }

    @Override
    public void showError(String errMsg) {
        // Presenter errors are shown as a toast with the message as given.
        Utils.showToast(getContext(), errMsg);
    }

    @Override
    public void setTaskInfo(TaskBeanInfo info) {
        if (getContext() == null) {
            return;
        }
        // Each flag is compared with 1 alone: 1 means done and gives a grey, unclickable button;
        // any other value, such as 0, gives a green, clickable one. For example, getIsSignIn() ==
        // 0 yields a green sign-in button with white text.
        if(info.getIsSignIn() == 1){
            btn_signin.setClickable(false);
            btn_signin.setBackground(getResources().getDrawable(R.drawable.btn_efefef_bg_shap));
            btn_signin.setText("已签到");
            btn_signin.setTextColor(getResources().getColor(R.color.color_999));
        }else{
            // Both branches set clickability, background, text and colour, so the button ends up
            // right whatever state it had before.
            btn_signin.setClickable(true);
            btn_signin.setBackground(getResources().getDrawable(R.drawable.btn_green62c729_bg_shape));
            btn_signin.setText("签到");
            btn_signin.setTextColor(getResources().getColor(R.color.white));
        }

        if(info.getIsRealNameAuth() == 1){
            btn_auth.setBackground(getResources().getDrawable(R.drawable.btn_efefef_bg_shap));
            btn_auth.setText("已认证");
            btn_auth.setClickable(false);
            btn_auth.setTextColor(getResources().getColor(R.color.color_999));
        }else{
            btn_auth.setClickable(true);
            btn_auth.setBackground(getResources().getDrawable(R.drawable.btn_green62c729_bg_shape));
            btn_auth.setText("去赚豆");
            btn_auth.setTextColor(getResources().getColor(R.color.white));
        }

        // The resume task follows the same 1-means-done rule as sign-in and real-name auth.
        if(info.getIsResume() == 1){
            btn_resume.setClickable(false);
            btn_resume.setBackground(getResources().getDrawable(R.drawable.btn_efefef_bg_shap));
            btn_resume.setText("已认证");
            btn_resume.setTextColor(getResources().getColor(R.color.color_999));
        }else{
            btn_resume.setClickable(true);
            btn_resume.setBackground(getResources().getDrawable(R.drawable.btn_green62c729_bg_shape));
            btn_resume.setText("去赚豆");
            btn_resume.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
