// Stand-in for BasisLibrary's BasisTimesUtils: the time picker dialog (the platform's), handing
// back the chosen hour and minute.
package com.gingold.basislibrary.utils;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TimePicker;

public class BasisTimesUtils {

    public interface OnTimerPickerListener {
        void onConfirm(int hourOfDay, int minute);

        void onCancel();
    }

    public static TimePickerDialog showTimerPickerDialog(Context context, boolean isDarkTheme, String title, int hourOfDay, int minute,
                                                         boolean is24HourView, final OnTimerPickerListener listener) {
        int theme = isDarkTheme ? AlertDialog.THEME_DEVICE_DEFAULT_DARK : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
        TimePickerDialog dialog = new TimePickerDialog(context, theme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int min) {
                listener.onConfirm(hour, min);
            }
        }, hourOfDay, minute, is24HourView);
        dialog.setTitle(title);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onCancel();
            }
        });
        dialog.show();
        return dialog;
    }
}
