/*
 * Edits one work-experience entry: start packs the current values and the entry id into an Intent,
 * and the screen prefills its fields from those extras. Taps on the two date labels open a time
 * picker and write the chosen date back into the label. On save, the fields are checked in a fixed
 * order, and the dates are parsed and compared before the presenter's editWorkExperiece is called.
 * The presenter reports back through modifyWorkExperienceSucess or showError. The layout must be
 * set in initPage before initView looks up any view.
 */
package com.lanratra.sdyijiaoliao.view.partb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.partb.presenter.AddWorkExperiencePresenter;
import com.lanratra.sdyijiaoliao.view.partb.view.IEditWorkExperienceView;

import java.text.ParseException;
import java.util.Date;

/**
 * 编辑工作经历
 */

public class EditWorkExperienceActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IEditWorkExperienceView {
    private Button btn_save;
    private EditText ev_edit_company_name;
    private EditText ev_edit_company_local;
    private EditText ev_edit_position;
    private TextView tv_time_in_company;
    private TextView tv_time_leave_company;
    private TextView tv_explain_company;
    private static final String COMAPNYNAME = "company_name";
    private static final String COMPANYLOCAL = "company_local";
    private static final String JOBTITLE = "job_title";
    private static final String STARTTIME = "start_time";
    private static final String ENDTIME = "end_time";
    private static final String EXPLAIN = "explain";
    private static final String WORKID = "workid";
    private AddWorkExperiencePresenter experiencePresenter;

    /**
     * The context is cast to Activity, so it must be an Activity or a ClassCastException is
     * thrown. The screen is launched for a result with request code 200.
     */
    public static void start(Context context, String companyName, String companyLocal, String jobTitle, String startTime, String endTime, String explain, String workid) {
        Intent intent = new Intent(context, EditWorkExperienceActivity.class);
        intent.putExtra(COMAPNYNAME, companyName);
        intent.putExtra(COMPANYLOCAL, companyLocal);
        intent.putExtra(JOBTITLE, jobTitle);
        intent.putExtra(STARTTIME, startTime);
        intent.putExtra(ENDTIME, endTime);
        intent.putExtra(EXPLAIN, explain);
        intent.putExtra(WORKID, workid);
        ((Activity) context).startActivityForResult(intent, 200);
    }

    @Override
    protected void initView() {
        tv_next_step.setVisibility(View.GONE);
        tv_pre_step.setVisibility(View.GONE);
        tv_title.setText(R.string.work_experience);
        im_back.setOnClickListener(this);
        btn_save = (Button) findViewById(R.id.btn_save_work_experience);
        btn_save.setOnClickListener(this);
        ev_edit_company_name = (EditText) findViewById(R.id.ev_edit_company_name);
        ev_edit_company_local = (EditText) findViewById(R.id.ev_edit_company_local);
        ev_edit_position = (EditText) findViewById(R.id.ev_edit_position);
        tv_time_in_company = (TextView) findViewById(R.id.tv_time_in_company);
        tv_time_in_company.setOnClickListener(this);
        tv_time_leave_company = (TextView) findViewById(R.id.tv_time_leave_company);
        tv_time_leave_company.setOnClickListener(this);
        tv_explain_company = (TextView) findViewById(R.id.tv_explain_company);


        // The company name is written only when the extra is non-empty, so a missing or blank name
        // keeps the layout's own text.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(COMAPNYNAME))) {
            ev_edit_company_name.setText(getIntent().getStringExtra(COMAPNYNAME));
        }

