package com.rallarex.daymatter;

/**
 * Each field is a color resource id, not an ARGB value. Passing black (2131099681) straight to a
 * method that takes a color int paints that number as a color. Resolve it first with
 * ContextCompat.getColor or Resources.getColor.
 */
public final class R$color {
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

    private R$color() {
    }
}
