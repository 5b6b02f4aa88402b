package com.rallarex.daymatter;

public final class R {
    /**
     * Each field is an array resource id, not array data. Read the contents through the Resources
     * method that matches the element type.
     */
    public static final class array {
        public static final int array_date_style = 2130903040;
        public static final int array_remind = 2130903041;
        public static final int array_remind_alarm = 2130903042;
        public static final int array_repeat = 2130903043;
        public static final int array_special_display = 2130903044;
        public static final int array_widget_text_color = 2130903045;

        private array() {
        }
    }

    /**
     * These are attribute ids. R$styleable.HomeTitleLayout lists these same sixteen values in this
     * same ascending order, so any change here must be mirrored there.
     */
    public static final class attr {
        public static final int activitySrc = 2130968615;
        public static final int titleBackground = 2130969646;
        public static final int titleContent = 2130969649;
        public static final int titleContentColor = 2130969650;
        public static final int titleContentDrawableStart = 2130969651;
        public static final int titleLeft2Src = 2130969653;
        public static final int titleLeftSrc = 2130969654;
        public static final int titleLeftSrcVisible = 2130969655;
        public static final int titleLeftText = 2130969656;
        public static final int titleLeftTextColor = 2130969657;
        public static final int titleLineVisible = 2130969658;
        public static final int titleRight0Src = 2130969666;
        public static final int titleRight1Src = 2130969667;
        public static final int titleRight2Src = 2130969668;
        public static final int titleRightText = 2130969669;
        public static final int titleRightTextColor = 2130969670;

        private attr() {
        }
    }

    /**
     * Each field is a color resource id, not an ARGB value. Passing black (2131099681) straight to a
     * method that takes a color int paints that number as a color. Resolve it first with
     * ContextCompat.getColor or Resources.getColor.
     */
    public static final class color {
        public static final int black = 2131099681;
        public static final int border_button = 2131099682;
        public static final int color_bg_mask = 2131099696;
        public static final int color_page_bg = 2131099698;
        public static final int crater_brown = 2131099699;
        public static final int curious_blue = 2131099700;
        public static final int echo_blue = 2131099743;
        public static final int light_salmon = 2131099750;
        public static final int login_text = 2131099751;
        public static final int lucky = 2131099752;
        public static final int ming = 2131100168;
        public static final int openpageBg = 2131100222;
        public static final int pale_rose = 2131100223;
        public static final int pancho = 2131100224;
        public static final int primary = 2131100234;
        public static final int prussian_blue = 2131100243;
        public static final int purple_200 = 2131100287;
        public static final int purple_500 = 2131100288;
        public static final int purple_700 = 2131100289;
        public static final int sante_fe = 2131100293;
        public static final int scooter = 2131100294;
        public static final int secondary = 2131100295;
        public static final int selector_login_btn_color = 2131100300;
        public static final int smalt_blue = 2131100301;
        public static final int surface_button_bg = 2131100302;
        public static final int surface_inputBg = 2131100303;
        public static final int surface_layer1 = 2131100304;
        public static final int surface_layer2 = 2131100305;
        public static final int surface_pagebg = 2131100306;
        public static final int surface_toastBg = 2131100307;
        public static final int teal_200 = 2131100314;
        public static final int teal_700 = 2131100315;
        public static final int text_info = 2131100322;
        public static final int text_primary = 2131100323;
        public static final int text_secondary = 2131100324;
        public static final int toast_bg = 2131100325;
        public static final int white = 2131100361;

        private color() {
        }
    }

