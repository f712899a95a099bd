/*
 * Runs a two-step invitation flow for a person or team. Step 1 shows a project list fragment where
 * a project is picked, step 2 shows a message fragment, and finishing step 2 asks the presenter to
 * send the invitation. Launch data travels as intent extras written by startForResult and read in
 * initPage, which runs before initView builds the step header and the first fragment. Both
 * fragments live in one container: initFragment adds each on first use, hides both and shows the
 * one for the current step. The presenter answers through the view callbacks, and a success sets
 * result 0 and closes the screen.
 */
package com.lanratra.sdyijiaoliao.view.parta.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.parta.fragment.InvatitedMsgFragemnt;
import com.lanratra.sdyijiaoliao.view.parta.fragment.VaildProjectListFragment;
import com.lanratra.sdyijiaoliao.view.parta.presenter.ValidProjectListPresenter;
import com.lanratra.sdyijiaoliao.view.parta.view.IValidProjectListView;

/**
 * Holds the wizard state in step, the chosen projectId and the launch extras; fg_step1 and
 * fg_step2 stay null until their step is first shown or they are found by tag after recreation.
 */
public class VaildProjectListActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener,IValidProjectListView{
    private ImageView im_step1, im_step2, im_stepline;
    private TextView tv_per_step, tv_next_step;
    /**
     * Current step, only ever 1 or 2; go_next and go_pre change it and each change is followed by
     * initFragment.
     */
    private int step = 1;
    private VaildProjectListFragment fg_step1;
    private InvatitedMsgFragemnt fg_step2;
    /**
     * Launch mode from the extras, 1 when absent; value 2 hides the step header but keeps the same
     * two-step navigation.
     */
    private int operation;
    private static final String PERSIONNAME = "personName";
    private String personName;
    private static final String PERSIONID = "personId";
    private static final String SKILLS = "skills";
    private static final String TEAMID = "teamid";
    private static final String HEADPIC = "headpic";

    private static final String PERSONTYPE = "personorteam";
    private int personOrTeam;
    private String personSkill;
    private String teamId;
    private ValidProjectListPresenter presenter;
    private String projectId;
    private static final String OPERATION = "operation";

    /**
     * Opens the screen with request code 200. The teamId argument is stored under the person-id
     * key, which becomes toId for step 1 and the invitee id sent with the invitation; the separate
     * teamid argument goes under the team-id key. The context must be an Activity, since it is
     * cast to call startActivityForResult.
     */
    public static void startForResult(Context context, int operation, String personName, String skills, String teamId, String headpic,int personOrTeam,String teamid) {
        Intent intent = new Intent(context, VaildProjectListActivity.class);
        intent.putExtra(OPERATION, operation);
        intent.putExtra(PERSIONNAME, personName);
        intent.putExtra(PERSIONID, teamId);
        intent.putExtra(SKILLS, skills);
        intent.putExtra(HEADPIC, headpic);
        intent.putExtra(PERSONTYPE, personOrTeam);
        intent.putExtra(TEAMID,teamid);
        ((Activity) context).startActivityForResult(intent, 200);
    }

