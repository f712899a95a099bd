/*
 * Registration step where the user picks industries. onCreate binds the views and then loads the
 * industry tree into an expandable list whose groups all start expanded; the adapter keeps the
 * user's selection. On "next", three strings are derived from that selection. The ids and names
 * are posted with the stored user id, and on server code "10000" SetSkillActivity opens with the
 * child-id string. onResume and onPause report this page's start and end to UMUtil under the same
 * label.
 */
package com.lanratra.sdyijiaoliao.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.avchatkit.common.util.UMUtil;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.AllIndustryBean;
import com.lanratra.sdyijiaoliao.bean.FirstIndustry;
import com.lanratra.sdyijiaoliao.bean.Industrybean;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.adapter.SendReqFristActAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * description: 选择行业界面
 */

public class SelectIndustryActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_Next_Step;
    private TextView tv_title_name;
    private ImageView ig_circle1;
    private ExpandableListView el_IndustryList;
    private SendReqFristActAdapter mAdapter;
    /**
     * Built at click time and read later inside the save callback. It holds the chosen child ids
     * joined by "###".
     */
    private String secondIndustry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register_set_industry);
        // initView must run before setData, because the load callback writes into el_IndustryList.
        initView();
        setData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Pairs with UMUtil.end in onPause; both use the same label so the page visit is measured.
        UMUtil.start(this,"注册--选择行业");
    }

    @Override
    protected void onPause() {
        super.onPause();

        UMUtil.end(this,"注册--选择行业");
    }

    private void setData() {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("", "");
        RequestManager.getInstance(this).requestAsyn(
                this, "sdyk-border-service/findIndustry/v304/findIndustry.shtml", 2, map, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        // The whole reply is parsed as AllIndustryBean. Only code "10000" fills
                        // the list; any other code shows the server message.
                        AllIndustryBean response = new Gson().fromJson(result, new TypeToken<AllIndustryBean>() {
                        }.getType());
                        if ("10000".equals(response.getCode())) {
                            List<FirstIndustry> firstIndustries = response.getData();
                            mAdapter = new SendReqFristActAdapter(SelectIndustryActivity.this, firstIndustries);
                            mAdapter.setIndustryCount(2,10);
                            el_IndustryList.setAdapter(mAdapter);
                            // Expands every top-level group, so each child is visible without
                            // tapping.
                            for (int i = 0; i< firstIndustries.size(); i++){
                                el_IndustryList.expandGroup(i);
                            }
                            // groups stay expanded; clicks on a group header are swallowed
                            el_IndustryList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                    return true;
                                }
                            });
                        } else {
                            Utils.showToast(SelectIndustryActivity.this, response.getMsg());
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        Utils.showToast(SelectIndustryActivity.this, errorMsg);
                    }
                });
    }

    private void initView() {

        tv_Next_Step = (TextView) findViewById(R.id.tv_next_step_act_sendreq);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name_act_sendreq);
        tv_title_name.setText(getResources().getString(R.string.put_skill_info));
        ig_circle1 = (ImageView) findViewById(R.id.im_circle1_register);
        ig_circle1.setSelected(true);
        el_IndustryList = (ExpandableListView) findViewById(R.id.el_industrylist_register);

        tv_Next_Step.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next_step_act_sendreq:

                // mAdapter stays null until the industry list has loaded, so an early tap ends
                // here with the toast and no request.
                List<FirstIndustry> industryList = mAdapter == null ? null : mAdapter.getIndustryList();
                if(industryList==null||industryList.size()==0){
                    Utils.showToast(this,"请选择至少一个行业");
                    return ;
                }
                // All three strings come from the same list in the same order, so their entries
                // line up position by position.
                String ids =createIds(industryList);
                String names =createNames(industryList);
                secondIndustry = createSecondIndustry(industryList);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("industryIds", ids);
                map.put("industryNames", names);
                Log.e("Activity\u00a0Data", "ids " + industryList);
                Log.e("Activity\u00a0Data", "names " + names);
                // The user id comes from the "LoginInfo" preferences and is "" when none is
                // stored.
                String userID = getSharedPreferences("LoginInfo", MODE_PRIVATE).getString("userID","");
                Log.e("Activity\u00a0Data", "userid " + userID);
                map.put("userId", userID);
                RequestManager.getInstance(this).requestAsyn(
                        this, "sdyk-user/auth/saveOrUpdateUserIndustry/v304/saveOrUpdateUserIndustry.shtml", 2, map, new ReqCallBack<String>() {
                            @Override
                            public void onReqSuccess(String result) {
                                Log.e("Activity Data", result);
                                NetData<Object> response = new Gson().fromJson(result, new TypeToken<NetData<Object>>() {
                                }.getType());
                                // A non-"10000" code shows the message and stays on this screen;
                                // only success moves on to the skill step.
                                if (!"10000".equals(response.getCode())) {
                                    Utils.showToast(SelectIndustryActivity.this, response.getMsg());
                                    return;
                                }
                                Intent intent = new Intent(SelectIndustryActivity.this, SetSkillActivity.class);
                                // SetSkillActivity receives only the child ids, in the "###"
                                // format.
                                intent.putExtra("industry",secondIndustry);
                                SelectIndustryActivity.this.startActivity(intent);
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {
                                Utils.showToast(SelectIndustryActivity.this, errorMsg);
                            }
                        });
                break;
            default:
                break;
        }
    }


    /**
     * Walks each selected group and each of its children, appending "groupId==childId####". For
     * groups 1 (children 5, 7) and 2 (child 9) the result is "1==5####1==7####2==9".
     */
    private String createIds(List<FirstIndustry> industryList) {
        StringBuilder result = new StringBuilder();
        if (industryList!=null) {
            for (int i =0;i <industryList.size();i++){
                FirstIndustry firstIndustries=industryList.get(i);
                for (int x=0;x<firstIndustries.getIndustryList().size();x++){
                    Industrybean industrybean=firstIndustries.getIndustryList().get(x);
                    result.append(firstIndustries.getId());
                    result.append("==");
                    result.append(industrybean.getId());
                    result.append("####");
                }

            }
            // Cuts the last four characters, which is the trailing "####".
            result.replace(result.length()-4,result.length()  , "") ;
        }
        Log.e("yanbo", result.toString());
        return result.toString();
    }

    /**
     * Same walk as createIds but with the Chinese names, giving for example "G==a####G==b" for one
     * group G holding children a and b.
     */
    private String createNames(List<FirstIndustry> industryList) {
        StringBuilder result = new StringBuilder();
        if (industryList!=null) {
            for (int i =0;i <industryList.size();i++){
                FirstIndustry firstIndustries=industryList.get(i);
                for (int x=0;x<firstIndustries.getIndustryList().size();x++){
                    Industrybean industrybean=firstIndustries.getIndustryList().get(x);
                    result.append(firstIndustries.getIndustryNameCn());
                    result.append("==");
                    result.append(industrybean.getIndustryNameCn());
                    result.append("####");
                }

            }
            result.replace(result.length()-4,result.length()  , "") ;
        }
        Log.e("yanbo", result.toString());
        return result.toString();
    }


    /**
     * Joins only the child ids with "###" and leaves the group ids out; the example selection
     * above gives "5###7###9".
     */
    private String createSecondIndustry(List<FirstIndustry> industryList) {
        String s = "###";
        String result ="";
        StringBuilder result1=new StringBuilder();

        if (industryList!=null) {
            for (int i =0;i <industryList.size();i++){
                FirstIndustry firstIndustries=industryList.get(i);
                for (int x=0;x<firstIndustries.getIndustryList().size();x++){
                    Industrybean industrybean=firstIndustries.getIndustryList().get(x);
                    result1.append(industrybean.getId());
                    result1.append(s);

                }
            }

            // Removes the trailing "###" left by the last child.
            result1.replace(result1.length()-3,result1.length()  , "") ;
        }
        result = result1.toString();
        Log.e("yanbo", result1.toString());
        return result;

    }

}
