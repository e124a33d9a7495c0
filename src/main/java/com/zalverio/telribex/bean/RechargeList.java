/*
 * Plain data holder for one grouped entry: module identifiers, an int feature value, several text
 * fields and a list of RechargeInfo options. All fields are public, so callers may read or write
 * them directly or through the accessors, which add no checks or copies.
 */
package com.zalverio.telribex.bean;

import java.util.List;

public class RechargeList {

    public String module;
    public String module_tag;
    public String module_name;
    public int feature;
    public String description;
    public String productid;
    /**
     * notice has a getter but no setter in this class, so it changes only by writing the public
     * field.
     */
    public String notice;
    /**
     * Backing field for both getList/setList and getOption/setOption, so a list set through one
     * pair is exactly what the other pair returns.
     */
    public List<RechargeInfo> option;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFeature() {
        return feature;
    }

    public void setFeature(int feature) {
        this.feature = feature;
    }

    public List<RechargeInfo> getList() {
        return option;
    }

    public void setList(List<RechargeInfo> list) {
        this.option = list;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getModule_tag() {
        return module_tag;
    }

    public void setModule_tag(String module_tag) {
        this.module_tag = module_tag;
    }

    public String getNotice() {
        return notice;
    }

    public List<RechargeInfo> getOption() {
        return option;
    }

    public void setOption(List<RechargeInfo> option) {
        this.option = option;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    @Override
    public String toString() {
        // Prints every field; option is rendered through the list's own toString, so each
        // RechargeInfo element contributes its own text.
        return "RechargeList{" +
                "module='" + module + '\'' +
                ", module_tag='" + module_tag + '\'' +
                ", module_name='" + module_name + '\'' +
                ", feature=" + feature +
                ", description='" + description + '\'' +
                ", productid='" + productid + '\'' +
                ", notice='" + notice + '\'' +
                ", option=" + option +
                '}';
    }
}
