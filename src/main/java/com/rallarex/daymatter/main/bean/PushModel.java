/*
 * Carries the fields of one push message as plain mutable properties, with a getter and setter for
 * each field and no validation or defaults beyond Java's, so unset strings are null, the ints zero
 * and the flag false.
 */
package com.rallarex.daymatter.main.bean;

public class PushModel {
    private String id;
    /**
     * type, action and uuid are public as well as exposed through accessors, so they can be
     * written either directly or through the setters.
     */
    public String type;
    public String action;
    private String taskId;
    public String uuid;
    private String remark;
    /**
     * taskIsLocal and isAt are kept as ints, not booleans, and nothing here limits them to any
     * range.
     */
    private int taskIsLocal;
    private int isAt;
    private boolean isCompany;

    public String getAction() {
        return action;
    }

    public String getId() {
        return id;
    }

    public int getIsAt() {
        return isAt;
    }

    public String getRemark() {
        return remark;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskIsLocal() {
        return taskIsLocal;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isCompany() {
        return isCompany;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCompany(boolean company) {
        isCompany = company;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAt(int isAt) {
        this.isAt = isAt;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskIsLocal(int taskIsLocal) {
        this.taskIsLocal = taskIsLocal;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
