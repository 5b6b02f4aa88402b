package com.rallarex.daymatter;

/**
 * These are drawable resource ids, for ContextCompat.getDrawable or setImageResource. Several
 * names also exist in other holders with other values, and using the wrong class still compiles
 * but loads a different resource or none.
 */
public final class R$drawable {
    public static final int bg_item_invite_code = 2131230808;
    public static final int contact_me_qr = 2131230819;
    public static final int country_select_dialog_bg = 2131230820;
    public static final int dash_line_black = 2131230821;
    public static final int dash_line_white = 2131230822;
    public static final int dash_line_white_detail = 2131230823;
    public static final int edt_bottom_line = 2131230829;
    public static final int ic_about = 2131230830;
    public static final int ic_activityshare_chose = 2131230831;
    public static final int ic_add = 2131230832;
    public static final int ic_add_festival = 2131230833;
    public static final int ic_added_festival = 2131230834;
    public static final int ic_arrow_right = 2131230835;
    public static final int ic_back_w = 2131230836;
    public static final int ic_bg_upload = 2131230837;
    public static final int ic_buyvip_coupon = 2131230838;
    public static final int ic_buyvip_desc_img0 = 2131230839;
    public static final int ic_buyvip_desc_img1 = 2131230840;
    public static final int ic_buyvip_desc_img2 = 2131230841;
    public static final int ic_buyvip_desc_img3 = 2131230842;
    public static final int ic_buyvip_desc_img4 = 2131230843;
    public static final int ic_buyvip_desc_img5 = 2131230844;
    public static final int ic_buyvip_desc_img6 = 2131230845;
    public static final int ic_buyvip_line = 2131230846;
    public static final int ic_buyvip_plus_bg = 2131230847;
    public static final int ic_buyvip_plus_bg_unselect = 2131230848;
    public static final int ic_buyvip_plus_describe = 2131230849;
    public static final int ic_buyvip_sync = 2131230850;
    public static final int ic_cancellation = 2131230851;
    public static final int ic_close_unlock_dialog = 2131230853;
    public static final int ic_contact_us = 2131230854;
    public static final int ic_coupon = 2131230855;
    public static final int ic_coupons_bg = 2131230856;
    public static final int ic_cphone = 2131230857;
    public static final int ic_create_days_limit_ten = 2131230858;
    public static final int ic_create_group_limit_three = 2131230859;
    public static final int ic_day_group = 2131230860;
    public static final int ic_day_group_add = 2131230861;
    public static final int ic_day_group_all = 2131230862;
    public static final int ic_day_group_check = 2131230863;
    public static final int ic_day_group_delete = 2131230864;
    public static final int ic_day_group_edit = 2131230865;
    public static final int ic_default_head = 2131230866;
    public static final int ic_default_upload_coupons = 2131230867;
    public static final int ic_detail_delete = 2131230868;
    /**
     * ic_detail_edit and ic_detail_share also exist in R$mipmap, as 2131623939 and 2131623940.
     * Those are separate resources from the ones named here.
     */
    public static final int ic_detail_edit = 2131230869;
    public static final int ic_detail_share = 2131230870;
    public static final int ic_dialog_activity_up = 2131230871;
    public static final int ic_dialog_appupdate_bg = 2131230872;
    public static final int ic_dialog_appupdate_up = 2131230873;
    public static final int ic_dialog_close = 2131230874;
    public static final int ic_dialog_vip_up = 2131230875;
    public static final int ic_download = 2131230876;
    public static final int ic_empty_days_event = 2131230877;
    public static final int ic_empty_mycdkey = 2131230878;
    public static final int ic_event_bg_checked = 2131230879;
    public static final int ic_event_bg_circle = 2131230880;
    public static final int ic_event_select = 2131230881;
    public static final int ic_exchange_code = 2131230882;
    public static final int ic_feed_close = 2131230883;
    public static final int ic_feedback = 2131230884;
    public static final int ic_festival = 2131230885;
    public static final int ic_festival_dialog = 2131230886;
    public static final int ic_festival_lock = 2131230887;
    public static final int ic_go_to_vip = 2131230888;
    /**
     * This is distinct from R$mipmap.ic_launcher (2131623944). Code gets whichever one belongs to
     * the class it names.
     */
    public static final int ic_launcher = 2131230890;
    public static final int ic_launcher_background = 2131230891;
    public static final int ic_launcher_foreground = 2131230892;
    public static final int ic_limit_select_widget_bg = 2131230893;
    /**
     * This differs from R$id.ic_lock (2131296616), which names a view rather than an image.
     */
    public static final int ic_lock = 2131230894;
    public static final int ic_logo = 2131230895;
    public static final int ic_main_bell = 2131230899;
    public static final int ic_main_date = 2131230900;
    public static final int ic_main_event_bg = 2131230901;
    public static final int ic_main_more = 2131230902;
    public static final int ic_main_setting = 2131230903;
    public static final int ic_mine_arrow_right = 2131230904;
    public static final int ic_mine_vip = 2131230905;
    public static final int ic_mine_vip_life = 2131230906;
    public static final int ic_save_local = 2131230911;
    public static final int ic_share_friend = 2131230912;
    public static final int ic_share_wx = 2131230913;
    public static final int ic_slice = 2131230914;
    public static final int ic_theme = 2131230915;
    public static final int ic_upload_delete = 2131230916;
    public static final int ic_vip_bg = 2131230917;
    public static final int ic_vip_logo = 2131230918;
    public static final int ic_widget = 2131230919;
    public static final int ic_widget_date = 2131230920;
    public static final int layer_progress_main = 2131230929;
    public static final int login_btn_bg = 2131230930;
    public static final int login_btn_bg2 = 2131230931;
    public static final int login_out_bg = 2131230932;
    public static final int password_login_btn_bg = 2131230974;
    public static final int preview_big_list_widget = 2131230975;
    public static final int preview_big_single_widget = 2131230976;
    public static final int preview_big_today = 2131230977;
    public static final int preview_list_widget = 2131230978;
    public static final int preview_middle_event_list = 2131230979;
    public static final int preview_single_widget = 2131230980;
    public static final int preview_today_widget = 2131230981;
    public static final int select_share_activity_switch_bg = 2131231044;
    public static final int selector_btn_50r_bg = 2131231045;
    public static final int selector_check_login = 2131231046;
    public static final int selector_eyes_bg = 2131231047;
    public static final int selector_vip_item_bg = 2131231049;
    public static final int selector_vip_item_label_bg = 2131231050;
    public static final int shape_100r_bg = 2131231051;
    public static final int shape_11r_20a = 2131231052;
    public static final int shape_13r = 2131231053;
    public static final int shape_13r_top = 2131231054;
    public static final int shape_20r_bg = 2131231056;
    public static final int shape_22r_8a_black = 2131231057;
    public static final int shape_22r_8a_white = 2131231058;
    public static final int shape_2r_bg = 2131231059;
    public static final int shape_30r_bg = 2131231060;
    public static final int shape_40r_bg = 2131231061;
    public static final int shape_50r_bg = 2131231062;
    public static final int shape_50r_stroke_bg = 2131231063;
    public static final int shape_6r = 2131231064;
    public static final int shape_6r_13r_bg = 2131231065;
    public static final int shape_8r = 2131231066;
    public static final int shape_activityposter_selected_bg = 2131231067;
    public static final int shape_oval_1_5r_red = 2131231070;
    public static final int shape_oval_1_5r_white = 2131231071;
    public static final int shape_range_140r = 2131231073;
    public static final int shape_select_event_bg = 2131231074;
    public static final int shape_switch_selected = 2131231075;
    public static final int shape_top_left_right_10r = 2131231076;
    public static final int shape_top_left_right_24r = 2131231077;
    public static final int shape_vip_coupon_bg = 2131231078;
    public static final int vip_bg = 2131231103;
    public static final int welcome_bg = 2131231104;
    public static final int widget_empty_bg = 2131231105;
    public static final int widget_empty_icon = 2131231106;

    private R$drawable() {
    }
}
