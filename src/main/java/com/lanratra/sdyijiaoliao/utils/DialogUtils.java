/*
 * Builds and shows the hiring dialogs from inflated layouts and routes their clicks to caller
 * listeners. Each method creates an AlertDialog, clears its window background, shows it, and only
 * then puts the inflated view into the window. The hire-person dialogs keep the hourly and
 * milestone radio buttons mutually exclusive by hand and report both states after every click. The
 * confirm, cancel and hire choices dismiss the dialog before notifying the listener.
 */
package com.lanratra.sdyijiaoliao.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanratra.sdyijiaoliao.R;
import com.lanratra.sdyijiaoliao.dialog.HiredDialog;

public class DialogUtils {

    //是否确认雇佣dialog
    public static void checkHiredDialogShow(Context context, final HiredDialog.OnHiredClickListener onHiredClickListener) {

        // Shows a dialog offering direct hire, hire through a project choice, or cancel. The two
        // hire choices go to the HiredDialog listener, and cancel only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Inflated without a parent because the view is attached to the dialog window later.
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_hired, null);
        TextView direct_hired_tv = (TextView) view.findViewById(R.id.direct_hired_tv);//直接雇佣按钮
        TextView choose_projects_tv = (TextView) view.findViewById(R.id.choose_projects_tv);//选择项目雇佣
        TextView hired_cancel_tv = (TextView) view.findViewById(R.id.hired_cancel_tv);//取消
        final Dialog dialog = builder.create();
        // A fully transparent drawable replaces the default window background, so only the
        // layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.show();
        // AlertDialog builds its own content when it is first shown, so the custom view is set
        // after show(); a view set earlier would be replaced.
        dialog.getWindow().setContentView(view);

        //直接雇佣
        direct_hired_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so the dialog closes whatever the listener does
                // next.
                dialog.dismiss();
                onHiredClickListener.onDirectHiredClick();
            }
        });
        //选择项目雇佣
        choose_projects_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onHiredClickListener.onChooseProjectClick();
            }
        });
        //关闭
        hired_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the hire-person dialog with hourly charging preselected. The caller learns the choice
     * only through redioButtonisCheck calls, followed by onConfirmClick or onCancelClick.
     */
    public static void hireDialogShow(Context context, final DialogUtilsBtnClickListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_hire_person, null);
        final RadioButton hourRbtn = (RadioButton) view.findViewById(R.id.rb_charge_by_hour);
        // Setting the state in code does not run the click handlers below, so the listener is not
        // told about this default.
        hourRbtn.setChecked(true);
        final RadioButton milestonRbtn = (RadioButton) view.findViewById(R.id.rb_charge_by_milestone);
        milestonRbtn.setChecked(false);
        TextView hourTextView = (TextView) view.findViewById(R.id.tv_charge_by_hour);
        TextView milestoneTextView = (TextView) view.findViewById(R.id.tv_charge_by_milestone);
        // Tapping the label next to a button selects that option just as tapping the button does.
        hourTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hourRbtn.setChecked(true);
                milestonRbtn.setChecked(false);
                // Always reports the pair: here (true, false) for hourly, while the milestone
                // handlers report (false, true).
                listener.redioButtonisCheck(hourRbtn.isChecked(), milestonRbtn.isChecked());
            }
        });
        milestoneTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hourRbtn.setChecked(false);
                milestonRbtn.setChecked(true);
                listener.redioButtonisCheck(hourRbtn.isChecked(), milestonRbtn.isChecked());

            }
        });
        // Both buttons are set explicitly on each click, so exactly one stays checked whatever
        // grouping the layout gives them.
        hourRbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hourRbtn.setChecked(true);
                milestonRbtn.setChecked(false);
                listener.redioButtonisCheck(hourRbtn.isChecked(), milestonRbtn.isChecked());
            }
        });
        milestonRbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hourRbtn.setChecked(false);
                milestonRbtn.setChecked(true);
                listener.redioButtonisCheck(hourRbtn.isChecked(), milestonRbtn.isChecked());
            }
        });
        Button confirmButton = (Button) view.findViewById(R.id.btn_confrim);
        Button cancelButton = (Button) view.findViewById(R.id.btn_negative);
        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.show();
        dialog.getWindow().setContentView(view);
        // Confirm does not pass the choice; the listener has to keep the last pair it was given.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onConfirmClick();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCancelClick();

            }
        });
    }


    /**
     * Same dialog as the overload above, but the preselected option comes from chargeType.
     */
    public static void hireDialogShow(Context context, int chargeType,final DialogUtilsBtnClickListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_hire_person, null);
        final RadioButton hourRbtn = (RadioButton) view.findViewById(R.id.rb_charge_by_hour);
        // These defaults are overwritten by the chargeType check further down, before the dialog
        // appears.
        hourRbtn.setChecked(true);
        final RadioButton milestonRbtn = (RadioButton) view.findViewById(R.id.rb_charge_by_milestone);
        milestonRbtn.setChecked(false);
        TextView hourTextView = (TextView) view.findViewById(R.id.tv_charge_by_hour);
        TextView milestoneTextView = (TextView) view.findViewById(R.id.tv_charge_by_milestone);
        hourTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hourRbtn.setChecked(true);
                milestonRbtn.setChecked(false);
                listener.redioButtonisCheck(hourRbtn.isChecked(), milestonRbtn.isChecked());
            }
        });
        milestoneTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hourRbtn.setChecked(false);
                milestonRbtn.setChecked(true);
                listener.redioButtonisCheck(hourRbtn.isChecked(), milestonRbtn.isChecked());

            }
        });
        // Only 1 selects hourly; any other value, such as 0 or 2, preselects milestone.
        if (chargeType!=1){
            hourRbtn.setChecked(false);
            milestonRbtn.setChecked(true);
        }else {
            hourRbtn.setChecked(true);
            milestonRbtn.setChecked(false);
        }

        // The programmatic setup above fires no click handler, so the listener is not told the
        // initial chargeType state.
        hourRbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hourRbtn.setChecked(true);
                milestonRbtn.setChecked(false);
                listener.redioButtonisCheck(hourRbtn.isChecked(), milestonRbtn.isChecked());
            }
        });
        milestonRbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hourRbtn.setChecked(false);
                milestonRbtn.setChecked(true);
                listener.redioButtonisCheck(hourRbtn.isChecked(), milestonRbtn.isChecked());
            }
        });
        Button confirmButton = (Button) view.findViewById(R.id.btn_confrim);
        Button cancelButton = (Button) view.findViewById(R.id.btn_negative);
        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.show();
        dialog.show();
        dialog.getWindow().setContentView(view);
        // Same flow as the other overload: dismiss, then notify.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onConfirmClick();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCancelClick();

            }
        });
    }
}
