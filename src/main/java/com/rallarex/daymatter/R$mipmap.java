package com.rallarex.daymatter;

/**
 * These are mipmap resource ids. ic_launcher, ic_detail_edit and ic_detail_share also exist in
 * R$drawable with other values, so the class named decides which image loads.
 */
public final class R$mipmap {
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

    private R$mipmap() {
    }
}