    /**
     * These are dimension resource ids, not sizes. dp10 holds 2131165334, not 10. Resolve a field with
     * getDimension, getDimensionPixelSize or getDimensionPixelOffset before using it as a length.
     */
    public static final class dimen {
        public static final int default_stack_spacing = 2131165281;
        public static final int dp0_5 = 2131165332;
        public static final int dp1 = 2131165333;
        public static final int dp10 = 2131165334;
        public static final int dp11 = 2131165335;
        public static final int dp12 = 2131165336;
        public static final int dp13 = 2131165337;
        public static final int dp14 = 2131165338;
        public static final int dp15 = 2131165339;
        public static final int dp16 = 2131165340;
        public static final int dp17 = 2131165341;
        public static final int dp18 = 2131165342;
        public static final int dp19 = 2131165343;
        /**
         * Fields run in character order of their names, which is why dp2 follows dp19. The ids still
         * climb by one: dp19 is 2131165343 and dp2 is 2131165344.
         */
        public static final int dp2 = 2131165344;
        public static final int dp20 = 2131165345;
        public static final int dp21 = 2131165346;
        public static final int dp22 = 2131165347;
        public static final int dp23 = 2131165348;
        public static final int dp24 = 2131165349;
        public static final int dp25 = 2131165350;
        public static final int dp26 = 2131165351;
        public static final int dp27 = 2131165352;
        public static final int dp28 = 2131165353;
        public static final int dp29 = 2131165354;
        public static final int dp3 = 2131165355;
        public static final int dp30 = 2131165356;
        public static final int dp31 = 2131165357;
        public static final int dp32 = 2131165358;
        public static final int dp33 = 2131165359;
        public static final int dp34 = 2131165360;
        public static final int dp35 = 2131165361;
        public static final int dp36 = 2131165362;
        public static final int dp37 = 2131165363;
        public static final int dp38 = 2131165364;
        public static final int dp39 = 2131165365;
        public static final int dp4 = 2131165366;
        public static final int dp40 = 2131165367;
        public static final int dp41 = 2131165368;
        public static final int dp42 = 2131165369;
        public static final int dp43 = 2131165370;
        public static final int dp44 = 2131165371;
        public static final int dp45 = 2131165372;
        public static final int dp46 = 2131165373;
        public static final int dp47 = 2131165374;
        public static final int dp48 = 2131165375;
        public static final int dp49 = 2131165376;
        public static final int dp5 = 2131165377;
        public static final int dp50 = 2131165378;
        public static final int dp51 = 2131165379;
        public static final int dp52 = 2131165380;
        public static final int dp53 = 2131165381;
        public static final int dp54 = 2131165382;
        public static final int dp55 = 2131165383;
        public static final int dp56 = 2131165384;
        public static final int dp57 = 2131165385;
        public static final int dp58 = 2131165386;
        public static final int dp59 = 2131165387;
        public static final int dp6 = 2131165388;
        public static final int dp60 = 2131165389;
        public static final int dp61 = 2131165390;
        public static final int dp62 = 2131165391;
        public static final int dp63 = 2131165392;
        public static final int dp64 = 2131165393;
        public static final int dp65 = 2131165394;
        public static final int dp66 = 2131165395;
        public static final int dp67 = 2131165396;
        public static final int dp68 = 2131165397;
        public static final int dp69 = 2131165398;
        public static final int dp7 = 2131165399;
        public static final int dp70 = 2131165400;
        public static final int dp71 = 2131165401;
        public static final int dp72 = 2131165402;
        public static final int dp73 = 2131165403;
        public static final int dp74 = 2131165404;
        public static final int dp75 = 2131165405;
        public static final int dp76 = 2131165406;
        public static final int dp77 = 2131165407;
        public static final int dp78 = 2131165408;
        public static final int dp79 = 2131165409;
        public static final int dp8 = 2131165410;
        public static final int dp80 = 2131165411;
        /**
         * There is no dp81 field. dp80 (2131165411) and dp82 (2131165412) hold adjacent ids, so a
         * reference to dp81 does not compile.
         */
        public static final int dp82 = 2131165412;
        public static final int dp9 = 2131165413;
        public static final int dp_login_margin_start = 2131165417;
        public static final int node_list_item_height = 2131165819;
        public static final int sp10 = 2131165840;
        public static final int sp11 = 2131165841;
        public static final int sp12 = 2131165842;
        public static final int sp13 = 2131165843;
        public static final int sp14 = 2131165844;
        public static final int sp15 = 2131165845;
        public static final int sp16 = 2131165846;
        public static final int sp17 = 2131165847;
        public static final int sp18 = 2131165848;
        public static final int sp19 = 2131165849;
        public static final int sp20 = 2131165850;
        public static final int sp21 = 2131165851;
        public static final int sp22 = 2131165852;
        public static final int sp23 = 2131165853;
        public static final int sp24 = 2131165854;
        public static final int sp25 = 2131165855;
        public static final int sp26 = 2131165856;
        public static final int sp27 = 2131165857;
        public static final int sp28 = 2131165858;
        public static final int sp29 = 2131165859;
        public static final int sp30 = 2131165860;
        public static final int sp31 = 2131165861;
        public static final int sp32 = 2131165862;
        public static final int sp33 = 2131165863;
        public static final int sp34 = 2131165864;
        public static final int sp35 = 2131165865;
        public static final int sp36 = 2131165866;
        public static final int sp37 = 2131165867;
        public static final int sp38 = 2131165868;
        public static final int sp39 = 2131165869;
        /**
         * sp47 sorts before sp9 for the same character-order reason, so it lands between sp39 and sp9.
         */
        public static final int sp47 = 2131165870;
        public static final int sp9 = 2131165871;

        private dimen() {
        }
    }

    /**
     * These are drawable resource ids, for ContextCompat.getDrawable or setImageResource. Several
     * names also exist in other holders with other values, and using the wrong class still compiles
     * but loads a different resource or none.
     */
    public static final class drawable {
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

        private drawable() {
        }
    }

