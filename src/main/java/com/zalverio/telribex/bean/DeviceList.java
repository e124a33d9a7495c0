/*
 * Wraps a single DeviceHistory as result, with a getter and setter.
 */
package com.zalverio.telribex.bean;

public class DeviceList extends BaseBean{

    public DeviceHistory result;

    public DeviceHistory getResult() {
        return result;
    }

    public void setResult(DeviceHistory result) {
        this.result = result;
    }
}
