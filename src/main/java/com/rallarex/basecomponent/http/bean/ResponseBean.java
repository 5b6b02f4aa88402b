/*
 * Holds a server reply as a numeric code, message and typed payload; the check methods only
 * compare the code with fixed values, with 200 meaning success.
 */
package com.rallarex.basecomponent.http.bean;

public class ResponseBean<T> {

    private int res;
    private String msg;
    private T data;

    public int getCode() {
        return res;
    }

    public String getMessage() {
        return msg;
    }

    public T getValues() {
        return data;
    }


    public boolean isError() {
        return res != 200;
    }

    public boolean isNullDataNeedShow(){
        return res != 230003;
    }

    public boolean isNullDataNeedShowCode0(){
        return res != 0;
    }



}
