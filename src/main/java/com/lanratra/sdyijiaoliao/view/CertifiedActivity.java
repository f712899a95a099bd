/*
 * Shows the user's two certification routes, identity and resume, each as a tappable row with a
 * status icon. The presenter is attached here and queried on every onResume, and it reports back
 * through setUserData, which sets both icons and keeps the resume audit status. Tapping a row
 * opens the matching screen, and the resume screen also receives that stored status.
 */
package com.lanratra.sdyijiaoliao.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.main.activity.RealNameAuthActivity;
import com.lanratra.sdyijiaoliao.view.main.presenter.ProfilePresenter;
import com.lanratra.sdyijiaoliao.view.main.view.IProfileView;
import com.lanratra.sdyijiaoliao.view.partb.ModifyResumeActivity;

public class CertifiedActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener,IProfileView {
    private RelativeLayout rl_certified_by_identify,rl_certified_by_resume;
    private ImageView im_certified1,im_certified2;
    private ProfilePresenter profilePresenter;
    /**
     * Resume audit status passed to ModifyResumeActivity as "resume_state"; it stays 1 until
     * setUserData first replaces it with the server value.
     */
    private int resumeState=1;
    @Override
    protected void initView() {
        profilePresenter=new ProfilePresenter();
        // Attaching this view lets the presenter deliver user data to setUserData and failures to
        // showError.
        profilePresenter.attachView(this);
        tv_pre_step.setVisibility(View.GONE);
        tv_next_step.setVisibility(View.GONE);
        tv_title.setText(R.string.renzheng);
        im_back.setOnClickListener(this);
        rl_certified_by_identify=findViewById(R.id.rl_certifiedbyidentified);
        rl_certified_by_identify.setOnClickListener(this);
        rl_certified_by_resume=findViewById(R.id.rl_certifiedbyresume);
        rl_certified_by_resume.setOnClickListener(this);
        im_certified1=findViewById(R.id.im_certified_icon1);
        im_certified2=findViewById(R.id.im_certified_icon2);
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_certified_page);
    }

    @Override
    public void onClick(View v) {
        Intent intent=null;
        switch (v.getId()){
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.rl_certifiedbyidentified:
                //身份认证
                intent=new Intent(this,RealNameAuthActivity.class);
                break;
            case R.id.rl_certifiedbyresume:
                //简历
                intent=new Intent(this, ModifyResumeActivity.class);
                intent.putExtra("resume_state",resumeState);
                break;
            default:
                //什么也不做
        }
        // Only the two certification rows create an intent; the back button and unmatched ids
        // leave it null, so nothing is started.
        if(intent!=null)
            startActivity(intent);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setUserData(UserInfo userInfo) {
        // Real-name status 1 means verified; any other value shows the uncertified icon.
        if (userInfo.getIsRealNameAuth()==1){
            im_certified1.setImageResource(R.mipmap.certified);
        }else {
            im_certified1.setImageResource(R.mipmap.no_certified);

        }
        // Only resume audit status 2 counts as certified; values such as 0, 1 or 3 all show the
        // uncertified icon.
        if (userInfo.getResumeAuditStatus()==2){
            im_certified2.setImageResource(R.mipmap.certified);

        }else {
            im_certified2.setImageResource(R.mipmap.no_certified);

        }
        // Stored unchanged, so the next tap on the resume row forwards the latest status rather
        // than the default.
        resumeState=userInfo.getResumeAuditStatus();
    }

    @Override
    public void showError(String msg) {
        Utils.showToast(this,msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps both icons current after the user returns from the auth
        // or resume screen.
        profilePresenter.getUserInfo();
    }
}
