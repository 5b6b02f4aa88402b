package com.rallarex.daymatter;

/**
 * These are attribute ids. R$styleable.HomeTitleLayout lists these same sixteen values in this
 * same ascending order, so any change here must be mirrored there.
 */
public final class R$attr {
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

    private R$attr() {
    }
}
