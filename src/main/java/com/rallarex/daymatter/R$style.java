package com.rallarex.daymatter;

/**
 * These are style and theme ids, for setTheme or a Dialog constructor. Upper-case names sort first
 * because ordering is by character code, so bottomSheetStyleWrapper follows Theme_DayMatter.
 */
public final class R$style {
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

    private R$style() {
    }
}
