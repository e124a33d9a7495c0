/*
 * Wraps a reply as an integer result code rc, an untyped data payload and a message, read through
 * getters only.
 */
package com.zalverio.telribex.bean;

public class BaseResponse extends BaseBean {

    public int rc;

    public Object data;

    public String msg;

    public Object getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getRc() {
        return rc;
    }


    @Override
    public String toString() {
        // data is printed through its own toString inside quotes, and prints as null when absent.
        return "BaseResponse{" +
                "rc=" + rc +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
