/*
 * Shows one person's profile, lets the viewer collect or share it, and invites or hires that
 * person. The presenter is created and attached first; initView binds the widgets and trims the
 * page by the "startyType" extra, then getData requests the detail and the evaluations. The
 * presenter answers through the IPersonDetailView callbacks. initUserResume stores userInfo, and
 * the share, collect, invite and hire paths all read it. Inviting and hiring both need a
 * projectId: when the intent carries none, the presenter is asked for valid projects and
 * isValidProject chooses what happens next, while hiring also passes an auth check in isAuth.
 */
package com.lanratra.sdyijiaoliao.view.partb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.avchatkit.common.util.UMUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.lanratra.sdyijiaoliao.CustomerDialog;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.AuthUserInfo;
import com.lanratra.sdyijiaoliao.bean.EvaluateItem;
import com.lanratra.sdyijiaoliao.bean.ShareObject;
import com.lanratra.sdyijiaoliao.bean.partya.ValidProjectInfo;
import com.lanratra.sdyijiaoliao.community.MoviePlayerActivity;
import com.lanratra.sdyijiaoliao.community.bean.MediaObject;
import com.lanratra.sdyijiaoliao.community.widgets.CircleVideoView;
import com.lanratra.sdyijiaoliao.dialog.ShareDialog;
import com.lanratra.sdyijiaoliao.utils.Contants;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.adapter.AuthResumProjectInfoAdapter;
import com.lanratra.sdyijiaoliao.view.adapter.AuthResumeEducationAdpter;
import com.lanratra.sdyijiaoliao.view.adapter.AuthResumeWorkingAdapter;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.customizedview.NoScrollListView;
import com.lanratra.sdyijiaoliao.view.main.activity.RealNameAuthActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.HirePersonActivity;
import com.lanratra.sdyijiaoliao.view.parta.activity.VaildProjectListActivity;
import com.lanratra.sdyijiaoliao.view.parta.adapter.ListEvaluatorAdapter;
import com.lanratra.sdyijiaoliao.view.parta.presenter.PersonDtailPresenter;
import com.lanratra.sdyijiaoliao.view.parta.view.IPersonDetailView;
import com.lanratra.sdyijiaoliao.view.sendproject.SendProjectFristActivity;

import java.util.List;

/**
 * One onClick serves every clickable widget wired in initView and dispatches on the view id.
 */
public class PersonDetailActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IPersonDetailView {

    private ImageView im_person_icon;//人物头像
    private TextView tv_person_nick;//人物姓名
    private ImageView im_shoucang_icon;//当前人物是否收藏了

    private TextView tv_person_local;//人物所在地

    private TextView tv_person_desc;//人物自我介绍
    private TextView tv_instry_list;//行业标签

    private TextView tv_skill_list_auth_user;//用户技能
    private NoScrollListView lv_project_exper_auth_resume;//项目经验
    private NoScrollListView lv_working_exper_auth_resume;//工作经验
    private NoScrollListView lv_education_auth_resume;//教育经历
    private NoScrollListView lv_pingjia_auth_resume;//项目评价
    private CircleVideoView mVideoView;//视频简介

    private TextView tv_person_salary;//人物工资


    //对个人，可以进行邀请或者雇佣
    private Button btn_bottom_btn1, btn_bottom_btn2;


    /**
     * Read from the "userId" extra; used for the detail and evaluation requests, collection adds,
     * the share URL and the hire target.
     */
    private String userId;
    private PersonDtailPresenter personDtailPresenter;
    /**
     * Null until initUserResume runs; the collect and share branches of onClick return early while
     * it is null, but the invite dialog and isValidProject dereference it directly.
     */
    private AuthUserInfo userInfo;
    /**
     * Also assigned in isValidProject when exactly one valid project exists, so later invite or
     * hire taps skip the project lookup.
     */
    private String projectId;//如果非空，说明指定项目的邀请或者雇佣

    /**
     * Taken from the resume's own userId in initUserResume and sent with the invitation, rather
     * than the userId extra.
     */
    private String beInbitedUserId;//记录邀请的个人

