// Stand-in for the date picker's view (PickerView's TimePickerView), with the members NewEventActivity calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.rallarex.basecomponent.tool.LunarCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A bottom dialog with the builder's layout; its LinearLayout "timepicker" holds the year, month and
 * day wheels (the layout's NumberPickers of those ids, or new ones). In lunar mode the wheels show
 * Chinese lunar dates (leap months included), converted through the app's LunarCalendar; either way returnData()
 * hands back the solar date.
 */
public class TimePickerView {
    private static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] LUNAR_TENS = {"初", "十", "廿", "三"};
    private static final String[] LUNAR_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private final TimePickerBuilder options;
    private final View content;
    private final Dialog dialog;
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    /** the solar date the wheels show */
    private final Calendar selected = Calendar.getInstance();
    /** {month, isLeap} of each month of the lunar year on the year wheel */
    private final List<int[]> lunarMonths = new ArrayList<>();

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        content = LayoutInflater.from(context).inflate(options.layoutRes, null);
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }
        ViewGroup wheels = content.findViewById(context.getResources().getIdentifier("timepicker", "id", context.getPackageName()));
        yearWheel = wheel(wheels, "year", 0);
        monthWheel = wheel(wheels, "month", 1);
        dayWheel = wheel(wheels, "day", 2);
        wheel(wheels, "hour", 3);
        wheel(wheels, "min", 4);
        wheel(wheels, "second", 5);
        yearWheel.setMinValue(options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900);
        yearWheel.setMaxValue(options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100);
        yearWheel.setFormatter(value -> value + (options.lunar ? "" : "年"));
        if (options.date != null) {
            selected.setTimeInMillis(options.date.getTimeInMillis());
        }
        NumberPicker.OnValueChangeListener onChange = (picker, oldValue, newValue) -> readWheels();
        yearWheel.setOnValueChangedListener(onChange);
        monthWheel.setOnValueChangedListener(onChange);
        dayWheel.setOnValueChangedListener(onChange);
        showDate();

        // This stub always shows the picker in a bottom Dialog, whereas PickerView by default adds
        // its view to the activity's decor view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The layout's NumberPicker of that id, or a new one added to the wheels; shown as setType says. */
    private NumberPicker wheel(ViewGroup wheels, String idName, int typeIndex) {
        Context context = options.context;
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        View found = id != 0 ? wheels.findViewById(id) : null;
        NumberPicker wheel;
        if (found instanceof NumberPicker) {
            wheel = (NumberPicker) found;
        } else {
            wheel = new NumberPicker(context);
            if (id != 0) {
                wheel.setId(id);
            }
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // This stub applies the text size and centre colour only on Android 10 and above, where
        // NumberPicker has these setters, and it never applies the out colour. PickerView styles
        // its own wheels on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSize, context.getResources().getDisplayMetrics()));
            if (options.textColorCenter != 0) {
                wheel.setTextColor(options.textColorCenter);
            }
        }
        wheel.setVisibility(options.type.length > typeIndex && options.type[typeIndex] ? View.VISIBLE : View.GONE);
        return wheel;
    }

    public void show() {
        dialog.show();
    }

    /** Hands the shown date to the builder's listener. */
    public void returnData() {
        options.listener.onTimeSelect(selected.getTime(), content);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** In the picker's layout. */
    public View findViewById(int id) {
        return content.findViewById(id);
    }

    /** Sets every wheel from the selected date, after keeping it inside the builder's range. */
    private void showDate() {
        if (options.startDate != null && selected.before(options.startDate)) {
            selected.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && selected.after(options.endDate)) {
            selected.setTimeInMillis(options.endDate.getTimeInMillis());
        }
        if (options.lunar) {
            LunarCalendar lunar = new LunarCalendar(selected);
            int year = lunar.getLunarYear();
            loadLunarMonths(year);
            int index = 0;
            String[] monthNames = new String[lunarMonths.size()];
            for (int m = 0; m < lunarMonths.size(); m++) {
                int[] month = lunarMonths.get(m);
                monthNames[m] = (month[1] == 1 ? "闰" : "") + LUNAR_MONTHS[month[0]] + "月";
                if (month[0] == lunar.getLunarMonth() - 1 && (month[1] == 1) == lunar.isLeapMonth()) {
                    index = m;
                }
            }
            String[] dayNames = new String[(int) LunarCalendar.getMaxDayOfMonth(year, lunar.getLunarMonth(), lunar.isLeapMonth())];
            for (int d = 1; d <= dayNames.length; d++) {
                dayNames[d - 1] = d == 10 ? "初十" : d == 20 ? "二十" : d == 30 ? "三十" : LUNAR_TENS[d / 10] + LUNAR_UNITS[d % 10 - 1];
            }
            setWheel(yearWheel, year, null);
            setWheel(monthWheel, index, monthNames);
            setWheel(dayWheel, lunar.getDayOfLunarMonth() - 1, dayNames);
        } else {
            String[] monthNames = new String[12];
            for (int m = 0; m < 12; m++) {
                monthNames[m] = (m + 1) + "月";
            }
            String[] dayNames = new String[selected.getActualMaximum(Calendar.DAY_OF_MONTH)];
            for (int d = 0; d < dayNames.length; d++) {
                dayNames[d] = (d + 1) + "日";
            }
            setWheel(yearWheel, selected.get(Calendar.YEAR), null);
            setWheel(monthWheel, selected.get(Calendar.MONTH), monthNames);
            setWheel(dayWheel, selected.get(Calendar.DAY_OF_MONTH) - 1, dayNames);
        }
    }

    private static void setWheel(NumberPicker wheel, int value, String[] names) {
        if (names != null) {
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(names.length - 1);
            wheel.setDisplayedValues(names);
        }
        wheel.setValue(value);
    }

    /**
     * Moves the selected date to what the wheels show, the day kept within its month (in lunar mode a
     * leap month that the new year lacks becomes its ordinary month).
     */
    private void readWheels() {
        int year = yearWheel.getValue();
        int day = dayWheel.getValue() + 1;
        if (options.lunar) {
            int[] month = lunarMonths.get(Math.min(monthWheel.getValue(), lunarMonths.size() - 1));
            selected.setTimeInMillis(new LunarCalendar(year, month[0] + 1, day, month[1] == 1).getTimeInMillis());
        } else {
            Calendar date = Calendar.getInstance();
            date.clear();
            date.set(year, monthWheel.getValue(), 1);
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
            selected.setTimeInMillis(date.getTimeInMillis());
        }
        showDate();
    }

    private void loadLunarMonths(int year) {
        lunarMonths.clear();
        for (int m = 1; m <= 12; m++) {
            lunarMonths.add(new int[]{m - 1, 0});
            if (LunarCalendar.getMaxDayOfMonth(year, m, true) != 0) {
                lunarMonths.add(new int[]{m - 1, 1});
            }
        }
    }
}
