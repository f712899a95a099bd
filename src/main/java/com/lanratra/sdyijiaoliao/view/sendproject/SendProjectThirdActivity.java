/*
 * Runs the third step: it loads suggested skills for the chosen second-level industry into a tag
 * layout, lets the user select up to ten, and posts the selected ids and names for the project.
 * Selection is tracked twice, in skillStatus (index to selected flag) and in selectedSkillIndex
 * (set of selected indexes), and both the tag click handler and onActivityResult keep the two in
 * step. Skills picked in SearchNewSkillActivity come back with result code 2 and are appended to
 * the list already selected. A success response opens the fourth step, and result code 3 coming
 * back from it is passed upward before this screen finishes.
 */
package com.lanratra.sdyijiaoliao.view.sendproject;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.ProNetData;
import com.lanratra.sdyijiaoliao.bean.ProjectBean;
import com.lanratra.sdyijiaoliao.bean.SkillBean;
import com.lanratra.sdyijiaoliao.bean.SkillData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.adapter.EditSkillAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SendProjectThirdActivity extends SendProjectActivity implements View.OnClickListener {
    private TagFlowLayout gv_skillList;
    private TextView tv_Add_More_Skill;
    private EditSkillAdapter adapter;
    private String secondIndustryId, projectId;
    private List<SkillBean> skillList;
    /**
     * Keys are positions in skillList. createIdStringByStatus reads only this map, so an index
     * that is absent or false is left out of the request.
     */
    private Map<Integer, Boolean> skillStatus = new HashMap<>();
    /**
     * Holds the same selection as a set; its size enforces the ten-tag limit, and it is handed to
     * the adapter as its selected list.
     */
    private Set<Integer> selectedSkillIndex = new HashSet<>();
    /**
     * Rebuilt from scratch on every press of next by createIdStringByStatus, together with
     * skillName.
     */
    private StringBuilder skillId;
    private StringBuilder skillName;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sendreq_third_step);
        secondIndustryId = getIntent().getStringExtra("secondIndustryId");
        projectId = getIntent().getStringExtra("projId");
        initView();
    }

    protected void initView() {
        super.initView();
        tv_next_Step.setOnClickListener(this);
        tv_pre_Step.setOnClickListener(this);
        updateProgress(2);
        gv_skillList = (TagFlowLayout) findViewById(R.id.gv_skilllist_step3);
        // The layout's own limit matches the ten enforced in the click handler below.
        gv_skillList.setMaxSelectCount(10);
        tv_Add_More_Skill = (TextView) findViewById(R.id.tv_add_more_skill);
        tv_Add_More_Skill.setOnClickListener(this);
        getData();
    }


    /**
     * Requests the top skills for secondIndustryId. The adapter and click handler are set only on
     * a "10000" response with a non-empty list; otherwise adapter stays null until a skill is
     * added through onActivityResult.
     */
    private void getData() {
        HashMap<String, String> values = new HashMap<>();
        values.put("industryId", secondIndustryId);
        RequestManager.getInstance(this).requestAsyn(this,
                "sdyk-border-service/findTopSkillByIndustryId/v304/findTopSkillByIndustryId.shtml",
                2, values, new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        Log.e("Network test", result);
                        Gson gson = new Gson();
                        SkillData skill = gson.fromJson(result, new TypeToken<SkillData>() {
                        }.getType());
                        if ("10000".equals(skill.getCode())) {
                            skillList = skill.getData();
                            if (!skillList.isEmpty()) {
                                adapter = new EditSkillAdapter(SendProjectThirdActivity.this, skillList);
                                gv_skillList.setAdapter(adapter);
                                gv_skillList.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                    @Override
                                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                                        // Toggles while fewer than ten are selected, or when the
                                        // tapped tag is already selected, so a selected tag can
                                        // always be cleared. With ten selected, tapping an
                                        // unselected tag only shows the limit message. Returning
                                        // true marks the tap as handled.
                                        if (selectedSkillIndex.size() < 10 || selectedSkillIndex.contains(position)) {
                                            if (selectedSkillIndex.contains(position)) {
                                                selectedSkillIndex.remove(position);
                                                view.setActivated(false);
                                                skillStatus.put(position, false);
                                            } else {
                                                selectedSkillIndex.add(position);
                                                view.setActivated(true);
                                                skillStatus.put(position, true);
                                            }
                                        } else {
                                            Utils.showToast(SendProjectThirdActivity.this, getString(R.string.less_than_ten_skill));
                                        }
                                        return true;
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next_step_act_sendreq:
                HashMap<String, String> values = new HashMap<>();
                // Must run before the map is filled, since it rebuilds skillId and skillName.
                createIdStringByStatus();
                values.put("projId", projectId);
                values.put("skillIds", skillId.toString());
                values.put("skillName", skillName.toString());
                values.put("releaseUserId", Utils.getUserId(this));
                // Only a "10000" response opens the fourth step, passing on the project id from
                // the response.
                RequestManager.getInstance(this).requestAsyn(this, "sdyk-project/auth/releaseProject/v304/releaseProjectStep4.shtml", 2,
                        values, new ReqCallBack<String>() {
                            @Override
                            public void onReqSuccess(String result) {
                                Gson gson = new Gson();
                                ProNetData project = gson.fromJson(result, new TypeToken<ProNetData>() {
                                }.getType());
                                if ("10000".equals(project.getCode())) {
                                    ProjectBean value = project.getData();
                                    Intent intent = new Intent(SendProjectThirdActivity.this, SendProjectForthActivity.class);
                                    intent.putExtra("projId", value.getId());
                                    startActivityForResult(intent, 200);
                                }
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {
                                Toast.makeText(SendProjectThirdActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                            }
                        });
                break;
            case R.id.tv_pre_step_act_sendreq:
                finish();
                break;
            case R.id.tv_add_more_skill:
                Bundle bundle = new Bundle();
                Intent intent = new Intent(this, SearchNewSkillActivity.class);
                // The empty bundle goes in as launch options; the picked skill returns through
                // onActivityResult with result code 2.
                startActivityForResult(intent, 200, bundle);
                break;
        }
    }

    // Builds comma-separated ids and names of the selected skills
    private void createIdStringByStatus() {
        skillId = new StringBuilder();
        skillName = new StringBuilder();
        // Walks skillList in order and keeps the entries flagged true. With indexes 0 and 2
        // selected holding ids 5 and 9, skillId becomes "5,9," before trimming. The null check
        // leaves both builders empty when no list was ever loaded.
        for (int i = 0; skillList != null && i < skillList.size(); i++) {
            if (skillStatus.containsKey(i)) {
                if (skillStatus.get(i)) {
                    skillId.append(skillList.get(i).getId()).append(",");
                    // Names are taken from getSkillNameEn, in the same order as the ids.
                    skillName.append(skillList.get(i).getSkillNameEn()).append(",");
                }
            }
        }
        // Each selected skill adds one trailing comma to both builders, so checking skillId alone
        // is enough to trim both. With no selection both stay empty and are sent that way.
        if (!TextUtils.isEmpty(skillId)) {
            skillId.deleteCharAt(skillId.length() - 1);
            skillName.deleteCharAt(skillName.length() - 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 3) {
            // Relays result code 3 to the previous step, so the close signal keeps moving back
            // through the flow.
            setResult(3);
            finish();
        } else if (resultCode == 2) {
            // The returned skill goes at the end of the list, so its index is size - 1, and it is
            // marked selected in both selection structures.
            SkillBean bean = (SkillBean) data.getSerializableExtra("skill");
            if (skillList == null) {
                skillList = new ArrayList<>();
            }
            skillList.add(bean);
            skillStatus.put(skillList.size() - 1, true);
            selectedSkillIndex.add(skillList.size() - 1);
            // An adapter is created here only when the fetch produced none; otherwise the existing
            // adapter is updated below.
            if (adapter == null) {
                adapter = new EditSkillAdapter(this, skillList);
                gv_skillList.setAdapter(adapter);
            }
            // The adapter gets the updated selected set, then onChanged asks the layout to redraw
            // its tags from the adapter.
            adapter.setSelectedList(selectedSkillIndex);
            gv_skillList.onChanged();
        }
    }
}
