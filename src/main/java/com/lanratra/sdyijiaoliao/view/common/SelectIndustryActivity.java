/*
 * Lets the user pick industries in a hosted fragment and returns the picks to the calling
 * activity. Earlier picks arrive as the INDUSTRYIDS extra and go to the fragment unchanged. On
 * finish, the fragment's current groups are flattened into two parallel strings, one of names and
 * one of ids. Each chosen child is written as group==child, entries are joined by ####, and both
 * strings are returned through setResult.
 */
package com.lanratra.sdyijiaoliao.view.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.FirstIndustry;
import com.lanratra.sdyijiaoliao.bean.Industrybean;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.common.fragment.IndustrySelectedFragment;

import java.util.List;

public class SelectIndustryActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener {
    /**
     * Used as the result extra key, and also as the request extra that carries earlier picks in
     * the same group==child####... form that the fragment parses.
     */
    public static final String INDUSTRYIDS = "industryids";
    public static final String INDUSTRYNAMES = "industries";

    private IndustrySelectedFragment industrySelectedFragment;

    @Override
    protected void initView() {
        im_back.setOnClickListener(this);
        tv_title.setText(R.string.select_industry);
        tv_next_step.setText(R.string.finished);
        tv_next_step.setOnClickListener(this);
        tv_next_step.setVisibility(View.VISIBLE);
        industrySelectedFragment = new IndustrySelectedFragment();
        Bundle bundle = new Bundle();
        // The fragment reads this under the key "industryid"; a missing extra arrives as null, so
        // nothing is preselected.
        bundle.putString("industryid", getIntent().getStringExtra(INDUSTRYIDS));
        industrySelectedFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fl_industry_fg, industrySelectedFragment);
        ft.show(industrySelectedFragment);
        ft.commit();
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_selected_industriew);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.righttext_imgback:
                //完成
                List<FirstIndustry> industrybeans = industrySelectedFragment.getIndustry();
                if (industrybeans == null || industrybeans.size() == 0) {
                    showMsg("请选择行业");
                    break;
                }
                // Stays true only when every group has an empty child list, meaning nothing is
                // ticked anywhere.
                boolean isSelectIndustry = true;
                for (int i = 0; i < industrybeans.size(); i++) {
                    FirstIndustry industrybean = industrybeans.get(i);
                    if (industrybean.getIndustryList().size() > 0) {
                        isSelectIndustry = false;
                    }
                }
                if (isSelectIndustry) {
                    showMsg("请选择行业");
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra(INDUSTRYNAMES, createdIndustryNames());
                intent.putExtra(INDUSTRYIDS, createdIndustryid());
                // Result code 1 rather than RESULT_OK, so the caller has to test for 1.
                setResult(1, intent);
                finish();
                break;
        }
    }

    /**
     * Builds name pairs in the same order as createdIndustryid so the two results line up entry by
     * entry. For example, group A with children x and y gives A==x####A==y####, and the trim below
     * leaves A==x####A==y.
     */
    private String createdIndustryNames() {
        StringBuilder industriesName = new StringBuilder();
        List<FirstIndustry> lists = industrySelectedFragment.getIndustry();
        if (lists != null && lists.size() != 0) {
            for (int i = 0; i < lists.size(); i++) {
                FirstIndustry firstIndustry = lists.get(i);
                for (int j = 0; j < firstIndustry.getIndustryList().size(); j++) {
                    Industrybean industryBean = firstIndustry.getIndustryList().get(j);
                    industriesName.append(firstIndustry.getIndustryNameCn() + "==" + industryBean.getIndustryNameCn() + "####");
                }
            }
            // Cuts the trailing "####"; this assumes at least one child was appended, which
            // onClick checks before calling.
            industriesName.replace(industriesName.length() - 4, industriesName.length(), "");
        }
        Log.i("createdIndustryNames", industriesName.toString());
        return industriesName.toString();
    }

    /**
     * Does the same walk as createdIndustryNames but with ids, producing the string the fragment's
     * selectedIds parses back. For example, 1==11####1==12####2==21#### is trimmed of its last
     * separator.
     */
    private String createdIndustryid() {
        StringBuilder industryIds = new StringBuilder();
        List<FirstIndustry> lists = industrySelectedFragment.getIndustry();
        if (lists != null && lists.size() != 0) {
            for (int i = 0; i < lists.size(); i++) {
                FirstIndustry firstIndustry = lists.get(i);
                for (int j = 0; j < firstIndustry.getIndustryList().size(); j++) {
                    Industrybean industryBean = firstIndustry.getIndustryList().get(j);
                    industryIds.append(firstIndustry.getId() + "==" + industryBean.getId() + "####");
                }
            }
            industryIds.replace(industryIds.length() - 4, industryIds.length(), "");
        }
        Log.e("yanbo", industryIds.toString());
        return industryIds.toString();
    }
}
