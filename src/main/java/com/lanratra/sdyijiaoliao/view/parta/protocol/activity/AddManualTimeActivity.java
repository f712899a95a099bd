/*
 * Lets a user add a manual time entry to a contract, re-edit or delete an existing one, or approve
 * or refuse one, depending on the intent extras. onCreate reads a WorkingLogPic model, a
 * contractId and a userType that defaults to 2. With no model the screen is in add mode with a
 * single submit button. With a model, userType 1 gets approve and refuse buttons, and any other
 * userType gets re-edit and delete buttons. Every server action posts a form map through
 * RequestManager, parses the reply as NetData, and on code "10000" sets result 2 and closes the
 * screen.
 */
package com.lanratra.sdyijiaoliao.view.parta.protocol.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gingold.basislibrary.utils.BasisTimesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.sdyijiaoliao.BaseActivity;
import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.SdyApplication;
import com.lanratra.sdyijiaoliao.bean.NetData;
import com.lanratra.sdyijiaoliao.bean.WorkingLogPic;
import com.lanratra.sdyijiaoliao.dialog.AlertDialog;
import com.lanratra.sdyijiaoliao.dialog.DialogUtil;
import com.lanratra.sdyijiaoliao.network.ReqCallBack;
import com.lanratra.sdyijiaoliao.network.RequestManager;
import com.lanratra.sdyijiaoliao.utils.TextViewPaintUtil;
import com.lanratra.sdyijiaoliao.utils.Utils;

import java.util.HashMap;

/**
 * 类描述：添加手动时间
 */
