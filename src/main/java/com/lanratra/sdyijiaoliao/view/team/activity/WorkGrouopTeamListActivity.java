/*
 * Shows three tab labels above one fragment container, each tab backed by its own
 * TeamGroupFragement that is created the first time the tab opens. initView sets the title, wires
 * the click listeners, hides the search bar and opens tab 0. onClick maps the labels to tab
 * indices 0, 1 and 2 and sends them to changeFragment. changeFragment reuses fragments found by
 * field or by tag, adds any missing one with its own item-type argument, and hides all and shows
 * the chosen one in one transaction. initTab then marks the matching label as selected.
 */
package com.lanratra.sdyijiaoliao.view.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.team.fragment.TeamGroupFragement;

/**
 * 工作群列表
 */
public class WorkGrouopTeamListActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener {

    /**
     * Selection state of these labels is set only by initTab, so after each tab switch exactly one
     * of them is highlighted.
     */
    private TextView tv_all_group, tv_project_group, tv_work_group;
    private RelativeLayout rl_search_layout;

    /**
     * One fragment per tab, null until that tab is first opened; once added it is hidden rather
     * than removed when another tab is shown, so its loaded list survives tab switches.
     */
    private TeamGroupFragement allGroupFg, workGroupFg, projectGroupFg;

    /**
     * Starts the screen with an explicit intent that carries no extras, since the screen needs no
     * arguments.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WorkGrouopTeamListActivity.class));
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_work_grouop_team_list);
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.work_goup_tip);
        im_back.setOnClickListener(this);

        tv_all_group = (TextView) findViewById(R.id.tv_all_group);
        tv_project_group = (TextView) findViewById(R.id.tv_project_group);
        tv_work_group = (TextView) findViewById(R.id.tv_work_group);
        tv_work_group.setOnClickListener(this);
        tv_all_group.setOnClickListener(this);
        tv_project_group.setOnClickListener(this);

        rl_search_layout = (RelativeLayout) findViewById(R.id.rl_search_layout);
        rl_search_layout.setOnClickListener(this);
        // The search entry is hidden, so while it stays GONE its branch in onClick is not reached.
        rl_search_layout.setVisibility(View.GONE);
        // Opens the all-groups tab as the default, which also creates and adds that fragment on
        // the first run.
        changeFragment(0);
    }

    @Override
    public void onClick(View v) {
        // Labels map to changeFragment indices as all 0, project 1 and work 2; these must match
        // the cases in changeFragment and initTab.
        switch (v.getId()) {
            case R.id.rl_search_layout:
                //调转高级搜索界面
                AdvancedTeamSearchActivity.start(this);
                break;
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.tv_all_group:
                changeFragment(0);
                break;
            case R.id.tv_work_group:
                changeFragment(2);
                break;
            case R.id.tv_project_group:
                changeFragment(1);
                break;
            default:
                break;
        }
    }

    //设置界面切换选择
    private void changeFragment(int tab) {
        // A single transaction carries the add, the hides and the show, so the switch is applied
        // together by the commit at the end.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After the activity is recreated, these fields are null but the fragment manager may
        // still hold the fragments it restored; looking them up by tag reuses them instead of
        // adding duplicates to the container.
        if (allGroupFg == null) {
            allGroupFg = (TeamGroupFragement) getSupportFragmentManager().findFragmentByTag("allGroupFg");
        }
        if (projectGroupFg == null) {
            projectGroupFg = (TeamGroupFragement) getSupportFragmentManager().findFragmentByTag("projectGroupFg");
        }
        if (workGroupFg == null) {
            workGroupFg = (TeamGroupFragement) getSupportFragmentManager().findFragmentByTag("workGroupFg");
        }
        switch (tab) {
            case 0:
                if (allGroupFg == null) {
                    allGroupFg = new TeamGroupFragement();
                    Bundle bundle = new Bundle();
                    // Each tab gives its fragment a different EXTRA_DATA_ITEM_TYPES value, which
                    // the fragment passes to its data provider; the all-groups tab uses 2.
                    bundle.putInt(TeamGroupFragement.EXTRA_DATA_ITEM_TYPES, 2);
                    allGroupFg.setArguments(bundle);
                    transaction.add(R.id.fl_team_group, allGroupFg, "allGroupFg");
                }
                // Hiding all three before showing one leaves only the chosen fragment visible; a
                // fragment just added and hidden in this same transaction is made visible again by
                // the following show.
                hideFragement(transaction);
                transaction.show(allGroupFg);
                break;
            case 1:
                if (projectGroupFg == null) {
                    projectGroupFg = new TeamGroupFragement();
                    Bundle bundle = new Bundle();
                    bundle.putInt(TeamGroupFragement.EXTRA_DATA_ITEM_TYPES, 131075);
                    projectGroupFg.setArguments(bundle);
                    transaction.add(R.id.fl_team_group, projectGroupFg, "projectGroupFg");
                }
                hideFragement(transaction);
                transaction.show(projectGroupFg);
                break;
            case 2:
                if (workGroupFg == null) {
                    workGroupFg = new TeamGroupFragement();
                    Bundle bundle = new Bundle();
                    bundle.putInt(TeamGroupFragement.EXTRA_DATA_ITEM_TYPES, 131073);
                    workGroupFg.setArguments(bundle);
                    transaction.add(R.id.fl_team_group, workGroupFg, "workGroupFg");
                }
                hideFragement(transaction);
                transaction.show(workGroupFg);
                break;
            // Any other index changes no fragment, yet an empty transaction is still committed and
            // initTab leaves the labels as they were.
            default:
                break;
        }
        transaction.commit();
        initTab(tab);
    }

    /**
     * 隐藏fragement
     *
     * @param transaction
     */
    private void hideFragement(FragmentTransaction transaction) {
        // The null checks skip tabs that have not been opened yet and were not found by tag.
        if (allGroupFg != null) {
            transaction.hide(allGroupFg);
        }
        if (workGroupFg != null) {
            transaction.hide(workGroupFg);
        }
        if (projectGroupFg != null) {
            transaction.hide(projectGroupFg);
        }
    }

    /**
     * Selects the label for the given index and clears the other two, using the same indices as
     * changeFragment, so the highlight follows the visible fragment.
     */
    private void initTab(int index) {
        switch (index) {
            case 0://所有的圈子

                tv_all_group.setSelected(true);
                tv_project_group.setSelected(false);
                tv_work_group.setSelected(false);
                break;
            case 1://项目圈子

                tv_all_group.setSelected(false);
                tv_project_group.setSelected(true);
                tv_work_group.setSelected(false);
                break;
            case 2://工作群

                tv_all_group.setSelected(false);
                tv_project_group.setSelected(false);
                tv_work_group.setSelected(true);
                break;
            default:
                break;
        }
    }

}
