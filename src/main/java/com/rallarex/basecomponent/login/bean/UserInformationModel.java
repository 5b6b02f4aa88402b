/*
 * Plain holder for the account the server sends: private fields, getters only and no setters, so
 * deserialization fills the fields and code that reads the object cannot change it.
 */
package com.rallarex.basecomponent.login.bean;

/**
 * The account as the server sends it; UserPreferences.saveUserInfo copies it into the store.
 */
public class UserInformationModel {
    private String id;
    private String mobile;
    private String headimgurl;
    private String nickname;
    private String session_id;
    /**
     * Kept as the server's text; nothing here parses it into a date.
     */
    private String vip_end_date;
    private String share_token;
    /**
     * When the server leaves out a number it reads 0, and a missing flag reads false, so these
     * fields cannot tell a zero or false value from an absent one.
     */
    private int user_type;
    private int vip_type;
    private int agency_type;
    private int check_gift;
    private int has_wx;
    private boolean pf_status;
    private boolean pm_status;
    private boolean is_black;
    private boolean cac_status;
    /**
     * A nested object that stays null when absent; nothing here ties it to cac_status.
     */
    private H5ActivityModel cac_data;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getVip_end_date() {
        return vip_end_date;
    }

    public String getShare_token() {
        return share_token;
    }

    public int getUser_type() {
        return user_type;
    }

    public int getVip_type() {
        return vip_type;
    }

    public int getAgency_type() {
        return agency_type;
    }

    public int getCheck_gift() {
        return check_gift;
    }

    public int getHas_wx() {
        return has_wx;
    }

    public boolean isPf_status() {
        return pf_status;
    }

    public boolean isPm_status() {
        return pm_status;
    }

    public boolean getIs_black() {
        return is_black;
    }

    public boolean isCac_status() {
        return cac_status;
    }

    public H5ActivityModel getCac_data() {
        return cac_data;
    }
}
