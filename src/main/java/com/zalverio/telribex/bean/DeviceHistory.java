/*
 * Holds up to six DeviceInfo records in the fixed slots config_0 to config_5, each with its own
 * getter and setter. A slot stays null until it is set.
 */
package com.zalverio.telribex.bean;

public class DeviceHistory extends BaseBean {

    /**
     * The slots are separate named fields, not a list. Code that walks them must call each getter
     * in turn, and a seventh slot would need a new field and accessors.
     */
    public DeviceInfo config_0;
    public DeviceInfo config_1;
    public DeviceInfo config_2;
    public DeviceInfo config_3;
    public DeviceInfo config_4;
    public DeviceInfo config_5;

    public DeviceInfo getConfig_0() {
        return config_0;
    }

    public DeviceInfo getConfig_1() {
        return config_1;
    }

    public DeviceInfo getConfig_2() {
        return config_2;
    }

    public DeviceInfo getConfig_3() {
        return config_3;
    }

    public DeviceInfo getConfig_4() {
        return config_4;
    }

    public DeviceInfo getConfig_5() {
        return config_5;
    }

    public void setConfig_0(DeviceInfo config_0) {
        this.config_0 = config_0;
    }

    public void setConfig_1(DeviceInfo config_1) {
        this.config_1 = config_1;
    }

    public void setConfig_2(DeviceInfo config_2) {
        this.config_2 = config_2;
    }

    public void setConfig_3(DeviceInfo config_3) {
        this.config_3 = config_3;
    }

    public void setConfig_4(DeviceInfo config_4) {
        this.config_4 = config_4;
    }

    public void setConfig_5(DeviceInfo config_5) {
        this.config_5 = config_5;
    }
}
