/*
 * Non-cancelable full-screen dialog inflated from dialog_hired with three options. The first opens
 * SettingActivity through the context given at construction, the second forwards to an optional
 * OnHiredClickListener, and the third only closes. Each option dismisses the dialog. This class
 * never calls onDirectHiredClick.
 */
package com.lanratra.sdyijiaoliao.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.view.settinginfo.SettingActivity;

import java.io.Serializable;

public class HiredDialog extends BaseDialog implements android.view.View.OnClickListener, Serializable{

    /**
     * Optional; when it is null, the second option only dismisses the dialog.
     */
    OnHiredClickListener mOnHiredClickListener;
    TextView direct_hired_tv;
    TextView choose_projects_tv;
    TextView hired_cancel_tv;


    public interface OnHiredClickListener{
        void onDirectHiredClick();
        void onChooseProjectClick();
    }

    public HiredDialog(Context context) {
        super(context);
        setCancelable(false);
        initView();
    }

    public void setListener(OnHiredClickListener listener) {
        this.mOnHiredClickListener = listener;
    }

    private void initView(){
        direct_hired_tv = (TextView) findViewById(R.id.direct_hired_tv);
        choose_projects_tv = (TextView) findViewById(R.id.choose_projects_tv);
        hired_cancel_tv = (TextView) findViewById(R.id.hired_cancel_tv);

        direct_hired_tv.setOnClickListener(this);
        choose_projects_tv.setOnClickListener(this);
        hired_cancel_tv.setOnClickListener(this);
    }

    @Override
    protected View getRootView() {
        // Runs from BaseDialog's constructor before this class's fields are assigned, so it uses
        // only getContext.
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_hired, null);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.direct_hired_tv:
                // mContext is the context passed to the constructor and stored by BaseDialog.
                mContext.startActivity(new Intent(mContext, SettingActivity.class));
                dismiss();
                break;
            case R.id.choose_projects_tv:
                if (mOnHiredClickListener!=null){
                    mOnHiredClickListener.onChooseProjectClick();
                }
                dismiss();
                break;
            case R.id.hired_cancel_tv:
                dismiss();
                break;
        }
    }
}
