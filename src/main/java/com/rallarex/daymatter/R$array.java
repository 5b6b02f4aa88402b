package com.rallarex.daymatter;

/**
 * Each field is an array resource id, not array data. Read the contents through the Resources
 * method that matches the element type.
 */
public final class R$array {
    public static final int array_date_style = 2130903040;
    public static final int array_remind = 2130903041;
    public static final int array_remind_alarm = 2130903042;
    public static final int array_repeat = 2130903043;
    public static final int array_special_display = 2130903044;
    public static final int array_widget_text_color = 2130903045;

    private R$array() {
    }
}
