package com.rallarex.basecomponent.login.bean;

import java.io.Serializable;

/**
 * A file waiting to be uploaded; a persisted job keeps it, so it is Serializable.
 */
public class JobImageModel implements Serializable {
    private String imgName;
    private String imgPath;

    public String getImgName() {
        return imgName;
    }

    public String getImgPath() {
        return imgPath;
    }
}
