package com.rallarex.daymatter;

/**
 * These are layout resource ids, for setContentView, LayoutInflater.inflate and RemoteViews. Only
 * this switch_calendar (2131493072) is a layout; R$id.switch_calendar is a view id.
 */
public final class R$layout {
    public static final int activity_about = 2131492892;
    public static final int activity_bind_wxactivity = 2131492893;
    public static final int activity_buyvip = 2131492894;
    public static final int activity_cancellation = 2131492895;
    public static final int activity_cdkey = 2131492896;
    public static final int activity_changephone = 2131492897;
    public static final int activity_contactus = 2131492898;
    public static final int activity_create_festival = 2131492899;
    public static final int activity_days_detail = 2131492900;
    public static final int activity_feed = 2131492901;
    public static final int activity_get_coupons = 2131492902;
    public static final int activity_h5 = 2131492903;
    public static final int activity_login = 2131492904;
    public static final int activity_main = 2131492905;
    public static final int activity_main_login = 2131492906;
    public static final int activity_mycdkey = 2131492907;
    public static final int activity_new_event = 2131492908;
    public static final int activity_select_background = 2131492909;
    public static final int activity_select_event = 2131492910;
    public static final int activity_select_group = 2131492911;
    public static final int activity_theme_change = 2131492912;
    public static final int activity_userinfo = 2131492913;
    public static final int activity_welcome = 2131492915;
    public static final int activity_widget = 2131492916;
    public static final int bg_preview = 2131492917;
    public static final int big_widget_single_event = 2131492918;
    public static final int detail_big_text_layout = 2131492936;
    public static final int detail_share_layout = 2131492937;
    public static final int detail_small_text_layout = 2131492938;
    public static final int detail_weak_text_layout = 2131492939;
    public static final int dialog_activity_share = 2131492940;
    public static final int dialog_add_festival = 2131492941;
    public static final int dialog_appupdate = 2131492942;
    public static final int dialog_appused = 2131492944;
    public static final int dialog_cancellation = 2131492945;
    public static final int dialog_coupon_hint = 2131492946;
    public static final int dialog_go_buy = 2131492947;
    public static final int dialog_h5_activity = 2131492948;
    public static final int dialog_notice = 2131492950;
    public static final int dialog_photo = 2131492951;
    public static final int dialog_picture = 2131492952;
    public static final int dialog_repeat = 2131492953;
    public static final int dialog_reply = 2131492954;
    public static final int dialog_select_date = 2131492955;
    public static final int dialog_select_phoneprefix_layout = 2131492956;
    public static final int dialog_unlock = 2131492957;
    public static final int empty_layout = 2131492958;
    public static final int empty_main_event = 2131492959;
    public static final int foot_view_day_group = 2131492960;
    public static final int item_activityposter = 2131492962;
    public static final int item_big_widget_event_list = 2131492963;
    public static final int item_buygift = 2131492964;
    public static final int item_buyvip_desc = 2131492965;
    public static final int item_dialog_text = 2131492966;
    /**
     * The name is spelled item_evnet_bg and callers must use it exactly. item_event_bg exists only
     * in R$id, as a view id.
     */
    public static final int item_evnet_bg = 2131492967;
    public static final int item_festival = 2131492968;
    public static final int item_main_event = 2131492969;
    public static final int item_main_group = 2131492970;
    public static final int item_middle_widget_event_list = 2131492971;
    public static final int item_mycdkey = 2131492972;
    public static final int item_product = 2131492973;
    public static final int item_select_event = 2131492974;
    public static final int item_select_phoneprefix = 2131492975;
    public static final int item_widget_event_list = 2131492976;
    public static final int layout_activity_shareposter = 2131492980;
    public static final int main_drawer_layout = 2131492985;
    public static final int remote_day_view = 2131493063;
    public static final int remote_month_view = 2131493064;
    public static final int rule_text_layout = 2131493065;
    public static final int switch_calendar = 2131493072;
    public static final int title_home_layout = 2131493088;
    public static final int top_layout_login = 2131493090;
    public static final int widget_big_today = 2131493100;
    public static final int widget_event_list = 2131493101;
    public static final int widget_single_event = 2131493102;
    public static final int widget_today = 2131493103;

    private R$layout() {
    }
}
