/*
 * Lets the user enter or edit one education record (school, degree, major, time at school and an
 * introduction) and submits it through EditEducaionPresenter. startForResult packs any existing
 * values into Intent extras under the keys at the bottom. initView binds the views and copies
 * those extras into them, while initPage sets the layout and attaches the presenter. Degree and
 * the two dates are chosen with pickers rather than typed. saveEducation checks the required
 * fields before calling addUserEducation, and the presenter reports back through the
 * IEditEducationView methods, where modifyEducationSuccess closes the screen.
 */
package com.lanratra.sdyijiaoliao.view.partb;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.utils.Utils;
import com.lanratra.sdyijiaoliao.view.baseactivity.BaseHavePreandNextTitleActivity;
import com.lanratra.sdyijiaoliao.view.partb.presenter.EditEducaionPresenter;
import com.lanratra.sdyijiaoliao.view.partb.view.IEditEducationView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddEducationActivity extends BaseHavePreandNextTitleActivity implements View.OnClickListener, IEditEducationView {


	private Button btn_save_education;

	private EditText ev_edit_school_name;

	private EditText ev_edit_major;

	private TextView tv_educational_backgroud;

	private EditText ev_school_introduce;

	private TextView tv_time_leave_school;

	private TextView tv_time_school;

	private String mEducationId;


	@Override
	protected void initView() {

		//去掉上一步下一步按钮
		tv_next_step.setVisibility(View.GONE);
		tv_pre_step.setVisibility(View.GONE);

		//返回按钮
		im_back.setOnClickListener(this);

		//标题
		tv_title.setText(R.string.education_experience);

		//保存信息按钮
		btn_save_education = (Button) findViewById(R.id.btn_save_education_experience);
		btn_save_education.setOnClickListener(this);

		//输入框
		ev_edit_school_name = (EditText) findViewById(R.id.ev_edit_school_name);//学校名称
		tv_educational_backgroud = (TextView) findViewById(R.id.tv_educational_backgroud);//学历
		tv_educational_backgroud.setOnClickListener(this);
		ev_edit_major = (EditText) findViewById(R.id.ev_edit_major);//专业名称
		ev_school_introduce = (EditText) findViewById(R.id.ev_school_introduce);//在校介绍
		tv_time_school = (TextView) findViewById(R.id.tv_time_school);//入学时间
		tv_time_school.setOnClickListener(this);
		tv_time_leave_school = (TextView) findViewById(R.id.tv_time_leave_school);//离校时间
		tv_time_leave_school.setOnClickListener(this);


		//初始化参数
		if (!TextUtils.isEmpty(getIntent().getStringExtra(ID))) {
			mEducationId = getIntent().getStringExtra(ID);
			
		}

		// Each call fills one view from the extra with the matching key, the same keys
		// startForResult writes, so an edit opens already filled in.
		Utils.activityGetParams(this, SCHOOL, ev_edit_school_name);
		Utils.activityGetParams(this, STARTTIME, tv_time_school);
		Utils.activityGetParams(this, ENDTIME, tv_time_leave_school);
		Utils.activityGetParams(this, INTRODUCE, ev_school_introduce);
		Utils.activityGetParams(this, MAJOR, ev_edit_major);
		Utils.activityGetParams(this, EDUCATION, tv_educational_backgroud);
	}

	//创建显示的内容===========
	@Override
	protected void initPage() {
		setContentView(R.layout.act_add_education_experience);
		//创建一个editPresenter
		editEducaionPresenter = new EditEducaionPresenter();
		editEducaionPresenter.attachView(this);//view为this

	}

	//点击事件===========
	@Override
	public void onClick(View v) {
		// Clicks arrive from the back button, the save button and the three picker fields
		// registered in initView.
		switch (v.getId()) {

			//保存===========
			case R.id.btn_save_education_experience:
				saveEducation();

				break;


			case R.id.im_back_right_with_text://返回按钮
				finish();//关闭当前activity
				break;

			case R.id.tv_educational_backgroud://学历选择

				// The keyboard is hidden first so it does not stay open over the picker.
				Utils.hideSoftInput(this);
				showSelectEBG();

				break;

			case R.id.tv_time_leave_school://离校时间
				Utils.hideSoftInput(this);
				Utils.showTimePicker(this, new OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {
						tv_time_leave_school.setText(Utils.fomatTime(date));

					}
				});

				break;

			case R.id.tv_time_school://入学时间

				Utils.hideSoftInput(this);//隐藏软键盘
				Utils.showTimePicker(   this, new OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {
						tv_time_school.setText(Utils.fomatTime(date));
					}
				});

				break;

		}
	}

	/*
    * 保存以后跳转回上一个页面
    */
	private void saveEducation() {
		//判断参数是否合法===========
		if (TextUtils.isEmpty(ev_edit_school_name.getText().toString())) {
			// The checks run in a fixed order and stop at the first failure, so only one toast
			// shows at a time. The school introduction is the only field that may be left empty.
			showError(getResources().getString(R.string.input_school_name));
			return;

		} else if (TextUtils.isEmpty(tv_educational_backgroud.getText().toString())) {
			showError(getResources().getString(R.string.select_education));
			return;

		} else if (TextUtils.isEmpty(ev_edit_major.getText().toString())) {
			showError(getResources().getString(R.string.input_major));
			return;

		} else if (TextUtils.isEmpty(tv_time_school.getText().toString())) {
			showError(getResources().getString(R.string.select_school_time));
			return;

		} else if (TextUtils.isEmpty(tv_time_leave_school.getText().toString())) {
			// The same message is used for a missing leave time and for a leave time earlier than
			// the start time.
			showError(getResources().getString(R.string.error_level_school_time));
			return;
		} else if (tv_time_leave_school.getText().toString().compareTo(tv_time_school.getText().toString()) < 0) {
			showError(getResources().getString(R.string.error_level_school_time));

			return;

		}

		// The date fields are sent as their displayed text (yyyy-MM-dd), which the order check
		// above compares.
		editEducaionPresenter.addUserEducation(mEducationId,
				ev_edit_school_name.getText().toString(),
				tv_time_school.getText().toString(),
				tv_time_leave_school.getText().toString(),
				tv_educational_backgroud.getText().toString(),
				ev_edit_major.getText().toString(),
				ev_school_introduce.getText().toString());


	}


	/*
    * 选择学历===========
    */
	private void showSelectEBG() {
		// The degree options come from a string array resource and are copied into a list, which
		// the listener keeps to turn the chosen index back into text.
		String[] education = getResources().getStringArray(R.array.education);//通过数组获得

		//===============创建一个list
		final List<String> items = new ArrayList<String>();
		for (int i = 0; i < education.length; i++) {
			items.add(education[i]);//通过数组赋值到list中

		}

		//通过打开对话框显示学历选择===
		Utils.showOneItemPicker(this, items, 3, new OnOptionsSelectListener() {

			// Only the first-level index is read, and it indexes items directly, so the picker
			// must show items in the same order.
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				//返回的分别是三个级别的选中位置


				tv_educational_backgroud.setText(items.get(options1));

			}

		});
	}


	@Override
	public void hideLoading() {
	}

	@Override
	public void showLoading(String msg) {
	}


	//接口函数  显示文字
	@Override

	public void showError(String msg) {

		// Both local validation messages and those from the presenter appear as a toast.
		Utils.showToast(this, msg);
	}

	//editEducaionPresenter接口变量
	private EditEducaionPresenter editEducaionPresenter;


	/**
	 * These extra keys are shared by startForResult and initView; changing one breaks the filling
	 * of fields for callers of startForResult.
	 */
	private static final String ID = "education_id";
	private static final String SCHOOL = "school_name";
	private static final String STARTTIME = "start_time";
	private static final String ENDTIME = "end_time";
	private static final String INTRODUCE = "introduce";
	private static final String MAJOR = "major";
	private static final String EDUCATION = "education";

	//向显示界面传值
	public static void startForResult(Activity activity, String id, String schoolName, String startTime, String endTime, String introduce, String major, String education) {
		Intent intent = new Intent(activity, AddEducationActivity.class);
		intent.putExtra(ID, id);
		intent.putExtra(SCHOOL, schoolName);
		intent.putExtra(STARTTIME, startTime);
		intent.putExtra(ENDTIME, endTime);
		intent.putExtra(INTRODUCE, introduce);
		intent.putExtra(MAJOR, major);
		intent.putExtra(EDUCATION, education);
		// Request code 200 is what the calling activity receives in onActivityResult when this
		// screen closes.
		activity.startActivityForResult(intent, 200);
	}

	//===========================

	//IEditEducationView接口函数
	@Override
	public void modifyEducationSuccess() {

		// A successful save closes the screen and returns the user to the caller without setting
		// any result data.
		finish();

	}
}
