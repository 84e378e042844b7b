/*
 * Builds and shows an alert dialog with a date picker and a 24-hour time picker, both preset from
 * a calendar. The picked values are copied into fields only when the positive button is pressed,
 * and the listener is told afterwards. The getters are therefore meant to be read inside
 * positiveListener or later; before any confirmation they return 0. One instance can show several
 * dialogs, and each confirmation overwrites the stored values.
 */
package com.fentetro.FentetroCarRentClient.Widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.fentetro.FentetroCarRentClient.R;

import java.util.Calendar;

/**
 * 日期 + 时间选择对话框. 确定后 getYear/getMonth(1-12)/getDay/getHour/getMinute 返回选中的值,
 * 再回调 positiveListener(flag); 取消回调 negativeListener(flag). flag 原样传回 (1 取车, 2 还车).
 */
public class TimePickerDialog {

    public interface TimePickerDialogInterface {
        void positiveListener(int flag);

        void negativeListener(int flag);
    }

    private Context context;
    private TimePickerDialogInterface timePickerDialogInterface;
    /**
     * Values of the last confirmed choice, with the month already shifted to 1-12.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;

    public TimePickerDialog(Context context, TimePickerDialogInterface listener) {
        this.context = context;
        this.timePickerDialogInterface = listener;
    }

    // calendar 为 null 时从当前时间开始
    public void showDateAndTimePickerDialog(Calendar calendar, final int flag) {
        Calendar c = calendar != null ? calendar : Calendar.getInstance();
        // Inflated without a parent, because setView makes the dialog its parent.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_time_picker_dialog, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.widget_date_picker);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.widget_time_picker);
        // DatePicker months are 0-based like Calendar's, so MONTH is passed unchanged here and is
        // shifted only when read back.
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        timePicker.setIs24HourView(true);
        // HOUR_OF_DAY matches the 24-hour mode set just above, e.g. 15 for 3 pm.
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));

        // Closing the dialog with the back key calls neither listener.
        new AlertDialog.Builder(context).setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mYear = datePicker.getYear();
                        // A picker month of 0 is stored as 1.
                        mMonth = datePicker.getMonth() + 1;
                        mDay = datePicker.getDayOfMonth();
                        mHour = timePicker.getCurrentHour();
                        mMinute = timePicker.getCurrentMinute();
                        timePickerDialogInterface.positiveListener(flag);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        timePickerDialogInterface.negativeListener(flag);
                    }
                }).show();
    }

    public int getYear() {
        return mYear;
    }

    // 1-12
    public int getMonth() {
        return mMonth;
    }

    public int getDay() {
        return mDay;
    }

    public int getHour() {
        return mHour;
    }

    public int getMinute() {
        return mMinute;
    }
}
