/*
 * Runs the first step of a multi-screen project submission. The user types a project name and
 * picks an industry from an expandable list, and the activity sends both to the server through a
 * presenter. Two presenters are attached with this activity as their view. One fills the list
 * through initIndustyList. The other reports back through createProjectSuccessful, which opens the
 * second step with the new project's id, name and second-level industry id. The base class
 * supplies the step buttons and the progress update used here, and a result code of 3 from the
 * next step closes this screen.
 */
package com.lanratra.sdyijiaoliao.view.sendproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.bean.FirstIndustry;
import com.lanratra.sdyijiaoliao.bean.Industrybean;
import com.lanratra.sdyijiaoliao.bean.ProjectBean;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.adapter.SendReqFristActAdapter;
import com.lanratra.sdyijiaoliao.view.addfriend.presenter.IndustryPresenter;
import com.lanratra.sdyijiaoliao.view.addfriend.view.IIndustryView;
import com.lanratra.sdyijiaoliao.view.sendproject.presenter.FirstStepPresenter;
import com.lanratra.sdyijiaoliao.view.sendproject.view.IFirstStepView;

import java.io.Serializable;
import java.util.List;

public class SendProjectFristActivity extends SendProjectActivity implements View.OnClickListener, IIndustryView, IFirstStepView {
    private EditText ev_ProjectName;
    private ExpandableListView list_IndustryLIst;
    private SendReqFristActAdapter mAdapter;
    private TextView titleLeftTv;
    private IndustryPresenter industryPresenter;
    private FirstStepPresenter firstStepPresenter;
    /**
     * Starts null, so the first create request carries no project id. createProjectSuccessful then
     * stores the returned id, so pressing next again after coming back from step two sends that id
     * instead of null.
     */
    private String projectId = null;

