package com.rallarex.daymatter;

/**
 * These are view ids, for findViewById and layout references. Each is a compile-time constant, so
 * Java copies the value into every class that reads it. If a value here changes, classes built
 * against the old number keep it until they are compiled again, and their lookups return null or
 * the wrong view.
 */
public final class R$id {
    /**
     * Fields are in character order of their names, and the ids rise with them; for example,
     * about_img_bg is 2131296274 and about_img_logo is 2131296275.
     */
    public static final int about_img_bg = 2131296274;
    public static final int about_img_logo = 2131296275;
    public static final int about_txt_app_name = 2131296276;
    public static final int about_txt_version = 2131296277;
    public static final int add_festival = 2131296336;
    public static final int agree_clause_tv = 2131296337;
    public static final int bg = 2131296367;
    public static final int bg_mark = 2131296368;
    public static final int bindwx_img_link = 2131296369;
    public static final int bindwx_img_logo = 2131296370;
    public static final int bingwx_img_content = 2131296371;
    public static final int bingwx_img_wx = 2131296372;
    public static final int bingwx_txt_bingwx = 2131296373;
    public static final int bt_cancel = 2131296382;
    public static final int bt_change_bg = 2131296383;
    public static final int bt_delete = 2131296384;
    public static final int bt_goto_unlock = 2131296385;
    public static final int buyvip_coupon_icon = 2131296393;
    public static final int buyvip_coupon_status = 2131296394;
    public static final int buyvip_coupon_subtitle = 2131296395;
    public static final int buyvip_img_line = 2131296396;
    public static final int buyvip_plus_describe = 2131296397;
    public static final int buyvip_recycler_desc = 2131296398;
    public static final int buyvip_recycler_price = 2131296399;
    public static final int buyvip_title = 2131296400;
    public static final int buyvip_title_desc = 2131296401;
    public static final int buyvip_txt_gobuy = 2131296402;
    public static final int buyvip_view_coupon = 2131296403;
    public static final int cdkey_btn_cdkey = 2131296409;
    public static final int cdkey_code_count = 2131296410;
    public static final int cdkey_edt_cdkeycontent = 2131296411;
    public static final int cdkey_txt_mycdkey = 2131296412;
    public static final int cdkey_txt_notice = 2131296413;
    public static final int cl_1 = 2131296429;
    public static final int cl_date_style = 2131296430;
    public static final int cl_group = 2131296431;
    public static final int cl_main_date = 2131296432;
    public static final int cl_remind = 2131296433;
    public static final int cl_repeat = 2131296434;
    public static final int cl_select_date = 2131296435;
    public static final int cl_select_date_dialog = 2131296436;
    public static final int cl_setting = 2131296437;
    public static final int cl_special_display = 2131296438;
    public static final int cl_state = 2131296439;
    public static final int cl_top = 2131296440;
    public static final int cl_upload_image = 2131296441;
    public static final int cl_vip = 2131296442;
    public static final int content_view = 2131296457;
    public static final int cphone_img_icon = 2131296465;
    public static final int cphone_txt_change = 2131296466;
    public static final int cphone_txt_current_phone = 2131296467;
    public static final int date_view_group = 2131296474;
    /**
     * day, hour, min, month, second and year are view ids, not Calendar field numbers. Passing one
     * to Calendar.get fails or reads an unrelated field.
     */
    public static final int day = 2131296475;
    public static final int days_date = 2131296476;
    public static final int days_date_day = 2131296477;
    public static final int days_date_day_str = 2131296478;
    public static final int days_date_month = 2131296479;
    public static final int days_date_month_str = 2131296480;
    public static final int days_date_weak = 2131296481;
    public static final int days_date_weak_str = 2131296482;
    public static final int days_date_year = 2131296483;
    public static final int days_date_year_str = 2131296484;
    public static final int days_from_distance = 2131296485;
    public static final int days_remark = 2131296486;
    public static final int days_start_date = 2131296487;
    public static final int days_start_date_lunar = 2131296488;
    public static final int days_text_content = 2131296489;
    public static final int days_title = 2131296490;
    public static final int days_today = 2131296491;
    public static final int delete_iv = 2131296496;
    public static final int dialog_activity_img = 2131296504;
    public static final int dialog_activity_img_close = 2131296505;
    public static final int dialog_appupdate_bg_down = 2131296506;
    public static final int dialog_appupdate_bg_up = 2131296507;
    public static final int dialog_appupdate_img_close = 2131296508;
    public static final int dialog_appupdate_img_title = 2131296509;
    public static final int dialog_appupdate_txt_title = 2131296510;
    public static final int dialog_appupdate_txt_update = 2131296511;
    public static final int dialog_appupdate_txt_updatevision = 2131296512;
    public static final int dialog_appused_agree = 2131296513;
    public static final int dialog_appused_content = 2131296514;
    public static final int dialog_appused_quit = 2131296515;
    public static final int dialog_coupon_coupon_bg = 2131296517;
    public static final int dialog_coupon_get_coupon = 2131296518;
    public static final int dialog_coupon_go_buy = 2131296519;
    public static final int dialog_coupon_hint_title = 2131296520;
    public static final int dialog_coupon_money = 2131296521;
    public static final int dialog_edt_group_name = 2131296522;
    public static final int dialog_edt_sure = 2131296523;
    public static final int dialog_gobuy_img_close = 2131296524;
    public static final int dialog_gobuy_txt_buy = 2131296525;
    public static final int dialog_gobuy_txt_subtitle = 2131296526;
    public static final int dialog_gobuy_txt_title = 2131296527;
    public static final int dialog_img_shareurl = 2131296528;
    public static final int dialog_title = 2131296529;
    public static final int drawer_layout = 2131296546;
    public static final int empty_content = 2131296554;
    public static final int empty_img = 2131296555;
    /**
     * end and start are view ids, not Gravity or layout-direction constants.
     */
    public static final int end = 2131296556;
    public static final int enter_phone = 2131296560;
    public static final int enter_pwd_et = 2131296561;
    public static final int et_day_name = 2131296562;
    public static final int et_enter_account = 2131296563;
    public static final int et_remarks = 2131296564;
    public static final int event_bg = 2131296565;
    public static final int feedback_txt_saveerweima = 2131296570;
    public static final int festival_list = 2131296571;
    /**
     * gone, invisible and visible are ids, not the View.GONE, View.INVISIBLE and View.VISIBLE
     * flags. setVisibility(R$id.gone) hands over 2131296596, which matches none of those flags.
     */
    public static final int gone = 2131296596;
    /**
     * This shares its name with R$string.group (2131820624). The values differ, and neither can
     * stand in for the other.
     */
    public static final int group = 2131296600;
    public static final int group_already_get = 2131296601;
    public static final int group_feedback = 2131296603;
    public static final int group_text_color = 2131296604;
    public static final int guideline = 2131296607;
    public static final int home_title = 2131296612;
    public static final int hour = 2131296615;
    /**
     * This has the same name as R$drawable.ic_lock but a different value (2131296616 here,
     * 2131230894 there). setImageResource with this field would not find a drawable.
     */
    public static final int ic_lock = 2131296616;
    public static final int invisible = 2131296636;
    public static final int item_buyvip_desc = 2131296643;
    public static final int item_buyvip_desc_img = 2131296644;
    public static final int item_buyvip_desc_title = 2131296645;
    public static final int item_buyvip_life_group = 2131296646;
    public static final int item_buyvip_life_label = 2131296647;
    public static final int item_buyvip_life_old_price = 2131296648;
    public static final int item_buyvip_life_plus_bg = 2131296649;
    public static final int item_buyvip_life_plus_sync = 2131296650;
    public static final int item_buyvip_life_price = 2131296651;
    public static final int item_buyvip_life_price_unit = 2131296652;
    public static final int item_buyvip_life_subtitle = 2131296653;
    public static final int item_buyvip_life_title = 2131296654;
    public static final int item_day_group = 2131296655;
    public static final int item_day_group_check = 2131296656;
    public static final int item_day_group_delete = 2131296657;
    public static final int item_day_group_edit = 2131296658;
    public static final int item_day_group_icon = 2131296659;
    public static final int item_day_group_name = 2131296660;
    public static final int item_day_group_ssw = 2131296661;
    /**
     * The layout R$layout.item_evnet_bg has a different spelling, so a search for this name will
     * not find it.
     */
    public static final int item_event_bg = 2131296662;
    public static final int item_mycdkey_img_itembg = 2131296663;
    public static final int item_mycdkey_txt_cdkeycode = 2131296664;
    public static final int item_mycdkey_txt_cdkeytype = 2131296665;
    public static final int item_mycdkey_txt_copycode = 2131296666;
    public static final int item_mycdkey_txt_copyed = 2131296667;
    public static final int item_mycdkey_txt_copyed_time = 2131296668;
    public static final int item_mycdkey_txt_num = 2131296669;
    public static final int item_mycdkey_txt_num_unit = 2131296670;
    public static final int item_otherapp_img_arrow = 2131296671;
    public static final int item_otherapp_img_logo = 2131296672;
    public static final int item_otherapp_txt_desc = 2131296673;
    public static final int item_otherapp_txt_name = 2131296674;
    public static final int item_poster_goroup_bg = 2131296675;
    public static final int item_poster_img = 2131296676;
    public static final int item_poster_img_bg = 2131296677;
    public static final int item_poster_img_chose = 2131296678;
    public static final int item_poster_img_ewm = 2131296679;
    public static final int item_poster_img_ewm_bg = 2131296680;
    public static final int item_select_event_bg = 2131296681;
    public static final int item_select_event_select_bg = 2131296682;
    public static final int item_select_event_select_group = 2131296683;
    public static final int item_select_event_select_icon = 2131296684;
    public static final int item_upload_bg = 2131296686;
    public static final int item_upload_delete = 2131296687;
    public static final int item_upload_group = 2131296688;
    public static final int item_upload_icon = 2131296689;
    public static final int item_upload_name = 2131296690;
    public static final int item_upload_sub_name = 2131296691;
    public static final int iv_arrow_right = 2131296697;
    public static final int iv_back = 2131296698;
    public static final int iv_bg = 2131296699;
    public static final int iv_checked = 2131296700;
    public static final int iv_circle = 2131296701;
    public static final int iv_close = 2131296702;
    public static final int iv_color_text_right = 2131296703;
    public static final int iv_content = 2131296704;
    public static final int iv_count = 2131296705;
    public static final int iv_dash_line = 2131296706;
    public static final int iv_date_style_arrow_right = 2131296707;
    public static final int iv_event_bg = 2131296708;
    public static final int iv_event_bg_mark = 2131296709;
    public static final int iv_event_color_bg = 2131296710;
    public static final int iv_feedback_right = 2131296711;
    public static final int iv_group_arrow_right = 2131296712;
    public static final int iv_head = 2131296713;
    public static final int iv_image = 2131296714;
    public static final int iv_img = 2131296715;
    public static final int iv_kefu_img = 2131296716;
    public static final int iv_lock = 2131296717;
    public static final int iv_logo = 2131296718;
    public static final int iv_picture = 2131296720;
    public static final int iv_remind_arrow_right = 2131296724;
    public static final int iv_right = 2131296725;
    public static final int iv_slice_1 = 2131296726;
    public static final int iv_special_display_arrow_right = 2131296727;
    public static final int iv_take_photo = 2131296728;
    public static final int iv_transparent = 2131296729;
    public static final int list_view = 2131296756;
    public static final int ll_container = 2131296757;
    public static final int ll_event_name = 2131296758;
    public static final int ll_month = 2131296759;
    public static final int ll_rules = 2131296761;
    public static final int ll_title = 2131296762;
    public static final int login = 2131296770;
    public static final int login_edt_verifycode = 2131296771;
    public static final int login_phonePrefix = 2131296772;
    public static final int login_txt_forget_pwd = 2131296773;
    public static final int login_txt_verify_notice = 2131296774;
    public static final int login_txt_verifycode_send = 2131296775;
    public static final int main_count_date_bell = 2131296777;
    public static final int main_count_date_group = 2131296778;
    public static final int main_count_date_rate = 2131296779;
    public static final int main_date = 2131296780;
    public static final int main_date_lunar = 2131296781;
    public static final int main_day_progress_bar = 2131296782;
    public static final int main_day_rate = 2131296783;
    public static final int main_event_recycler = 2131296784;
    public static final int main_gift = 2131296785;
    public static final int main_more = 2131296786;
    public static final int main_setting = 2131296787;
    public static final int main_title_left = 2131296788;
    public static final int main_title_right = 2131296789;
    public static final int min = 2131296816;
    public static final int mine_img_vip_state = 2131296817;
    public static final int mine_vip_date = 2131296818;
    public static final int mine_vip_tip = 2131296819;
    public static final int mine_vip_type = 2131296820;
    public static final int month = 2131296823;
    public static final int motion_layout = 2131296831;
    public static final int mycdkey_recycler = 2131296857;
    public static final int mycdkey_txt_cdkeyed = 2131296858;
    public static final int note_flag = 2131296874;
    public static final int note_one = 2131296875;
    public static final int note_two = 2131296876;
    public static final int pic_zone = 2131296905;
    public static final int poster_dialog_rb_link = 2131296910;
    public static final int poster_dialog_rb_pic = 2131296911;
    public static final int poster_dialog_switch = 2131296912;
    public static final int poster_txt_sharedsavelocal = 2131296913;
    public static final int poster_txt_sharedwx = 2131296914;
    public static final int poster_txt_sharedwxmoment = 2131296915;
    public static final int recycler_view = 2131296975;
    public static final int rl_item = 2131296982;
    public static final int rv_group = 2131296990;
    public static final int rv_other_app = 2131296991;
    /**
     * This has the same name as R$string.save_local (2131820818) with a different value. Use this
     * field only for view lookups.
     */
    public static final int save_local = 2131296993;
    public static final int second = 2131297015;
    public static final int second_title = 2131297016;
    public static final int select_bg_tip = 2131297017;
    public static final int select_event_home_title = 2131297020;
    public static final int select_event_recycler = 2131297021;
    public static final int select_event_tip = 2131297022;
    public static final int select_group_recycler = 2131297023;
    public static final int select_img_check = 2131297024;
    public static final int select_recycler = 2131297025;
    public static final int select_txt_country_code = 2131297026;
    public static final int select_txt_country_name = 2131297027;
    public static final int setting_linear_privacystatement = 2131297030;
    public static final int setting_linear_useragreement = 2131297031;
    public static final int share_friend = 2131297032;
    public static final int share_pic = 2131297033;
    public static final int share_qrcode = 2131297034;
    public static final int share_wx = 2131297035;
    public static final int share_zone = 2131297036;
    public static final int show_pwd_iv = 2131297043;
    public static final int start = 2131297067;
    /**
     * R$layout.switch_calendar (2131493072) is the inflatable layout. This field, 2131297082,
     * names a view, and passing it to inflate fails.
     */
    public static final int switch_calendar = 2131297082;
    public static final int switch_cancel_tv = 2131297083;
    public static final int switch_recycler = 2131297084;
    public static final int switch_transparent_bg = 2131297085;
    public static final int theme_dark = 2131297124;
    public static final int theme_dark_check = 2131297125;
    public static final int theme_light = 2131297126;
    public static final int theme_light_check = 2131297127;
    public static final int theme_system = 2131297128;
    public static final int theme_system_check = 2131297129;
    public static final int timepicker = 2131297131;
    public static final int title = 2131297132;
    public static final int title_content_tv = 2131297136;
    public static final int title_layout = 2131297137;
    public static final int title_left2_iv = 2131297138;
    public static final int title_left_iv = 2131297139;
    public static final int title_left_tv = 2131297140;
    public static final int title_line = 2131297141;
    public static final int title_right_activity_iv = 2131297142;
    public static final int title_right_one_iv = 2131297143;
    public static final int title_right_three_iv = 2131297144;
    public static final int title_right_tv = 2131297145;
    public static final int title_right_two_iv = 2131297146;
    public static final int title_right_zero_iv = 2131297147;
    public static final int top_layout = 2131297154;
    public static final int top_line = 2131297155;
    public static final int toplayout_flag = 2131297157;
    public static final int toplayout_img_back = 2131297158;
    public static final int tv_about = 2131297176;
    public static final int tv_activity_rules = 2131297177;
    public static final int tv_album = 2131297178;
    public static final int tv_already_get_coupons = 2131297179;
    public static final int tv_bg_name = 2131297181;
    public static final int tv_bg_sub_name = 2131297182;
    public static final int tv_bottom = 2131297183;
    public static final int tv_bottom_text = 2131297184;
    public static final int tv_camera = 2131297185;
    public static final int tv_cancel = 2131297186;
    public static final int tv_color_text = 2131297187;
    public static final int tv_color_text_value = 2131297188;
    public static final int tv_confirm = 2131297189;
    public static final int tv_contact_us = 2131297190;
    public static final int tv_content = 2131297191;
    public static final int tv_coupons = 2131297192;
    public static final int tv_current_state = 2131297194;
    public static final int tv_date = 2131297197;
    public static final int tv_date_style = 2131297198;
    public static final int tv_day = 2131297199;
    public static final int tv_day_text = 2131297200;
    public static final int tv_delete = 2131297201;
    public static final int tv_desc = 2131297202;
    public static final int tv_dialog_title = 2131297203;
    public static final int tv_empty = 2131297205;
    public static final int tv_event_name = 2131297206;
    public static final int tv_exchange_code = 2131297207;
    public static final int tv_feedback = 2131297208;
    public static final int tv_festival = 2131297209;
    public static final int tv_gregorian_calendar = 2131297211;
    public static final int tv_group = 2131297212;
    public static final int tv_kefu = 2131297213;
    public static final int tv_lunar_calendar = 2131297214;
    public static final int tv_lunar_date = 2131297215;
    public static final int tv_notice_tip = 2131297217;
    public static final int tv_notice_title = 2131297218;
    public static final int tv_ok = 2131297219;
    public static final int tv_passed = 2131297220;
    public static final int tv_passed_day = 2131297221;
    public static final int tv_present = 2131297222;
    public static final int tv_present_text = 2131297223;
    public static final int tv_remind = 2131297225;
    public static final int tv_repeat = 2131297226;
    public static final int tv_rules = 2131297227;
    public static final int tv_select_date = 2131297228;
    public static final int tv_special_display = 2131297230;
    public static final int tv_state = 2131297231;
    public static final int tv_sub_title = 2131297232;
    public static final int tv_text1 = 2131297233;
    public static final int tv_text2 = 2131297234;
    public static final int tv_theme = 2131297235;
    public static final int tv_title = 2131297236;
    public static final int tv_top = 2131297237;
    public static final int tv_top_text = 2131297238;
    public static final int tv_top_text_small = 2131297239;
    public static final int tv_transparent_bg = 2131297241;
    public static final int tv_upload_image = 2131297242;
    public static final int tv_user_name = 2131297243;
    public static final int tv_vip_bg = 2131297244;
    public static final int tv_widget = 2131297245;
    public static final int userinfo_group_mobilenum = 2131297255;
    public static final int userinfo_group_uid = 2131297256;
    public static final int userinfo_group_wx = 2131297257;
    public static final int userinfo_img_head = 2131297258;
    public static final int userinfo_txt_cancellation = 2131297259;
    public static final int userinfo_txt_isbindwx = 2131297260;
    public static final int userinfo_txt_logout = 2131297261;
    public static final int userinfo_txt_mobilenum = 2131297262;
    public static final int userinfo_txt_nickname = 2131297263;
    public static final int userinfo_txt_uid = 2131297264;
    public static final int view = 2131297270;
    public static final int view_cancel = 2131297272;
    public static final int view_diver = 2131297274;
    public static final int view_line = 2131297275;
    public static final int view_picture = 2131297278;
    public static final int view_take_photo = 2131297279;
    public static final int view_top = 2131297280;
    public static final int visible = 2131297286;
    public static final int webview = 2131297288;
    public static final int webview_cwv = 2131297289;
    public static final int webview_progressbar = 2131297290;
    public static final int widget_list_bg = 2131297292;
    public static final int widget_list_bg_right = 2131297293;
    public static final int widget_list_bg_value = 2131297294;
    public static final int widget_title = 2131297295;
    public static final int wxlogin_img_wxlogin = 2131297306;
    public static final int wxlogin_txt_otherlogin = 2131297307;
    public static final int wxlogin_txt_pwdlogin = 2131297308;
    public static final int wxlogin_txt_vcodelogin = 2131297309;
    public static final int year = 2131297312;

    /**
     * The constructor is private and empty, so this constants holder is never instantiated. Every
     * R$ class shown here follows the same rule.
     */
    private R$id() {
    }
}
