/*
 * Wraps a server reply as a result code rc, a message, an optional newaccount string and a payload
 * of the caller-chosen type T.
 */
package com.zalverio.telribex.bean;

public class NetResponse<T> {
    public int rc;
    public String msg;
    public String newaccount;

    public T data;

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getNewaccount() {
        return newaccount;
    }

    public int getRc() {
        return rc;
    }

    public void setNewaccount(String newaccount) {
        this.newaccount = newaccount;
    }

    /**
     * Leaves data out, so logging a response never formats the payload.
     */
    @Override
    public String toString() {
        return "NetResponse{" +
                "rc=" + rc +
                ", msg='" + msg + '\'' +
                ", newaccount='" + newaccount + '\'' +
                '}';
    }
}
