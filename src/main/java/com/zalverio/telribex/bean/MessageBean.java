/*
 * Wraps a message response: an int code rc and a list of MessageBoxInfo entries. Both have plain
 * getters and setters.
 */
package com.zalverio.telribex.bean;

import java.util.List;

public class MessageBean extends BaseBean {

    public int rc;
    public List<MessageBoxInfo> data;

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public List<MessageBoxInfo> getData() {
        return data;
    }

    public void setData(List<MessageBoxInfo> data) {
        this.data = data;
    }

}
