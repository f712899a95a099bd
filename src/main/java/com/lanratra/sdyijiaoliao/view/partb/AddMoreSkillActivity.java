/*
 * Edits a list of skills shown as tags, starting from comma-separated names and ids given by the
 * caller and returning the edited list in the same form. initSKils splits the two strings into
 * SkillBean objects held in skills, which is handed to EditSkillAdapter, and each later change to
 * the list is followed by gv_skill_list.onChanged(). Tapping a tag removes it, and the add button
 * opens SearchNewSkillActivity, whose chosen skill comes back through onActivityResult. Saving
 * rebuilds the two comma-joined strings and returns them as the activity result.
 */
package com.lanratra.sdyijiaoliao.view.partb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.SkillBean;
import com.lanratra.sdyijiaoliao.view.adapter.EditSkillAdapter;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.sendproject.SearchNewSkillActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AddMoreSkillActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener {//修改技能表类

    /**
     * SKILLS and SKILLIDS are used both for the incoming values and for the result sent back.
     */
    public static final String INDUSTRY = "industry";

    public static final String SKILLS = "skills";

    public static final String SKILLIDS = "skillids";

    private TextView tv_add_more_skill_edit;//添加技能按钮

    private TagFlowLayout gv_skill_list;//展示技能的列表

    private List<SkillBean> skills;

    private EditSkillAdapter adapter;

    private String industry;//行业

    public static void startForResult(Context context, String skills, String skillIds) {

        Intent intent = new Intent(context, AddMoreSkillActivity.class);
        intent.putExtra(SKILLS, skills);
        intent.putExtra(SKILLIDS, skillIds);
        ((Activity) context).startActivityForResult(intent, 200);
    }

    /**
     * Works like the overload above, plus an industry string that initPage reads and createIndusty
     * reshapes for the skill search.
     */
    public static void startForResult(Context context, String skills, String skillIds, String industry) {

        Intent intent = new Intent(context, AddMoreSkillActivity.class);
        intent.putExtra(SKILLS, skills);
        intent.putExtra(SKILLIDS, skillIds);
        intent.putExtra(INDUSTRY, industry);
        ((Activity) context).startActivityForResult(intent, 200);
    }


    @Override
    protected void initView() {
        tv_pre_step.setVisibility(View.GONE);
        tv_next_step.setVisibility(View.VISIBLE);
        tv_next_step.setText(R.string.save);
        tv_next_step.setOnClickListener(this);//保存
        tv_title.setText(R.string.select_skill);
        im_back.setOnClickListener(this);//跳转到上一界面
        tv_add_more_skill_edit = (TextView) findViewById(R.id.tv_add_more_skill_edit);
        tv_add_more_skill_edit.setOnClickListener(this);
        gv_skill_list = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        initSKils();//初始化技能列表
        initGv();//初始化技能标签
    }

    private void initSKils() {//给List skills赋值
        skills = new ArrayList<SkillBean>();//展示的
        String skillNames = getIntent().getStringExtra(SKILLS);//判断参数
        String skillIds = getIntent().getStringExtra(SKILLIDS);
        // Both strings must be present, or the list starts empty. Names and ids are paired by
        // position, so "Java,C" with "7,9" gives Java/7 and C/9.
        if (skillNames != null && skillIds != null) {//添加展示的
            String[] names = skillNames.split(",");
            String[] ids = skillIds.split(",");
            for (int i = 0; i < names.length; i++) {
                SkillBean skillBean = new SkillBean();
                skillBean.setSkillNameCn(names[i]);
                skillBean.setId(ids[i]);
                skills.add(skillBean);//展示的列表
            }
        }
    }

    private void initGv() {//为gv_skill_list设置adapter
        adapter = new EditSkillAdapter(this, skills);//更新视图
        gv_skill_list.setAdapter(adapter);

        gv_skill_list.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // A tag is removed only while more than one remains, so tapping can never empty
                // the list.
                if (skills.size() > 1) {
                    skills.remove(position);//内存中删除
                    gv_skill_list.onChanged();//视图删除
                }


                return true;
            }
        });
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_edit_skills);
        industry = getIntent().getStringExtra(INDUSTRY);
        if (industry != null) {
            Log.d("", industry);//行业
        }

    }

    //点击事件
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_add_more_skill_edit:

                // The search screen gets a Type of 1 and the reshaped industry string. It is
                // started with request code 200, which onActivityResult checks.
                Intent intent = new Intent(this, SearchNewSkillActivity.class);  //跳转到选择技能界面
                intent.putExtra("Type", 1);
                intent.putExtra("industry", createIndusty());

                startActivityForResult(intent, 200);

                break;


            case R.id.im_back_right_with_text://返回按钮
                finish();//关闭当前界面
                break;

            case R.id.righttext_imgback:
                onBackSaveData();//保存并返回
                break;
        }
    }

    /**
     * The result uses code 2 rather than RESULT_OK. The back button, which only calls finish,
     * returns no data.
     */
    private void onBackSaveData() {
        Intent intent = new Intent();
        intent.putExtra(SKILLS, createSkillName());//技能名称加逗号分割
        intent.putExtra(SKILLIDS, createSkillIds());//技能ID加逗号分割
        setResult(2, intent);
        finish();//成功返回前一个界面，intent返回值，
    }

    /**
     * Takes entries separated by "####", each of the form key==value, and keeps only the value
     * followed by "###", so "a==X####b==Y" becomes "X###Y###". Entries that do not split into
     * exactly two parts are dropped, and a missing or empty industry gives an empty string.
     */
    private String createIndusty() {
        if (!TextUtils.isEmpty(industry)) {
            String[] industrys = industry.split("####");
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < industrys.length; i++) {
                String[] strings = industrys[i].split("==");
                if (strings != null && strings.length == 2) {
                    builder.append(strings[1]).append("###");
                }
            }
            return builder.toString();
        } else {
            return "";
        }
    }

    //从技能搜索页返回选中的技能
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 200) {
            if (data != null) {
                SkillBean skill = (SkillBean) data.getSerializableExtra("skill");
                if (skill != null) {//有
                    // skills is already created in initSKils; this check only guards against a
                    // null list.
                    if (skills == null) {
                        skills = new ArrayList<>();
                    }
                    // A skill whose id is already in the list is ignored, so picking the same
                    // skill twice adds only one tag.
                    for (SkillBean skillBean : skills) {
                        if (skillBean.getId().equals(skill.getId())) {//id相等return
                            return;
                        }
                    }
                    skills.add(skill);
                    gv_skill_list.onChanged();

                }
            }
        }
    }


    /**
     * Joins the names with commas and removes the last comma, so Java and C give "Java,C" and an
     * empty list gives "".
     */
    private String createSkillName() {
        StringBuilder skillNames = new StringBuilder();

        if (skills != null && skills.size() > 0) {
            for (int i = 0; i < skills.size(); i++) {
                skillNames.append(skills.get(i).getSkillNameCn()).append(",");//每添加一个字符串就添加一个分隔符 “，”
            }
            skillNames.replace(skillNames.length() - 1, skillNames.length(), "");//将最后一个”，“换成“”
        }
        return skillNames.toString();
    }

    /**
     * Builds the ids the same way, so their positions match the names string.
     */
    private String createSkillIds() {
        StringBuilder setSkillIds = new StringBuilder();
        if (skills != null && skills.size() > 0) {
            for (int i = 0; i < skills.size(); i++) {
                setSkillIds.append(skills.get(i).getId()).append(",");
            }
            setSkillIds.replace(setSkillIds.length() - 1, setSkillIds.length(), "");
        }
        return setSkillIds.toString();
    }
}
