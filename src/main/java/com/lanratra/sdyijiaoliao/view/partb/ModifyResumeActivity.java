/*
 * Shows and edits the signed-in user's resume. The page is wired through ModifyResumePresenter:
 * initView asks it for the resume, and it calls back into setUserInfo and initData. Those two
 * methods fill the views, rebuild the skill, work, project and education lists, and build an
 * adapter for each list. Taps open editor screens with request code 200, and onActivityResult
 * either passes a picked video to VideoUtil, saves a new skill set, or reloads the whole resume. A
 * picked video takes this path: onVideoChecked, presenter upload, uploadFileSuccess,
 * addAndUpdateresume, then addVideoSuccess, which reloads the page. Deletions go to the server
 * first, and the presenter then calls refreshExperienceList to drop the row locally.
 */
package com.lanratra.sdyijiaoliao.view.partb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.Education;
import com.lanratra.sdyijiaoliao.bean.File;
import com.lanratra.sdyijiaoliao.bean.ProjectExperience;
import com.lanratra.sdyijiaoliao.bean.ResumeData;
import com.lanratra.sdyijiaoliao.bean.ShareObject;
import com.lanratra.sdyijiaoliao.bean.SkillBean;
import com.lanratra.sdyijiaoliao.bean.UserInfo;
import com.lanratra.sdyijiaoliao.bean.WorkExperience;
import com.lanratra.sdyijiaoliao.community.MoviePlayerActivity;
import com.lanratra.sdyijiaoliao.community.bean.MediaObject;
import com.lanratra.sdyijiaoliao.community.widgets.CircleVideoView;
import com.lanratra.sdyijiaoliao.dialog.ShareDialog;
import com.lanratra.sdyijiaoliao.utils.Contants;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.utils.VideoUtil;
import com.lanratra.sdyijiaoliao.view.adapter.EditSkillAdapter;
import com.lanratra.sdyijiaoliao.view.adapter.EducationItemAdapter;
import com.lanratra.sdyijiaoliao.view.adapter.ProjectItemAdapter;
import com.lanratra.sdyijiaoliao.view.adapter.WorkItemAdapter;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.customizedview.NoScrollListView;
import com.lanratra.sdyijiaoliao.view.partb.presenter.ModifyResumePresenter;
import com.lanratra.sdyijiaoliao.view.partb.view.IModifyResume;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ModifyResumeActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IModifyResume, VideoUtil.OnVideoCheckLitener{
    private ModifyResumePresenter modifyResumePresenter;
    private Button btn_add_work,btn_add_project,btn_add_education,btn_add_video,btn_add_skills;
    private ImageView im_edit_profile,im_edit_charge,im_head_icon;
    //展示数据控件
    private TextView tv_person_name,tv_person_occupation,tv_person_sefintroduce;//个人信息 姓名 个人标签 个人介绍
    private TextView tv_worker_local,tv_worker_level;//所在地点 等级
    private TextView tv_person_charge,tv_person_workingtime;//最低费用 工作时间
    private TagFlowLayout gv_skills;//技能
    private NoScrollListView lv_work_exper,lv_project_exper,lv_education;
    private CircleVideoView videoResumeView;
    //适配器
    private WorkItemAdapter mWorkAdapter;
    private EducationItemAdapter mEducationAdpater;
    private ProjectItemAdapter mProjectAdapter;
    private EditSkillAdapter mSkillsAdapter;
    private List<ProjectExperience> listProjectExperiences;
    private List<WorkExperience> listWorkExperience;
    private List<Education> listEducations;
    /**
     * Level labels from R.array.worklevel, indexed by level minus one in showWorkLevel.
     */
    private String[] worklevels;
    //当前等级
    private String workerLevel;
    /**
     * Parallel id/name pairs rebuilt in setUserInfo; the skill tag view and the comma-joined
     * strings for AddMoreSkillActivity both read this list.
     */
    private List<SkillBean> skills;
    private UserInfo mUserInfo;
    private VideoUtil mVideoUtil;
    /**
     * A value of 2 turns the title-bar action into "share resume"; any other value, including the
     * default 1 when the extra is absent, makes it "submit for audit".
     */
    int resumeState = 1;
    private String headiconurl;
    /**
     * Last resume loaded by initData; the share, charge-edit and profile-edit actions read it.
     */
    private ResumeData mresumeData;
    public static void start(Context context) {

        Intent intent = new Intent(context, ModifyResumeActivity.class);
        context.startActivity(intent);
    }
    /**
     * Intent extra key read once in initPage; start() does not set it, so activities opened that
     * way get state 1.
     */
    public static final String RESUME_STATE = "resume_state";
    @Override
    protected void initPage() {
        setContentView(R.layout.act_resume_page);
        modifyResumePresenter = new ModifyResumePresenter();
        // Attaching the view before any request lets the presenter call initData, setUserInfo and
        // the other IModifyResume methods on this activity.
        modifyResumePresenter.attachView(this);
        worklevels = getResources().getStringArray(R.array.worklevel);
        resumeState = getIntent().getIntExtra(RESUME_STATE,1);
    }

    @Override
    protected void initView() {
        btn_add_education = (Button) findViewById(R.id.btn_add_education);
        btn_add_education.setOnClickListener(this);
        videoResumeView = (CircleVideoView) findView(R.id.iv_video_resume);
        btn_add_video = (Button) findViewById(R.id.btn_add_video);
        btn_add_video.setOnClickListener(this);
        btn_add_project = (Button) findViewById(R.id.btn_add_project);
        btn_add_project.setOnClickListener(this);
        btn_add_skills = (Button) findViewById(R.id.btn_add_skill);
        btn_add_skills.setOnClickListener(this);
        btn_add_work = (Button) findViewById(R.id.btn_add_work_exper);
        btn_add_work.setOnClickListener(this);
        im_edit_profile = (ImageView)findViewById(R.id.im_edit_profile);
        im_edit_profile.setOnClickListener(this);
        im_edit_charge = (ImageView)findViewById(R.id.im_edit_charge);
        im_edit_charge.setOnClickListener(this);
        tv_next_step.setOnClickListener(this);
        // The label is fixed here from resumeState, and onClick branches on the same value, so
        // label and action always agree.
        if(resumeState == 2){
            tv_next_step.setText(R.string.share_resume);
        }else {
            tv_next_step.setText(R.string.postAuth);
        }
        tv_next_step.setVisibility(View.VISIBLE);
        tv_pre_step.setVisibility(View.GONE);
        im_back.setOnClickListener(this);
        tv_title.setText(R.string.resume);

        im_head_icon = (ImageView)findViewById(R.id.im_person_head);
        tv_person_name = (TextView)findViewById(R.id.tv_person_name);
        tv_person_occupation = (TextView) findViewById(R.id.tv_person_occupation);
        tv_person_sefintroduce = (TextView) findViewById(R.id.tv_person_sefintroduce);
        tv_worker_local = (TextView)findViewById(R.id.tv_worker_local);
        tv_worker_level = (TextView)findViewById(R.id.tv_worker_level);
        tv_person_charge = (TextView)findViewById(R.id.tv_person_charge);
        tv_person_workingtime = (TextView)findViewById(R.id.tv_person_workingtime);
        gv_skills = (TagFlowLayout)findViewById(R.id.gv_skills);

        lv_work_exper = (NoScrollListView)findViewById(R.id.lv_work_exper);
        lv_project_exper = (NoScrollListView)findViewById(R.id.lv_project_exper);
        lv_education = (NoScrollListView)findViewById(R.id.lv_education);
        // Loading starts only after every view is looked up, because the presenter's callbacks
        // write straight into these fields.
        modifyResumePresenter.getUserResumeInfo("6");
    }

    /**
     * Rebuilt on every initData call, so each reload replaces the adapter and listeners with ones
     * bound to the newly loaded list.
     */
    private void initEducations(){
        mEducationAdpater = new EducationItemAdapter(this,listEducations);
        lv_education.setAdapter(mEducationAdpater);
        // A tap opens the education editor prefilled with the row; a long press asks for
        // confirmation before deleting.
        lv_education.setOnItemClickListener(mEducationSelected);
        lv_education.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ModifyResumeActivity.this);
                builder.setMessage(R.string.isDelete);
                builder.setTitle(R.string.tip);
                builder.setPositiveButton(R.string.confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                //删除服务器上的数据
                                Education education = listEducations.get(position);
                                // Type "3" here matches case 3 in refreshExperienceList, which
                                // removes this position from listEducations once the presenter
                                // reports the delete.
                                modifyResumePresenter.deleteResumeInfo(education.getEducationId(),"3",position);
                            }
                        });
                builder.setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                builder.create().show();
                return true;
            }
        });
    }
    private void initWorkExperienct(){
        mWorkAdapter = new WorkItemAdapter(this,listWorkExperience);
        lv_work_exper.setAdapter(mWorkAdapter);
        lv_work_exper.setOnItemClickListener(mWorkSelected);
        lv_work_exper.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ModifyResumeActivity.this);
                builder.setMessage(R.string.isDelete);
                builder.setTitle(R.string.tip);
                builder.setPositiveButton(R.string.confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                //删除服务器上的数据
                                WorkExperience experience = listWorkExperience.get(position);
                                // Type "4" pairs with case 4 in refreshExperienceList, which
                                // removes the row from listWorkExperience.
                                modifyResumePresenter.deleteResumeInfo(experience.getWorkingId(),"4",position);

                            }
                        });
                builder.setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                builder.create().show();
                return true;
            }
        });
    }
    private void initProjectExperience(){
        mProjectAdapter = new ProjectItemAdapter(this,listProjectExperiences);
        lv_project_exper.setAdapter(mProjectAdapter);
        lv_project_exper.setOnItemClickListener(mProjectSelected);
        lv_project_exper.setOnItemLongClickListener(mProjectDeleted);
    }
    /**
     * Level 0 means no level: workerLevel becomes null and the label keeps its old text. Any other
     * level n reads worklevels[n-1], so level 2 shows the second entry.
     */
    private void showWorkLevel(int level) {

        workerLevel = level == 0 ? null : worklevels[level - 1];
        if (workerLevel != null) {
            tv_worker_level.setText(workerLevel);
        }
    }
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()){
            case R.id.righttext_imgback:
                // In state 2 this builds a share from the profile and resume and does nothing
                // until both have loaded. Otherwise it asks for an audit, and subModifyHandler
                // closes the page on success.
                if(resumeState == 2){
                    if(mUserInfo == null || mresumeData == null){
                        break;
                    }
                    //分享
                    ShareObject shareObject = new ShareObject();
                    shareObject.setShareTitle(mUserInfo.getNickName());
                    shareObject.setShareContent(mresumeData.getUserResume().getSelfIntroduction());
                    shareObject.setShareUrl(Contants.SHARE_WX_PERSON+mUserInfo.getId()+"&teamId=false");
                    shareObject.setShareLogo(mUserInfo.getHeadpic());
                    shareObject.setShareDataType(ShareObject.SHARE_JL_DATA_TYPE_PERSON);
                    shareObject.setId(mUserInfo.getId());
                    shareObject.setSharePerson(true);
                    shareObject.setmSessionTypeEnum(SessionTypeEnum.P2P);
                    // Charges are stored in hundredths; a stored 2500 is shared as 25.0.
                    shareObject.setCharge(mresumeData.getUserResume().getChargePre()/100f);
                    ShareDialog shareDialog = new ShareDialog(this,shareObject);
                    shareDialog.show();
                }else {
                    //提交审核
                    modifyResumePresenter.submitUserResumeAudit(subModifyHandler);
                }
                break;
            case R.id.btn_add_work_exper:
                intent = new Intent(this, EditWorkExperienceActivity.class);
                break;
            case R.id.btn_add_skill:
                // The current skills are passed as two comma-joined strings; the picker returns
                // its choice with result code 2.
                AddMoreSkillActivity.startForResult(this,createSkillName(),createSkillIds());
                break;
            case R.id.btn_add_education:
                intent = new Intent(this, AddEducationActivity.class);
                break;
            case R.id.btn_add_project:
                intent = new Intent(this, AddProjectExprienceActivity.class);
                break;
            case R.id.im_edit_charge:
                intent = new Intent(this, EditChargeStandardAcitivity.class);
                // Reads the loaded resume, so it relies on initData having run before this icon is
                // tapped.
                intent.putExtra("chargepre",mresumeData.getUserResume().getChargePre());
                intent.putExtra("chargelast",mresumeData.getUserResume().getChargeLast());
                intent.putExtra("worktimepreweek",mresumeData.getUserResume().getWorkingHours());

                break;
            case R.id.im_edit_profile:
                intent = new Intent(this, EditPorfileActivity.class);
                intent.putExtra("headpic",headiconurl);
                intent.putExtra("position",mresumeData.getUserResume().getJobTitle());
                intent.putExtra("location",tv_worker_local.getText().toString());
                intent.putExtra("level",workerLevel);
                intent.putExtra("inroduction",mresumeData.getUserResume().getSelfIntroduction());
                break;
            case R.id.btn_add_video:
                // VideoUtil is created on first use and registers this activity, so its
                // onVideoChecked callback reaches onVideoChecked below.
                if(mVideoUtil == null){
                    mVideoUtil = new VideoUtil(this);
                    mVideoUtil.setOnVideoCheckLitener(this);
                }
                mVideoUtil.showVideoDialog();
                break;
            case R.id.im_back_right_with_text:
                finish();
                break;
        }
        if(intent != null){
            // Every editor started here uses request code 200; the result is told apart by
            // resultCode, not requestCode.
            startActivityForResult(intent,200);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK goes only to VideoUtil, and nothing happens if no video dialog has been opened
        // yet.
        if(resultCode == RESULT_OK){
            //交给视频选择处理
            if(mVideoUtil != null){
                // Only the low 8 bits of the request code are passed on; for example 0x1C8 (456)
                // becomes 0xC8 (200).
                mVideoUtil.onActivityResult(requestCode & 0xff, resultCode, data);
            }
        }else if(resultCode == 2){
            //更改技能
            String skillnames = data.getStringExtra("skills");
            String skillids = data.getStringExtra("skillids");
            // The list is cleared before the null check, so if either extra is missing the local
            // list ends up empty while the tag view and the server are left unchanged.
            skills.clear();
            if(skillnames != null && skillids != null){
                String[] skillnamesParts = skillnames.split(",");
                String[] skillidsParts = skillids.split(",");
                for(int i = 0; i< skillnamesParts.length; i++){
                    SkillBean skillBean = new SkillBean();
                    skillBean.setSkillNameCn(skillnamesParts[i]);
                    skillBean.setId(skillidsParts[i]);
                    skills.add(skillBean);
                }
                // The flow layout is told to redraw from the same list object its adapter already
                // holds, and the presenter then saves that list.
                gv_skills.onChanged();
                modifyResumePresenter.updateUserSkills(skills);
            }
        }else {
            //更新数据
            modifyResumePresenter.getUserResumeInfo("6");
        }
    }

    /**
     * 点击删除项目经验
     */
    private AdapterView.OnItemLongClickListener mProjectDeleted = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ModifyResumeActivity.this);
            builder.setMessage(R.string.isDelete);
            builder.setTitle(R.string.tip);
            builder.setPositiveButton(R.string.confirm,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            //删除服务器上的数据
                            ProjectExperience experience = listProjectExperiences.get(position);
                            // Type "5" pairs with case 5 in refreshExperienceList, which removes
                            // the project at this position.
                            modifyResumePresenter.deleteResumeInfo(experience.getProjectExprerienceId(),"5",position);
                        }
                    });
            builder.setNegativeButton(R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            builder.create().show();
            return true;
        }
    };
    /**
     * 点击修改项目经验
     */
    private AdapterView.OnItemClickListener mProjectSelected = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item is read from the adapter rather than from the list field. The end time is
            // formatted with long2Dateforresume, and the editor returns through request code 200.
            ProjectExperience exprience = mProjectAdapter.getItem(position);
            Intent intent = new Intent(ModifyResumeActivity.this,AddProjectExprienceActivity.class);
            intent.putExtra("project_name",exprience.getProjectExprerienceName());
            intent.putExtra("project_id",exprience.getProjectExprerienceId());
            intent.putExtra("project_end_time",Utils.long2Dateforresume(exprience.getProjectExprerienceEnd()));
            intent.putExtra("project_desc",exprience.getIntroduce());
            intent.putExtra("project_upload_file",exprience.getProjectFileUrl());
            intent.putExtra("project_upload_pic",exprience.getPicUrl());
            startActivityForResult(intent,200);
        }
    };
    private AdapterView.OnItemClickListener mWorkSelected = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            WorkExperience experience = listWorkExperience.get(position);
            // Opens the work editor through its own start helper with the row's fields and id, so
            // that screen can update the existing entry.
            EditWorkExperienceActivity.start(ModifyResumeActivity.this,experience.getBusinessName(),
                    experience.getBusinessAddress(),
                    experience.getPosition(),
                    Utils.long2Dateforresume(experience.getWorkingStart()) ,
                    Utils.long2Dateforresume(experience.getWorkingEnd()),
                    experience.getIntroduce(),
                    experience.getWorkingId());
        }
    };
    private AdapterView.OnItemClickListener mEducationSelected = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Education education = listEducations.get(position);
            // The education dates are formatted the same way as the project and work dates before
            // being passed to the editor.
            AddEducationActivity.startForResult(ModifyResumeActivity.this,education.getEducationId(),education.getSchoolName(),
                    Utils.long2Dateforresume(education.getEducationStarte()),Utils.long2Dateforresume(education.getEducationEnd())
            ,education.getIntroduce(),education.getEducationMajor(),education.getEducationBack());
        }
    };

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        Utils.showToast(this,msg);
    }
    public static final int SUBMIT_SUCCESS = 1;
    public static final int SUBMIT_ERROR = 2;
    /**
     * Receives the outcome of submitUserResumeAudit: on success the activity returns result code 1
     * to its caller and closes; on error it stays open.
     */
    private Handler subModifyHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SUBMIT_SUCCESS:
                    setResult(SUBMIT_SUCCESS);
                    finish();
                    break;
                case SUBMIT_ERROR:
                    break;
            }
        }
    };

    @Override
    public void refreshExperienceList(int postion,Integer type) {
        switch (type){
            case 5:
                listProjectExperiences.remove(postion);
                mProjectAdapter.notifyDataSetChanged();
                break;
            case 3:
                listEducations.remove(postion);
                mEducationAdpater.notifyDataSetChanged();
                break;
            case 4:
                listWorkExperience.remove(postion);
                mWorkAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void initData(ResumeData resumeData) {
        String[] works = getResources().getStringArray(R.array.worktime);
        mresumeData = resumeData;
        tv_person_occupation.setText(mresumeData.getUserResume().getJobTitle());
        tv_person_sefintroduce.setText(mresumeData.getUserResume().getSelfIntroduction());
        showWorkLevel(mresumeData.getUserResume().getUserResumeLevel());
        // Charge is stored in hundredths; a value of 1500 is shown as "15.0" followed by the
        // hour-price suffix.
        float charge = mresumeData.getUserResume().getChargePre()/100f;
        tv_person_charge.setText(charge+getString(R.string.hour_price));
        // The working-hours value is used directly as an index into R.array.worktime, so it must
        // be within that array's bounds.
        String workstate = works[mresumeData.getUserResume().getWorkingHours()];
        tv_person_workingtime.setText(workstate);
        //含有多少项目经验等
        listProjectExperiences = mresumeData.getProjectExprerience();
        initProjectExperience();
        listWorkExperience = mresumeData.getWorking();
        initWorkExperienct();
        listEducations = mresumeData.getEducation();
        initEducations();

        // The video preview and its player link are set up only when a video URL exists. With no
        // URL the view's visibility is not changed here.
        if(!TextUtils.isEmpty(mresumeData.getUserResume().getVidioUrl())){

            videoResumeView.setVisibility(View.VISIBLE);
            // The suffixed URL serves as the preview image; the tap handler below plays the plain
            // URL and uses the same suffixed URL as the thumbnail.
            videoResumeView.setVideoUrl(mresumeData.getUserResume().getVidioUrl()+"?x-oss-process=video/snapshot,t_10000,m_fast,ar_auto");
            videoResumeView.setPostion(0);
            videoResumeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediaObject mediaObject = new MediaObject();
                    mediaObject.setThumbPath(mresumeData.getUserResume().getVidioUrl()+"?x-oss-process=video/snapshot,t_10000,m_fast,ar_auto");
                    mediaObject.setVideoPath(mresumeData.getUserResume().getVidioUrl());
                    Intent intent = new Intent(ModifyResumeActivity.this, MoviePlayerActivity.class);
                    intent.putExtra("MediaObj",mediaObject);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        tv_person_name.setText(userInfo.getNickName());
        tv_worker_local.setText(userInfo.getPosition());
        // A new list is made on every call, and the tag adapter is rebuilt to match.
        skills = new ArrayList<>();
        String skillids = userInfo.getSkillIds();
        String skillnames = userInfo.getSkillNames();
        // Ids and names are split on commas and paired by position, so "3,8" with "Design,Video"
        // gives two skills; the name string needs at least as many parts as the id string.
        String[] skillidsparts = skillids.split(",");
        String[] skillnamesparts = skillnames.split(",");
        for(int i = 0; i < skillidsparts.length; i++){
            SkillBean skillBean = new SkillBean();
            skillBean.setId(skillidsparts[i]);
            skillBean.setSkillNameCn(skillnamesparts[i]);
            skills.add(skillBean);
        }
        mSkillsAdapter = new EditSkillAdapter(this,skills);
        gv_skills.setAdapter(mSkillsAdapter);
        headiconurl = userInfo.getHeadpic();
        //显示个人头像
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(16)).override(300, 300);
        Glide.with(SdyApplication.getInstance()).load(headiconurl).apply(requestOptions).into(im_head_icon);
    }

    @Override
    public void uploadFileSuccess(List<File> files) {
        // Only the first uploaded file's URL is used; a null or empty result leaves the resume
        // unchanged.
        if(files != null && files.size()>0){
            modifyResumePresenter.addAndUpdateresume(this,files.get(0).getUrl());
        }
    }

    @Override
    public void addVideoSuccess() {
        //刷新页面
        modifyResumePresenter.getUserResumeInfo("6");
    }

    //获取显示文本
    private String createSkillName(){

        StringBuilder sb = new StringBuilder();
        // A null or empty list yields ""; otherwise each name is followed by a comma and the last
        // comma is cut, so Java and SQL give "Java,SQL".
        if(skills != null && skills.size()>0){

            for(int i = 0; i<skills.size(); i++){
                sb.append(skills.get(i).getSkillNameCn());
                sb.append(",");
            }
            sb.replace(sb.length()-1,sb.length(),"");
        }
        return sb.toString();
    }
    //获取对应的Id值
    private String createSkillIds(){
        StringBuilder sb = new StringBuilder();
        if(skills != null && skills.size()>0){

            for(int i = 0; i<skills.size(); i++){
                sb.append(skills.get(i).getId());
                sb.append(",");
            }
            // The trailing comma is trimmed in the same way, so the ids line up position by
            // position with the names built by createSkillName.
            sb.replace(sb.length()-1,sb.length(),"");
        }
        return sb.toString();
    }
    /**
     * 视频文件
     * @param path
     */
    @Override
    public void onVideoChecked(String path) {
        // The single picked path is wrapped in a list for the presenter's upload; when the upload
        // succeeds, uploadFileSuccess attaches the resulting URL to the resume.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        modifyResumePresenter.upLoadFile(paths);
    }
}
