// Stand-in for Android-PickerView com.bigkoo.pickerview.view.TimePickerView: year/month/day/hour/minute/second columns as setType chose.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Starts on the current time (kept inside the range); fields whose column is hidden keep the
 * current time's value. The confirmed date is clamped to the range of setRangDate.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private final Calendar start;
    private final Calendar end;
    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : date(1900, 0, 1);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : date(2100, 11, 31);
        clamp(selected);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < options.type.length && options.type[i]) {
                int field = i;
                pickers[i] = addColumn();
                pickers[i].setOnValueChangedListener((picker, oldValue, newValue) -> {
                    boolean dayColumn = FIELDS[field] == Calendar.DAY_OF_MONTH;
                    int day = dayColumn ? newValue + 1 : selected.get(Calendar.DAY_OF_MONTH);
                    selected.set(Calendar.DAY_OF_MONTH, 1);
                    if (!dayColumn) {
                        selected.set(FIELDS[field], first(field) + newValue);
                    }
                    refreshDays(day);
                });
            }
        }
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] != null && FIELDS[i] != Calendar.DAY_OF_MONTH) {
                int first = first(i);
                // Only the year column follows the range here. Month, day and time columns always
                // show their full span, and a date outside the range is only clamped when it is
                // submitted. The library instead narrows these columns in the range's first and
                // last years.
                int last = FIELDS[i] == Calendar.YEAR ? end.get(Calendar.YEAR) : selected.getActualMaximum(FIELDS[i]);
                fill(pickers[i], labels(first, last, i), selected.get(FIELDS[i]) - first);
            }
        }
        refreshDays(day);
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    /** The value of a column's first row: the range's first year, month 0, day 1, else 0. */
    private int first(int column) {
        switch (FIELDS[column]) {
            case Calendar.YEAR:
                return start.get(Calendar.YEAR);
            case Calendar.DAY_OF_MONTH:
                return 1;
            default:
                return 0;
        }
    }

    /** Row texts for values first..last; months show one-based. */
    private static String[] labels(int first, int last, int column) {
        String[] labels = new String[last - first + 1];
        int shown = FIELDS[column] == Calendar.MONTH ? 1 : 0;
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (first + i + shown) + UNITS[column];
        }
        return labels;
    }

    /** Sets the day (capped at the month's length) and refits the day column when the length changed. */
    private void refreshDays(int day) {
        int days = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, days));
        if (pickers[2] != null && pickers[2].getMaxValue() != days - 1) {
            fill(pickers[2], labels(1, days, 2), selected.get(Calendar.DAY_OF_MONTH) - 1);
        }
    }

    private void clamp(Calendar calendar) {
        if (calendar.before(start)) {
            calendar.setTimeInMillis(start.getTimeInMillis());
        } else if (calendar.after(end)) {
            calendar.setTimeInMillis(end.getTimeInMillis());
        }
    }

    @Override
    protected void onSubmit(View submitButton) {
        Calendar result = (Calendar) selected.clone();
        clamp(result);
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(result.getTime(), submitButton);
        }
    }
}
