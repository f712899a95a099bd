/*
 * Composes a post that shares a project, or a person or team card, to the user's circle and sends
 * it to the backend. start() passes the ShareObject as an intent extra. initView binds the views
 * first and then calls setShareObject, which fills the preview and a default message, so this
 * order is needed. The release button runs shareCircle. It builds form params plus a JSON
 * description of the shared item and posts them through RequestManager. The page closes on
 * response code "10000"; any other code, or a failed request, shows a failure toast.
 */
package com.lanratra.sdyijiaoliao.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.ShareObject;
import com.lanratra.sdyijiaoliao.community.bean.CommunityItem;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;

import java.util.HashMap;

public class ShareJlCircleActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener {


    private static final String SHAREDATA = "shareData";

    EditText mEt;

    TextView mEtCountTv;

    TextView nameTv;

    TextView typeTv;

    TextView descTv;

    ImageView logoIv;

    ShareObject mShareObject;

    public final static void start(Context context,
                                   ShareObject shareObject ) {
        Intent intent = new Intent();
        intent.setClass(context, ShareJlCircleActivity.class);
        intent.putExtra(SHAREDATA,shareObject);

        context.startActivity(intent);
    }

    /**
     * Needs the views bound in initView and a non-null object; calling it earlier, or with null,
     * throws a NullPointerException.
     */
    public void setShareObject(ShareObject shareObject){
        this.mShareObject = shareObject;
        if(mShareObject.getShareDataType()==ShareObject.SHARE_JL_DATA_TYPE_PROJECT){
            logoIv.setVisibility(View.GONE);
            mEt.setText(getResources().getString(R.string.share_jl_circle_project));
            // For a project, the line shows type1 and then type3; when project type is 1 type3 is
            // shown as is, otherwise "元" is appended. For example, type 2 with type3 "500" gives
            // "type1  500元".
            typeTv.setText(String.format("%s  %s",mShareObject.getShareProjectType1(),
                    (mShareObject.getShareProjectType()==1?mShareObject.getShareProjectType3():mShareObject.getShareProjectType3()+"元")));
        } else {
            // A person or team share loads the logo with Glide and shows the charge as a rate per
            // hour, for example charge 50 shows 50元/小时.
            Glide.with(this).load(mShareObject.getShareLogo()).apply(Utils.headPicOptin(this)).into(logoIv);
            mEt.setText(getResources().getString(R.string.share_jl_circle_person));
            logoIv.setVisibility(View.VISIBLE);
            typeTv.setText(String.format("收费标准：%s元/小时",mShareObject.getCharge()));
        }
        nameTv.setText(mShareObject.getShareTitle());
        descTv.setText(mShareObject.getShareContent());

    }

    @Override
    protected void initView() {
        im_back.setVisibility(View.GONE);
        tv_next_step.setVisibility(View.VISIBLE);
        tv_pre_step.setVisibility(View.VISIBLE);
        tv_pre_step.setText(R.string.cancel);
        tv_next_step.setText(R.string.release);
        tv_next_step.setTextColor(getResources().getColor(R.color.main_act_bottom_tab_select));

        tv_title.setText("");
        tv_pre_step.setOnClickListener(this);
        tv_next_step.setOnClickListener(this);

        mEt = findView(R.id.share_jl_circle_et);
        mEtCountTv = findView(R.id.share_jl_circle_et_count_tv);
        nameTv = findView(R.id.share_jl_circle_name_tv);
        typeTv = findView(R.id.share_jl_circle_middle_tv);
        descTv = findView(R.id.share_jl_circle_des_tv);
        logoIv = findView(R.id.share_jl_circle_logo_iv);

        mEtCountTv.setText(String.format(getResources().getString(R.string.share_jl_circle_count),mEt.getText().length()));
        setShareObject((ShareObject) getIntent().getSerializableExtra(SHAREDATA));

        mEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts the message length after every edit.
                mEtCountTv.setText(String.format(getResources().getString(R.string.share_jl_circle_count),mEt.getText().length()));
            }
        });
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.activity_share_jl_circle);
    }


    @Override
    public void onClick(View v) {
        // The left text button cancels and the right one, labelled release, sends the post.
        switch (v.getId()){
            case R.id.lefttext_imgback:
                finish();
                break;
            case R.id.righttext_imgback:
                shareCircle();
                break;
        }

    }

    private void shareCircle(){
        HashMap<String,String> params = new HashMap<String, String>();
        JsonObject jsonObject = new JsonObject();
        // The displayType param and the JSON "type" always carry the same value: 4 for a project,
        // 5 for a P2P share and 6 for any other session type.
        if(mShareObject.getShareDataType()==ShareObject.SHARE_JL_DATA_TYPE_PROJECT){
            params.put("displayType","4");
            jsonObject.addProperty("type",4);
            jsonObject.addProperty("projType",mShareObject.getShareProjectType());
            // Project type 1 sends type3 as projHours; any other type sends it as projMoney.
            if(mShareObject.getShareProjectType()==1){
                jsonObject.addProperty("projHours",mShareObject.getShareProjectType3());
            } else {
                jsonObject.addProperty("projMoney",mShareObject.getShareProjectType3());
            }
            // A blank message falls back to the default text for the share kind.
            params.put("description", TextUtils.isEmpty(mEt.getText())?
                    getResources().getString(R.string.share_jl_circle_project):
                    mEt.getText().toString());
        } else {
            if(mShareObject.getmSessionTypeEnum()== SessionTypeEnum.P2P){
                params.put("displayType","5");
                jsonObject.addProperty("type",5);
            } else {
                params.put("displayType","6");
                jsonObject.addProperty("type",6);
            }
            jsonObject.addProperty("charge",mShareObject.getCharge());
            params.put("description", TextUtils.isEmpty(mEt.getText())?
                    getResources().getString(R.string.share_jl_circle_person):
                    mEt.getText().toString());
        }
        // Name, id and description are added for both kinds of share.
        jsonObject.addProperty("name",mShareObject.getShareTitle());
        jsonObject.addProperty("infoId",mShareObject.getId());
        jsonObject.addProperty("desc",mShareObject.getShareContent());
        // The whole JSON object is sent as a single string param.
        params.put("displayInfoList",jsonObject.toString());

        if(mShareObject.getShareDataType()==ShareObject.SHARE_JL_DATA_TYPE_PROJECT){
            // For project shares the box is reset to the default text; params already hold the
            // text that was typed.
            mEt.setText(getResources().getString(R.string.share_jl_circle_project));
        }
        params.put("userId",Utils.getUserId(this));

        RequestManager requestManager= RequestManager.getInstance(ShareJlCircleActivity.this);
        requestManager.requestAsyn(ShareJlCircleActivity.this, "sdyk-user/auth/SendDisplayOccasionNew/v304/sendDisplayOccasionInfo.shtml", 8, params,
                new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(final String result) {
                        Gson gson = new Gson();
                        // The response body is parsed as NetData<CommunityItem>, and only the code
                        // "10000" counts as success.
                        NetData<CommunityItem> netData=gson.fromJson( result,  new TypeToken<NetData<CommunityItem>>(){}.getType());
                        if(netData.getCode().equals("10000")){
                            ToastHelper.showToast(ShareJlCircleActivity.this, "分享成功");
                            ShareJlCircleActivity.this.finish();
                        } else {
                            ToastHelper.showToast(ShareJlCircleActivity.this, "分享失败");
                        }

                    }

                    @Override
                    public void onReqFailed(String errorMsg) {

                        ToastHelper.showToast(ShareJlCircleActivity.this, "分享失败");

                    }
                });
    }
}
