package com.rallarex.basecomponent;

/**
 * Mipmap icon IDs, which must match the packaged resources.
 */
public final class R$mipmap {

    public static final int ic_back = 2131623936;
    public static final int ic_check = 2131623937;

    private R$mipmap() {
    }
}