    /**
     * These are view ids, for findViewById and layout references. Each is a compile-time constant, so
     * Java copies the value into every class that reads it. If a value here changes, classes built
     * against the old number keep it until they are compiled again, and their lookups return null or
     * the wrong view.
     */
    public static final class id {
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
        private id() {
        }
    }

    /**
     * These are layout resource ids, for setContentView, LayoutInflater.inflate and RemoteViews. Only
     * this switch_calendar (2131493072) is a layout; R$id.switch_calendar is a view id.
     */
    public static final class layout {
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

        private layout() {
        }
    }

    /**
     * These are mipmap resource ids. ic_launcher, ic_detail_edit and ic_detail_share also exist in
     * R$drawable with other values, so the class named decides which image loads.
     */
    public static final class mipmap {
        public static final int ic_back = 2131623936;
        public static final int ic_check = 2131623937;
        public static final int ic_detail_back = 2131623938;
        public static final int ic_detail_edit = 2131623939;
        public static final int ic_detail_share = 2131623940;
        public static final int ic_down = 2131623941;
        public static final int ic_eyes_close = 2131623942;
        public static final int ic_eyes_open = 2131623943;
        public static final int ic_launcher = 2131623944;
        public static final int ic_launcher_round = 2131623945;
        public static final int ic_login_check = 2131623946;
        public static final int ic_login_link = 2131623947;
        public static final int ic_login_uncheck = 2131623948;
        public static final int ic_login_wx = 2131623949;
        public static final int ic_wxlogin_wechat = 2131623950;
        public static final int login_bg = 2131623951;
        public static final int login_bg2 = 2131623952;

        private mipmap() {
        }
    }

    /**
     * These are string resource ids. Resolve them with getString or TextView.setText(int).
     * Concatenating a field into text, or passing it to String.valueOf, yields the digits, such as
     * "2131820723" for ok, not the words.
     */
    public static final class string {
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

        private string() {
        }
    }

    /**
     * These are style and theme ids, for setTheme or a Dialog constructor. Upper-case names sort first
     * because ordering is by character code, so bottomSheetStyleWrapper follows Theme_DayMatter.
     */
    public static final class style {
        public static final int BottomSheetDialog = 2131886354;
        public static final int LoadingDialog = 2131886361;
        public static final int ShapeableImageBottom23 = 2131886452;
        public static final int Theme_DayMatter = 2131886589;
        public static final int bottomSheetStyleWrapper = 2131887114;
        public static final int circleImageLeftRightTopStyle = 2131887115;
        public static final int circleImageStyle = 2131887116;
        public static final int circleImageTop6Bottom13 = 2131887117;
        public static final int dialog_style = 2131887119;
        public static final int edt_login = 2131887120;
        public static final int inputDialog = 2131887121;
        public static final int style_mine_item_txt = 2131887124;
        public static final int style_userinfo_itemname = 2131887125;
        public static final int style_userinfo_itemvalue = 2131887126;

        private style() {
        }
    }

    /**
     * The array holds the R$attr ids in ascending order. Each HomeTitleLayout_* constant is an index
     * into this array and into the TypedArray read with it.
     */
    public static final class styleable {
        public static final int[] HomeTitleLayout = {2130968615, 2130969646, 2130969649, 2130969650, 2130969651, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670};
        /**
         * For example, index 10 (titleLineVisible) selects 2130969658, which equals
         * R$attr.titleLineVisible. Reordering the array without renumbering these indices reads the
         * wrong attribute.
         */
        public static final int HomeTitleLayout_activitySrc = 0;
        public static final int HomeTitleLayout_titleBackground = 1;
        public static final int HomeTitleLayout_titleContent = 2;
        public static final int HomeTitleLayout_titleContentColor = 3;
        public static final int HomeTitleLayout_titleContentDrawableStart = 4;
        public static final int HomeTitleLayout_titleLeft2Src = 5;
        public static final int HomeTitleLayout_titleLeftSrc = 6;
        public static final int HomeTitleLayout_titleLeftSrcVisible = 7;
        public static final int HomeTitleLayout_titleLeftText = 8;
        public static final int HomeTitleLayout_titleLeftTextColor = 9;
        public static final int HomeTitleLayout_titleLineVisible = 10;
        public static final int HomeTitleLayout_titleRight0Src = 11;
        public static final int HomeTitleLayout_titleRight1Src = 12;
        public static final int HomeTitleLayout_titleRight2Src = 13;
        public static final int HomeTitleLayout_titleRightText = 14;
        public static final int HomeTitleLayout_titleRightTextColor = 15;

        private styleable() {
        }
    }

    /**
     * These are XML resource ids, read with Resources.getXml, which returns a parser over the file.
     * Each widget info name has its own id.
     */
    public static final class xml {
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

        private xml() {
        }
    }
}
