// Stand-in for the date picker's builder (PickerView's TimePickerBuilder), with the members NewEventActivity calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * Collects the picker's settings; build() makes the picker view ({@link TimePickerView}) from them. Each setter
 * returns the builder.
 */
public class TimePickerBuilder {

    /** Receives the chosen date when the view hands it back (TimePickerView#returnData). */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /** Gets the inflated custom layout, to wire its own buttons. */
    public interface CustomListener {
        void customLayout(View v);
    }

    public final Context context;
    public final OnTimeSelectListener listener;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean lunar;
    public int layoutRes;
    public CustomListener customListener;
    public boolean[] type = {true, true, true, false, false, false};
    public int textSize = 18;
    public int textColorCenter;
    public int textColorOut;
    // Taken for the caller's chain; the stand-in's wheels draw their own divider, gravity and spacing.
    public int dividerColor;
    public int gravity;
    public float lineSpacing = 1.6f;
    public boolean centerLabel = true;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    /** In sp. */
    public TimePickerBuilder setContentTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    /** The date the wheels start on; null means today. */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    /** PickerView's setGravity or setItemVisibleCount, taken for the caller's chain; the stand-in ignores it. */
    public TimePickerBuilder f(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** The layout holding a LinearLayout "timepicker" for the wheels. */
    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        return this;
    }

    /** Wheels show Chinese lunar years, months (leap months included) and days. */
    public TimePickerBuilder setLunarCalendar(boolean lunar) {
        this.lunar = lunar;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        return this;
    }

    /** Which of year, month, day, hour, minute, second show; the stand-in has the first three. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }
}
