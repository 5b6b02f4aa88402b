package com.rallarex.basecomponent;

/**
 * The index constants are positions in the arrays below and are used to read a TypedArray obtained
 * with the matching array.
 */
public final class R$styleable {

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

    private R$styleable() {
    }
}
