// Stand-in for jsc.kit DateTimePickerLibrary (jsc.kit.datetimepicker.widget.DateTimePicker), written from its
// callers; not the library. A dialog in which the user picks the pickup and the return date and time; on "确定" it
// calls ResultHandler.handle(receiveMillis, returnMillis, dayCount), dayCount being the started 24-hour periods
// (at least 1). The pickers are tagged "receiveDate", "receiveTime", "returnDate", "returnTime".
package jsc.kit.datetimepicker.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class DateTimePicker {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final int THEME = android.R.style.Theme_Holo_Light_Dialog;

    public interface ResultHandler {
        void handle(long receiveTime, long returnTime, long dayCount);

        void AcselectListener(Date date);
    }

    public static class Builder {
        boolean loopScroll;

        public Builder(Context context) {
        }

        public Builder setLoopScroll(boolean loopScroll) {
            this.loopScroll = loopScroll;
            return this;
        }
    }

    private final Context context;
    private final ResultHandler handler;
    private final Date start, end;

    // start..end bound the dates that can be picked; when end is not after start there is no bound.
    public DateTimePicker(Context context, ResultHandler handler, Date start, Date end, Builder builder) {
        // The builder argument is not kept, so setLoopScroll has no effect in this stub, unlike
        // the library, which applies it to how its pickers scroll.
        this.context = context;
        this.handler = handler;
        this.start = start;
        this.end = end;
    }

    public void show(Date date) {
        Context c = new ContextThemeWrapper(context, THEME);
        Calendar from = Calendar.getInstance();
        from.setTime(date);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DATE, 1);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        final DatePicker fromDate = addDate(c, root, "取车时间", from, "receiveDate");
        final TimePicker fromTime = addTime(c, root, from, "receiveTime");
        final DatePicker toDate = addDate(c, root, "还车时间", to, "returnDate");
        final TimePicker toTime = addTime(c, root, to, "returnTime");
        ScrollView scroll = new ScrollView(c);
        scroll.addView(root);
        new AlertDialog.Builder(context, THEME).setView(scroll)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        long receive = millis(fromDate, fromTime);
                        long back = millis(toDate, toTime);
                        if (back <= receive) {
                            back = receive + DAY;
                        }
                        handler.AcselectListener(new Date(receive));
                        handler.handle(receive, back, (back - receive + DAY - 1) / DAY);
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    private DatePicker addDate(Context c, LinearLayout root, String title, Calendar at, String tag) {
        TextView label = new TextView(c);
        label.setText(title);
        label.setPadding(24, 16, 24, 0);
        root.addView(label);
        DatePicker picker = new DatePicker(c);
        picker.setCalendarViewShown(false);
        if (end != null && start != null && end.after(start)) {
            picker.setMinDate(start.getTime());
            picker.setMaxDate(end.getTime());
        }
        picker.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        picker.setTag(tag);
        root.addView(picker);
        return picker;
    }

    private TimePicker addTime(Context c, LinearLayout root, Calendar at, String tag) {
        TimePicker picker = new TimePicker(c);
        picker.setIs24HourView(true);
        picker.setCurrentHour(at.get(Calendar.HOUR_OF_DAY));
        picker.setCurrentMinute(at.get(Calendar.MINUTE));
        picker.setTag(tag);
        root.addView(picker);
        return picker;
    }

    private static long millis(DatePicker date, TimePicker time) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(date.getYear(), date.getMonth(), date.getDayOfMonth(), time.getCurrentHour(), time.getCurrentMinute());
        return c.getTimeInMillis();
    }
}
