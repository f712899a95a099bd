// Stand-in for Android-PickerView's options picker: a dialog with one wheel, or two linked wheels
// (the second lists the sublist of the first's choice); confirming hands the indexes over.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;
    private int selected1;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    /**
     * The first wheel's starting index.
     */
    public void setSelectOptions(int option1) {
        selected1 = option1;
    }

    public void show() {
        if (options1 == null || options1.isEmpty()) {
            return;
        }
        final LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker first = wheel(options1, Math.min(selected1, options1.size() - 1));
        wheels.addView(first, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        final NumberPicker second = options2 == null ? null : wheel(options2.get(first.getValue()), 0);
        if (second != null) {
            wheels.addView(second, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(second, options2.get(newVal), 0);
                }
            });
        }
        new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The view handed over is the row of wheels, unlike the library, which
                        // passes the view clicked to confirm.
                        listener.onOptionsSelect(first.getValue(), second == null ? 0 : second.getValue(), 0, wheels);
                    }
                })
                .show();
    }

    private NumberPicker wheel(List<T> items, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        fill(picker, items, value);
        return picker;
    }

    private void fill(NumberPicker picker, List<T> items, int value) {
        int size = items == null ? 0 : items.size();
        String[] names = new String[Math.max(1, size)];
        names[0] = "";
        for (int i = 0; i < size; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.max(0, value));
        picker.setEnabled(size > 0);
    }
}
