/*
 * Shows one appeal record passed in through the intent, then loads its evidence images from the
 * server. onCreate binds the views and fills the time, contract name, reason and status from the
 * serialized model. It then sends an asynchronous detail request keyed by the model's id. On a
 * success code the response's appeal record replaces the model field, and its file list feeds the
 * image grid, whose taps open a full-screen pager. The back arrow finishes the screen, and
 * onResume/onPause bracket the visible period with matching UMUtil start and end calls that share
 * one page label.
 */
package com.lanratra.sdyijiaoliao.view.settinginfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.avchatkit.common.util.UMUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.community.ImagePagerActivity;
import com.lanratra.sdyijiaoliao.community.widgets.MultiImageView;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.settinginfo.model.MyComplaintDetail;
import com.lanratra.sdyijiaoliao.view.settinginfo.model.MyComplaintModel;
import com.lanratra.sdyijiaoliao.view.settinginfo.model.UserAppealFileQueryList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplaintDetailActivity extends BaseActivity implements View.OnClickListener {
    TextView   mTimeTv;//申诉时间
    TextView   mProtocolTv;//申诉协议
    EditText mWhyEt;//申诉理由
    TextView   mStateTv;//状态
    LinearLayout  finishLayout;//完结时间和金额布局
    TextView mFinishTimeTv;//完结时间
    TextView mJiaLastGetMoneyTv;//仲裁方a最终应得金额
    TextView mYiLastGetMoneyTv;//仲裁方b最终应得金额
    MultiImageView        multiImageView;//证据图片

    /**
     * Read from the COMPLAINT_MODEL extra in onCreate, written into the views by initData, and
     * replaced after a successful detail request.
     */
    MyComplaintModel model;
    /**
     * Set only when the detail request returns the success code; initFile reads its file list.
     */
    MyComplaintDetail detailModel;

    /**
     * Intent extra key under which the caller puts a Serializable MyComplaintModel.
     */
    public static final String COMPLAINT_MODEL = "complaint_model";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // initData, because initData writes into those views.
        setContentView(R.layout.activity_complaint_detail);
        initView();
        model = (MyComplaintModel) getIntent().getSerializableExtra(COMPLAINT_MODEL);
        initData();
        // Runs after initData, so the values passed in show at once and the request only adds the
        // evidence images.
        getData();
    }
    private void initView() {
        initTitle();
        TextViewPaintUtil.setTVBold((TextView) findViewById(R.id.complaint_result_tv));
        mTimeTv=(TextView) findView(R.id.complaint_time);
        mProtocolTv=(TextView) findView(R.id.complaint_protocol_name);
        mWhyEt=(EditText) findView(R.id.why_et);
        // Disabled so the appeal reason is shown read-only.
        mWhyEt.setEnabled(false);
        mStateTv=(TextView) findView(R.id.state_tv);

        finishLayout = (LinearLayout) findViewById(R.id.complaint_finish_layout);
        multiImageView = (MultiImageView) findViewById(R.id.multiImagView);

        mFinishTimeTv=(TextView) findView(R.id.finish_time_tv);
        mJiaLastGetMoneyTv=(TextView) findView(R.id.jia_last_get_money_tv);
        mYiLastGetMoneyTv=(TextView) findView(R.id.yi_last_get_money_tv);

    }

    private void initTitle() {
        ((ImageView) findView(R.id.im_back_right_with_text)).setOnClickListener(this);

        ((TextView) findViewById(R.id.lefttext_imgback)).setVisibility(View.GONE);
        TextView titleTv = (TextView) findViewById(R.id.tv_tile_imgback_textright);
        TextViewPaintUtil.setTVBold(titleTv);
        titleTv.setText(R.string.jl_court_title);
        ((TextView) findViewById(R.id.righttext_imgback)).setVisibility(View.GONE);
    }
    private void initData() {
        if (model!=null){
            // Each field is written only when it has a value, so a zero time or empty text leaves
            // the layout's default in place.
            if (model.getCreateTime()>0)
                mTimeTv.setText(Utils.getDateToYearMonthDay(model.getCreateTime()));
            if (!TextUtils.isEmpty(model.getContractName()))
                mProtocolTv.setText(model.getContractName());
            if (!TextUtils.isEmpty(model.getAppealContent()))
                mWhyEt.setText(model.getAppealContent());
            // Status 3 is the only case that shows the finish layout with the acceptance date and
            // the two final amounts. Status 2 gets its own label, and every other value, including
            // 0 or negative ones, falls to the waiting label.
            if (model.getStatus() == 3) {
                mStateTv.setText(String.format(getResources().getString(R.string.complaint_states), "已结案"));
                finishLayout.setVisibility(View.VISIBLE);
                mFinishTimeTv.setText(String.format(getResources().getString(R.string.complaint_finish_time), Utils.getDateToYearMonthDay(model.getAcceptanceTime())));
                // The amounts are turned into strings by concatenating with an empty string before
                // they go into the format.
                mJiaLastGetMoneyTv.setText(String.format(getResources().getString(R.string.jia_last_get_money), model.getJudgementPartyaTotalAmount()+""));
                mYiLastGetMoneyTv.setText(String.format(getResources().getString(R.string.yi_last_get_money), model.getJudgementPartybTotalAmount()+""));
            } else if (model.getStatus() == 2) {
                mStateTv.setText(String.format(getResources().getString(R.string.complaint_states), "受理中"));
            } else {
                mStateTv.setText(String.format(getResources().getString(R.string.complaint_states), "等待受理"));
            }
        }
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // The request is keyed by the id of the model read in onCreate.
        params.put("userAppealId", model.getId());
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-agreement/auth/findUserAppealDetail/v304/findUserAppealDetail.shtml", 2, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Gson gson = new Gson();
                NetData<MyComplaintDetail> netData = gson.fromJson(result, new TypeToken<NetData<MyComplaintDetail>>() {
                }.getType());
                // Only the code "10000" counts as success; any other code is ignored without a
                // message, while request failures show errorMsg in a toast.
                if ("10000".equals(netData.getCode())) {
                    detailModel = netData.getData();
                    // The response's appeal record replaces model, but the text views filled by
                    // initData are not rewritten here; only the image grid is.
                    model = detailModel.getUserAppeal();
                    initFile();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastHelper.showToast(ComplaintDetailActivity.this, errorMsg);
            }
        });
    }

    private void initFile() {
        // A null or empty file list leaves the image grid untouched.
        if (detailModel.getUserAppealFileQueryList() != null ) {
            if (detailModel.getUserAppealFileQueryList().size() > 0) {
                List<String> urls = new ArrayList<>();
                for (UserAppealFileQueryList fileItem : detailModel.getUserAppealFileQueryList()) {
                    // URLs are collected in the server's order, so the grid position tapped
                    // matches the index passed to the pager.
                    urls.add(fileItem.getFileUrl());
                }
                multiImageView.setList(urls);
                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The pager receives the tapped thumbnail's measured width and height,
                        // together with the full URL list and the tapped index.
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        ImagePagerActivity.startImagePagerActivity(ComplaintDetailActivity.this, urls, position, imageSize);
                    }
                });

            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMUtil.start(this,"申诉详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.end(this,"申诉详情");
    }

}