    @Override
    protected void initPage() {
        // Extras are read here, before any view exists, because initView already branches on
        // operation and initFragment copies these values into fragment arguments.
        operation = getIntent().getIntExtra(OPERATION, 1);
        personName = getIntent().getStringExtra(PERSIONNAME);
        personSkill = getIntent().getStringExtra(SKILLS);
        personOrTeam = getIntent().getIntExtra(PERSONTYPE, 1);
        setContentView(R.layout.act_valid_project_list);
        teamId=getIntent().getStringExtra(TEAMID);
        presenter = new ValidProjectListPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.my_project);
        im_back.setOnClickListener(this);
        tv_per_step = (TextView) findViewById(R.id.tv_per_step);
        tv_per_step.setOnClickListener(this);
        tv_next_step = (TextView) findViewById(R.id.tv_next_step);
        tv_next_step.setOnClickListener(this);
        im_step1 = (ImageView) findViewById(R.id.im_step1);
        im_step2 = (ImageView) findViewById(R.id.im_step2);
        im_stepline = (ImageView) findViewById(R.id.im_stepline);
        // With operation 2 the header is hidden; otherwise initStep paints step 1 before any
        // fragment is shown.
        if (operation == 2)
            findViewById(R.id.ll_head_step).setVisibility(View.GONE);
        else
            initStep();
        // Fragments restored after a recreation are taken back by tag instead of being added again.
        fg_step1 = (VaildProjectListFragment) getSupportFragmentManager().findFragmentByTag("fg_step1");
        fg_step2 = (InvatitedMsgFragemnt) getSupportFragmentManager().findFragmentByTag("fg_step2");
        // Shows the fragment for step, which is 1 at this point; an instance found by tag is
        // reused rather than added again.
        initFragment(step);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_per_step:
                go_pre();
                break;
            case R.id.tv_next_step:
                go_next();
                break;
            // The back icon ends the flow with result code 0 from either step.
            case R.id.im_back_right_with_text:
                setResult(0);
                finish();
                break;
        }
    }

    /**
     * Step 1 only advances once the list fragment reports a non-empty project id, which is kept
     * for the invitation; step 2 submits.
     */
    private void go_next() {
        switch (step) {
            case 1:
                projectId = fg_step1.getSelectedProject();
                if (TextUtils.isEmpty(projectId))
                    showMsg(getString(R.string.error_no_project));
                else {
                    step += 1;
                    initFragment(step);
                }
                break;
            case 2:
                todoOperation();
                break;
        }
    }

    /**
     * Submits only with a non-empty message; the invitation uses the project chosen in step 1, the
     * person-id extra and that message, and the outcome comes back through invitedSucess or
     * showError.
     */
    private void todoOperation() {
        if (TextUtils.isEmpty(fg_step2.getMsg()))
            showMsg(getString(R.string.error_input_msg_to_b));
        else {
            presenter.invitatedPerson(projectId, getIntent().getStringExtra(PERSIONID), fg_step2.getMsg());
        }
    }

    /**
     * Going back from step 1 closes the screen without setting a result; from step 2 it returns to
     * the list, and the message fragment is only hidden, so it is reused on a later return.
     */
    private void go_pre() {
        switch (step) {
            case 1:
                finish();
                break;
            case 2:
                step -= 1;
                initFragment(step);
                break;
        }
    }

    /**
     * Adds the step's fragment on first use with its arguments and a tag that initView later uses
     * to find it. It then hides every existing fragment and shows only the current one in the same
     * transaction. The step parameter shadows the field, and callers always pass the field.
     */
    private void initFragment(int step) {
        FragmentTransaction fg = getSupportFragmentManager().beginTransaction();
        Fragment currentFragment = null;
        switch (step) {
            case 1:
                if (fg_step1 == null) {
                    fg_step1 = new VaildProjectListFragment();
                    Bundle b = new Bundle();
                    b.putInt(OPERATION, operation);
                    b.putInt("personOrTeam", personOrTeam);
                    b.putString("name", personName);
                    b.putString("toId", getIntent().getStringExtra(PERSIONID));
                    b.putString(TEAMID,teamId);
                    b.putString(HEADPIC, getIntent().getStringExtra(HEADPIC));
                    fg_step1.setArguments(b);
                    fg.add(R.id.fl_vaild_project, fg_step1, "fg_step1");
                }
                currentFragment = fg_step1;
                break;
            case 2:
                if (fg_step2 == null) {
                    fg_step2 = new InvatitedMsgFragemnt();
                    Bundle b = new Bundle();
                    b.putString("name", personName);
                    b.putString("skill", personSkill);
                    b.putString(HEADPIC, getIntent().getStringExtra(HEADPIC));
                    fg_step2.setArguments(b);
                    fg.add(R.id.fl_vaild_project, fg_step2, "fg_step2");
                }
                currentFragment = fg_step2;
                break;
        }
        // Hiding both first and then showing the current fragment in the same transaction leaves
        // exactly that one visible.
        hideFragment(fg);
        fg.show(currentFragment);
        fg.commit();
        initStep();
    }

    private void hideFragment(FragmentTransaction fg) {
        if (fg_step1 != null)
            fg.hide(fg_step1);
        if (fg_step2 != null)
            fg.hide(fg_step2);
    }

    /**
     * Step 1 selects only the first marker; step 2 selects both markers and the line between them
     * and switches the button texts to previous step and finish.
     */
    private void initStep() {
        switch (step) {
            case 1:
                tv_per_step.setText(R.string.back);
                tv_next_step.setText(R.string.next_step);
                im_step1.setSelected(true);
                im_stepline.setSelected(false);
                im_step2.setSelected(false);
                break;
            case 2:
                tv_per_step.setText(R.string.pre_step);
                tv_next_step.setText(R.string.finish);
                im_step1.setSelected(true);
                im_stepline.setSelected(true);
                im_step2.setSelected(true);
                break;
        }
    }

    @Override
    public void invitedSucess() {
        setResult(0);
        finish();
    }

    @Override
    public void showLoading(String msg) {
        DialogMaker.showProgressDialog(this,msg);
    }

    @Override
    public void hideLoading() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void showError(String msg) {
        showMsg(msg);
    }

    /**
     * A child activity returning result code 0, the value of Activity.RESULT_CANCELED, also closes
     * this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==0)
            finish();
    }
}
