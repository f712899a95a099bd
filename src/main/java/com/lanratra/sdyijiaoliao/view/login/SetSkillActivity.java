/*
 * Lets the user pick up to MAX_SKILLS skills from the list the server returns for the id in the
 * "industry" extra, saves them through SaveSKillsPresenter and then opens TabMainActivity.
 * initView wires the title buttons, the multi-choice list and the presenter, and then loadSkills
 * fetches the list asynchronously. loadSkills fills both skills and the adapter in the same order,
 * and save reads the checked row positions back as indexes into skills, so the two must stay
 * aligned. The presenter answers through the ISaveSkillView callbacks, which close the progress
 * dialog that save opens. goMain leaves without saving.
 */
package com.lanratra.sdyijiaoliao.view.login;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.SkillBean;
import com.lanratra.sdyijiaoliao.bean.SkillData;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.login.presenter.SaveSKillsPresenter;
import com.lanratra.sdyijiaoliao.view.login.view.ISaveSkillView;
import com.lanratra.sdyijiaoliao.view.main.activity.TabMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 注册第三步：在所选行业的热门技能中选择自己的技能（最多10个），保存后进入主界面。可以跳过。
 */
public class SetSkillActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, ISaveSkillView {

    private static final int MAX_SKILLS = 10;

    private ListView lv_skills;
    /**
     * Holds the skills in the same order as the list rows, so a checked row position is an index
     * into this list.
     */
    private final List<SkillBean> skills = new ArrayList<>();
    private SaveSKillsPresenter presenter;

    @Override
    protected void initPage() {
        setContentView(R.layout.act_register_set_skill);
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.set_skill_title);
        im_back.setOnClickListener(this);
        tv_pre_step.setVisibility(View.VISIBLE);
        tv_pre_step.setText(R.string.set_skill_skip);
        tv_pre_step.setOnClickListener(this);
        tv_next_step.setVisibility(View.VISIBLE);
        tv_next_step.setText(R.string.set_skill_done);
        tv_next_step.setOnClickListener(this);
        lv_skills = (ListView) findViewById(R.id.lv_register_skills);
        lv_skills.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lv_skills.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click has already toggled the row, so a count above the cap means this tap
                // made one too many. With 10 checked, an 11th tap gives 11, and that row is
                // unchecked again.
                if (lv_skills.getCheckedItemCount() > MAX_SKILLS) {
                    lv_skills.setItemChecked(position, false);
                    showMsg(getString(R.string.set_skill_max, MAX_SKILLS));
                }
            }
        });
        presenter = new SaveSKillsPresenter();
        presenter.attachView(this);
        // The request is made once per initView, and the list stays empty until it answers.
        loadSkills(getIntent().getStringExtra("industry"));
    }

    private void loadSkills(String industry) {
        HashMap<String, String> params = new HashMap<>();
        params.put("industryId", industry);
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-border-service/findTopSkillByIndustryId/v304/findTopSkillByIndustryId.shtml", 2, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                SkillData skillData = new Gson().fromJson(result, new TypeToken<SkillData>() {
                }.getType());
                // Only code "10000" replaces the skills. Any other code keeps the previous list
                // and shows the server's message.
                if ("10000".equals(skillData.getCode())) {
                    // Cleared before filling so a repeated answer never appends duplicates. A null
                    // data list leaves both the skills and the adapter empty.
                    skills.clear();
                    if (skillData.getData() != null) {
                        skills.addAll(skillData.getData());
                    }
                    List<String> names = new ArrayList<>();
                    for (SkillBean skill : skills) {
                        names.add(skill.getSkillNameCn());
                    }
                    // The adapter rows are built from skills in order, which keeps row positions
                    // equal to skills indexes.
                    lv_skills.setAdapter(new ArrayAdapter<>(SetSkillActivity.this, android.R.layout.simple_list_item_multiple_choice, names));
                } else {
                    showMsg(skillData.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                showMsg(errorMsg);
            }
        });
    }

    private void save() {
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        SparseBooleanArray checked = lv_skills.getCheckedItemPositions();
        for (int i = 0; i < skills.size(); i++) {
            // Rows are walked in skills order, so the ids and names are joined in list order, with
            // a comma only before the second and later entries. Checking rows 0 and 2 gives
            // "id0,id2" and the matching names.
            if (checked != null && checked.get(i)) {
                if (ids.length() > 0) {
                    ids.append(",");
                    names.append(",");
                }
                ids.append(skills.get(i).getId());
                names.append(skills.get(i).getSkillNameCn());
            }
        }
        // With nothing checked, no request is sent and no dialog opens.
        if (ids.length() == 0) {
            showMsg(getString(R.string.set_skill_choose_one));
            return;
        }
        // The dialog stays up until modifySuccess, showError or hideLoading dismisses it.
        DialogMaker.showProgressDialog(this, "");
        presenter.updateUserSkills(ids.toString(), names.toString());
    }

    private void goMain() {
        TabMainActivity.start(this);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The back id finishes this screen, the left text id opens the main screen without saving,
        // and the right text id saves.
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.lefttext_imgback:
                goMain();
                break;
            case R.id.righttext_imgback:
                save();
                break;
            default:
                break;
        }
    }

    @Override
    public void modifySuccess() {
        // Closes the progress dialog first, then opens the main screen and finishes this one.
        DialogMaker.dismissProgressDialog();
        goMain();
    }

    @Override
    public void showLoading(String msg) {
        DialogMaker.showProgressDialog(this, msg);
    }

    @Override
    public void hideLoading() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void showError(String msg) {
        DialogMaker.dismissProgressDialog();
        showMsg(msg);
    }
}
