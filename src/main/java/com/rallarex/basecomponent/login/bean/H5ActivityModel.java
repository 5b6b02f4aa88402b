package com.rallarex.basecomponent.login.bean;

/**
 * A campaign page: its icon and page, the pop-up picture, and pop_rule (1 once a day, 2 once a day
 * for ordinary users, 3 once per campaign id).
 */
public class H5ActivityModel {
    private String id;
    private String h5_url;
    private String icon;
    private String pop_url;
    private int pop_rule;

    public String getId() {
        return id;
    }

    public String getH5_url() {
        return h5_url;
    }

    public String getIcon() {
        return icon;
    }

    public String getPop_url() {
        return pop_url;
    }

    public int getPop_rule() {
        return pop_rule;
    }
}