    /**
     * Casts the context to Activity, so the caller must be one. Request code 200 is the one every
     * step uses, and the result handlers below look only at the result code.
     */
    public static void startForResult(Context context) {
        Intent intent = new Intent(context, SendProjectFristActivity.class);
        ((Activity) context).startActivityForResult(intent, 200);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        industryPresenter = new IndustryPresenter();
        // Both presenters are attached before the layout is set, but the industry fetch below
        // starts only after initView has found the list view that its callback fills.
        industryPresenter.attachView(this);
        firstStepPresenter = new FirstStepPresenter();
        firstStepPresenter.attachView(this);
        setContentView(R.layout.act_sendreq_frist_step);
        titleLeftTv = (TextView) findViewById(R.id.tv_pre_step_act_sendreq);
        titleLeftTv.setText("");
        // setCompoundDrawables draws nothing for a drawable with empty bounds, so the back arrow
        // gets explicit bounds from its minimum size first.
        Drawable drawable = getResources().getDrawable(R.mipmap.back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleLeftTv.setCompoundDrawables(drawable, null, null, null);
        initView();
        // The industry list is fetched on a fresh start. On recreation the name is read back under
        // the same "ProjectName" key that onSaveInstanceState writes, and the list is restored if
        // it was saved, or fetched again otherwise.
        if (savedInstanceState == null) {
            industryPresenter.getAllIndustry();
        } else {
            ev_ProjectName.setText(savedInstanceState.getString("ProjectName"));
            List<FirstIndustry> savedList = (List<FirstIndustry>) savedInstanceState.getSerializable("IndustryLIst");
            if (savedList != null) {
                initIndustyList(savedList);
            } else {
                industryPresenter.getAllIndustry();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void initView() {
        super.initView();
        tv_next_Step.setOnClickListener(this);
        tv_pre_Step.setOnClickListener(this);
        // Passes step index 0 to the inherited progress update; the second and third steps pass 1
        // and 2.
        updateProgress(0);
        ev_ProjectName = (EditText) findViewById(R.id.ev_projectname_firststep);
        list_IndustryLIst = (ExpandableListView) findViewById(R.id.lv_industrylist_step1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next_step_act_sendreq:
                createProjectOnline();
                break;
            case R.id.tv_pre_step_act_sendreq:
                finish();
                break;
        }
    }

    /**
     * True only when the name is non-empty and the adapter holds a chosen industry whose
     * sub-industry list is non-empty. It reads mAdapter, so it relies on initIndustyList having
     * run.
     */
    private boolean isContentFinshed() {
        return !"".equals(ev_ProjectName.getText().toString()) && (mAdapter.getOneIndustry() != null) && (mAdapter.getOneIndustry().getIndustryList()
                .size() != 0);
    }

    /**
     * The checks run in order: an empty name, then no selected group, then the fuller
     * isContentFinshed test. Each failing case shows its own message and sends nothing.
     */
    private void createProjectOnline() {
        if (TextUtils.isEmpty(ev_ProjectName.getText().toString())) {
            ToastHelper.showToast(this, getString(R.string.input_project_error));
        } else if (mAdapter.getSelectGroup().size() == 0) {
            ToastHelper.showToast(this, getString(R.string.input_industry_error));
        } else if (isContentFinshed()) {
            FirstIndustry model = mAdapter.getOneIndustry();
            // Only the first entry of the chosen industry's list is sent as the second-level
            // industry. For a chosen industry holding sub-industries A and B, A's id and Chinese
            // name go out together with the parent's id and name.
            Industrybean models = model.getIndustryList().get(0);
            firstStepPresenter.createProject(model.getId(), model.getIndustryNameCn(), projectId, models.getId(), models.getIndustryNameCn(),
                    ev_ProjectName
                            .getText()
                            .toString());
        } else {
            Toast.makeText(this, getString(R.string.no_fill_all_proj_info), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The name is always saved, but the list only once an adapter exists. A rotation before
        // the fetch returns therefore restores the name and fetches the list again.
        outState.putString("ProjectName", ev_ProjectName.getText().toString());
        if (mAdapter != null) {
            outState.putSerializable("IndustryLIst", (Serializable) mAdapter.getmDatas());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 from a later step finishes this screen as well, without setting a result
        // of its own for its caller.
        if (resultCode == 3) finish();
    }

    @Override
    public void showLoading(String message) {
        DialogMaker.showProgressDialog(this, message);
    }

    @Override
    public void hideLoading() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void showError(String error) {
        Utils.showToast(this, error);
    }

    @Override
    public void initIndustyList(List<FirstIndustry> models) {
        // Each call builds a fresh adapter over the given list, which drops any earlier selection.
        // The loop below then expands every group so all children show at once.
        mAdapter = new SendReqFristActAdapter(this, models);
        mAdapter.setIndustryCount(1, 1);
        list_IndustryLIst.setAdapter(mAdapter);
        for (int i = 0; i < models.size(); i++) {
            list_IndustryLIst.expandGroup(i);
        }
        // Groups stay expanded; swallow group clicks so they cannot collapse
        list_IndustryLIst.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        list_IndustryLIst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("Activity Data", "onItemClick item is " + position);
            }
        });
        list_IndustryLIst.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Log.e("Activity Data", "OnChildClick");
                // Returning false reports the child click as not consumed by this listener.
                return false;
            }
        });
    }

    @Override
    public void getIndustryList(List<Industrybean> models) {
    }

    @Override
    public void createProjectSuccessful(ProjectBean bean) {
        // Kept so that a later create from this screen passes the existing id (see projectId).
        projectId = bean.getId();
        Intent intent = new Intent(this, SendProjectSecondActivity.class);
        // These three keys are the ones SendProjectSecondActivity reads in onCreate. Renaming one
        // on only one side leaves the reader with null.
        intent.putExtra("projId", bean.getId());
        intent.putExtra("projName", ev_ProjectName.getText().toString());
        intent.putExtra("secondeIndustry", bean.getProjSecondIndustryId());
        startActivityForResult(intent, 200);
    }
}
