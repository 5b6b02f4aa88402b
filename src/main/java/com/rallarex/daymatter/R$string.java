package com.rallarex.daymatter;

/**
 * These are string resource ids. Resolve them with getString or TextView.setText(int).
 * Concatenating a field into text, or passing it to String.valueOf, yields the digits, such as
 * "2131820723" for ok, not the words.
 */
public final class R$string {
    public static final int about = 2131820571;
    public static final int activity_rules = 2131820572;
    public static final int add_festival = 2131820573;
    public static final int add_festival_notice = 2131820574;
    public static final int app_name = 2131820576;
    public static final int bind_wx = 2131820578;
    public static final int bind_wx_txt = 2131820579;
    public static final int cancel = 2131820586;
    public static final int cd_key = 2131820587;
    public static final int change_bg = 2131820588;
    public static final int color_text = 2131820594;
    public static final int contact_us = 2131820595;
    public static final int create = 2131820596;
    public static final int create_event = 2131820597;
    public static final int current_state = 2131820598;
    public static final int date = 2131820599;
    public static final int date_style = 2131820600;
    public static final int day_name = 2131820601;
    public static final int delete_event = 2131820602;
    public static final int edit = 2131820603;
    public static final int edit_event = 2131820604;
    public static final int enter_pwd = 2131820606;
    public static final int enter_verify = 2131820607;
    public static final int exchange_code = 2131820609;
    public static final int feedback = 2131820613;
    public static final int festival = 2131820614;
    public static final int first_login = 2131820616;
    public static final int forget_pwd = 2131820617;
    public static final int friend = 2131820618;
    public static final int get_coupons_rules_1 = 2131820619;
    public static final int get_coupons_rules_2 = 2131820620;
    public static final int get_coupons_rules_3 = 2131820621;
    public static final int goto_unlock = 2131820622;
    public static final int gregorian_calendar = 2131820623;
    public static final int group = 2131820624;
    public static final int login = 2131820632;
    public static final int login_acc = 2131820633;
    public static final int login_pwd = 2131820634;
    public static final int login_wx = 2131820635;
    public static final int logout = 2131820636;
    public static final int lunar_calendar = 2131820637;
    public static final int my_cd_key = 2131820719;
    public static final int no_remind = 2131820720;
    public static final int no_repeat = 2131820721;
    public static final int none = 2131820722;
    public static final int ok = 2131820723;
    public static final int p_text = 2131820724;
    public static final int remarks = 2131820814;
    public static final int remind = 2131820815;
    public static final int repeat = 2131820816;
    public static final int save_local = 2131820818;
    public static final int select_date = 2131820821;
    public static final int select_group = 2131820822;
    public static final int send = 2131820823;
    public static final int send_code = 2131820824;
    public static final int special_display = 2131820825;
    public static final int theme = 2131820839;
    public static final int theme_dark = 2131820840;
    public static final int theme_light = 2131820841;
    public static final int theme_system = 2131820842;
    public static final int today = 2131820843;
    public static final int transparent_bg = 2131820844;
    public static final int upload_image = 2131820855;
    /**
     * The name ends in an underscore and must be referenced exactly so. url_prefix_foreign is a
     * separate entry with its own id, 2131820857.
     */
    public static final int url_prefix_ = 2131820856;
    public static final int url_prefix_foreign = 2131820857;
    public static final int widget = 2131820858;
    public static final int widget_list = 2131820859;
    public static final int widget_single = 2131820860;
    public static final int wx = 2131820861;
    public static final int year_passed = 2131820862;

    private R$string() {
    }
}
