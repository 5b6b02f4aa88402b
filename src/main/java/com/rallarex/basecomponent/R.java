package com.rallarex.basecomponent;

public final class R {
    /**
     * Attribute resource IDs that must match the packaged resource table. The same numbers fill the
     * R$styleable arrays, so changing one here without changing it there makes indexed typed-array
     * reads return the wrong attribute.
     */
    public static final class attr {

        public static final int activitySrc = 2130968615;
        public static final int matProg_barColor = 2130969243;
        public static final int matProg_barSpinCycleTime = 2130969244;
        public static final int matProg_barWidth = 2130969245;
        public static final int matProg_circleRadius = 2130969246;
        public static final int matProg_fillRadius = 2130969247;
        public static final int matProg_linearProgress = 2130969248;
        public static final int matProg_progressIndeterminate = 2130969249;
        public static final int matProg_rimColor = 2130969250;
        public static final int matProg_rimWidth = 2130969251;
        public static final int matProg_spinSpeed = 2130969252;
        /**
         * These IDs fill R$styleable.pickerview in this order, even though the names here have no
         * pickerview prefix.
         */
        public static final int wheelview_dividerColor = 2130969741;
        public static final int wheelview_dividerWidth = 2130969742;
        public static final int wheelview_gravity = 2130969743;
        public static final int wheelview_lineSpacingMultiplier = 2130969744;
        public static final int wheelview_textColorCenter = 2130969745;
        public static final int wheelview_textColorOut = 2130969746;
        public static final int wheelview_textSize = 2130969747;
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
     * Color resource IDs. Each value must match the compiled resource table, or a lookup returns
     * another color or throws.
     */
    public static final class color {

        public static final int black = 2131099681;
        public static final int color_dividing_line = 2131099697;
        public static final int purple_200 = 2131100287;
        public static final int purple_500 = 2131100288;
        public static final int purple_700 = 2131100289;
        public static final int teal_200 = 2131100314;
        public static final int teal_700 = 2131100315;
        public static final int text_color = 2131100319;
        public static final int text_color_40 = 2131100320;
        public static final int text_color_70 = 2131100321;
        public static final int white = 2131100361;

        private color() {
        }
    }

    /**
     * Drawable IDs, which must match the packaged resources.
     */
    public static final class drawable {

        public static final int shape_13r_white_bg = 2131231055;
        public static final int shape_btn_bg = 2131231068;
        public static final int shape_loading_bg = 2131231069;
        public static final int shape_rang_13_top = 2131231072;

        private drawable() {
        }
    }

    /**
     * View IDs used to find views in inflated layouts. A wrong value returns null or a different view.
     */
    public static final class id {

        public static final int center = 2131296414;
        public static final int dialog_appused_agree = 2131296513;
        public static final int dialog_appused_content = 2131296514;
        public static final int dialog_appused_quit = 2131296515;
        public static final int dialog_title = 2131296529;
        /**
         * Names such as gone, visible, left and right are IDs like any other here. Each value must
         * stay distinct from the rest, or lookups collide.
         */
        public static final int gone = 2131296596;
        public static final int invisible = 2131296636;
        public static final int left = 2131296747;
        public static final int right = 2131296977;
        public static final int select_img_check = 2131297024;
        public static final int select_recycler = 2131297025;
        public static final int select_txt_country_code = 2131297026;
        public static final int select_txt_country_name = 2131297027;
        public static final int title_content_tv = 2131297136;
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
        public static final int toplayout_img_back = 2131297158;
        public static final int toplayout_img_search = 2131297159;
        public static final int toplayout_topview = 2131297160;
        public static final int toplayout_txt_title = 2131297161;
        public static final int toplayout_view_line = 2131297162;
        public static final int visible = 2131297286;
        public static final int webview_cwv = 2131297289;
        public static final int webview_progressbar = 2131297290;

        private id() {
        }
    }

    /**
     * Layout IDs used for inflation. Each one must name a layout in the packaged resources.
     */
    public static final class layout {

        public static final int activity_webview = 2131492914;
        public static final int dialog_appuse = 2131492943;
        public static final int dialog_loading = 2131492949;
        public static final int dialog_select_phoneprefix_layout = 2131492956;
        public static final int item_select_phoneprefix = 2131492975;
        public static final int title_home_layout = 2131493088;
        public static final int top_layout = 2131493089;

        private layout() {
        }
    }

    /**
     * Mipmap icon IDs, which must match the packaged resources.
     */
    public static final class mipmap {

        public static final int ic_back = 2131623936;
        public static final int ic_check = 2131623937;

        private mipmap() {
        }
    }

    /**
     * String IDs. A value that is missing from the resource table makes lookup throw.
     */
    public static final class string {

        public static final int app_name = 2131820576;
        public static final int enter_phone = 2131820605;
        public static final int finish_account_info = 2131820615;
        public static final int resend_verify_suffix = 2131820817;
        public static final int select_country = 2131820820;
        public static final int string_usedcontent = 2131820838;

        private string() {
        }
    }

    /**
     * Style IDs, which must match the packaged resources.
     */
    public static final class style {

        public static final int LoadingDialog = 2131886361;
        public static final int Theme_Chronos = 2131886588;

        private style() {
        }
    }

    /**
     * The index constants are positions in the arrays below and are used to read a TypedArray obtained
     * with the matching array.
     */
    public static final class styleable {

        /**
         * Each index equals its attribute's position in the array. For example,
         * HomeTitleLayout_titleContent is 2 because R$attr.titleContent, 2130969649, is the third
         * entry.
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
        public static final int ProgressWheel_matProg_barColor = 0;
        public static final int ProgressWheel_matProg_barSpinCycleTime = 1;
        public static final int ProgressWheel_matProg_barWidth = 2;
        public static final int ProgressWheel_matProg_circleRadius = 3;
        public static final int ProgressWheel_matProg_fillRadius = 4;
        public static final int ProgressWheel_matProg_linearProgress = 5;
        public static final int ProgressWheel_matProg_progressIndeterminate = 6;
        public static final int ProgressWheel_matProg_rimColor = 7;
        public static final int ProgressWheel_matProg_rimWidth = 8;
        public static final int ProgressWheel_matProg_spinSpeed = 9;
        public static final int pickerview_wheelview_dividerColor = 0;
        public static final int pickerview_wheelview_dividerWidth = 1;
        public static final int pickerview_wheelview_gravity = 2;
        public static final int pickerview_wheelview_lineSpacingMultiplier = 3;
        public static final int pickerview_wheelview_textColorCenter = 4;
        public static final int pickerview_wheelview_textColorOut = 5;
        public static final int pickerview_wheelview_textSize = 6;
        /**
         * The IDs are listed in ascending order. Inserting or moving one shifts every index constant
         * that follows it.
         */
        public static final int[] HomeTitleLayout = new int[]{2130968615, 2130969646, 2130969649, 2130969650,
                2130969651, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969666,
                2130969667, 2130969668, 2130969669, 2130969670};
        public static final int[] ProgressWheel = new int[]{2130969243, 2130969244, 2130969245, 2130969246,
                2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252};
        public static final int[] pickerview = new int[]{2130969741, 2130969742, 2130969743, 2130969744,
                2130969745, 2130969746, 2130969747};

        private styleable() {
        }
    }
}
