/*
 * Holds a list of DeviceModuleBean entries and a Uuid string.
 */
package com.zalverio.telribex.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpgradeBean {

    /**
     * "package" is a Java keyword, so the JSON key is mapped to packageX through the annotation.
     */
    @SerializedName("package")
    public List<DeviceModuleBean> packageX;
    public String Uuid;

    public List<DeviceModuleBean> getPackageX() {
        return packageX;
    }

    public void setPackageX(List<DeviceModuleBean> packageX) {
        this.packageX = packageX;
    }

}
