package com.rallarex.daymatter;

/**
 * These are XML resource ids, read with Resources.getXml, which returns a parser over the file.
 * Each widget info name has its own id.
 */
public final class R$xml {
    public static final int backup_rules = 2132017152;
    public static final int big_event_list_widget_info = 2132017153;
    public static final int big_single_event_widget_info = 2132017154;
    public static final int big_today_widget_info = 2132017155;
    public static final int data_extraction_rules = 2132017156;
    public static final int event_list_widget_info = 2132017157;
    public static final int middle_event_list_widget_info = 2132017159;
    public static final int single_event_widget_info = 2132017161;
    public static final int switch_calendar_scene = 2132017167;
    public static final int today_widget_info = 2132017168;

    private R$xml() {
    }
}
