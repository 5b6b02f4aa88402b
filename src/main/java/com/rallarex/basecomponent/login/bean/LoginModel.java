package com.rallarex.basecomponent.login.bean;

/**
 * What the login endpoints and user/userinfo return. A WeChat login for an unknown account carries
 * only has_wx, has_mobile and wxinfo, so userinfo may be null.
 */
public class LoginModel {
    private UserInformationModel userinfo;
    private int has_wx;
    private int has_mobile;
    private String wxinfo;

    public UserInformationModel getUserinfo() {
        return userinfo;
    }

    public int getHas_wx() {
        return has_wx;
    }

    public int getHas_mobile() {
        return has_mobile;
    }

    public String getWxinfo() {
        return wxinfo;
    }
}
