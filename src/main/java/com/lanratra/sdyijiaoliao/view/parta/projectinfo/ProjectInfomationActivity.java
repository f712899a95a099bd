/*
 * Hosts the publishing party's project page: four fragments (description, invitations, bids,
 * signing list) in a NoScrollViewPager, switched by four tab buttons. onCreate reads the project
 * id and start type from the Intent, then calls initView before initFragmentView, because
 * initFragmentView reads the title text and the invitation tab. A tab click changes the page. The
 * adapter's setPrimaryItem then calls initFragment, which highlights the matching tab. When the
 * start type is 1, the page opens on invitations and a dialog offers a one-key invite. A
 * successful invite response posts a sticky EventBus event.
 */
package com.lanratra.sdyijiaoliao.view.parta.projectinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.avchatkit.common.util.UMUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.dialog.AlertDialog;
import com.lanratra.sdyijiaoliao.dialog.DialogUtil;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.customizedview.NoScrollViewPager;
import com.lanratra.sdyijiaoliao.view.parta.model.ProjectInvitatedSuccessModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 甲方项目详情页
 */

public class ProjectInfomationActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_pre_step;//上一步，正在编辑的时候
    private TextView tv_ProjectName;
    private TextView tv_Next_Step;
    private TextView tv_Project_desc;
    private TextView tv_Intivation;
    private TextView tv_had_bid;
    private TextView tv_Signed;
    private ImageView im_back;

    /**
     * Intent and Bundle keys shared with the hosted fragments, which read PROJECTID from their
     * arguments.
     */
    public static final String PROJECTID = "projectId";
    private String projectId;
    public static final String STARTFROM = "startFrom";
    private String mProjectName;
    Dialog mInvicationDialog;

    private NoScrollViewPager viewPager;

    /**
     * The context is cast to Activity, so calling this with any other kind of Context throws
     * ClassCastException.
     */
    public static void start(Context context, String projectId, int startFrom) {
        Intent starter = new Intent(context, ProjectInfomationActivity.class);
        starter.putExtra(PROJECTID, projectId);
        starter.putExtra(STARTFROM, startFrom);
        ((Activity) context).startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // start() does not add a "ProjectName" extra, so the title stays null unless the caller
        // puts that extra in itself.
        mProjectName = getIntent().getStringExtra("ProjectName");
        projectId = getIntent().getStringExtra(PROJECTID);
        // Must be read before initFragmentView, which uses it to choose the opening page and
        // whether to show the invite dialog. Defaults to 0.
        startType = getIntent().getIntExtra(STARTFROM, 0);
        setContentView(R.layout.act_project_info);
        initView();
        initFragmentView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-tracking start and end calls come in pairs and must use the same label string.
        UMUtil.start(this, "甲方查看项目--项目详情页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.end(this, "甲方查看项目--项目详情页面");
    }

    private int startType;

    private void initView() {
        //标题
        tv_ProjectName = (TextView) findViewById(R.id.tv_tile_imgback_textright);
        tv_ProjectName.setText(mProjectName);
        //标题右边文字
        tv_Next_Step = (TextView) findViewById(R.id.righttext_imgback);
        tv_Next_Step.setText(R.string.collected);
        tv_Next_Step.setVisibility(View.GONE);
        //返回按钮
        im_back = (ImageView) findViewById(R.id.im_back_right_with_text);
        im_back.setOnClickListener(this);
        //退出正编辑的编辑按钮
        tv_pre_step = (TextView) findViewById(R.id.lefttext_imgback);
        tv_pre_step.setVisibility(View.GONE);
        //项目信息的文字
        tv_Project_desc = (TextView) findViewById(R.id.tv_pro_info);
        tv_Project_desc.setOnClickListener(this);
        //邀请页面
        tv_Intivation = (TextView) findViewById(R.id.tv_inviting);
        tv_Intivation.setOnClickListener(this);
        //投标页面
        tv_had_bid = (TextView) findViewById(R.id.tv_get_bid);
        tv_had_bid.setOnClickListener(this);
        //正在签约页面
        tv_Signed = (TextView) findViewById(R.id.tv_signing);
        tv_Signed.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Page indices follow the order of fragmentList: 0 description, 1 invitations, 2 bids, 3
        // signing. initFragment(4) matches no case and changes nothing; tab highlighting is done
        // in the adapter's setPrimaryItem.
        switch (view.getId()) {
            case R.id.tv_get_bid:
                viewPager.setCurrentItem(2);
                initFragment(4);
                break;
            case R.id.tv_pro_info:
                viewPager.setCurrentItem(0);
                initFragment(4);
                break;
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.tv_inviting:
                viewPager.setCurrentItem(1);
                initFragment(4);
                break;
            case R.id.tv_signing:
                viewPager.setCurrentItem(3);
                initFragment(4);
                break;
        }
    }

    //初始化fragment
    private ProjectDecriptionFragment detail;

    void initFragmentView() {
        List<Fragment> fragmentList = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString(PROJECTID, projectId);
        // A single Bundle instance is given to all four fragments. Keys added after a setArguments
        // call, such as projectName, are therefore visible through every fragment's arguments.
        bundle.putInt(STARTFROM, 1);
        //项目详情
        detail = new ProjectDecriptionFragment();
        detail.setArguments(bundle);
        //邀请
        IntivationFragment intivation = new IntivationFragment();
        bundle.putString("projectName", tv_ProjectName.getText().toString());
        intivation.setArguments(bundle);

        // The order of insertion fixes the page indices used by onClick and initFragment.
        fragmentList.add(detail);
        fragmentList.add(intivation);

        //已投标
        HadTheBIDFragment hadBids = new HadTheBIDFragment();
        hadBids.setArguments(bundle);
        fragmentList.add(hadBids);


        //签约列表
        SigningListFragment signings = new SigningListFragment();
        signings.setArguments(bundle);
        fragmentList.add(signings);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        // Start type 1 opens on the invitation page and shows the one-key invite prompt. Every
        // other value opens on the description tab.
        if (startType == 1) {
            tv_Intivation.setSelected(true);
            viewPager.setCurrentItem(1);
            mInvicationDialog = DialogUtil.show(this, "温馨提示",
                    "发布成功，一键邀请合适的人才",
                    "暂不邀请", "一键邀请",
                    new AlertDialog.AlertDialogListener() {
                        @Override
                        public boolean onClick(int itemPosition) {
                            // Position 0 is the "暂不邀请" button and closes the dialog. Position 1 is
                            // "一键邀请" and sends the invite request.
                            if (itemPosition == 0) {
                                //关闭弹窗
                                mInvicationDialog.dismiss();
                            } else if (itemPosition == 1) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("projId", projectId);
                                params.put("userId", Utils.getUserId(ProjectInfomationActivity.this));
                                RequestManager.getInstance(SdyApplication.getContext()).
                                        requestAsyn(SdyApplication.getContext(),
                                                "sdyk-proposal/auth/onekeyInviteProposal/v304/onekeyInviteProposal.shtml",
                                                2, params,
                                                new ReqCallBack<String>() {

                                                    @Override
                                                    public void onReqSuccess(String result) {
                                                        NetData<Object> data = new Gson().
                                                                fromJson(result,
                                                                        new TypeToken<NetData<Object>>() {
                                                                        }.getType());
                                                        if ("10000".equals(data.getCode())) {

                                                            ToastHelper.showToast(SdyApplication.getContext(),
                                                                    SdyApplication.getContext().getResources().getString(R.string.invert_success));

                                                        }
                                                        // Posted after any reply that parses, whether or not
                                                        // the code is "10000". Because it is sticky,
                                                        // subscribers that register later still receive it.
                                                        EventBus.getDefault().postSticky(new ProjectInvitatedSuccessModel());
                                                    }

                                                    @Override
                                                    public void onReqFailed(String errorMsg) {
                                                        // On a failed request only a toast is shown, and no
                                                        // event is posted.
                                                        Toast.makeText(SdyApplication.getContext(), errorMsg, Toast.LENGTH_LONG).show();
                                                    }
                                                });
                            }
                            return true;
                        }
                    });
        } else {
            tv_Project_desc.setSelected(true);
        }
    }

    /**
     * Highlights exactly one of the four tabs to match a page index. Indices outside 0 to 3 leave
     * all tabs as they are.
     */
    void initFragment(int index) {

        switch (index) {
            case 0:
                tv_Project_desc.setSelected(true);
                tv_Signed.setSelected(false);
                tv_Intivation.setSelected(false);
                tv_had_bid.setSelected(false);
                break;
            case 1:
                tv_Project_desc.setSelected(false);
                tv_Signed.setSelected(false);
                tv_Intivation.setSelected(true);
                tv_had_bid.setSelected(false);
                break;
            case 2:
                tv_Project_desc.setSelected(false);
                tv_Signed.setSelected(false);
                tv_Intivation.setSelected(false);
                tv_had_bid.setSelected(true);
                break;
            case 3:
                tv_Project_desc.setSelected(false);
                tv_Signed.setSelected(true);
                tv_Intivation.setSelected(false);
                tv_had_bid.setSelected(false);
                break;
        }
    }

    /**
     * Serves the prebuilt fragment list. The list's size sets the page count, and a position
     * indexes straight into the list.
     */
    class FragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // ViewPager calls this whenever the primary page is set, so tab highlighting follows
            // the current page whether it changed by a click or in code.
            initFragment(position);
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the instance created in initFragmentView. FragmentPagerAdapter calls this
            // only for a position whose fragment is not already in the FragmentManager.
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