        // Each extra key put in start is paired here with the view that shows it.
        Utils.activityGetParams(this, COMAPNYNAME, ev_edit_company_name);
        Utils.activityGetParams(this, COMPANYLOCAL, ev_edit_company_local);
        Utils.activityGetParams(this, JOBTITLE, ev_edit_position);
        Utils.activityGetParams(this, STARTTIME, tv_time_in_company);
        Utils.activityGetParams(this, ENDTIME, tv_time_leave_company);
        Utils.activityGetParams(this, EXPLAIN, tv_explain_company);


    }

    /**
     * Stays empty unless the WORKID extra is non-empty, and it is passed unchanged to the
     * presenter as the entry id.
     */
    private String mWorkId = "";

    @Override
    protected void initPage() {
        setContentView(R.layout.act_edit_work_experience);
        // The presenter is created and attached in initPage, so it exists before any save click
        // can reach saveWork.
        experiencePresenter = new AddWorkExperiencePresenter();
        experiencePresenter.attachView(this);
        if (!TextUtils.isEmpty(getIntent().getStringExtra(WORKID))) {
            mWorkId = getIntent().getStringExtra(WORKID);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_right_with_text:
                this.finish();
                break;
            case R.id.tv_time_in_company:
                // Closes the soft keyboard the edit fields may have opened before the picker
                // shows.
                Utils.hideSoftInput(this);
                Utils.showTimePicker(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The label's text is later parsed with the pattern yyyy-MM-dd in
                        // saveWork, so fomatTime's output must match that pattern.
                        tv_time_in_company.setText(Utils.fomatTime(date));
                    }
                });

                break;
            case R.id.tv_time_leave_company:
                Utils.hideSoftInput(this);
                Utils.showTimePicker(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_time_leave_company.setText(Utils.fomatTime(date));
                    }
                });


                break;

            case R.id.btn_save_work_experience:
                try {
                    // A ParseException from a date label is only printed, so the save is dropped
                    // with no message to the user.
                    saveWork();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

        }

    }

    private void saveWork() throws ParseException {


        // Checks stop at the first failure in this order: name, location, title, explain, start
        // time. Each failure shows one toast and returns.
        if (TextUtils.isEmpty(ev_edit_company_name.getText().toString())) {
            showError(getResources().getString(R.string.tip_input_company_name));
            return;
        }
        if (TextUtils.isEmpty(ev_edit_company_local.getText().toString())) {
            showError(getResources().getString(R.string.tip_input_local));
            return;
        }
        if (TextUtils.isEmpty(ev_edit_position.getText().toString())) {
            showError(getResources().getString(R.string.input_job_title));
            return;
        }
        if (TextUtils.isEmpty(tv_explain_company.getText().toString())) {
            showError(getResources().getString(R.string.input_explain));
            return;
        }

        // The label still holding the in_time string means no start date was picked.
        if (getResources().getString(R.string.in_time).equals(tv_time_in_company.getText().toString())) {
            showError(getResources().getString(R.string.tip_select_startTime));
            return;
        }

        // A leave label still holding the level_time string is replaced with the text of
        // Utils.getTime(). That text is written into the view before the date check, so it stays
        // even if the save fails, and it must also parse as yyyy-MM-dd.
        if (getResources().getString(R.string.level_time).equals(tv_time_leave_company.getText().toString())) {

            String time = Utils.getTime();
            tv_time_leave_company.setText(time);
        }
        long startTime = Utils.stringToLong(tv_time_in_company.getText().toString(), "yyyy-MM-dd");
        long endTime = Utils.stringToLong(tv_time_leave_company.getText().toString(), "yyyy-MM-dd");

        // Equal days give a difference of 0 and the save goes on. A leave day before the join day
        // gives a negative difference and shows the error instead.
        if (!(endTime - startTime >= 0)) {
            showError(getResources().getString(R.string.level_xiaoyu_start));
            return;
        }
        // The arguments go in this order: id, name, start, end, location, title, explain. This
        // differs from the order of the fields on screen, so keep it matching the presenter's
        // parameters.
        experiencePresenter.editWorkExperiece(mWorkId,
                ev_edit_company_name.getText().toString(),
                tv_time_in_company.getText().toString(),
                tv_time_leave_company.getText().toString(),
                ev_edit_company_local.getText().toString(),
                ev_edit_position.getText().toString(),
                tv_explain_company.getText().toString());

    }

    /**
     * Closes the screen without calling setResult, so the caller that started it with request code
     * 200 gets the default result.
     */
    @Override
    public void modifyWorkExperienceSucess() {
        finish();
    }

    @Override
    public void showError(String error) {
        Utils.showToast(this, error);

    }

    @Override
    public void showLoading(String tip) {

    }

    @Override
    public void hideLoading() {

    }
}
