// Stand-in for the date picker's builder (PickerView's TimePickerBuilder), under the short names NewEventActivity calls.
package e;

import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * Collects the picker's settings; a() builds the picker view ({@link i.b}) from them. Each setter
 * returns the builder.
 */
public class a {

    /** Receives the chosen date when the view hands it back (i.b#z). */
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

    public a(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** build */
    public i.b a() {
        return new i.b(this);
    }

    /** isCenterLabel */
    public a b(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    /** setContentTextSize, in sp */
    public a c(int textSize) {
        this.textSize = textSize;
        return this;
    }

    /** setDate: the date the wheels start on; null means today */
    public a d(Calendar date) {
        this.date = date;
        return this;
    }

    /** setDividerColor */
    public a e(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    /** setGravity */
    public a f(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** setLayoutRes: the layout holding a LinearLayout "timepicker" for the wheels */
    public a g(int layoutRes, CustomListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    /** setLineSpacingMultiplier */
    public a h(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        return this;
    }

    /** setLunarCalendar: wheels show Chinese lunar years, months (leap months included) and days */
    public a i(boolean lunar) {
        this.lunar = lunar;
        return this;
    }

    /** setRangDate */
    public a j(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /** setTextColorCenter */
    public a k(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    /** setTextColorOut */
    public a l(int textColorOut) {
        this.textColorOut = textColorOut;
        return this;
    }

    /** setType: which of year, month, day, hour, minute, second show; the stand-in has the first three */
    public a m(boolean[] type) {
        this.type = type;
        return this;
    }
}
