package com.rallarex.basecomponent;

/**
 * Style IDs, which must match the packaged resources.
 */
public final class R$style {

    public static final int LoadingDialog = 2131886361;
    public static final int Theme_Chronos = 2131886588;

    private R$style() {
    }
}