    /**
     * Head picture URL copied from userInfo; passed on to HirePersonActivity.
     */
    private String picUrl;
    private LinearLayout ll_invitated_msg;

    private LinearLayout ll_respond_question;//应答一个问题
    private TextView tv_respond_question, tv_invitated_msg;//应答一个问题

    /**
     * 1 means charge by hour and 3 means charge by milestone; hireDialogShow resets it to 1 on
     * each opening, and its value is read when confirm starts HirePersonActivity.
     */
    int paymentType = 1;

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException. No
     * "startyType" or "projectID" extra is set, so the page shows every section and both actions
     * go through the project lookup.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, PersonDetailActivity.class);
        intent.putExtra("userId", userId);
        ((Activity) context).startActivity(intent);
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_partyb_info_person);
        // getData in initView calls into this presenter, so it must exist and have this view
        // attached before then.
        personDtailPresenter = new PersonDtailPresenter();
        personDtailPresenter.attachView(this);
    }


    @Override
    protected void initView() {


        // The title bar's right-hand text becomes the share button; its id routes clicks to the
        // share branch of onClick.
        tv_next_step = (TextView) findViewById(R.id.righttext_imgback);
        tv_next_step.setVisibility(View.VISIBLE);
        tv_next_step.setTextColor(getResources().getColor(R.color.main_act_bottom_tab_select));
        tv_next_step.setText(getResources().getString(R.string.share));
        tv_next_step.setOnClickListener(this);
        tv_pre_step.setVisibility(View.GONE);
        tv_title.setText(R.string.zhifu_detail);

        im_back.setOnClickListener(this);
        mVideoView = (CircleVideoView) findViewById(R.id.iv_video_resume_view);
        im_person_icon = (ImageView) findViewById(R.id.im_person_icon);
        tv_person_nick = (TextView) findViewById(R.id.tv_person_nick);
        im_shoucang_icon = (ImageView) findViewById(R.id.im_shoucang_icon);
        im_shoucang_icon.setOnClickListener(this);

        tv_person_local = (TextView) findViewById(R.id.tv_person_local);

        tv_person_desc = (TextView) findViewById(R.id.tv_person_desc);
        tv_instry_list = (TextView) findViewById(R.id.tv_instry_list);

        tv_skill_list_auth_user = (TextView) findViewById(R.id.tv_skill_list_auth_user);
        lv_project_exper_auth_resume = (NoScrollListView) findViewById(R.id.lv_project_exper_auth_resume);
        lv_working_exper_auth_resume = (NoScrollListView) findViewById(R.id.lv_working_exper_auth_resume);
        lv_education_auth_resume = (NoScrollListView) findViewById(R.id.lv_education_auth_resume);
        lv_pingjia_auth_resume = (NoScrollListView) findViewById(R.id.lv_pingjia_auth_resume);
        tv_person_salary = (TextView) findViewById(R.id.tv_person_salary);
        btn_bottom_btn1 = (Button) findViewById(R.id.btn_bottom_btn1);
        btn_bottom_btn1.setOnClickListener(this);
        btn_bottom_btn2 = (Button) findViewById(R.id.btn_bottom_btn2);
        btn_bottom_btn2.setOnClickListener(this);


        findViewById(R.id.ll_milestone_charge).setVisibility(View.GONE);


        ll_invitated_msg = (LinearLayout) findViewById(R.id.ll_invitated_msg);
        ll_respond_question = (LinearLayout) findViewById(R.id.ll_respond_question);
        tv_respond_question = ((TextView) findViewById(R.id.tv_respond_question));
        tv_invitated_msg = ((TextView) findViewById(R.id.tv_invitated_msg));

        // Defaults to 1, which shows everything. Value 2 hides both bottom buttons and the two
        // message sections; any other value except 1, for example 3, keeps the buttons but hides
        // the message sections.
        int startType = getIntent().getIntExtra("startyType", 1);
        if (startType == 2) {//跳过来的要隐藏
            btn_bottom_btn1.setVisibility(View.GONE);
            btn_bottom_btn2.setVisibility(View.GONE);
        }
        if (startType != 1) {//跳过来的要隐藏
            ll_respond_question.setVisibility(View.GONE);
            ll_invitated_msg.setVisibility(View.GONE);
        }

        getData();
    }

    /**
     * Fires two independent requests; their results arrive separately in initUserResume and
     * initEvalution, in either order.
     */
    private void getData() {
        userId = getIntent().getStringExtra("userId");
        projectId = getIntent().getStringExtra("projectID");
        personDtailPresenter.getPersonalDetail(userId);
        personDtailPresenter.getEvulation(userId);
    }

    /**
     * Input is entries joined by "####", each shaped "id==name", and only the names are shown,
     * comma-separated. Example: "3==Design####7==Finance" gives "Design,Finance". An entry without
     * exactly one "==", such as "9" or "a==b==c", is dropped. A null string throws
     * NullPointerException at split.
     */
    private void setIndustry(String industries) {
        String[] industrys = industries.split("####");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < industrys.length; i++) {
            String[] stringId = industrys[i].split("==");
            if (stringId != null && stringId.length == 2) {
                sb.append(stringId[1]).append(",");
            }
        }
        // Strips the trailing comma, only when at least one name was appended; with none, the view
        // gets empty text.
        if (sb.length() > 0) {
            sb.replace(sb.length() - 1, sb.length(), "");
        }
        tv_instry_list.setText(sb);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bottom_btn1:
                // With no project, getValidProject(0) is called and its answer comes back to
                // isValidProject with reqType 0, the invite path.
                if (TextUtils.isEmpty(projectId)) {//此人是从一般进入的，需要选择还有哪些当前已经发布的项目
                    personDtailPresenter.getValidProject(0);//先验证当前B用户有哪些已经发布的可用项目

                } else {
                    invitedDialogShow();
                }
                break;
            case R.id.btn_bottom_btn2:
                // Logs the named event through UMUtil before the hire flow starts.
                UMUtil.event(PersonDetailActivity.this, "statusPeopleDetailhire", "智库详情雇佣-个人");
                // The answer arrives in isAuth; hiring continues only when it reports 1.
                personDtailPresenter.getUserInfo();//先验证当前用户是否认证了到
                break;
            case R.id.im_back_right_with_text:
                finish();
                break;
            // isCollect 0 means not collected, so it adds; otherwise it deletes by collectId. With
            // a projectId, the project-scoped calls are used. A successful change reaches
            // isCollection, which reloads the detail to refresh the icon.
            case R.id.im_shoucang_icon://进行收藏或者取消收藏当前人
                if (userInfo == null) {
                    break;
                }
                if (TextUtils.isEmpty(projectId)) {
                    if (userInfo.getIsCollect() == 0) {
                        personDtailPresenter.addNoProjectColelction(userId);
                    } else {
                        personDtailPresenter.delNoProjectCollection(userInfo.getCollectId());
                    }
                } else {
                    if (userInfo.getIsCollect() == 0) {
                        personDtailPresenter.addPersonalCollection(projectId, userId);
                    } else {
                        personDtailPresenter.delPersonelCollection(userInfo.getCollectId());
                    }
                }
                break;
            case R.id.righttext_imgback:
                if (userInfo == null) {
                    break;
                }
                UMUtil.event(PersonDetailActivity.this, "statusPeopleDetailShare", "智库详情分享-个人");
                ShareObject share = new ShareObject();
                share.setShareTitle(userInfo.getUserBaseInfo().getNickName());
                share.setShareContent(userInfo.getUserResume().getSelfIntroduction());//添加分享的内容
                // Share link is the constant prefix, then the userId, then "&teamId=false".
                share.setShareUrl(Contants.SHARE_WX_PERSON + userId + "&teamId=false");
                share.setShareLogo(userInfo.getUserBaseInfo().getHeadpic());
                share.setShareDataType(ShareObject.SHARE_JL_DATA_TYPE_PERSON);
                share.setId(userId);
                share.setSharePerson(true);
                share.setmSessionTypeEnum(SessionTypeEnum.P2P);
                // chargePre is divided by 100f, so 12550 becomes 125.5.
                share.setCharge(userInfo.getUserResume().getChargePre() / 100f);
                new ShareDialog(this, share).show();
                break;

        }
    }

    /**
     * Needs userInfo already loaded, because the header reads it without a null check; the request
     * sent on confirm uses whatever projectId holds.
     */
    private void invitedDialogShow() {
        UMUtil.event(PersonDetailActivity.this, "statusPeopleDetailInviteWork", "智库详情邀请工作-个人");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogview = inflater.inflate(R.layout.dialog_invitated_tips, null);
        TextView tv_msg = ((TextView) dialogview.findViewById(R.id.tv_msg));
        Button btn_confrim = (Button) dialogview.findViewById(R.id.btn_confrim);
        Button btn_negative = (Button) dialogview.findViewById(R.id.btn_negative);
        ImageView im_person_icon = (ImageView) dialogview.findViewById(R.id.im_person_icon);
        TextView tv_person_name = ((TextView) dialogview.findViewById(R.id.tv_person_name));
        TextView tv_skills = ((TextView) dialogview.findViewById(R.id.tv_skills));
        EditText ev_msg_to_b = ((EditText) dialogview.findViewById(R.id.tv_msg));

        Glide.with(this).load(userInfo.getUserBaseInfo().getHeadpic()).apply(Utils.headPicOptin(this)).into(im_person_icon);
        tv_person_name.setText(userInfo.getUserBaseInfo().getNickName());
        tv_skills.setText(userInfo.getUserBaseInfo().getSkillNames());

        Dialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        // Clearing these flags after show lets the EditText take focus and raise the soft
        // keyboard. The content view is set after show because AlertDialog builds its default
        // content when it is first shown, and a later setContentView replaces it.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setContentView(dialogview);

        btn_confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On empty input a toast appears and the dialog stays open; otherwise the request
                // is sent and the dialog closes.
                if (TextUtils.isEmpty(ev_msg_to_b.getText().toString())) {
                    showError(getString(R.string.error_input_msg_to_b));
                } else {
                    // The outcome comes back through invitedSucess on success.
                    intitedRequese(tv_msg.getText().toString());
                    dialog.dismiss();
                }
            }
        });

        btn_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the invitation for the current projectId to the id saved in initUserResume.
     */
    public void intitedRequese(String msg) {
        personDtailPresenter.invitedPerson(projectId, beInbitedUserId, msg);
    }

    /**
     * The two radio buttons are not in one group, so each radio button and each label click
     * handler sets both check states and paymentType itself.
     */
    private void hireDialogShow() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogview = inflater.inflate(R.layout.dialog_hire_person, null);
        RadioButton rb_charge_by_hour = (RadioButton) dialogview.findViewById(R.id.rb_charge_by_hour);
        rb_charge_by_hour.setChecked(true);
        paymentType = 1;
        RadioButton rb_charge_by_milestone = (RadioButton) dialogview.findViewById(R.id.rb_charge_by_milestone);
        rb_charge_by_milestone.setChecked(false);
        TextView tv_charge_by_hour = ((TextView) dialogview.findViewById(R.id.tv_charge_by_hour));
        TextView tv_charge_by_milestone = ((TextView) dialogview.findViewById(R.id.tv_charge_by_milestone));
        tv_charge_by_hour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_charge_by_hour.setChecked(true);
                rb_charge_by_milestone.setChecked(false);
                paymentType = 1;
            }
        });
        tv_charge_by_milestone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_charge_by_hour.setChecked(false);
                rb_charge_by_milestone.setChecked(true);
                paymentType = 3;
            }
        });
        rb_charge_by_hour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_charge_by_hour.setChecked(true);
                rb_charge_by_milestone.setChecked(false);
                paymentType = 1;
            }
        });
        rb_charge_by_milestone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_charge_by_hour.setChecked(false);
                rb_charge_by_milestone.setChecked(true);
                paymentType = 3;
            }
        });

        Button btn_confrim = (Button) dialogview.findViewById(R.id.btn_confrim);
        Button btn_negative = (Button) dialogview.findViewById(R.id.btn_negative);

        Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        dialog.getWindow().setContentView(dialogview);
        btn_confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // projectId may still be null here when isValidProject found no projects on the
                // hire path; it is passed on as it is.
                dialog.dismiss();

                Intent intent = new Intent(PersonDetailActivity.this, HirePersonActivity.class);
                intent.putExtra("projId", projectId);
                intent.putExtra("personalOrTeam", 1);
                intent.putExtra("toId", userId);
                // The name is read back from the nick view that initUserResume filled.
                intent.putExtra("name", tv_person_nick.getText().toString());
                intent.putExtra("picUrl", picUrl);
                intent.putExtra("paymentType", paymentType);//点击雇佣进入到雇佣列表的
                startActivity(intent);
            }
        });
        btn_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Both loading hooks are empty, so no progress UI appears during presenter requests.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String tips) {

    }

    /**
     * reqType 0 is invite and 1 is hire. Invite with no project opens project creation; with one,
     * it stores it and opens the invite dialog; with several, it opens the project list in mode 1.
     * Hire with no project opens the hire dialog without a project; with one, it stores it and
     * opens the dialog; with several, it opens the list in mode 2.
     */
    @Override
    public void isValidProject(List<ValidProjectInfo> list, int reqType) {
        if (reqType == 0) {
            if (list == null || list.size() == 0) {
                SendProjectFristActivity.startForResult(this);
            } else {
                if (list.size() == 1) {
                    projectId = list.get(0).getProjId();
                    invitedDialogShow();
                } else {
                    //初始化新的项目列表,邀请的时间;
                    VaildProjectListActivity.startForResult(this, 1, userInfo.getUserBaseInfo().getNickName(), userInfo.getUserBaseInfo().getSkillNames(), userInfo.getUserResume().getUserId(), userInfo.getUserBaseInfo().getHeadpic(), 1, null);//邀请加入项目
                }
            }

        } else if (reqType == 1) {
            if (list == null || list.size() == 0) {
                hireDialogShow();
            } else {
                if (list.size() == 1) {
                    projectId = list.get(0).getProjId();
                    hireDialogShow();
                } else {
                    VaildProjectListActivity.startForResult(this, 2, userInfo.getUserBaseInfo().getNickName(), userInfo.getUserBaseInfo().getSkillNames(), userInfo.getUserResume().getUserId(), userInfo.getUserBaseInfo().getHeadpic(), 1, null);
                }
            }
        }
    }

    /**
     * Also used for non-error messages, such as the success toast in invitedSucess.
     */
    @Override
    public void showError(String errorMsg) {
        Utils.showToast(this, errorMsg);
    }

    /**
     * Called by the presenter with the loaded detail, and again after every collection change, so
     * each view and adapter here is re-bound on every call.
     */
    @Override
    public void initUserResume(AuthUserInfo userInfo) {
        this.userInfo = userInfo;
        // isCollect 0 gets the not-collected icon; any other value gets the collected one.
        if (userInfo.getIsCollect() == 0) {
            this.im_shoucang_icon.setImageResource(R.mipmap.shoucang);
        } else {
            this.im_shoucang_icon.setImageResource(R.mipmap.shoucang_profile);
        }
        picUrl = userInfo.getUserBaseInfo().getHeadpic();
        beInbitedUserId = userInfo.getUserResume().getUserId();
        Glide.with(SdyApplication.getInstance()).load(userInfo.getUserBaseInfo().getHeadpic()).apply(Utils.headPicOptin(this)).into(im_person_icon);
        tv_person_nick.setText(userInfo.getUserBaseInfo().getNickName());
        // The video view is shown and wired only when a video URL exists; otherwise it keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(userInfo.getUserResume().getVidioUrl())) {//这里是发布了视频的那种
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.VISIBLE);
            // The thumbnail address is the video URL plus a fixed query string; the same string is
            // given to the player as the thumb path.
            mVideoView.setVideoUrl(userInfo.getUserResume().getVidioUrl() + "?x-oss-process=video/snapshot,t_10000,m_fast,ar_auto");//设置视频展示的roturl
            mVideoView.setPostion(0);
            mVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediaObject mo = new MediaObject();
                    mo.setThumbPath(userInfo.getUserResume().getVidioUrl() + "?x-oss-process=video/snapshot,t_10000,m_fast,ar_auto");
                    mo.setVideoPath(userInfo.getUserResume().getVidioUrl());
                    Intent intent = new Intent(PersonDetailActivity.this, MoviePlayerActivity.class);
                    intent.putExtra("MediaObj", mo);
                    startActivity(intent);
                }
            });
        }


        tv_person_local.setText(userInfo.getUserBaseInfo().getPosition());

        //解析应该是要小时价格的
        String price = (userInfo.getUserResume().getChargePre() / 100f) + getResources().getString(R.string.hour_price);
        // Built from chargePre / 100f plus the hour_price suffix; 8000 yields "80.0" followed by
        // the suffix, because float concatenation keeps one decimal.
        tv_person_salary.setText(price);
        tv_person_desc.setText(userInfo.getUserResume().getSelfIntroduction());

        setIndustry(userInfo.getUserBaseInfo().getIndustryNames());
        tv_skill_list_auth_user.setText(userInfo.getUserBaseInfo().getSkillNames());
        // New adapters are created on every call, so a reload after collecting replaces the lists
        // instead of appending to them.
        AuthResumProjectInfoAdapter authResumProjectInfoAdapter = new AuthResumProjectInfoAdapter(this, userInfo.getProjectExprerience());
        lv_project_exper_auth_resume.setAdapter(authResumProjectInfoAdapter);
        AuthResumeWorkingAdapter authResumeWorkingAdapter = new AuthResumeWorkingAdapter(this, userInfo.getWorking());
        lv_working_exper_auth_resume.setAdapter(authResumeWorkingAdapter);
        AuthResumeEducationAdpter authResumeEducationAdpt = new AuthResumeEducationAdpter(this, userInfo.getEducation());
        lv_education_auth_resume.setAdapter(authResumeEducationAdpt);


        ((TextView) findViewById(R.id.tv_jobtitle)).setText(userInfo.getUserResume().getJobTitle());

        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollview);

        // Returns to the top after the content is filled, including after a collection refresh.
        scrollView.smoothScrollTo(0, 0);// 跳到顶部
    }

    @Override
    public void invitedSucess() {
        showError(getResources().getString(R.string.invatied_success));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0) {
            finish();
        }

    }

    @Override
    public void initEvalution(List<EvaluateItem> list) {
        ListEvaluatorAdapter listEvaluatorAdapter = new ListEvaluatorAdapter(this, list);
        lv_pingjia_auth_resume.setAdapter(listEvaluatorAdapter);
    }

    @Override
    public void isCollection(boolean isCollection) {
        personDtailPresenter.getPersonalDetail( userId);//进行刷新一下
    }

    @Override
    public void isAuth(int isAuth) {
        if (isAuth == 1) {
            if (TextUtils.isEmpty(projectId)) {//此人是从一般进入的，需要选择还有哪些当前已经发布的项目
                personDtailPresenter.getValidProject(1);//先验证当前B用户有哪些已经发布的可用项目
            } else {
                hireDialogShow();
            }
        } else {
            showAuthTip();
        }
    }

    /**
     * Only a confirm click starts RealNameAuthActivity and dismisses the dialog; a non-confirm
     * click leaves the dialog to CustomerDialog's own handling.
     */
    private void showAuthTip() {
        CustomerDialog dialog = new CustomerDialog(this, getResources().getString(R.string.no_auth_real_name), getResources().getString(R.string.warming_tips), getString(R.string.confirm), null);
        dialog.setListener(new CustomerDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    Intent intent = new Intent(PersonDetailActivity.this, RealNameAuthActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();

    }
}
