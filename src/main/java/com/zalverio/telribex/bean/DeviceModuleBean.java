/*
 * Describes a device module with text fields for package name, type, feature support, description,
 * image address, notice, product id, module, feature, specification, average price and price. It
 * also holds a with_data integer and a list of sub-options. It extends SelectableItem rather than
 * BaseBean, so its selection state comes from that class.
 */
package com.zalverio.telribex.bean;

import com.google.gson.annotations.SerializedName;

import app.model.SelectableItem;

import java.util.List;

public class DeviceModuleBean extends SelectableItem {

    public String package_name;

    public String module_type;

    public String feature_support;

    public String description;

    public String image_url;

    public String notice;

    public String productid;

    public String module;

    public String feature;

    public String specification;

    public String avg_price;

    /**
     * Gson fills this field from the JSON key with_data, not cleanData. The annotation keeps that
     * mapping if the Java field is renamed.
     */
    @SerializedName("with_data")
    public int cleanData;

    /**
     * Sub-options of this module. The field stays null when the parsed JSON has no module_list.
     */
    public List<DeviceModuleSubBean> module_list;

    public String price;

    /**
     * notice, productid, module, feature, specification and avg_price have getters but no setters
     * in this class.
     */
    public String getAvg_price() {
        return avg_price;
    }

    public int getCleanData() {
        return cleanData;
    }

    public String getDescription() {
        return description;
    }

    public String getFeature() {
        return feature;
    }

    public String getFeature_support() {
        return feature_support;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getModule() {
        return module;
    }

    public List<DeviceModuleSubBean> getModule_list() {
        return module_list;
    }

    public String getModule_type() {
        return module_type;
    }

    public String getNotice() {
        return notice;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPrice() {
        return price;
    }

    public String getProductid() {
        return productid;
    }

    public String getSpecification() {
        return specification;
    }

    public void setCleanData(int cleanData) {
        this.cleanData = cleanData;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeature_support(String feature_support) {
        this.feature_support = feature_support;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setModule_list(List<DeviceModuleSubBean> module_list) {
        this.module_list = module_list;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // price is left out of this text.
        return "DeviceModuleBean{" +
                "package_name='" + package_name + '\'' +
                ", module_type='" + module_type + '\'' +
                ", feature_support='" + feature_support + '\'' +
                ", description='" + description + '\'' +
                ", image_url='" + image_url + '\'' +
                ", notice='" + notice + '\'' +
                ", productid='" + productid + '\'' +
                ", module='" + module + '\'' +
                ", feature='" + feature + '\'' +
                ", specification='" + specification + '\'' +
                ", avg_price='" + avg_price + '\'' +
                ", cleanData=" + cleanData +
                ", module_list=" + module_list +
                '}';
    }
}
