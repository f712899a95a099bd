/*
 * Shows TaskBeanFragment inside the container under a title bar that carries the task_bean title,
 * with the back image wired to close the page.
 */
package com.lanratra.sdyijiaoliao.view.main.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.main.fragment.TaskBeanFragment;

public class TaskBeanActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener {

    private FragmentManager fragmentManager;
    private TaskBeanFragment taskBeanFragment;

    @Override
    protected void initView() {

        tv_next_step.setVisibility(View.GONE);
        tv_pre_step.setVisibility(View.GONE);
        tv_title.setText(R.string.task_bean);
        im_back.setOnClickListener(this);
        initFragemnt();

    }

    private void initFragemnt() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Uses replace rather than add, so the container holds this one fragment.
        ft.replace(R.id.fl_activity_fg, new TaskBeanFragment());
        ft.commit();
    }

    @Override
    protected void initPage() {
        setContentView(R.layout.act_task_bean);
    }

    @Override
    public void onClick(View v) {
        // Only the back image's id is handled; it closes the page.
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                finish();
                break;

        }
    }
}
