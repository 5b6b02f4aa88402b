/*
 * Serializable holder of a request URL and a raw body string. It is filled through setters after
 * the empty constructor and read back by UploadPostJob when the queued post runs.
 */
package com.rallarex.daymatter.job.bean;

import java.io.Serializable;

public class JobPostBean implements Serializable {
    private String postUrl;
    private String postBody;

    public JobPostBean(){
        
    }


    public String getPostBody() {
        return postBody;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostBody(String postBody) {
        this.postBody = postBody;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }
}
