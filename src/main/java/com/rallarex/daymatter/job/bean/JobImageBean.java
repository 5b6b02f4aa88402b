package com.rallarex.daymatter.job.bean;

import java.io.Serializable;

/**
 * An image waiting for upload: its name under daysmatter/upload/ and its local path. A persisted
 * job keeps it, so it is Serializable.
 */
public class JobImageBean implements Serializable {
    private String imgName;
    private String imgPath;

    public JobImageBean(){

    }


    public String getImgName() {
        return imgName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
