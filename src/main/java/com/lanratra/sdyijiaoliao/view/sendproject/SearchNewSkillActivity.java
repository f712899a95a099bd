/*
 * Skill picker that fills a list with skills and hands the tapped one back to the caller. When an
 * "industry" extra is present it first loads that industry's top skills; any editor action in the
 * search field then asks for skills matching the typed keyword. Both replies are parsed as
 * SkillData and used only when the code is "10000", otherwise the server message is toasted. The
 * list shares one mAdapter field: the industry load always builds a new adapter, while keyword
 * results reuse the existing one. Tapping a row returns the SkillBean under "skill" with result
 * code 2; back closes without setting a result.
 */
package com.lanratra.sdyijiaoliao.view.sendproject;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.avchatkit.common.util.UMUtil;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.SkillBean;
import com.lanratra.sdyijiaoliao.bean.SkillData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.adapter.SearchSkillAdapter;

import java.util.HashMap;
import java.util.List;

public class SearchNewSkillActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private ListView lv_Skill_list;
    private EditText ev_Search;
    private TextView tv_title;
    private ImageView im_back;
    private SearchSkillAdapter mAdapter;
    //进入当前页面的跳转类别
    private int startType = 0;
    private String industry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_skill);
        startType = getIntent().getIntExtra("Type", 0);
        industry = getIntent().getStringExtra("industry");
        initView();
        // Without an industry the list stays empty and mAdapter stays null until the first keyword
        // search returns.
        if (!TextUtils.isEmpty(industry)) {
            getData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported through UMUtil under the same page name in onResume and
        // onPause.
        UMUtil.start(this, "搜索技能标签页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMUtil.end(this, "搜索技能标签页面");
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("industryId", industry);
        Log.e("search skill params", "" + params.toString());
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-border-service/findTopSkillByIndustryId/v304/findTopSkillByIndustryId.shtml", 2, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                SkillData skillData = new Gson().fromJson(result, new TypeToken<SkillData>() {
                }.getType());
                // Success is signalled by the string code "10000"; any other code shows the
                // server's message instead.
                if ("10000".equals(skillData.getCode())) {
                    List<SkillBean> projectArray = skillData.getData();
                    if (projectArray != null) {
                        // A fresh adapter replaces whatever the list held before.
                        mAdapter = new SearchSkillAdapter(SearchNewSkillActivity.this, projectArray);
                        lv_Skill_list.setAdapter(mAdapter);
                    }
                } else {
                    Utils.showToast(SearchNewSkillActivity.this, skillData.getMsg());
                }

            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(SearchNewSkillActivity.this, errorMsg);

            }
        });
    }

    private void initView() {
        ev_Search = (EditText) findViewById(R.id.ev_skill_keywords);
        lv_Skill_list = (ListView) findViewById(R.id.lv_skill_list);
        lv_Skill_list.setOnItemClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title_only_back);
        TextViewPaintUtil.setTVBold(tv_title);
        tv_title.setText(R.string.search_skill);
        im_back = (ImageView) findViewById(R.id.im_back_only_title);
        im_back.setOnClickListener(this);
        // Fires on every editor action and sends a request each time, even for an empty keyword.
        // Returning false leaves the event unconsumed, so the field's default action handling
        // still runs.
        ev_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                HashMap<String, String> params = new HashMap<>();
                params.put("keyWord", ev_Search.getText().toString());
                RequestManager.getInstance(SearchNewSkillActivity.this).requestAsyn(SearchNewSkillActivity.this, "sdyk-border-service/findSkillByKeyWord/v304/findSkillByKeyWord.shtml", 2, params, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        SkillData skillData = new Gson().fromJson(result, new TypeToken<SkillData>() {
                        }.getType());
                        if ("10000".equals(skillData.getCode())) {
                            List<SkillBean> projectArray = skillData.getData();
                            if (projectArray != null) {
                                // The first keyword reply creates the adapter if the industry load
                                // did not; later replies swap the data into it and refresh the
                                // list.
                                if (mAdapter == null) {
                                    mAdapter = new SearchSkillAdapter(SearchNewSkillActivity.this, projectArray);
                                    lv_Skill_list.setAdapter(mAdapter);
                                } else {
                                    mAdapter.resetData(projectArray);
                                    mAdapter.notifyDataSetChanged();
                                }


                            }
                        } else {
                            Utils.showToast(SearchNewSkillActivity.this, skillData.getMsg());
                        }

                    }

                    // Failed keyword searches are ignored and the list keeps its previous rows.
                    @Override
                    public void onReqFailed(String errorMsg) {

                    }
                });
                return false;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Rows exist only after mAdapter has been set on the list, so it is non-null here and
        // position i indexes its current data.
        SkillBean skillBean = mAdapter.getItem(i);
        Intent intent = new Intent();
        intent.putExtra("skill", skillBean);
        setResult(2, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back_only_title:
                // Finishing without setResult gives the caller RESULT_CANCELED and no skill.
                finish();
                break;
        }
    }
}
