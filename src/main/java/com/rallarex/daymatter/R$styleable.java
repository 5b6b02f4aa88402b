package com.rallarex.daymatter;

/**
 * The array holds the R$attr ids in ascending order. Each HomeTitleLayout_* constant is an index
 * into this array and into the TypedArray read with it.
 */
public final class R$styleable {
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

    private R$styleable() {
    }
}
