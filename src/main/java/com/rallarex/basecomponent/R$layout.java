package com.rallarex.basecomponent;

/**
 * Layout IDs used for inflation. Each one must name a layout in the packaged resources.
 */
public final class R$layout {

    public static final int activity_webview = 2131492914;
    public static final int dialog_appuse = 2131492943;
    public static final int dialog_loading = 2131492949;
    public static final int dialog_select_phoneprefix_layout = 2131492956;
    public static final int item_select_phoneprefix = 2131492975;
    public static final int title_home_layout = 2131493088;
    public static final int top_layout = 2131493089;

    private R$layout() {
    }
}
