/*
 * Shows the details of one project in a support-library fragment that subclasses fill with data of
 * type T. onCreateView reads the "projectId" and "startFrom" arguments, then binds every view in
 * the fg_project_description layout to a protected field, then loads the project-duration and
 * work-time string arrays. The startFrom value decides during binding whether the sender block and
 * description tip are shown. onStart calls the abstract getData each time the fragment starts. The
 * protected setters turn numeric codes, comma-separated skills and attachment lists into text and
 * visibility, and they need initView to have run, since they use the bound views directly.
 */
package com.lanratra.sdyijiaoliao.view.basefragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ProjectDetal;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.List;

/**
 * T is the type of the data object passed to initData, so each subclass can take its own response
 * bean.
 */
public abstract class BaseProjectDetailFragment<T> extends Fragment{

    /**
     * 企业头像
     */
    protected ImageView im_proj_desc_headpic;

    /**
     * 企业名称（user_name字段）
     */
    protected TextView tv_user_name_proj_desc;

    /**
     * 企业所在地（d_addr字段）
     */
    protected TextView tv_user_local;

    /**
     * 最近发布企业的项目数量（user_id）
     */
    protected TextView tv_proj_count_send;

    /**
     * 留下微信后，也许能收到新商机（contact）
     */
    protected TextView tv_proj_enable_req;

    /**
     * 最近发布的项目中雇佣数量（char_num）
     */
    protected TextView tv_proj_employed;

    /**
     * 项目编号
     */
    protected String projectId;

    /**
     * 跳转的页面 标识
     */
    protected int startType = 0;

    /**
     * 项目描述（desc字段）
     */
    protected TextView tv_Desc_Proj;

    /**
     * 项目名称（p_title字段）
     */
    protected TextView tv_Desc_ProjName;

    /**
     * 雇佣方式（hours_mode）  1 小时雇佣  2里程碑雇佣
     */
    protected TextView tv_PaymentType;

    /**
     * 类型 大图标(hours_mode)
     */
    protected ImageView im_PaymentType;

    /**
     * 项目信息简介（名称，类型，雇佣方式）
     */
    protected TextView tv_TypeInfo;

    /**
     * 项目预算 (里程碑雇佣需要显示这个)
     */
    protected TextView tv_Charge;
    /**
     * The budget row container, private to this class, is shown or hidden only by setPaymentType,
     * together with the work-time and duration rows.
     */
    private LinearLayout ll_charge;
    /**
     * 预算的图标
     */
    protected ImageView im_Charge;

    /**
     * 技能要求 1（skillReq 有值情况下）
     */
    protected TextView tv_skill1_projdesc;

    /**
     * 技能要求 2（skillReq 有值情况下）
     */
    protected TextView tv_skill2_projdesc;

    /**
     * 技能要求 3（skillReq 有值情况下）
     */
    protected TextView tv_skill3_projdesc;

    /**
     * 项目周期
     */
    protected TextView tv_project_duration_tip;
    /**
     * 项目周期 真实值
     */
    protected TextView tv_proj_duration;


    /**
     * 工作时间要求(hours_req)
     */
    protected TextView tv_project_work_time_tip;

    /**
     * 工作时间要求 真实值
     */
    protected TextView tv_project_work_time;

    /**
     * 项目类型（project_type）
     */
    protected TextView tv_project_type_tip;

    /**
     * 项目类型 真实值
     */
    protected TextView tv_project_type;

    /**
     * 工人类型tips(type)
     */
    protected TextView tv_worker_type_tip;

    /**
     * 工人类型 真实值
     */
    protected TextView tv_worker_type;

    /**
     * 工作地点tips（workLocation）
     */
    protected TextView tv_project_local_tip;
    /**
     * 工作地点 真实值
     */
    protected TextView tv_project_local;

    /**
     * 项目问题tips（Question1）
     */
    protected TextView tv_project_question_tip;
    /**
     * 项目问题 真实值1
     */
    protected TextView tv_project_question1;
    /**
     * 真实值2
     */
    protected TextView tv_project_question2;
    /**
     * 真实值3
     */
    protected TextView tv_project_question;

    /**
     * 提供方案
     */
    protected TextView tv_bid_count;

    /**
     * 成功雇佣人数
     */
    protected TextView tv_employed_count;

    /**
     * 可交流人数
     */
    protected TextView tv_communication_count;

    /**
     * 邀请发送人数
     */
    protected TextView tv_send_invicated_count;

    /**
     * 未回复人数
     */
    protected TextView tv_no_answer_invitated;

    /**
     * 最后提案时间
     */
    protected TextView tv_last_bid_time;

