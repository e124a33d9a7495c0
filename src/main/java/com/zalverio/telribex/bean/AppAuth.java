/*
 * Carries an integer ft and a paytype map, with a getter and setter for each.
 */
package com.zalverio.telribex.bean;

import com.google.gson.internal.LinkedTreeMap;

public class AppAuth extends BaseBean {

    public int ft;

    /**
     * Typed as Gson's LinkedTreeMap, so only that map type can be set here.
     */
    public LinkedTreeMap<String, Object> paytype;

    public int getFt() {
        return ft;
    }

    public LinkedTreeMap<String, Object> getPaytype() {
        return paytype;
    }

    public void setFt(int ft) {
        this.ft = ft;
    }

    public void setPaytype(LinkedTreeMap<String, Object> paytype) {
        this.paytype = paytype;
    }
}