public class AddManualTimeActivity extends BaseActivity implements View.OnClickListener{
    public static final String WORK_LOG_MODEL="worklogmodel";
    public static final String USER_TYPE = "user_type";
    /**
     * Set to 2, so setResult(RESULT_OK) in this class sends 2 rather than the platform's
     * Activity.RESULT_OK value of -1, and callers must check for 2.
     */
    public static final int RESULT_OK=2;
    private TextView add_time_title;
    private TextView add_time_title_tv;
    private TextView add_time_start_time_tv;
    private TextView add_time_end_time_tv;
    private EditText workcontent_et;
    private TextView content_count_tv;
    private Button add_time_left_btn;
    private Button add_time_right_btn;
    /**
     * Holds the existing entry passed in the intent. When it is null the screen is in add mode,
     * and the right button, refuse and delete all read it without a null check.
     */
    WorkingLogPic model;
    private String contractId;
    /**
     * Holds the start time as "HH:mm". It is filled either by setData from the model or by the
     * start picker, and stays null in add mode until the user picks a time, which onLeftClick
     * rejects as empty.
     */
    private String startTime;
    private String endTime;
    private ImageView im_Back;
    private int userType = 2;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_add_time);
        model = (WorkingLogPic) getIntent().getSerializableExtra(WORK_LOG_MODEL);
        contractId = getIntent().getStringExtra("contractId");
        userType = getIntent().getIntExtra(USER_TYPE, 2);
        initView();
    }
    private void initView() {
        TextView titleTv = (TextView) findViewById(R.id.tv_title_only_back);
        TextViewPaintUtil.setTVBold(titleTv);
        titleTv.setText(R.string.manual_add_title);
        im_Back = (ImageView) findViewById(R.id.im_back_only_title);
        im_Back.setOnClickListener(this);
        workcontent_et = (EditText) findViewById(R.id.workcontent_et);
        findViewById(R.id.img_menu_btn).setVisibility(View.GONE);
        add_time_title = (TextView) findView(R.id.add_time_title);
        add_time_title_tv = (TextView) findView(R.id.add_time_title_tv);

        add_time_start_time_tv = (TextView) findView(R.id.add_time_start_time_tv);
        add_time_end_time_tv = (TextView) findView(R.id.add_time_end_time_tv);

        content_count_tv = (TextView) findView(R.id.content_count_tv);
        add_time_left_btn = (Button) findView(R.id.add_time_left_btn);
        add_time_right_btn = (Button) findView(R.id.add_time_right_btn);

        // Add mode hides the right button. Because of that, a right-button click, and through it
        // onRightClick and yesOrNoAgreeTime(-1), only happens when model is non-null.
        if(model ==null){
            add_time_right_btn.setVisibility(View.GONE);
            add_time_left_btn.setText(getResources().getString(R.string.add_time_submit));
        }else{
            // userType 1 gets a read-only review view. The remark editor is disabled and its
            // counter hidden, and the buttons become agree and refuse.
            if(userType == 1){
                add_time_left_btn.setText(getResources().getString(R.string.agree_time));
                add_time_right_btn.setText(getResources().getString(R.string.not_agree_time));
                add_time_right_btn.setVisibility(View.VISIBLE);
                workcontent_et.setEnabled(false);
                content_count_tv.setVisibility(View.GONE);
            }else{
                add_time_left_btn.setText(getResources().getString(R.string.add_time_reeidt));
                add_time_right_btn.setText(getResources().getString(R.string.add_time_delete));
                add_time_right_btn.setVisibility(View.VISIBLE);
            }
            // Runs after the buttons are set up. It fills the fields from the model and locks them
            // for both user types.
            setData();
        }
        add_time_start_time_tv.setOnClickListener(this);
        add_time_end_time_tv.setOnClickListener(this);
        add_time_left_btn.setOnClickListener(this);
        add_time_right_btn.setOnClickListener(this);
    }
    /**
     * Keeps only the first two colon-separated fields of the text after the first space. For
     * example, a time part of "09:30:00" becomes "09:30". Each model time must contain a space
     * followed by at least one colon, or the array indexing throws.
     */
    private void setData(){
        String startStr = model.getStartTime();
        String[] split = startStr.split(" ");
        String[] split1 = split[1].split(":");
        startTime = split1[0]+":"+split1[1];
        String endStr = model.getEndTime();
        String[] splitend = endStr.split(" ");
        String[] splitend1 = splitend[1].split(":");
        endTime = splitend1[0]+":"+splitend1[1];
        add_time_start_time_tv.setText(startTime);
        add_time_end_time_tv.setText(endTime);
        workcontent_et.setText(model.getRemark());
        // The start and end fields are also disabled here, and the re-edit path only turns the
        // remark back on. So an update resends the times loaded from the model.
        workcontent_et.setEnabled(false);

        add_time_start_time_tv.setEnabled(false);
        add_time_end_time_tv.setEnabled(false);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_time_start_time_tv:
                // On confirm, the hour and minute are zero-padded to two digits each, so 9 and 5
                // become "09:05", the same "HH:mm" form that setData produces.
                BasisTimesUtils.showTimerPickerDialog(AddManualTimeActivity.this, true, "请选择开始时间", 0, 0, true, new BasisTimesUtils.OnTimerPickerListener() {
                    @Override
                    public void onConfirm(int hour, int minute) {
                        String hour_str = hour+"";
                        if(hour<10){
                            hour_str = "0"+hour;
                        }
                        String minute_str = minute+"";
                        if(minute<10){
                            minute_str = "0"+minute;
                        }
                        startTime = hour_str+":"+minute_str;
                        add_time_start_time_tv.setText(startTime);
                    }
                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.add_time_end_time_tv:
                // Same padding as the start picker, but it writes endTime and the end field.
                BasisTimesUtils.showTimerPickerDialog(AddManualTimeActivity.this, true, "请选择结束时间", 0, 0, true, new BasisTimesUtils.OnTimerPickerListener() {
                    @Override
                    public void onConfirm(int hour, int minute) {
                        String hour_str = hour+"";
                        if(hour<10){
                            hour_str = "0"+hour;
                        }
                        String minute_str = minute+"";
                        if(minute<10){
                            minute_str = "0"+minute;
                        }
                        endTime = hour_str+":"+minute_str;
                        add_time_end_time_tv.setText(endTime);
                    }
                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.add_time_left_btn:
                // A reviewer's left button never submits directly. It opens a confirm dialog, and
                // only choosing the second option (index 1) sends approval status 1.
                if(userType==1){
                    // agreeDialog is assigned from this call's return value, and the listener
                    // reads it only when a button is tapped, which is after the assignment.
                    agreeDialog = DialogUtil.show(this, "提示", "我已确认验收本次添加手动时长", SdyApplication.getInstance().getResources().getString(R.string.update_cancle), "确认", new AlertDialog.AlertDialogListener(){
                        @Override
                        public boolean onClick( int index) {
                            if(index == 0){//取消
                                agreeDialog.dismiss();
                            }else if(index ==1){//同意时长
                                yesOrNoAgreeTime(1);
                                agreeDialog.dismiss();
                            }
                            return true;
                        }
                    });
                    return;
                }
                // Two-step edit flow. The first tap, while the delete button is still showing,
                // unlocks the remark, hides delete and relabels the button as submit. The second
                // tap finds the right button gone and sends the update. In add mode the right
                // button is already gone, so the first tap submits.
                if(add_time_right_btn.getVisibility()==View.VISIBLE&&model!=null) {
                    workcontent_et.setEnabled(true);
                    add_time_right_btn.setVisibility(View.GONE);
                    add_time_left_btn.setText(getResources().getString(R.string.add_time_submit));
                }else{
                    onLeftClick();
                }
                break;
            case R.id.add_time_right_btn:
                // A reviewer's refuse is sent at once with status -1, with no confirm dialog,
                // unlike approval.
                if(userType==1){
                    yesOrNoAgreeTime(-1);
                    return;
                }
                onRightClick();
                break;
            case R.id.im_back_only_title:
                finish();
                break;
        }
    }
    /**
     * Shared between onClick and the dialog listener, so the listener can dismiss the dialog that
     * was shown.
     */
    Dialog agreeDialog ;

    /**
     * Sends an approve or refuse decision for the model's entry. status is 1 from the confirm
     * dialog and -1 from the right button. Only a reply code of "10000" closes the screen with
     * result 2; any other code shows the server message and keeps the screen open.
     */
    private void yesOrNoAgreeTime(int status){
        HashMap<String,String> map = new HashMap<>();
        map.put("contractWorkingLogId",model.getWorkingLogId());
        map.put("contractId",contractId);
        map.put("status",status+"");
        map.put("userId",Utils.getUserId(this));
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-agreement/auth/agreeOrRefuseManualWorkingLog/v304/agreeOrRefuseManualWorkingLog.shtml", 2, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Log.e("Activity Data",result);
                Gson gson=new Gson();
                NetData<Object> object=gson.fromJson(result,new TypeToken<NetData<Object>>(){}.getType());
                if ("10000".equals(object.getCode())){
                    Utils.showToast(AddManualTimeActivity.this,getString(R.string.feedback_success));
                    setResult(RESULT_OK);
                    finish();
                }else {
                    Utils.showToast(AddManualTimeActivity.this,object.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(AddManualTimeActivity.this, errorMsg);
            }
        });
    }
    /**
     * Checks run in order: start time, then end time, then remark length. The first failure shows
     * a toast and stops, so only one message appears per tap.
     */
    private void onLeftClick() {
        if(TextUtils.isEmpty(startTime)){
            Utils.showToast(AddManualTimeActivity.this, getString(R.string.start_time_not_empty));
            return;
        }
        if(TextUtils.isEmpty(endTime)){
            Utils.showToast(AddManualTimeActivity.this, getString(R.string.end_time_not_empty));
            return;
        }
        // The length is counted on the raw text and must be between 10 and 300 inclusive. A remark
        // of 9 characters or 301 characters is rejected, while 10 or 300 passes.
        if(workcontent_et.getText().toString().length()<10||workcontent_et.getText().toString().length()>300){
            Utils.showToast(AddManualTimeActivity.this, getString(R.string.add_time_content_error));
            return;
        }
        HashMap<String,String> map = new HashMap<>();
        String requestUrl;
        // An update identifies the entry by contractWorkingLogId and sends no contractId. A new
        // entry is tied to the contract by contractId instead. Both then share the same time,
        // remark and user fields.
        if(model!=null){
            map.put("contractWorkingLogId",model.getWorkingLogId());
            requestUrl = "sdyk-agreement/auth/updateManualWorkingLog/v304/updateManualWorkingLog.shtml";
        }else{
            map.put("contractId",contractId);
            requestUrl = "sdyk-agreement/auth/addManualWorkingLog/v304/addManualWorkingLog.shtml";
        }
        map.put("startTimeStr",startTime);
        map.put("endTimeStr",endTime);
        map.put("remark",workcontent_et.getText().toString());
        map.put("userId",Utils.getUserId(this));
        RequestManager.getInstance(this).requestAsyn(this, requestUrl, 2, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Log.e("Activity Data",result);
                Gson gson=new Gson();
                NetData<Object> object=gson.fromJson(result,new TypeToken<NetData<Object>>(){}.getType());
                if ("10000".equals(object.getCode())){
                    Utils.showToast(AddManualTimeActivity.this,getString(R.string.feedback_success));
                    setResult(RESULT_OK);
                    finish();
                }else {
                    Utils.showToast(AddManualTimeActivity.this,object.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(AddManualTimeActivity.this, errorMsg);
            }
        });
    }
    /**
     * Deletes the model's entry. It sends both the entry id and the contract id and handles the
     * reply the same way the other requests do.
     */
    private void onRightClick() {
        HashMap<String,String> map = new HashMap<>();
        map.put("contractWorkingLogId",model.getWorkingLogId());
        map.put("contractId",contractId);
        map.put("userId",Utils.getUserId(this));
        RequestManager.getInstance(this).requestAsyn(this, "sdyk-agreement/auth/deleteManualWorkingLogs/v304/deleteManualWorkingLogs.shtml", 2, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Log.e("Activity Data",result);
                Gson gson=new Gson();
                NetData<Object> object=gson.fromJson(result,new TypeToken<NetData<Object>>(){}.getType());
                if ("10000".equals(object.getCode())){
                    Utils.showToast(AddManualTimeActivity.this,getString(R.string.feedback_success));
                    setResult(RESULT_OK);
                    finish();
                }else {
                    Utils.showToast(AddManualTimeActivity.this,object.getMsg());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Utils.showToast(AddManualTimeActivity.this, errorMsg);
            }
        });
    }

}
