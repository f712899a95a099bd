/*
 * Assistant screen with four tabs that swap fragments in one container. Each tab index from 0 to 3
 * drives three steps in the same order: the title, the selected tab, and a fragment transaction.
 * Each fragment is created the first time its tab opens and reused afterwards. After recreation,
 * fragments are found again by tag. Every switch hides all existing fragments and shows the chosen
 * one in a single transaction.
 */
package com.lanratra.sdyijiaoliao.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.main.fragment.FindPersonFg;
import com.lanratra.sdyijiaoliao.view.main.fragment.GuideFragment;
import com.lanratra.sdyijiaoliao.view.main.fragment.SystemPushFg;
import com.lanratra.sdyijiaoliao.view.main.fragment.TaskBeanFragment;

public class AssistantActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener {

    /**
     * Starts the screen from any Context; no extras are passed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AssistantActivity.class);
        context.startActivity(intent);
    }

    private TextView tv_system_push,tv_find_thing,tv_guide,tv_earn_bean;
    @Override
    protected void initPage() {
        setContentView(R.layout.act_assistant);
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.assitant_push);
        im_back.setOnClickListener(this);

        tv_system_push = findViewById(R.id.tv_system_push);
        tv_system_push.setOnClickListener(this);
        tv_find_thing = findViewById(R.id.tv_find_thing);
        tv_find_thing.setOnClickListener(this);
        tv_earn_bean = findViewById(R.id.tv_earn_bean);
        tv_earn_bean.setOnClickListener(this);
        tv_guide = findViewById(R.id.tv_guide);
        tv_guide.setOnClickListener(this);

        // Fragments restored after a recreation are taken back by tag instead of being added again.
        systemPushFg = (SystemPushFg) getSupportFragmentManager().findFragmentByTag("systemPushFg");
        findPersonFg = (FindPersonFg) getSupportFragmentManager().findFragmentByTag("findPersonFg");
        guideFragment = (GuideFragment) getSupportFragmentManager().findFragmentByTag("guideFragment");
        taskBeanFragment = (TaskBeanFragment) getSupportFragmentManager().findFragmentByTag("taskBeanFragment");
        // The screen always opens on the system push tab, including after recreation.
        initFragment(0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_back_right_with_text:
                finish();
                break;
            case R.id.tv_system_push:
                initFragment(0);
                break;
            case R.id.tv_find_thing:
                initFragment(1);
                break;
            case R.id.tv_guide:
                initFragment(2);
                break;
            case R.id.tv_earn_bean:
                initFragment(3);
                break;
        }
    }

    private SystemPushFg systemPushFg;
    private GuideFragment guideFragment;
    private FindPersonFg findPersonFg;
    private TaskBeanFragment taskBeanFragment;

    /**
     * Index 0 to 3 picks the tab; any other value changes nothing on screen but still commits an
     * empty transaction.
     */
    private void initFragment(int i) {
        initTitle(i);
        setTab(i);
        FragmentTransaction fg = getSupportFragmentManager().beginTransaction();
        switch (i) {
            case 0: {
                if (systemPushFg == null) {
                    systemPushFg = new SystemPushFg();
                    // The tag must match the lookup in initView, or a restored fragment would be
                    // missed and a duplicate added.
                    fg.add(R.id.fl_assitant_page, systemPushFg, "systemPushFg");
                }
                // A fragment just added is hidden along with the others and shown again in the
                // same transaction, so only the chosen one ends up visible.
                hideFragmet(fg);
                fg.show(systemPushFg);
            }
            break;
            case 1:{
                if (findPersonFg == null) {
                    findPersonFg = new FindPersonFg();
                    fg.add(R.id.fl_assitant_page, findPersonFg, "findPersonFg");
                }
                hideFragmet(fg);
                fg.show(findPersonFg);
            }
            break;
            case 2: {
                if (guideFragment == null) {
                    guideFragment = new GuideFragment();
                    fg.add(R.id.fl_assitant_page, guideFragment, "guideFragment");
                }
                hideFragmet(fg);
                fg.show(guideFragment);
            }
            break;
            case 3:{
                if (taskBeanFragment == null){
                    taskBeanFragment = new TaskBeanFragment();
                    fg.add(R.id.fl_assitant_page,taskBeanFragment, "taskBeanFragment");
                }
                hideFragmet(fg);
                fg.show(taskBeanFragment);
            }
            break;
        }
        // The add, hide and show steps all take effect together at commit.
        fg.commit();
    }

    /**
     * Only fragments that already exist are hidden, so tabs never opened cost nothing.
     */
    private void hideFragmet(FragmentTransaction fg) {
        if (systemPushFg != null)
            fg.hide(systemPushFg);
        if (guideFragment != null)
            fg.hide(guideFragment);
        if (findPersonFg != null)
            fg.hide(findPersonFg);
        if (taskBeanFragment != null)
            fg.hide(taskBeanFragment);
    }

    private void initTitle(int i){
        switch (i) {
            case 0:
                tv_title.setText(R.string.assitant_push);
                break;
            case 1:
                tv_title.setText(R.string.assitant_find);
                break;
            case 2:
                tv_title.setText(R.string.assitant_guide);
                break;
            case 3:
                tv_title.setText(R.string.assitant_earn_bean);
                break;
        }
    }

    /**
     * Exactly one tab is marked selected for indexes 0 to 3, keeping the tab highlight in step
     * with the shown fragment.
     */
    private void setTab(int i) {
        switch (i) {
            case 0: {
                tv_system_push.setSelected(true);
                tv_find_thing.setSelected(false);
                tv_guide.setSelected(false);
                tv_earn_bean.setSelected(false);
            }
            break;
            case 1: {
                tv_system_push.setSelected(false);
                tv_find_thing.setSelected(true);
                tv_guide.setSelected(false);
                tv_earn_bean.setSelected(false);
            }
            break;
            case 2: {
                tv_system_push.setSelected(false);
                tv_find_thing.setSelected(false);
                tv_guide.setSelected(true);
                tv_earn_bean.setSelected(false);
            }
            break;
            case 3:{
                tv_system_push.setSelected(false);
                tv_find_thing.setSelected(false);
                tv_guide.setSelected(false);
                tv_earn_bean.setSelected(true);
            }
            break;
        }
    }
}