    /**
     *  提案范围
     */
    protected TextView tv_price_range;

    /**
     * 平均提案
     */
    protected TextView tv_price_avg;

    /**
     * 简述项目梗概（提示信息）
     */
    protected TextView tv_tips_project_desc;

    /**
     * 相关文件模块 1
     */
    protected LinearLayout ll_enclosure1;

    /**
     * 相关文件模块 2
     */
    protected LinearLayout ll_enclosure2;

    /**
     * 相关文件模块 3
     */
    protected LinearLayout ll_enclosure3;

    /**
     * 项目周期
     */
    protected List<String> porjectDuration;

    /**
     * 工作时间要求
     */
    protected List<String> hourRequirement;



    /**
     * These two rows are shown for hourly payment (code 1) and removed for milestone payment (code
     * 2) in setPaymentType.
     */
    protected LinearLayout ll_work_time_lay;
    protected LinearLayout ll_project_duration_lay;

    /**
     * The publisher info block, removed when startType is 1 and shown for any other value.
     */
    protected LinearLayout ll_proj_sender_info;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot set to false, the container supplies only layout params, and the
        // fragment manager adds the returned view to it.
        View view = inflater.inflate(R.layout.fg_project_description,container,false);
        Bundle bundle = getArguments();
        // Arguments are optional; without them projectId stays null and startType keeps its
        // default of 0, so the sender block is shown.
        if (bundle != null){
            projectId = bundle.getString("projectId");
            startType = bundle.getInt("startFrom");
        }
        // This must run after startType is read, because initView uses it to choose the visibility
        // of the sender block and the description tip.
        initView(view);
        // These lists are loaded after the views are bound and again each time the view is
        // created, so subclasses can use them only after onCreateView.
        porjectDuration = Utils.getArrayResource(getActivity(), R.array.project_duration);
        hourRequirement = Utils.getArrayResource(getActivity(), R.array.worktime);
        return view;
    }

    /**
     *
     * @param t data
     */
    public abstract void initData(T t);

    /**
     * request the data
     */
    public abstract void getData();

    /**
     * The fragment becomes visible after onCreateView, so every view field is bound before getData
     * runs.
     */
    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, not only the first, so going back to this fragment requests
        // the data again.
        getData();
    }

    /**
     * init the view
     * @param view view
     */
    private void initView(View view) {

        // Read the default display width in pixels to size the type-info text relative to the
        // screen.
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();

        tv_TypeInfo = (TextView) view.findViewById(R.id.tv_project_type_info);
        // Multiplying before dividing keeps integer precision: a width of 1080 gives 2160 / 3 =
        // 720, and a width of 1081 gives 2162 / 3 = 720.
        tv_TypeInfo.setWidth(width * 2 / 3);

        // tv_Releasetime and tv_Industyr_type are declared further down the class, but they are
        // bound here with the rest.
        tv_Releasetime = (TextView) view.findViewById(R.id.tv_proj_release_time);
        tv_Industyr_type = (TextView) view.findViewById(R.id.tv_industry_type);
        tv_PaymentType = (TextView) view.findViewById(R.id.tv_payment_type);
        im_PaymentType = (ImageView) view.findViewById(R.id.im_payment_type);
        tv_Charge = (TextView) view.findViewById(R.id.tv_charge);
        im_Charge = (ImageView) view.findViewById(R.id.im_charge);
        // tv_worker_level is declared beside setWorkerLevel and bound here, so setWorkerLevel
        // works only after initView.
        tv_worker_level = (TextView) view.findViewById(R.id.tv_work_level);

        tv_tips_project_desc = (TextView) view.findViewById(R.id.tv_tips_project_desc);
        tv_Desc_ProjName = (TextView) view.findViewById(R.id.tv_proj_name);
        tv_Desc_Proj = (TextView) view.findViewById(R.id.tv_project_desc);

        ll_enclosure1 = (LinearLayout) view.findViewById(R.id.ll_enclosure1);
        ll_enclosure2 = (LinearLayout) view.findViewById(R.id.ll_enclosure2);
        ll_enclosure3 = (LinearLayout) view.findViewById(R.id.ll_enclosure3);

        tv_skill1_projdesc = (TextView) view.findViewById(R.id.tv_skill1_projdesc);
        tv_skill2_projdesc = (TextView) view.findViewById(R.id.tv_skill2_projdesc);
        tv_skill3_projdesc = (TextView) view.findViewById(R.id.tv_skill3_projdesc);

        tv_project_duration_tip = (TextView) view.findViewById(R.id.tv_project_duration_tip);
        tv_proj_duration = (TextView) view.findViewById(R.id.tv_proj_duration);
        tv_project_work_time_tip = (TextView) view.findViewById(R.id.tv_project_work_time_tip);
        tv_project_work_time = (TextView) view.findViewById(R.id.tv_project_work_time);
        tv_project_type = (TextView) view.findViewById(R.id.tv_project_type);
        tv_project_type_tip = (TextView) view.findViewById(R.id.tv_project_type_tip);
        tv_worker_type_tip = (TextView) view.findViewById(R.id.tv_worker_type_tip);
        tv_worker_type = (TextView) view.findViewById(R.id.tv_worker_type);
        tv_project_local_tip = (TextView) view.findViewById(R.id.tv_project_local_tip);
        tv_project_local = (TextView) view.findViewById(R.id.tv_project_local);
        tv_project_question_tip = (TextView) view.findViewById(R.id.tv_project_question_tip);
        // Only the third question view is bound at this point; tv_project_question1 and
        // tv_project_question2 are bound after the layout rows below.
        tv_project_question = (TextView) view.findViewById(R.id.tv_project_question);

        tv_bid_count = (TextView) view.findViewById(R.id.tv_bid_count);
        tv_employed_count = (TextView) view.findViewById(R.id.tv_employed_count);
        tv_communication_count = (TextView) view.findViewById(R.id.tv_communication_count);
        tv_send_invicated_count = (TextView) view.findViewById(R.id.tv_send_invicated_count);
        tv_no_answer_invitated = (TextView) view.findViewById(R.id.tv_no_answer_invitated);
        tv_last_bid_time = (TextView) view.findViewById(R.id.tv_last_bid_time);
        tv_price_range = (TextView) view.findViewById(R.id.tv_price_range);
        tv_price_avg = (TextView) view.findViewById(R.id.tv_price_avg);

        im_proj_desc_headpic = (ImageView) view.findViewById(R.id.im_proj_desc_headpic);
        tv_user_name_proj_desc = (TextView) view.findViewById(R.id.tv_user_name_proj_desc);
        tv_user_local = (TextView) view.findViewById(R.id.tv_user_local);
        tv_proj_count_send = (TextView) view.findViewById(R.id.tv_proj_count_send);
        tv_proj_enable_req = (TextView) view.findViewById(R.id.tv_proj_enable_req);
        tv_proj_employed = (TextView) view.findViewById(R.id.tv_proj_employed);
        ll_work_time_lay = (LinearLayout)view.findViewById(R.id.ll_work_time_lay);
        ll_project_duration_lay = (LinearLayout)view.findViewById(R.id.ll_project_duration_lay);

        ll_charge = (LinearLayout) view.findViewById(R.id.ll_charge);
        tv_project_question1 = (TextView) view.findViewById(R.id.tv_project_question1);
        tv_project_question2 = (TextView) view.findViewById(R.id.tv_project_question2);

        ll_proj_sender_info = (LinearLayout) view.findViewById(R.id.ll_proj_sender_info);

        // 启动类型为 1 时隐藏发布者信息和描述提示
        if (startType == 1){
            ll_proj_sender_info.setVisibility(View.GONE);
            tv_tips_project_desc.setVisibility(View.GONE);
        }else {
            // Any value other than 1, including the default 0 used when no arguments were given,
            // shows both views.
            ll_proj_sender_info.setVisibility(View.VISIBLE);
            tv_tips_project_desc.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 工人等级
     */
    protected TextView tv_worker_level;
    /**
     * Levels 1 to 4 map to the primary, intermediate, senior and expert_level strings; any other
     * value leaves whatever text the view already had.
     */
    protected void setWorkerLevel(int level) {
        switch (level){
            case 1:
                tv_worker_level.setText(R.string.primary);
                break;
            case 2:
                tv_worker_level.setText(R.string.intermediate);
                break;
            case 3:
                tv_worker_level.setText(R.string.senior);
                break;
            case 4:
                tv_worker_level.setText(R.string.expert_level);
                break;
            default:break;
        }
    }

    protected TextView tv_Releasetime;

    /**
     * 所属行业
     */
    protected TextView tv_Industyr_type;


    /**
     * Code 1 (hourly) shows the work time and duration rows and hides the budget row; code 2
     * (milestone) does the reverse and writes charge into the budget text. charge is ignored for
     * code 1. Any other code leaves the text and all three rows as they were.
     */
    protected void setPaymentType(int paymentType,String charge){
        switch (paymentType){
            case 1:
                tv_PaymentType.setText(R.string.hour_pay);
                ll_work_time_lay.setVisibility(View.VISIBLE);
                ll_project_duration_lay.setVisibility(View.VISIBLE);
                // GONE removes the budget row from layout, so the rows below move up instead of
                // leaving a gap.
                ll_charge.setVisibility(View.GONE);
                break;
            case 2:
                tv_PaymentType.setText(R.string.milestone_pay);
                ll_work_time_lay.setVisibility(View.GONE);
                ll_project_duration_lay.setVisibility(View.GONE);
                ll_charge.setVisibility(View.VISIBLE);
                // The charge string is shown exactly as passed, with no formatting or currency
                // added.
                tv_Charge.setText(charge);
                break;
            default:break;
        }
    }

    /**
     * Codes 1 to 3 select the one_off_project, project_working and not_sure strings; any other
     * code leaves the previous text in place.
     */
    protected void setProjType(int projType) {
        switch (projType) {
            case 1:
                tv_project_type.setText(R.string.one_off_project);
                break;
            case 2:
                tv_project_type.setText(R.string.project_working);

                break;
            case 3:
                tv_project_type.setText(R.string.not_sure);
                break;
            default:
                break;
        }
    }

    /**
     * Shows up to three skill labels taken from a comma-separated string.
     */
    protected void setSkillList(String list) {
        // Null or "" hides all three labels and returns before splitting.
        if (list == null || TextUtils.isEmpty(list)) {
            tv_skill1_projdesc.setVisibility(View.GONE);
            tv_skill2_projdesc.setVisibility(View.GONE);
            tv_skill3_projdesc.setVisibility(View.GONE);
            return;
        }
        // String.split drops trailing empty strings: "," yields an empty array and so reaches case
        // 0, while "java,," yields ["java"] and shows one label.
        String[] strings = list.split(",");
        switch (strings.length) {
            case 0:
                tv_skill1_projdesc.setVisibility(View.GONE);
                tv_skill2_projdesc.setVisibility(View.GONE);
                tv_skill3_projdesc.setVisibility(View.GONE);
                break;
            case 1:
                tv_skill1_projdesc.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the space of the unused slots, so the shown
                // labels keep their positions.
                tv_skill2_projdesc.setVisibility(View.INVISIBLE);
                tv_skill3_projdesc.setVisibility(View.INVISIBLE);
                tv_skill1_projdesc.setText(strings[0]);
                break;
            case 2:
                tv_skill1_projdesc.setVisibility(View.VISIBLE);
                tv_skill2_projdesc.setVisibility(View.VISIBLE);
                tv_skill3_projdesc.setVisibility(View.INVISIBLE);
                tv_skill1_projdesc.setText(strings[0]);
                tv_skill2_projdesc.setText(strings[1]);
                break;
            // Three or more parts fill all three labels, and anything past the third is dropped:
            // "a,b,c,d" shows a, b and c.
            default:
                tv_skill1_projdesc.setVisibility(View.VISIBLE);
                tv_skill2_projdesc.setVisibility(View.VISIBLE);
                tv_skill3_projdesc.setVisibility(View.VISIBLE);
                tv_skill1_projdesc.setText(strings[0]);
                tv_skill2_projdesc.setText(strings[1]);
                tv_skill3_projdesc.setText(strings[2]);
                break;
        }
    }

    /**
     * Only the number of files is used, not their contents, to show up to three attachment blocks;
     * a null list is treated like an empty one.
     */
    protected void setProFileList(List<ProjectDetal.ProFile> list) {
        int size;
        if (list != null){
            size = list.size();
        }else {
            size = 0;
        }

        // One file shows ll_enclosure1 only, and two files show ll_enclosure1 and ll_enclosure2.
        switch (size){
            case 0:
                ll_enclosure1.setVisibility(View.GONE);
                ll_enclosure2.setVisibility(View.GONE);
                ll_enclosure3.setVisibility(View.GONE);
                break;
            case 1:
                ll_enclosure1.setVisibility(View.VISIBLE);
                ll_enclosure2.setVisibility(View.GONE);
                ll_enclosure3.setVisibility(View.GONE);
                break;
            case 2:
                ll_enclosure1.setVisibility(View.VISIBLE);
                ll_enclosure2.setVisibility(View.VISIBLE);
                ll_enclosure3.setVisibility(View.GONE);
                break;
            // Three or more files show all three blocks; files after the third have no block of
            // their own.
            default:
                ll_enclosure1.setVisibility(View.VISIBLE);
                ll_enclosure2.setVisibility(View.VISIBLE);
                ll_enclosure3.setVisibility(View.VISIBLE);
                break;
        }
    }
}
