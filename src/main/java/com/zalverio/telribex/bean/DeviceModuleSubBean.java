/*
 * Describes one sub-option of a device module with the same product id, module, feature,
 * specification, average price, notice and price text as DeviceModuleBean. The constructor sets
 * six of these. price stays null until setPrice is called.
 */
package com.zalverio.telribex.bean;

import app.model.SelectableItem;

public class DeviceModuleSubBean extends SelectableItem {

    public String productid;

    public String module;

    public String feature;

    public String specification;

    public String avg_price;

    public String notice;

    public String price;

    /**
     * Takes every value except price, in this order. specification, avg_price and notice have no
     * setters, so they keep the values passed here.
     */
    public DeviceModuleSubBean(String productid, String module, String feature, String specification, String avg_price, String notice) {
        this.productid = productid;
        this.module = module;
        this.feature = feature;
        this.specification = specification;
        this.avg_price = avg_price;
        this.notice = notice;

    }

    public String getAvg_price() {
        return avg_price;
    }

    public String getFeature() {
        return feature;
    }

    public String getModule() {
        return module;
    }

    public String getNotice() {
        return notice;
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

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

}
